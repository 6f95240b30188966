/*
 * Abstract base for the home screen that loads the signed-in user's data and passes each piece to
 * an abstract setup hook, which the subclass renders into the shared DelegateAdapter. onStart
 * drives the flow: it picks department tiles per build flavor, fetches the favorite organization
 * (then stores it as home club and refreshes promotions, hours and banners) and the schedule,
 * subscribes to preference events, and refreshes stats. Club hours, check-ins and reward points
 * reach the subclass through the ObservedPreferences stream, so observePreferences must be
 * subscribed for those hooks to fire. Every Rx subscription is added to the inherited disposable,
 * and errors are recorded to Crashlytics rather than shown. Click handlers route through
 * MainActivity.navigateToOld or open external links and apps.
 */
package com.selsalix.motionvibe.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.BaseFragment
import com.selsalix.motionvibe.Flavor
import com.selsalix.motionvibe.Images
import com.selsalix.motionvibe.Links
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.AppBanner
import com.selsalix.motionvibe.api.model.ClubHours
import com.selsalix.motionvibe.api.model.DepartmentImage
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.Promotion
import com.selsalix.motionvibe.api.model.ScheduleItem
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.FragmentHomeBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.fragment.moreLocations.FindMoreLocationsFragment
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleFragment
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.ObservedPreferences
import com.selsalix.motionvibe.utils.onLinkClicked
import com.selsalix.motionvibe.utils.showDialogFragment
import io.reactivex.rxkotlin.addTo

abstract class BaseHomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Overrides the base property with null, so the home screen supplies no navigation settings of
     * its own.
     */
    override val navigationSettings: NavigationSettings? = null

    //region RecyclerView:

    protected val adapter: DelegateAdapter = DelegateAdapter()

    //endregion


    abstract fun setupItems(user: User)
    abstract fun setupHomeClubHours(clubHours: List<ClubHours?>)
    abstract fun setupHomeClubPromotions(promotions: List<Promotion?>)
    abstract fun setupScheduleList(scheduleList: List<ScheduleItem?>)
    abstract fun setupImages(images: List<DepartmentImage>)
    abstract fun setupFavoriteOrganization(organization: Organization?)
    abstract fun setupJanuaryChallenge(rewardPoints: Int?)
    abstract fun setupTotalCheckIns(totalCheckIns: Int?)
    abstract fun setupAppBanners(banners: List<AppBanner>)
    /**
     * Called from observePreferences only when a HomeClub event carries a non-null organization,
     * despite the nullable parameter.
     */
    abstract fun favoriteOrganizationChanged(organization: Organization?)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false)
        binding.homeRecyclerView.adapter = adapter
        // Tells RecyclerView its own size does not depend on adapter content, so item changes do
        // not force a relayout of the list's bounds.
        binding.homeRecyclerView.setHasFixedSize(true)
    }

    /**
     * The safe cast makes these navigation clicks do nothing when the host activity is not
     * MainActivity.
     */
    fun onViewMyAccountClicked() {
        (requireActivity() as? MainActivity)?.navigateToOld(ProfileFragment.getInstance(true))
    }

    fun onMoreLocationsClicked() {
        (requireActivity() as? MainActivity)?.navigateToOld(FindMoreLocationsFragment())
    }

    /**
     * Shares the more-locations navigation; changing the favorite has no separate screen here.
     */
    fun onChangeFavoriteClicked() = onMoreLocationsClicked()

    // Class-schedule tiles (blank or *classes* links) open the native schedule, other tiles their web page.
    fun onImageClicked(image: DepartmentImage) {
        // Without a stored user the click is ignored, since the link tokens need the user's app
        // user ID and favorite organization ID.
        val user = User.get(requireContext()) ?: return
        val link = Links.fillTokens(image.navigationLink, user.appUserId, user.favoriteOrganizationID)
        // The match ignores case, so a link whose path contains "Classes" also opens the native
        // schedule with the tile's class group, category and name.
        if (link.isBlank() || link.contains("classes", true))
            (activity as MainActivity).navigateToOld(ScheduleFragment.getInstance(image.classGroupID, image.categoryID, image.name))
        else onLinkClickedBase(image.name, link)
    }

    //region onLinkClicked

    fun onMoreInfoClicked() {
        (requireActivity() as? MainActivity)?.let {
            // The home club is stored once the favorite organization loads in onStart; before that
            // it is null and the toast asks the user to retry.
            val club = observedPreferences.getHomeClub()
            if (club != null) {
                LocationInfoRedesignFragment.getInstance(club).show(it.supportFragmentManager, "BottomSheetDialog")
            } else {
                Toast.makeText(context,
                    "Please try again",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The when branches are checked in order: department IDs 100 and 20 open tempLink with a view
     * intent, then the flavor-specific package link launches that app, then two titles open native
     * screens, and everything else goes to the shared onLinkClicked with tempLink.
     */
    fun onLinkClickedBase(title: String, link: String, departmentId: Int? = null, ncID: Int? = null, nsID: Int? = null, isSubNav: Boolean = false) {
        // Example: "…?a=5" becomes "…?a=5&token=1" when isUsingToken is set; the package check in
        // the second branch still tests the unmodified link.
        val tempLink = if(userPrefs.isUsingToken) "$link&token=1" else link
        when {
            departmentId == 100 || departmentId == 20 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(tempLink)))
            Flavor.flavor == Flavor.onelifegoogle && link.contains("com.usfitness") -> {
                try {
                    openApp("", "com.usfitness")
                } catch (ex: Exception) {
                    // Any failure while launching the other app is recorded as non-fatal so the
                    // click cannot crash the screen.
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
            // "Fitness" matches under any flavor but "VillaKids" only under villasport, so the
            // inner if/else just picks which native screen to open.
            title == "Fitness" || (title == "VillaKids" && Flavor.flavor == Flavor.villasport) -> {
                (activity as MainActivity).run {
                    if (title == "Fitness") {
                        navigateToOld(FindATrainerFragment.getInstance())
                    } else if (title == "VillaKids") {
                        navigateToOld(VillaKidsFragment.getInstance())
                    }
                }
            }
            else -> onLinkClicked(this, title, tempLink, departmentId)
        }
    }

    /**
     * Treats link as a package name: launches the installed app if the package manager has a
     * launch intent, otherwise opens its store page, trying the market: scheme first and the https
     * store page when no app handles market: URIs.
     */
    fun openApp(title: String, link: String, departmentId: Int? = null) {
        val launchIntent = activity?.packageManager?.getLaunchIntentForPackage(link)
        if (launchIntent != null) {
            startActivity(launchIntent)//null pointer check in case package name was not found
        } else {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$link")))
            } catch (ex: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$link")))
            }
        }
    }

    //endregion

    fun onProfileClicked() {
        showDialogFragment(this, AccountInfoFragment.getInstance())
    }

    /**
     * Runs on every start, so all loads below repeat each time the fragment returns to the
     * foreground, each adding new subscriptions to disposable.
     */
    override fun onStart() {
        super.onStart()

        //region setupItems

        val user = User.get(requireContext())

        // A missing user is reported as a non-fatal exception; onStart continues, skipping every
        // user-dependent load but still observing preferences.
        if (user == null)
            try {
                throw NullPointerException("user is null")
            } catch (ex: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

        //region Profile

        binding.homeFragmentItemHomeHeader.homeHeaderProfile.visibility = View.GONE

        //endregion

        //region Department Images

        user?.let {

            // setupItems runs synchronously, before any of the asynchronous loads below are
            // started.
            setupItems(it)

            when (Flavor.flavor) {
                Flavor.onelifegoogle -> {
                    // Strike Studio tile only for these clubs
                    when(it.favoriteOrganizationID) {
                        // For the listed organization IDs the flavor's static tiles get one extra
                        // tile inserted; any other ID gets the static list unchanged.
                        100,
                        160,
                        169,
                        846,
                        2416,
                        2432,
                        2472,
                        2488,
                        2492,
                        2283,
                        2284-> {
                            // toMutableList copies the list, so the insertion does not alter the
                            // shared Images list; index 4 requires that list to hold at least four
                            // tiles.
                            val images = Images.oneLifeFakeImages.toMutableList()
                            // The bracketed tokens in this link are replaced by Links.fillTokens
                            // when the tile is clicked, not here.
                            images.add(4, DepartmentImage(
                                "Strike Studio",
                                R.drawable.onelife_boxing_tile,
                                "https://app-host.example/MobileClassesnew.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]&d=15",
                                15))
                            setupImages(images)
                        }
                        else -> {
                            setupImages(Images.oneLifeFakeImages)
                        }
                    }
                }
                // These flavors use bundled tile lists and make no network call for tiles.
                Flavor.shgoogle -> setupImages(Images.sportsHealthFakeImages)
                Flavor.ymcaaustin -> setupImages(Images.ymcaAustinImages)
                Flavor.ymcalosalamos -> setupImages(Images.ymcaLosAlamosImages)
                Flavor.healthtrax -> setupImages(Images.healthtraxImages)
                else -> {

                    // Remaining flavors load tiles from the server; cambridgegroup appends its
                    // static tiles after the server ones.
                    DepartmentImage
                        .getAll(appService)
                        .subscribe(
                            {
                                if (Flavor.flavor == Flavor.cambridgegroup) {
                                    setupImages(images = it + Images.ourFitnessPros)
                                } else {
                                    setupImages(it)
                                }
                            }, {
                                FirebaseCrashlytics.getInstance().recordException(it)
                            }
                        ).addTo(disposable)

                }
            }

            //endregion

            // Favorite Organization
            it.getFavoriteOrganization(appService).subscribe(
                { organization ->
                    (requireActivity() as MainActivity).changeTheme(organization)
                    // Stored before the three refreshes because each of them reads the home club
                    // back from preferences.
                    observedPreferences.setHomeClub(organization)
                    refreshPromotions()
                    refreshClubHours()
                    refreshAppBanners()
                }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            ).addTo(disposable)

            // Schedule List
            it.getScheduleList(appService).subscribe(
                { scheduleList ->
                    setupScheduleList(scheduleList)
                }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            ).addTo(disposable)

        }

        // Subscribed on every onStart whether or not a user exists.
        observePreferences()
        // Stats are refreshed only when a user is stored, and the returned subscription joins the
        // same disposable.
        user?.let { observedPreferences.refreshStats(appService, it.appUserId).addTo(disposable) }

        //endregion

    }

    /**
     * 0 means no club remembered. Example: a HomeClub event for club 7 fetches hours; a second
     * event for 7 reuses stored hours; an event for 8 fetches again.
     */
    private var hoursFetchedClub = 0
    private fun refreshClubHours() {
        val club = observedPreferences.getHomeClub()
        // hoursFetchedClub remembers which club the hours were last requested for, so a repeated
        // HomeClub emission for the same club does not refetch; a failed request is forgotten so
        // the next emission asks again. The fetched hours are not passed to setupHomeClubHours
        // directly; storing them in preferences triggers a HomeClubHours emission that
        // observePreferences turns into the setup call.
        if (club != null && hoursFetchedClub != club.organizationID) {
            hoursFetchedClub = club.organizationID
            appService.getOrganizationHours(organizationID = club.organizationID).subscribe(
                { hours ->
                    observedPreferences.setHomeClubHours(hours)
                }, { error ->
                    hoursFetchedClub = 0
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            ).addTo(disposable)
        } else if (club != null) {
            // Same club as the last request: the stored hours go straight to the subclass without
            // a new fetch.
            setupHomeClubHours(observedPreferences.getHomeClubHours())
        }
    }

    /**
     * Promotions are not cached: every call fetches them for the current home club and passes the
     * list directly; with no home club nothing happens.
     */
    private fun refreshPromotions() {
        val club = observedPreferences.getHomeClub()
        if (club != null) {
            appService.getOrganizationPromotions(organizationID = club.organizationID).subscribe(
                { promotions ->
                    setupHomeClubPromotions(promotions)
                }, { error ->
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            ).addTo(disposable)
        }
    }

    /**
     * Each branch handles one event type and any other type is ignored; a HomeClub event with a
     * null organization still calls refreshClubHours, which reads the stored club rather than the
     * event's.
     */
    private fun observePreferences() {
        observedPreferences.observable.subscribe(
            { type ->
                if (type is ObservedPreferences.ObservedDataType.HomeClub) {
                    val organization = type.organization
                    if (organization != null) {
                        favoriteOrganizationChanged(organization)
                        (requireActivity() as MainActivity).changeTheme(organization)
                    }
                    refreshClubHours()
                }
                else if (type is ObservedPreferences.ObservedDataType.HomeClubHours)
                    setupHomeClubHours(type.hours)
                else if (type is ObservedPreferences.ObservedDataType.TotalCheckIns)
                    setupTotalCheckIns(type.totalCheckIns)
                else if (type is ObservedPreferences.ObservedDataType.RewardPoints)
                    setupJanuaryChallenge(type.rewardPoints)
            },
            { FirebaseCrashlytics.getInstance().recordException(it) }
        ).addTo(disposable)
    }

    /**
     * The fitnessformula flavor fetches banners by the user's favorite organization and user ID,
     * other flavors by the home club ID. Both paths then drop banners also present in the stored
     * getAppBanners list and remove duplicates. Example: fetched [A, B, C] with stored [B, D]
     * gives intersect {B}, leaving [A, C].
     */
    private fun refreshAppBanners() {
        if (Flavor.flavor == Flavor.fitnessformula) {
            val user = User.get(requireContext())
            if (user != null) {
                appService.getAppBannerByUserId(user.favoriteOrganizationID, user.appUserId)
                    .subscribe({ banners ->
                        val allBanners = observedPreferences.getAppBanners()
                        val formulaBanners = banners.toMutableList()
                        // intersect relies on banner equality and yields a set, so each shared
                        // banner is removed once from the copy.
                        banners.intersect(allBanners).forEach { banner ->
                            formulaBanners.remove(banner)
                        }
                        setupAppBanners(formulaBanners.distinct())
                    }, { error ->
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }).addTo(disposable)
            }
        } else {
            // With no home club stored yet, no banner request is made and setupAppBanners is not
            // called.
            observedPreferences.getHomeClub()?.let { homeClub ->
                appService.getAppBanner(organizationID = homeClub.organizationID)
                    .subscribe({ banners ->
                        val allBanners = observedPreferences.getAppBanners()
                        val formulaBanners = banners.toMutableList()
                        banners.intersect(allBanners).forEach { banner ->
                            formulaBanners.remove(banner)
                        }
                        setupAppBanners(formulaBanners.distinct())
                    }, { error ->
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }).addTo(disposable)
            }
        }
    }
}
