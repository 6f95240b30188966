/*
 * Builds a scrollable sheet for one class, passed as a Serializable ScheduleResultItem, with a
 * title and a five-column grid of numbered bike buttons. Tapping an enabled bike posts the
 * schedule on the activity's fragment manager under "registerKey" and closes the sheet. A listener
 * must therefore be registered on that manager.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.utils.px
import dagger.hilt.android.AndroidEntryPoint

// The class's studio map: a button a bike, taken ones disabled; picking one registers through "registerKey".
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ScheduleCycleMapFragment : Hilt_ScheduleCycleMapFragment() {

    companion object {
        private const val SCHEDULE = "schedule"
        fun getInstance(schedule: ScheduleResultItem) = ScheduleCycleMapFragment().apply {
            arguments = bundleOf(SCHEDULE to schedule)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val schedule = requireArguments().getSerializable(SCHEDULE) as ScheduleResultItem
        val context = requireContext()
        val bikes = GridLayout(context).apply { columnCount = 5 }
        // One button per place, numbered from 1; a maximumSignUp of 0 or less gives no buttons.
        for (bike in 1..schedule.maximumSignUp) bikes.addView(Button(context).apply {
            text = bike.toString()
            // Zero minimum widths let five buttons fit in one row.
            minWidth = 0
            minimumWidth = 0
            // The first scheduleRegisterCount numbers count as taken. With 12 places and 4
            // registered, 1 to 4 are disabled and 5 to 12 enabled, over three grid rows.
            isEnabled = bike > schedule.scheduleRegisterCount
            setOnClickListener {
                requireActivity().supportFragmentManager
                    .setFragmentResult("registerKey", bundleOf("bundleKey" to schedule))
                dismiss()
            }
        })
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = 16.px.toInt()
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                // listOfNotNull drops a missing event or map name, so no empty line appears.
                text = listOfNotNull(getString(R.string.schedule_cycleMap_title), schedule.eventName, schedule.studioMapName)
                    .joinToString("\n")
            })
            addView(bikes)
        }
        return NestedScrollView(context).apply { addView(column) }
    }
}
