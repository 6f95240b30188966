/*
 * Shows one profile row for the stored user at once. When built with withActivities true, it then
 * fetches the schedule and replaces that row with one that carries it. A failed fetch shows a
 * toast and keeps the plain row; getBoolean gives false when the key is absent.
 */
package com.selsalix.motionvibe.ui.fragment

import androidx.core.os.bundleOf
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.ProfileDisplayableItem
import io.reactivex.rxkotlin.addTo

// The member's profile: greeting, picture and, when asked for, the pending activities.
class ProfileFragment : RowsFragment() {

    override fun load(user: User) {
        show(listOf(ProfileDisplayableItem(user)))
        if (requireArguments().getBoolean(KEY_ACTIVITIES))
            user.getScheduleList(appService).subscribe({
                show(listOf(ProfileDisplayableItem(user, it)))
            }, { fail(it) }).addTo(disposable)
    }

    companion object {
        private const val KEY_ACTIVITIES = "withActivities"

        fun getInstance(withActivities: Boolean) = ProfileFragment().apply {
            arguments = bundleOf(KEY_ACTIVITIES to withActivities)
        }
    }
}
