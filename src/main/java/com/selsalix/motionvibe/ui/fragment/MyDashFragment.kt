package com.selsalix.motionvibe.ui.fragment

import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.ProfileDisplayableItem
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo

// The member's dashboard: the greeting and the classes they are registered for.
@AndroidEntryPoint(RowsFragment::class)
class MyDashFragment : Hilt_MyDashFragment() {

    override fun load(user: User) {
        // If the schedule fails to load, the greeting still shows, with no classes and no error
        // message.
        user.getScheduleList(appService).subscribe(
            { show(listOf(ProfileDisplayableItem(user, it))) },
            { show(listOf(ProfileDisplayableItem(user))) }
        ).addTo(disposable)
    }
}
