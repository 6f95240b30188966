/*
 * Builds the home profile card: a list item hosting a one-page pager whose page shows a
 * time-of-day greeting with the user's first name, a count of pending schedule items and a
 * circular profile image. Each bind makes a new pager adapter, which inflates, attaches and later
 * removes that page.
 */
package com.selsalix.motionvibe.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.selsalix.motionvibe.Flavor
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.ScheduleItem
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.ItemProfileBinding
import com.selsalix.motionvibe.databinding.PageProfileBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.TimeOfDay
import com.selsalix.motionvibe.utils.addSpan
import com.selsalix.motionvibe.utils.getTimeOfDay
import com.selsalix.motionvibe.utils.loadCircularDrawable

class ProfileDisplayableItem(
    private val user: User,
    var scheduleList: List<ScheduleItem>? = null
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.PROFILE

    /**
     * Both comparisons always return false, so no item is ever reported as the same, or as having
     * equal content.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = false

    override fun isSameContent(other: DiffUtilDisplayableItem) = false

    override fun bind(view: View) {
        val binding: ItemProfileBinding = ItemProfileBinding.bind(view)
        // A new adapter is made on every bind and takes scheduleList as it is now, so assigning
        // scheduleList later shows nothing until the item is bound again.
        binding.profilePager.adapter = CarouselPagerAdapter(binding.root.context, user, scheduleList)
    }

    class CarouselPagerAdapter(
        val context: Context,
        private val user: User,
        private val scheduleList: List<ScheduleItem>?
    ) : PagerAdapter() {

        override fun getCount() = 1

        /**
         * The key object for a page is the view returned by instantiateItem, so a view matches
         * only when it is that same instance.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val binding: PageProfileBinding = PageProfileBinding.inflate(
                LayoutInflater.from(context),
                container,
                false
            )
            // The page is added to the container here, and destroyItem removes this same view.
            container.addView(binding.root)

            val displayName = user.firstName

            // Visibility depends only on the flavor; the text below is set either way.
            binding.profileActivitiesPending.isVisible = Flavor.flavor != Flavor.goldsmd
            // A list of three items gives the pending-activities string formatted with 3; a null
            // or empty list gives the no-activities string.
            if (scheduleList != null && scheduleList.isNotEmpty()) {
                binding.profileActivitiesPending.text = context.getString(R.string.home_profile_activitiesPending, scheduleList.size)
            } else {
                binding.profileActivitiesPending.text = context.getString(R.string.home_profile_noActivitiesPending)
            }
            // With no first name, the greeting is blanked rather than formatted around a null
            // name.
            if (displayName != null) {
                val greeting = when (getTimeOfDay()) {
                    TimeOfDay.Morning -> context.getString(R.string.greeting_morning)
                    TimeOfDay.Afternoon -> context.getString(R.string.greeting_afternoon)
                    TimeOfDay.Evening -> context.getString(R.string.greeting_evening)
                }
                // The formatted greeting and the name go to addSpan together with a bold
                // StyleSpan.
                binding.profileGreeting.text =addSpan(context.getString(R.string.home_profile_greeting, greeting, displayName), displayName, StyleSpan(Typeface.BOLD))
            } else {
                binding.profileGreeting.text = ""
            }
            // A missing profile file name is passed on as an empty string.
            binding.profileImage.loadCircularDrawable(user.profileFileName ?: "")
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }
    }
}
