/*
 * Builds the home screen's header row, along with helpers other rows share. The header item holds
 * mutable state: club, hours, counts, banners, promotions and tiles. Callers may change that state
 * before a rebind. bind draws everything, while bindPartially with only HomeHeaderPayload values
 * redraws just the stats. Most taps go back to the constructor's callbacks. Profile taps and
 * banner closes instead reach the hosting fragment through View.homeFragment. Promotions sit in a
 * nested DelegateAdapter that is created once per view and reused on later binds.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsalix.motionvibe.Flavor
import com.selsalix.motionvibe.Links
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.AppBanner
import com.selsalix.motionvibe.api.model.ClubHours
import com.selsalix.motionvibe.api.model.DepartmentImage
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.ItemHomeHeaderBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.ui.fragment.BaseHomeFragment
import com.selsalix.motionvibe.ui.fragment.HomeFragment
import com.selsalix.motionvibe.utils.ObservedPreferences
import com.selsalix.motionvibe.utils.TimeOfDay
import com.selsalix.motionvibe.utils.getTimeOfDay

/**
 * Payloads made only of these values refresh just the stats block; see bindPartially.
 */
enum class HomeHeaderPayload { TotalCheckins, RewardPoints }

enum class HomeHeaderPopupType { Club150, TourDeForce, Onelife100, Club100 }

/** The home screen fragment that shows this view, if any. */
internal fun View.homeFragment() =
    runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull() as? BaseHomeFragment

// The home header row: greeting, home club and hours, banners, promotions, check-in stats and department tiles.
class HomeHeaderDisplayableItem(
    private val organizationsRepository: ObservedPreferences,
    private val user: User,
    homeClub: Organization?,
    favoriteOrganizationId: Int,
    checkInsCount: Int?,
    private val accountId: Int,
    private val onSubNavClicked: (DepartmentImage) -> Unit,
    private val onCheckInClicked: () -> Unit,
    private val onChangeFavoriteClicked: () -> Unit,
    private val onLinkClicked: (String, String) -> Unit,
    private val onDetailInfoClicked: () -> Unit,
    private val onDetailLocationsClicked: () -> Unit,
    clubHours: List<ClubHours?>?,
    private val onPopupClicked: (HomeHeaderPopupType) -> Unit,
    private val showBadge: Boolean,
    totalCheckInsCount: Int?,
    rewardPoints: Int?,
    wasChallengePopupShown: Boolean
) : DiffUtilDisplayableItem {

    /**
     * These vars start from the constructor values and may be changed later; changes appear only
     * on the next bind or partial bind.
     */
    var favoriteOrganization: Organization? = homeClub
    var favoriteOrganizationID = favoriteOrganizationId
    var clubHours: List<ClubHours?> = clubHours ?: emptyList()
    var totalCheckinCount: Int? = totalCheckInsCount
    /**
     * Shown as the reward points count in bindStats; null shows 0.
     */
    var januaryPoints: Int? = rewardPoints
    /**
     * Starts false; the badge shows only while both this and showBadge are true.
     */
    var canShowBadge = false
    /**
     * These three lists start empty and are drawn only on the next full bind.
     */
    var appBanners: List<AppBanner> = emptyList()
    var promotions: List<PromotionDisplayableItem> = emptyList()
    var subNavItems: List<DepartmentImage> = emptyList()

    override fun getViewType() = ViewType.HOME_HEADER

    /**
     * Any header matches any other, and content is never equal, so each diff keeps the header row
     * and rebinds it.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = other is HomeHeaderDisplayableItem

    override fun isSameContent(other: DiffUtilDisplayableItem) = false

    override fun bind(view: View) {
        val binding = ItemHomeHeaderBinding.bind(view)
        val context = view.context
        // The greeting string is picked from the current time of day each time the row binds.
        val greeting = context.getString(when (getTimeOfDay()) {
            TimeOfDay.Morning -> R.string.greeting_morning
            TimeOfDay.Afternoon -> R.string.greeting_afternoon
            TimeOfDay.Evening -> R.string.greeting_evening
        })
        binding.homeHeaderProfile.text = context.getString(R.string.home_profile_greeting, greeting, user.firstName ?: "")
        binding.homeHeaderProfile.setOnClickListener { it.homeFragment()?.onProfileClicked() }
        binding.homeHeaderClubName.text = favoriteOrganization?.organizationName ?: ""
        // When todayHours finds no entry covering today, including when clubHours is empty, the
        // closed text is shown.
        binding.homeHeaderClubHours.text = todayHours(clubHours)
            ?.let { context.getString(R.string.home_today_hours, it.hours ?: "") }
            ?: context.getString(R.string.home_hours_closed)
        binding.homeHeaderMoreInfo.setOnClickListener { onDetailInfoClicked() }
        binding.homeHeaderMoreLocations.setOnClickListener { onDetailLocationsClicked() }
        binding.homeHeaderChangeFavorite.setOnClickListener { onChangeFavoriteClicked() }
        binding.homeHeaderCheckIn.setOnClickListener { onCheckInClicked() }
        bindBanners(binding.homeHeaderBanners)

        val promotionsView = binding.homeHeaderPromotions
        promotionsView.isVisible = promotions.isNotEmpty()
        // The horizontal layout manager and nested adapter are set up only on the first bind of
        // this view; later binds reuse them and let updateItems diff the promotions.
        val promotionsAdapter = promotionsView.adapter as? DelegateAdapter ?: DelegateAdapter().also {
            promotionsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            promotionsView.adapter = it
        }
        promotionsAdapter.updateItems(promotions)

        bindStats(binding)

        // Cleared first because each bind adds one tile per subNavItem; without this, a rebind
        // would duplicate the tiles.
        binding.homeHeaderTiles.removeAllViews()
        subNavItems.forEach { image ->
            val tile = TextView(context).apply {
                text = image.name
                gravity = Gravity.CENTER
                setPadding(8, 16, 8, 16)
                setCompoundDrawablesWithIntrinsicBounds(0, image.imageRes, 0, 0)
                setOnClickListener { onSubNavClicked(image) }
            }
            // Width 0 with a column weight of 1 makes the tiles in a grid row share its width
            // equally.
            binding.homeHeaderTiles.addView(tile, GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)
            ).apply { width = 0 })
        }
    }

    override fun bindPartially(view: View, payload: List<Any>) {
        // A mixed or unknown payload falls back to a full bind.
        if (payload.all { it is HomeHeaderPayload }) bindStats(ItemHomeHeaderBinding.bind(view)) else bind(view)
    }

    private fun bindStats(binding: ItemHomeHeaderBinding) {
        val context = binding.root.context
        // The club check-in count is read from organizationsRepository at bind time, so a partial
        // rebind shows its current value; null shows 0.
        binding.homeHeaderCheckIns.text = context.getString(R.string.home_check_ins, organizationsRepository.checkInsCount ?: 0)
        binding.homeHeaderTotalCheckIns.text = context.getString(R.string.home_total_check_ins, totalCheckinCount ?: 0)
        binding.homeHeaderRewardPoints.text = context.getString(R.string.home_reward_points, januaryPoints ?: 0)
        binding.homeHeaderBadge.isVisible = showBadge && canShowBadge
        // The popup type is worked out on each tap, from the totals current at that moment.
        binding.homeHeaderBadge.setOnClickListener { onPopupClicked(popupType()) }
    }

    /**
     * Checked top to bottom: the onelifegoogle flavor always gives Onelife100; otherwise 160
     * check-ins give Club150, 120 give Club100, and 99 or null give TourDeForce.
     */
    private fun popupType() = when {
        Flavor.flavor == Flavor.onelifegoogle -> HomeHeaderPopupType.Onelife100
        (totalCheckinCount ?: 0) >= 150 -> HomeHeaderPopupType.Club150
        (totalCheckinCount ?: 0) >= 100 -> HomeHeaderPopupType.Club100
        else -> HomeHeaderPopupType.TourDeForce
    }

    private fun bindBanners(container: LinearLayout) {
        // Cleared first because a banner's close button redraws the list by calling this again.
        container.removeAllViews()
        appBanners.forEach { banner ->
            val row = LinearLayout(container.context)
            row.addView(TextView(container.context).apply {
                text = banner.title ?: ""
                setOnClickListener {
                    // A banner without a link does nothing on tap; otherwise its link has tokens
                    // filled with the account and favorite club IDs before it is passed on.
                    banner.link?.let { link -> onLinkClicked(text.toString(), Links.fillTokens(link, accountId, favoriteOrganizationID)) }
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(container.context).apply {
                text = "\u2715"
                contentDescription = context.getString(R.string.home_close)
                setPadding(16, 0, 16, 0)
                setOnClickListener {
                    // Removed from this item's list first, so the redraw below and any later bind
                    // leave it out; the fragment is told only when it is a HomeFragment.
                    appBanners = appBanners - banner
                    (it.homeFragment() as? HomeFragment)?.appBannerClose(banner)
                    bindBanners(container)
                }
            })
            container.addView(row)
        }
    }
}
