/*
 * Builds and keeps up to date the home screen's RecyclerView list for the signed-in user.
 * setupItems puts together a header item, an optional section title, the featured links for the
 * user and app flavor, and an optional footer, then gives the whole list to the adapter in one
 * updateItems call. Later data from the base class (club hours, promotions, check-ins, banners,
 * reward points, favorite organization, images) finds the header or club item already in the
 * adapter, changes its fields in place and notifies that position, so those updates only act on
 * items setupItems has already placed. Most branching depends on Flavor.flavor, and clicks go to
 * analytics, dialogs or the base-class link handlers.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.BuildConfig
import com.selsalix.motionvibe.Flavor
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
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.ui.adapter.FeaturedLinkDisplayableItem
import com.selsalix.motionvibe.ui.adapter.FeaturedLinkImageDisplayableItem
import com.selsalix.motionvibe.ui.adapter.FooterDisplayableItem
import com.selsalix.motionvibe.ui.adapter.HeaderDisplayableItem
import com.selsalix.motionvibe.ui.adapter.HomeClubDisplayableItem
import com.selsalix.motionvibe.ui.adapter.HomeHeaderDisplayableItem
import com.selsalix.motionvibe.ui.adapter.HomeHeaderPayload
import com.selsalix.motionvibe.ui.adapter.HomeHeaderPopupType
import com.selsalix.motionvibe.ui.adapter.PromotionDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.showDialogFragment

/**
 * Home screen built on BaseHomeFragment; it overrides the base class's setup callbacks to fill and
 * later patch the adapter's item list.
 */
class HomeFragment : BaseHomeFragment() {

    /**
     * Gives the base class no navigation settings for this screen.
     */
    override val navigationSettings: NavigationSettings? = null

    /**
     * The false argument leaves the inflated root unattached, because the fragment framework adds
     * the returned view to the container itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the static header view in the layout; the header content comes from the
        // HomeHeaderDisplayableItem that setupItems puts first in the adapter list.
        binding.homeFragmentItemHomeHeader.root.visibility = View.GONE
        // With fitsSystemWindows off, the root does not pad itself for system-window insets, so
        // content can extend under the system bars.
        binding.homeRootLayout.fitsSystemWindows = false
    }

    /**
     * Rebuilds the full list in a fixed order: header, optional featured title, featured links,
     * optional footer. The later setup overrides look items up by type and use the first match, so
     * each of them updates the single header built here.
     */
    override fun setupItems(user: User) {
        val items = mutableListOf<DiffUtilDisplayableItem>()

        // Cached hours let the header show stored values at once; setupHomeClubHours replaces them
        // in place when fresh hours arrive.
        val clubHours = observedPreferences.homeClubHours

        // The header item holds the cached user state and every header callback. Its mutable
        // fields (clubHours, promotions, totalCheckinCount, appBanners and others) are what the
        // later setup overrides change, so this object must stay in the adapter for those updates
        // to work.
        items += HomeHeaderDisplayableItem(
            organizationsRepository = observedPreferences,
            user = user,
            homeClub = observedPreferences.homeClub,
            favoriteOrganizationId = user.getFavoriteOrganizationID(),
            checkInsCount = observedPreferences.checkInsCount,
            accountId = user.getAppUserId(),
            onSubNavClicked = ::onImageClicked,
            onCheckInClicked = { (requireActivity() as MainActivity).showCheckInDialog(true) },
            onChangeFavoriteClicked = ::onChangeFavoriteClicked,
            onLinkClicked = ::onLinkClickedBase,
            onDetailInfoClicked = { onMoreInfoClicked() },
            onDetailLocationsClicked = { onMoreLocationsClicked() },
            clubHours = clubHours,
            onPopupClicked = {
                userPrefs.wasChallengePopupShown = true
                if (it == HomeHeaderPopupType.Club150) {
                    // The shown-popup flag is written before any dialog opens, so it stays set
                    // even if showing fails. The header item keeps the value it got when it was
                    // built below, because this callback does not update the item. The Club150
                    // branch goes through showDialogFragment with no host-activity check, unlike
                    // the three branches below.
                    try {
                        showDialogFragment(Club150BadgeFragment())
                    } catch (e: Exception) {
                        // Errors thrown while showing the dialog, such as a fragment transaction
                        // after state is saved, are sent to Crashlytics and swallowed, so a tap
                        // cannot crash the screen.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                if (it == HomeHeaderPopupType.TourDeForce) {
                    try {
                        (activity as? MainActivity)?.let {
                            // Inside let, it is the MainActivity and hides the popup-type
                            // parameter; the type checks sit outside this lambda, so they still
                            // compare the popup type. A null or non-MainActivity host gets the
                            // Toast instead.
                            TourDeForceFragment.getInstance().show(it.supportFragmentManager, "BottomSheetDialog")
                        } ?: run { Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show() }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                if (it == HomeHeaderPopupType.Onelife100) {
                    try {
                        (activity as? MainActivity)?.let {
                            // Same pattern as the TourDeForce branch, with a different Toast
                            // message when no MainActivity host is available.
                            Club100OnelifeFragment.newInstance().show(it.supportFragmentManager, "BottomSheetDialog")
                        } ?: run { Toast.makeText(context, "There was a problem", Toast.LENGTH_SHORT).show() }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                if (it == HomeHeaderPopupType.Club100) {
                    try {
                        (activity as? MainActivity)?.let {
                            // Club100 follows the same host check and error handling as the two
                            // branches above, using the same dialog tag.
                            Club100BadgeFragment.newInstance().show(
                                it.supportFragmentManager,
                                "BottomSheetDialog"
                            )

                        } ?: run { Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show() }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            },
            showBadge = true,
            totalCheckInsCount = observedPreferences.totalCheckIns,
            rewardPoints = observedPreferences.rewardPoints,
            wasChallengePopupShown = userPrefs.wasChallengePopupShown
        )

        // The listed flavors get no section title. Any other flavor gets a home_featured header
        // item placed before the featured links. The Unit branches add nothing.
        when (Flavor.flavor) {
            Flavor.mayfair -> Unit
            Flavor.healthtrax -> Unit
            Flavor.villasport -> Unit
            Flavor.cambridgegroup -> Unit
            Flavor.copperminefitness -> Unit
            Flavor.ggorange -> Unit
            Flavor.crossroadfitness -> Unit
            Flavor.copperunion -> Unit
            Flavor.newmexicosportswellness -> Unit
            Flavor.merritgoogle -> Unit
            Flavor.ymcacentralny -> Unit
            Flavor.fitnessedge -> Unit
            Flavor.ironboundgym -> Unit
            Flavor.healthsport -> Unit
            Flavor.nasastarport -> Unit
            Flavor.marylandathleticclub -> Unit
            else -> {
                items += HeaderDisplayableItem(getString(R.string.home_featured))
            }
        }

        // These four flavors skip setupFeaturedLinks entirely. Each of them is also in the
        // no-title list above, so they show neither a featured title nor links. Other flavors may
        // still get no links, depending on the checks inside setupFeaturedLinks.
        if (Flavor.flavor !in listOf(
                Flavor.villasport,
                Flavor.cambridgegroup,
                Flavor.ggorange,
                Flavor.ymcacentralny
            )
        ) {
            setupFeaturedLinks(items, user)
        }

        // Every flavor not named in these branches shows the footer item; the named ones do not.
        val showOffers = when (Flavor.flavor) {
            Flavor.villasport, Flavor.cambridgegroup, Flavor.healthsport -> false
            Flavor.newmexicosportswellness -> false
            Flavor.merritgoogle -> false
            Flavor.ymcacentralny -> false
            Flavor.fitnessedge -> false
            else -> true
        }
        if (showOffers) {
            // When the footer is an adapter item, the separate homeFooter view is hidden so the
            // footer does not appear twice.
            items += FooterDisplayableItem()
            binding.homeFooter.visibility = View.GONE

            // One LayoutParams object with weight 1.0, full width and wrap-content height is built
            // and assigned to both the recycler and the footer view.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            binding.homeRecyclerView.layoutParams = params
            binding.homeFooter.layoutParams = params
        }

        // The adapter gets the finished list in this single call; nothing built above reaches it
        // earlier.
        adapter.updateItems(items)
    }

    /**
     * Schedule updates leave the list unchanged, because setupItems adds no schedule item to
     * receive them.
     */
    override fun setupScheduleList(scheduleList: List<ScheduleItem?>) {
    }

    /**
     * Pushes the same hours into the club item and the header item. firstOrNull with ?.let makes a
     * missing item a no-op. notifyItemChanged without a payload rebinds the whole row.
     */
    override fun setupHomeClubHours(clubHours: List<ClubHours?>) {
        adapter.filterIsInstance<HomeClubDisplayableItem>().firstOrNull()?.let { item ->
            item.clubHours = clubHours
            adapter.notifyItemChanged(adapter.indexOf(item))
        }
        adapter.filterIsInstance<HomeHeaderDisplayableItem>().firstOrNull()?.let { item ->
            item.clubHours = clubHours
            adapter.notifyItemChanged(adapter.indexOf(item))
        }
    }

    /**
     * Turns every promotion into a display item, null entries included, so the output length
     * matches the input. For example, [p, null] gives two items, and the second has every field
     * set to an empty string. Each click lambda captures its own promotion and passes its title
     * and link to onLinkClickedBase.
     */
    override fun setupHomeClubPromotions(promotions: List<Promotion?>) {
        adapter.find { it is HomeHeaderDisplayableItem }?.let { item ->
            item as HomeHeaderDisplayableItem
            item.promotions = promotions.map {
                PromotionDisplayableItem(
                    promoImage = it?.promotionImage ?: "",
                    promoTitle = it?.promotionTitle ?: "",
                    promoAbout = it?.promotionAbout ?: "",
                    promoLink = it?.promotionLink ?: "",
                    onLinkClicked = { onLinkClickedBase(it?.promotionTitle ?: "", it?.promotionLink ?: "") }
                )
            }
            adapter.notifyItemChanged(adapter.indexOf(item))
        }
    }

    /**
     * Stores the total check-in count, allows the badge to show, and notifies with the
     * TotalCheckins payload. That payload lets the adapter rebind only the affected part of the
     * header instead of the whole row.
     */
    override fun setupTotalCheckIns(totalCheckIns: Int?) {
        val item = adapter.find { it is HomeHeaderDisplayableItem } as HomeHeaderDisplayableItem
        item.let {
            it.totalCheckinCount = totalCheckIns
            it.canShowBadge = true

            adapter.notifyItemChanged(adapter.indexOf(item), HomeHeaderPayload.TotalCheckins)
        }
    }

    /**
     * Replaces the header's banner list as a whole; an empty list clears it.
     */
    override fun setupAppBanners(banners: List<AppBanner>) {
        adapter.filterIsInstance<HomeHeaderDisplayableItem>().firstOrNull()?.let { item ->
            item.appBanners = banners
            adapter.notifyItemChanged(adapter.indexOf(item))
        }
    }

    /**
     * Reward points go into januaryPoints and are sent with the RewardPoints payload, a partial
     * rebind like setupTotalCheckIns.
     */
    override fun setupJanuaryChallenge(rewardPoints: Int?) {
        adapter.filterIsInstance<HomeHeaderDisplayableItem>().firstOrNull()?.let { item ->
            item.januaryPoints = rewardPoints
            adapter.notifyItemChanged(adapter.indexOf(item), HomeHeaderPayload.RewardPoints)
        }
    }

    /**
     * Gives the club item and the header the same organization object; null is stored as given,
     * and each item is updated only if present.
     */
    override fun setupFavoriteOrganization(organization: Organization?) {
        adapter.filterIsInstance<HomeClubDisplayableItem>().firstOrNull()?.let { item ->
            item.homeClub = organization
            adapter.notifyItemChanged(adapter.indexOf(item))
        }

        adapter.filterIsInstance<HomeHeaderDisplayableItem>().firstOrNull()?.let { item ->
            item.favoriteOrganization = organization
            adapter.notifyItemChanged(adapter.indexOf(item))
        }
    }

    /**
     * Department images become the header's sub-navigation entries, replacing any earlier list,
     * followed by a full rebind of the header row.
     */
    override fun setupImages(images: List<DepartmentImage>) {
        val item = adapter.find { it is HomeHeaderDisplayableItem } as HomeHeaderDisplayableItem
        item.subNavItems = images
        adapter.notifyItemChanged(adapter.indexOf(item))
    }

    /**
     * Updates the organization objects first, then reloads the stored User to read the new
     * favorite organization ID. If User.get returns null, only the organization objects change.
     */
    override fun favoriteOrganizationChanged(organization: Organization?) {
        setupFavoriteOrganization(organization)

        User.get(requireContext())?.let { user ->
            val item = adapter.find { it is HomeHeaderDisplayableItem } as HomeHeaderDisplayableItem
            // The header keeps its own copy of the favorite ID, set when the item was built, so it
            // must be refreshed here.
            item.favoriteOrganizationID = user.getFavoriteOrganizationID()

            adapter.notifyItemChanged(adapter.indexOf(item))

            // Featured-link URLs captured the old favorite ID when setupFeaturedLinks built them,
            // so they are rebuilt here.
            updateItemLinks(user)
        }
    }

    /**
     * Sends a screen-view event for the HOME screen with the MA screen class.
     */
    override fun trackAnalytics() {
        analytics.trackEvent(
            Analytics.mAnalyticsEvent(
                screenName = Analytics.ScreenName.HOME, screenClass = Analytics.ScreenClass.MA
            ))
    }

    /**
     * Finds links by exact match between their title and the resource string used when they were
     * created, then rebuilds the URLs that embed the user and favorite-organization IDs. Only
     * FeaturedLinkDisplayableItem entries are searched. Links with literal titles, or titles from
     * other resource strings, are left unchanged.
     */
    private fun updateItemLinks(user: User) {
        val featuredItems = adapter.filterIsInstance<FeaturedLinkDisplayableItem>()

        featuredItems.filter { it.title == getString(R.string.home_link_vibeWithPros_title)}.forEach {
            it.link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID())
        }

        // Every link with this title gets the account URL for the current favorite organization.
        featuredItems.filter { it.title == getString(R.string.home_link_viewChangeReservations)}.forEach {
            it.link = Links.account(user.getAppUserId(), user.getFavoriteOrganizationID())
        }

        // notifyDataSetChanged rebinds every row, because the changed link items can be at any
        // positions.
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends the banner to the stored list and writes the new list back, which runs the property
     * setter. toMutableList copies the list first. There is no duplicate check, so closing the
     * same banner twice stores it twice.
     */
    fun appBannerClose(appBanner: AppBanner) {
        observedPreferences.appBanners = observedPreferences.appBanners.toMutableList().apply {
            add(appBanner)
        }
    }

    /**
     * Appends links in two independent stages: a shared block gated on the user and the network,
     * then a block chosen by flavor. Because the stages are independent, one screen can show the
     * same title twice. For example, on the tilton flavor with the shared condition true, an
     * invite-friend link comes from each stage.
     */
    private fun setupFeaturedLinks(items: MutableList<DiffUtilDisplayableItem>, user: User) {
        // The shared block runs when the user's about value equals the literal "SH" or the build's
        // NETWORK_ID is 89.
        if (user.getAbout() == "SH" || BuildConfig.NETWORK_ID == 89) {
            items += FeaturedLinkDisplayableItem(
                title = getString(R.string.home_link_inviteFriend),
                link = Links.inviteFriends(user.getAppUserId()),
                onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
            )

            // Non-main flavors get four extra links between invite and FAQ, so the shared block
            // gives them seven links in total, against three for main flavors.
            if (!Flavor.isMainFlavours()) {
                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_vibeWithPros_title),
                    link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )

                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_whatsHot),
                    link = Links.whatsHot(),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )

                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_viewChangeReservations),
                    link = Links.account(user.getAppUserId(), user.getFavoriteOrganizationID()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )

                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_purchaseTennisLessons),
                    link = Links.purchaseTennisLessons(),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
            }

            // FAQ and member-service contact close the shared block for every flavor that reaches
            // it.
            items += FeaturedLinkDisplayableItem(
                title = getString(R.string.home_link_faq_title),
                link = Links.faq(),
                onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
            )

            items += FeaturedLinkDisplayableItem(
                title = getString(R.string.home_link_contactMemberService),
                link = Links.contactMemberService(),
                onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
            )
        }

        // Second stage: the Unit branches add nothing, each other named flavor appends its fixed
        // set in the order written, and unnamed flavors fall through to else.
        when (Flavor.flavor) {
            Flavor.healthtrax -> Unit
            Flavor.copperminefitness -> Unit
            Flavor.crossroadfitness -> Unit
            Flavor.copperunion -> Unit
            Flavor.newmexicosportswellness -> Unit
            Flavor.merritgoogle -> Unit
            Flavor.fitnessedge -> Unit
            Flavor.healthsport -> Unit
            Flavor.nasastarport -> Unit
            Flavor.marylandathleticclub -> Unit
            // Four links. Two URLs come from Links helpers using the user and favorite IDs; the
            // other two are fixed strings passed to the item unchanged.
            Flavor.tilton -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_inviteFriend),
                        link = "https://rewards.club-one.example/referral/",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_tiltonRewards_title),
                        link = Links.viewTiltonRewards(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_appAudio_title),
                        link = "com.myeentertainment.appaudio",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // The account entry ignores its link and click arguments and opens the account screen
            // through onViewMyAccountClicked, with no analytics event; the other two entries
            // report clicks to analytics.
            Flavor.ontario -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_viewMyAccount_title),
                        link = "",
                        onClick = { _, _, _ -> onViewMyAccountClicked() }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_campRegistration_title),
                        link = Links.campRegistration(),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_allCourtBookings_title),
                        link = Links.accountReservations(user.getAppUserId(), user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // Three links whose URLs come from argument-free Links helpers, so they do not depend
            // on the user.
            Flavor.nikegoogle -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_whatsHot),
                        link = Links.whatsHotNike(),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_missions_title),
                        link = Links.missions(),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_nikeSleepPrograms_title),
                        link = Links.nikeSleep(),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // Mixes literal and resource titles; only the vibe-with-pros entry uses the user, and
            // it is the one updateItemLinks can match and refresh.
            Flavor.ymcaoldcolony -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = "Healthy Living",
                        link = "https://www.community-gym-a.example/health-wellness/disease-prevention",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Work at the Club",
                        link = "https://recruiting.adp.com/srccar/public/RTI.home?c=0000000&d=Careers",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Be a mentor",
                        link = "https://www.community-gym-a.example/mentoring",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Refer a friend, get a free month!",
                        link = "https://customervoice.microsoft.com/Pages/ResponsePage.aspx?id=YOUR_FORM_ID",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                )
            }
            // Three fixed links with literal titles; nothing here depends on the user.
            Flavor.ymcaboston -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = "About Us",
                        link = "https://community-gym-b.example/about-us/#OUR%20MISSION-a",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Donate",
                        link = "https://community-gym-b.example/donors-partners/",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Careers",
                        link = "https://community-gym-b.example/careers/",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                )
            }
            // The image variant takes a two-argument click callback. The
            // FeaturedLinkDisplayableItem callbacks take three arguments and ignore the third
            // everywhere in this method.
            Flavor.townplacefitness -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_whatsHot),
                        link = Links.whatsHotTownPlace(),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_inviteFriend),
                        link = Links.inviteFriends(user.getAppUserId()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkImageDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // Two fixed program and site links with resource titles.
            Flavor.ymcainlandnw -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_registerForPrograms),
                        link = "https://community-gym-c.example/programs",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_visitYmcaInv),
                        link = "https://community-gym-c.example/",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // Uses listOf where the other branches use arrayOf; += on a MutableList accepts either
            // an Iterable or an Array and appends in order.
            Flavor.ymcaaustin -> {
                items += listOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // Image-style vibe-with-pros entry first, then four fixed links with literal titles.
            Flavor.mossa -> {
                items += arrayOf(
                    FeaturedLinkImageDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Les Mills On-Demand Upgrade",
                        link = "https://www.lesmillsondemand.com/en_us/us_affiliate_offer/",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Personal Training Interest Form",
                        link = "https://www.community-gym-d.example/programs/personal-training",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Refer A Friend",
                        link = "https://www.community-gym-d.example/refer-a-friend",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Club Events",
                        link = "https://www.community-gym-d.example/events",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // A single rewards link whose URL is built from the user's app ID.
            Flavor.californiafamilyfitness -> {
                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.rewards),
                    link = Links.viewCaliforniaFamilyFitnessRewards(user.getAppUserId()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
            }
            // Four links, each with a URL built from the user's app ID, and three of them also
            // from the favorite organization ID.
            Flavor.fitnessformula -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_whatsHot),
                        link = Links.whatsHot(user.getAppUserId()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_viewReservations),
                        link = Links.account(user.getAppUserId(), user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_sendFeedback_title),
                        link = Links.sendFeedback(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                )
            }
            // One whatsHot link, built by the whatsHotMerrit helper from the user and favorite
            // IDs.
            Flavor.ymcamarshalltown -> {
                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_whatsHot),
                    link = Links.whatsHotMerrit(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
            }
            // Vibe-with-pros first, then whatsHot with the user's ID, appended as two separate
            // items.
            Flavor.ymcaacrc -> {
                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_vibeWithPros_title),
                    link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_whatsHot),
                    link = Links.whatsHot(user.getAppUserId()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
            }
            // Vibe-with-pros, then a fixed contact form link with a literal title.
            Flavor.americanfamilyfitness -> {
                items += FeaturedLinkDisplayableItem(
                    title = getString(R.string.home_link_vibeWithPros_title),
                    link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
                items += FeaturedLinkDisplayableItem(
                    title = "Contact Us",
                    link = "https://form.jotform.com/example-club/contact-us",
                    onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                )
            }
            // Four fixed links with literal titles; none depends on the user.
            Flavor.ymcatulsa -> {
                items += arrayOf(
                    FeaturedLinkDisplayableItem(
                        title = "Careers",
                        link = "https://community-gym-e.example/careers",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Youth Wellness Orientation",
                        link = "https://www.community-gym-e.example/yo",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Guidelines",
                        link = "https://www.community-gym-e.example/guidelines",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                    FeaturedLinkDisplayableItem(
                        title = "Evolt Calendar",
                        link = "http://community-gym-e.example/evolt",
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    ),
                )
            }
            else -> {
                // Any flavor without its own branch gets just the vibe-with-pros link, unless one
                // of these conditions excludes it. For example, a flavor that is neither mayfair
                // nor a main flavor gets exactly one link here.
                if (Flavor.flavor != Flavor.mayfair && !Flavor.isMainFlavours() && Flavor.flavor != Flavor.mossa) {
                    items += FeaturedLinkDisplayableItem(
                        title = getString(R.string.home_link_vibeWithPros_title),
                        link = Links.vibeWithPros(user.getAppUserId(), favoriteOrganizationId = user.getFavoriteOrganizationID()),
                        onClick = { title, link, _ -> analytics.onLinkClickedEvent(title, link) }
                    )
                }
            }
        }
    }

}
