/*
 * Lists the user's reservations, one ReservationDisplayableItem each with a cancel action.
 * Cancelling calls AppService; on success it shows the reply in a toast and removes that row from
 * the list, while errors go to fail and the rows stay.
 */
package com.selsalix.motionvibe.ui.fragment.account

import android.widget.Toast
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.ReservationDisplayableItem
import com.selsalix.motionvibe.ui.fragment.RowsFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo

// The member's reservations; each can be cancelled.
@AndroidEntryPoint(RowsFragment::class)
class UserReservationsFragment : Hilt_UserReservationsFragment() {

    override fun load(user: User) {
        appService.getUserReservations(user.appUserId).subscribe({ reservations ->
            show(reservations.map { r ->
                ReservationDisplayableItem(r.reservationID.toString(), r.date, r.location, r.program, r.instructor) {
                    cancel(user, r.reservationID)
                }
            })
        }, ::fail).addTo(disposable)
    }

    private fun cancel(user: User, reservationID: Int) {
        appService.cancelReservation(reservationID, user.appUserId).subscribe({ response ->
            Toast.makeText(context, response.value, Toast.LENGTH_SHORT).show()
            // Keeps each row whose scheduleGuide differs from the cancelled id as text; other row
            // types give null and stay. Removing the last reservation leaves the nothing header.
            show(adapter.filter { (it as? ReservationDisplayableItem)?.scheduleGuide != reservationID.toString() })
        }, ::fail).addTo(disposable)
    }
}
