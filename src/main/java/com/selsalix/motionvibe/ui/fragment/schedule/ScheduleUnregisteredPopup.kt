/*
 * Shows a full-height bottom sheet that asks the user to confirm leaving a scheduled class, and
 * reports the choice to the parent through the fragment result API. getInstance stores the
 * ScheduleResultItem in the arguments bundle, and onViewCreated reads it back, formats its date
 * and fills the views. Only the unregister button posts a result, under "unregisteredKey" with the
 * item under "bundleKey"; the close and keep buttons just dismiss. The view binding lives from
 * onCreateView to onDestroyView, and onResume logs a screen event through the host MainActivity.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.databinding.BottomSheetScheduleUnregisteredBinding
import com.selsalix.motionvibe.firebase.Analytics

import java.text.SimpleDateFormat
import java.util.Date

class ScheduleUnregisteredPopup : BottomSheetDialogFragment() {

    private var _binding: BottomSheetScheduleUnregisteredBinding? = null
    /**
     * Non-null accessor that works only between onCreateView and onDestroyView; outside that
     * window _binding is null and !! throws.
     */
    private val binding get() = _binding!!

    companion object {
        private const val SCHEDULE = "schedule"
        fun getInstance(schedule: ScheduleResultItem): ScheduleUnregisteredPopup {
            val dialog = ScheduleUnregisteredPopup()
            val arguments = Bundle()
            // Arguments are kept when the fragment is recreated, which needs the no-argument
            // constructor, so the item travels in the bundle rather than through a constructor.
            arguments.putSerializable(SCHEDULE, schedule)
            dialog.arguments = arguments
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container exists only once the dialog is shown, so sizing happens in the show
        // listener: it is stretched to MATCH_PARENT and opened expanded, and skipCollapsed makes a
        // downward drag hide it instead of stopping at the peek height.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
                val behavior = BottomSheetBehavior.from(it)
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
        _binding = BottomSheetScheduleUnregisteredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is to a non-null type, so a missing or mismatched argument throws here.
        val schedule = (arguments?.getSerializable(SCHEDULE) as ScheduleResultItem)
        // The date string carries epoch millis among other characters; keep only the digits
        val scheduleDate = schedule.scheduleDate?.let {
            // For example "ab12c3" becomes 123. A null date falls back to 0, the epoch, while a
            // non-null string with no digits calls toLong on "" and throws NumberFormatException.
            it.filter { c -> Character.isDigit(c) }.toLong()
        } ?: 0
        // Both patterns use the default locale and time zone, so the month and weekday names
        // follow the device settings.
        val date = SimpleDateFormat("MMM dd").format(Date(scheduleDate))
        val classDay = SimpleDateFormat("EEEE").format(Date(scheduleDate))
        binding.unregisteredActivityDate.text =
            "${schedule.localTime} $classDay | $date"
        binding.unregisteredActivityTitle.text = schedule.eventName
        binding.unregisteredActivityLocation.text = "at ${schedule.organizationName}"
        binding.unregisterPopupClose.setOnClickListener {
            dismiss()
        }

        binding.unregisterBtn.setOnClickListener {
            // The result is posted before dismiss so the parent's listener receives the item; the
            // close and keep-me buttons post nothing, so the parent gets no result for them.
            setFragmentResult(
                "unregisteredKey",
                bundleOf("bundleKey" to schedule)
            )
            dismiss()
        }

        binding.keepMeBtn.setOnClickListener { dismiss() }
    }

    /**
     * This runs on every resume, so the screen event is logged again whenever the sheet returns to
     * the foreground; the cast requires the host to be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).analytics.trackEvent(
            Analytics.mAnalyticsEvent(
                Analytics.ScreenName.SCHEDULE_UNREGISTER,
                Analytics.ScreenClass.MA
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone at this point while the fragment may still exist, so dropping the
        // binding stops it from holding the old views.
        _binding = null
    }
}
