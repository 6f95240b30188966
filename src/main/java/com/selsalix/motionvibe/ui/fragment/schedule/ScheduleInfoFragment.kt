/*
 * Shows a full-height bottom sheet with details of one scheduled class, built from a
 * ScheduleResultItem and a department name passed in through getInstance's argument bundle.
 * onViewCreated reads those arguments and fills the static fields and animated progress bars in
 * setupUI. It also requests the event's instructors from AppService, and a non-empty response
 * makes setupInstructorPictures reveal the instructor row and hand the items to the shared
 * DelegateAdapter. The binding exists only between onCreateView and onDestroyView, where the
 * pending request is cleared. Dismissing resets the three bars to zero.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.FitnessProInstructor
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.databinding.FragmentScheduleInfoBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.firebase.Analytics.ScreenClass
import com.selsalix.motionvibe.firebase.Analytics.ScreenName
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.adapter.FitnessProDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.attachProgressInterface
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ScheduleInfoFragment : Hilt_ScheduleInfoFragment() {
    /**
     * Backing field for the view binding; it is null outside the view's lifetime, and the binding
     * getter throws if read then.
     */
    private var _binding: FragmentScheduleInfoBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var appService: AppService

    /**
     * Filled from the arguments in onViewCreated before setupUI reads it.
     */
    private var departmentName = ""
    private val delegateAdapter = DelegateAdapter()
    /**
     * Accumulates the instructor items added by setupInstructorPictures; the adapter is always
     * given this whole list, not just the latest response.
     */
    private val instructorList = mutableListOf<DiffUtilDisplayableItem>()
    /**
     * Holds the instructor request so onDestroyView can drop it.
     */
    private val disposable = CompositeDisposable()

    companion object {
        private const val SCHEDULE = "schedule"
        private const val DEPT_NAME = "departmentName"
        // Both values go into the arguments bundle, which the system restores on recreation, so
        // onViewCreated can read them back under the same keys.
        fun getInstance(schedule: ScheduleResultItem, departmentName: String) = ScheduleInfoFragment().apply {
            arguments = Bundle().apply {
                putSerializable(SCHEDULE, schedule)
                putString(DEPT_NAME, departmentName)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view exists only once the dialog is shown, so its height and state are set in
        // the show listener.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val layoutParams = bottomSheet.layoutParams
                // Stretching the sheet container to full height and expanding it, with
                // skipCollapsed set, makes a downward drag hide the sheet instead of stopping at a
                // peek height.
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
        _binding = FragmentScheduleInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInstance always sets the arguments; the non-null assertion throws if the fragment was
        // created any other way.
        arguments!!.apply {
            departmentName = getString(DEPT_NAME).toString()

            val schedule = getSerializable(SCHEDULE) as ScheduleResultItem
            // Missing ids are sent as 0. The progress hook comes from the hosting activity, which
            // must implement ProgressInterface or the cast throws.
            appService.getEventInstructorList(
                schedule.eventGroupId ?: 0,
                schedule.organizationID ?: 0
            )
                .attachProgressInterface(activity as ProgressInterface)
                .subscribe( { instructorList ->
                    if (!instructorList.isNullOrEmpty())
                        setupInstructorPictures(instructorList)
                },
                    { it.printStackTrace() }
                )
                .addTo(disposable)

            // Runs straight away without waiting for the request, so the static details appear
            // first.
            setupUI(schedule)
        }
    }


    private fun setupUI(schedule: ScheduleResultItem) = with(binding) {
        scheduleInfoHeaderBg.setOnClickListener {
            dismiss()
        }

        // A null or empty array compares unequal to "", so it alone counts as having instructors.
        val hasInstructors =
            schedule.instructorNameArray?.firstOrNull() != "" ||
            schedule.instructorPicsLiveArray?.firstOrNull() != ""

        // The RecyclerView is wired as a horizontal list only when instructors are expected;
        // otherwise the row is hidden, though a later non-empty response makes it visible again.
        if (hasInstructors) {
            fitnessProsRV.let {
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                it.adapter = delegateAdapter
            }
        } else
            scheduleInfoFitnessProsItem.visibility = View.GONE

        scheduleInfoDepartmentName.text = departmentName

        scheduleInfoActivityName.text = schedule.eventName

        // Keeps only the digits, so a value with units shows just the number; a null duration
        // leaves the text empty.
        scheduleInfoDuration.text = schedule.duration?.filter { it.isDigit() }

        scheduleInfoDurationProgress.run {
            val duration = schedule.duration?.filter { it.isDigit() }?.toIntOrNull() ?: 0
            // The bar treats 60 minutes as full: 45 gives 45*100/60 = 75, 50 truncates to 83, and
            // anything over 60 gives more than 100.
            val percentage = duration * 100 / 60
            // Reset first because animateProgress starts from the bar's current value.
            progress = 0
            animateProgress(this, percentage, delay = 500)
        }

        scheduleInfoIntensityProgress.run {
            // An unknown or null intensity animates to 0.
            val percentage = when (schedule.intensityLevel) {
                "Low" -> 33
                "Medium" -> 66
                "High" -> 100
                else -> 0
            }
            // Start delays of 500, 1000 and 1500 ms stagger the three bars so they fill one after
            // another.
            animateProgress(this, percentage, delay = 1000)
        }

        scheduleInfoExperienceProgress.run {
            // Any value other than the two named levels, including null, counts as full
            // experience.
            val percentage = when (schedule.experience) {
                "Beginner" -> 20
                "Intermediate" -> 60
                else -> 100
            }
            animateProgress(this, percentage, delay = 1500)
        }

        // The description is HTML; a null description renders as empty text.
        activityDescription.text = HtmlCompat.fromHtml(schedule.eventDescription ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        fitnessProsAtLocation.text =
            getString(R.string.schedule_atLocation, schedule.organizationName)
    }

    private fun setupInstructorPictures(instructorList: List<FitnessProInstructor>) {
        // Made visible here because setupUI may have hidden the row when the schedule listed no
        // instructors.
        binding.scheduleInfoFitnessProsItem.visibility = View.VISIBLE
        instructorList
            .map {
                // A missing picture becomes an empty string, while a missing name part is
                // interpolated as the text null.
                FitnessProDisplayableItem(
                    it.profileFileNameMobile ?: "",
                    "${it.firstName?.trim()} ${it.lastName?.trim()}"
                )
            }.let {
                it
                    .apply { this@ScheduleInfoFragment.instructorList.addAll(this) }
                    .also {
                        // Here this refers to the fragment, so the adapter receives the
                        // accumulated field rather than only the mapped list.
                        delegateAdapter.updateItems(this.instructorList)
                    }
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The intensity and experience animations start from the current value, so clearing the
        // bars here makes them run from zero the next time.
        with(binding) {
            scheduleInfoDurationProgress.progress = 0
            scheduleInfoIntensityProgress.progress = 0
            scheduleInfoExperienceProgress.progress = 0
        }
    }

    /**
     * Animates the bar's progress property from its current value to percentage over 1.5 s, once,
     * after the given delay in milliseconds.
     */
    fun animateProgress(progressView: ProgressBar, percentage: Int, delay: Long = 0) {
        val progressAnimator = ObjectAnimator.ofInt(progressView, "progress", progressView.progress, percentage)
        progressAnimator.duration = 1500 // Animation duration in milliseconds
        progressAnimator.repeatCount = 0 // Play once, no repeat
        progressAnimator.startDelay = delay

        progressAnimator.start()
    }

    /**
     * Logs a schedule-details screen event on every resume; the host activity must be MainActivity
     * or the cast throws.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity).analytics.trackEvent(
            Analytics.mAnalyticsEvent(ScreenName.SCHEDULE_DETAILS, ScreenClass.MA)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the subscription before the binding is nulled keeps a late response from
        // touching views that no longer exist.
        disposable.clear()
        _binding = null
    }
}
