/*
 * Binds one reservation row from plain strings, trimming date, instructor, location and program
 * before showing them, and wires the cancel button to onCancel.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import com.selsalix.motionvibe.databinding.ItemReservationsBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

class ReservationDisplayableItem(
    val scheduleGuide: String,
    val date: String,
    val location: String,
    val program: String,
    val instructor: String,
    val onCancel: () -> Unit,
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.RESERVATION_ITEM

    /**
     * Never reports a match, so no reservation counts as the same item, or as having the same
     * content, as another.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = false

    override fun isSameContent(other: DiffUtilDisplayableItem) = false

    override fun bind(view: View) {
        val binding: ItemReservationsBinding = ItemReservationsBinding.bind(view)
        binding.reservationDate.text = date.trim()
        binding.reservationInstructor.text = instructor.trim()
        binding.reservationLocation.text = location.trim()
        binding.reservationProgram.text = program.trim()

        // The callback takes no arguments, so the reservation to cancel must be captured in the
        // lambda itself.
        binding.reservationCancelButton.setOnClickListener { onCancel.invoke() }
    }
}
