/*
 * Shows a full-height bottom sheet confirming registration for one scheduled class, passed in as a
 * ScheduleResultItem through getInstance's argument bundle. onCreateDialog expands the sheet once
 * it is shown. onViewCreated formats the class time, weekday, date, title and location into the
 * layout and wires both the close icon and the confirm button to dismiss. onResume logs the
 * screen, and the binding is valid only between onCreateView and onDestroyView.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.databinding.BottomSheetScheduleRegisteredBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.firebase.Analytics.ScreenClass
import com.selsalix.motionvibe.firebase.Analytics.ScreenName
import java.text.SimpleDateFormat
import java.util.Date

class ScheduleRegisteredPopup : BottomSheetDialogFragment() {
    private var _binding: BottomSheetScheduleRegisteredBinding? = null
    private val binding get() = _binding!!

    companion object {
        private const val SCHEDULE = "schedule"
        /**
         * The schedule travels in the arguments bundle, so it survives fragment recreation and
         * onViewCreated reads it back under the same key.
         */
        fun getInstance(schedule: ScheduleResultItem) = ScheduleRegisteredPopup().apply {
            arguments = Bundle().apply {
                putSerializable(SCHEDULE, schedule)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view is looked up only after the dialog shows; full height plus skipCollapsed
        // makes a drag down hide it rather than collapse it.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                val behavior: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from<View>(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetScheduleRegisteredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments!!.apply {

            // Throws if the fragment was created without getInstance, since both the arguments and
            // the schedule are required.
            val schedule = getSerializable(SCHEDULE) as ScheduleResultItem

            binding.apply {
                // Every digit in scheduleDate is joined and read as epoch milliseconds, so
                // separators and other characters are dropped; a null date falls back to 0, the
                // epoch start.
                val dateInMillis = schedule.scheduleDate?.filter { it.isDigit() }?.toLong() ?: 0
                // Both formatters use the device's default locale and time zone, so month and
                // weekday names and the calendar day follow device settings.
                val monthDayFormat = SimpleDateFormat("MMM dd")
                val monthDay = monthDayFormat.format(Date(dateInMillis))
                val dayOfWeekFormat = SimpleDateFormat("EEEE")
                val dayOfWeek = dayOfWeekFormat.format(Date(dateInMillis))
                // The time comes preformatted from localTime and is shown as given, followed by
                // the weekday and the month-day separated by a bar.
                registeredActivityDate.text = "${schedule.localTime} $dayOfWeek | $monthDay"

                registeredActivityTitle.text = schedule.eventName
                registeredActivityLocation.text = "at ${schedule.organizationName}"

                // Both the close icon and the confirm button only dismiss; no result goes back to
                // the caller.
                registerPopupClose.setOnClickListener {
                    dismiss()
                }

                gotItBtn.setOnClickListener {
                    dismiss()
                }
            }

        }
    }

    /**
     * Logs a schedule-register screen event on every resume; the host must be MainActivity or the
     * cast throws.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity).analytics.trackEvent(
            Analytics.mAnalyticsEvent(ScreenName.SCHEDULE_REGISTER, ScreenClass.MA)
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the dialog fragment can outlive its view.
        _binding = null
    }
}
