/*
 * Shows a full-height bottom sheet for a class the user is waitlisted on, with its date, title,
 * place and queue position, and offers to leave, to confirm, or to add the class to the device
 * calendar. getInstance packs the ScheduleResultItem and the position into the arguments, and
 * onViewCreated logs a screen event, reads them back and hands them to setupUI, which fills the
 * views and wires the buttons. Leaving and confirming post fragment results and then close through
 * the activity's back handling. The calendar button runs an RxPermissions request whose
 * subscription is kept in permissionRequest and disposed in onDestroy.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.databinding.BottomSheetScheduleWishlistBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.utils.createCalendarEvent
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date

class ScheduleWaitlistPopup : BottomSheetDialogFragment() {
    private var _binding: BottomSheetScheduleWishlistBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; !! throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Cleared in onDestroy, as the permission request below is disposed there.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the latest calendar permission subscription so onDestroy can dispose it; each tap on
     * the calendar button replaces it.
     */
    private var permissionRequest: io.reactivex.rxjava3.disposables.Disposable? = null

    companion object {
        private const val SCHEDULE = "schedule"
        private const val POSITION = "position"
        fun getInstance(schedule: ScheduleResultItem, position: Int): ScheduleWaitlistPopup {
            val dialog = ScheduleWaitlistPopup()
            val arguments = Bundle()
            arguments.putSerializable(SCHEDULE, schedule)
            // The position is shown as the waitlist number and echoed back in the
            // "updateStateAfterRegistration" result.
            arguments.putInt(POSITION, position)
            dialog.arguments = arguments
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing waits for the show listener because the sheet container exists only then. The
        // container is stretched to MATCH_PARENT and opened expanded, and skipCollapsed lets a
        // downward drag hide it rather than stop at the peek height.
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
        _binding = BottomSheetScheduleWishlistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).analytics.trackEvent(
            Analytics.mAnalyticsEvent(
                Analytics.ScreenName.SCHEDULE_WAITLIST,
                Analytics.ScreenClass.MA
            )
        )
        val schedule = (arguments?.getSerializable(SCHEDULE) as ScheduleResultItem)
        // getInt yields 0 for a missing key, and the safe call gives null only when there are no
        // arguments at all.
        val position = arguments?.getInt(POSITION)
        setupUI(schedule, position)
    }

    private fun setupUI(schedule: ScheduleResultItem, position: Int?) {
        // The date string carries epoch millis among other characters; keep only the digits
        val scheduleDate = schedule.scheduleDate?.let {
            // For example "ab12c3" gives 123. A null date falls back to 0, the epoch, and a
            // non-null string with no digits throws NumberFormatException from "".toLong().
            it.filter { c -> Character.isDigit(c) }.toLong()
        } ?: 0

        val date = SimpleDateFormat("MMM dd").format(Date(scheduleDate))
        val classDay = SimpleDateFormat("EEEE").format(Date(scheduleDate))
        binding.registeredActivityDate.text =
            "${schedule.localTime} $classDay | $date"
        binding.registeredActivityTitle.text = schedule.eventName
        binding.registeredActivityLocation.text = "at ${schedule.organizationName}"
        // A null position is shown as the text "null".
        binding.waitlistNumber.text = position.toString()

        binding.registerPopupClose.setOnClickListener {
            // The same key as the unregister popup's, so ScheduleFragment's one listener
            // unregisters.
            setFragmentResult(
                "unregisteredKey",
                bundleOf("bundleKey" to schedule)
            )
            (activity as MainActivity).onBackPressed()
        }

        binding.addToWishlistBtn.setOnClickListener {
            // Sends the item together with its position, then closes the sheet through the host
            // activity's back handling rather than dismiss().
            setFragmentResult(
                "updateStateAfterRegistration",
                bundleOf("bundleKey" to schedule, "position" to position)
            )
            (activity as MainActivity).onBackPressed()
        }


        binding.addtoCalendar.setOnClickListener {
            // The parsed millis are passed on so the calendar event uses the same instant that the
            // header shows.
            requestCalendarPermissions(schedule, scheduleDate)
        }
    }

    private fun requestCalendarPermissions(schedule: ScheduleResultItem, scheduleDate: Long) {
        val rxPermissions = RxPermissions(activity as MainActivity)
        // request emits true only when both calendar permissions are granted, so a partial grant
        // takes the toast branch; errors from the stream go to Crashlytics instead of being
        // thrown.
        permissionRequest = rxPermissions.request(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        ).subscribe({ granted ->
            if (granted) {
                // Null fields become empty strings so that every text argument is non-null. On
                // success the sheet closes; on denial it stays open and shows the toast.
                createCalendarEvent(
                    requireContext(),
                    schedule.eventName ?: "",
                    scheduleDate,
                    schedule.organizationName ?: "",
                    schedule.localTime ?: "",
                    schedule.localEndTime ?: ""
                )
                dismiss()
            } else {
                Toast.makeText(
                    context,
                    "We can't add the event to calendar without permissions",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, { throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        // Disposing stops the callback from running after destruction, when requireContext() and
        // dismiss() would fail.
        permissionRequest?.dispose()
    }
}
