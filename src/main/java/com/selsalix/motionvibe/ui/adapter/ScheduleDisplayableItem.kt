/*
 * Represents one scheduled class as a list row: it holds the class data and click callbacks and
 * binds them onto an ItemScheduleBinding view. isSameItem and isSameContent give the diffing
 * rules, and isSameContent is true only for the very same instance. bind fills every view, keeps
 * the binding, and feeds a nested list of instructor pictures through this item's own
 * DelegateAdapter. bindPartially then reuses that stored binding to replay only the favorite
 * animation or the registration controls, so bind must have run on the same instance first.
 * manageButtons picks the first matching state branch from the registration, check-in and date
 * flags to set the buttons, labels and waitlist text.
 */
package com.selsalix.motionvibe.ui.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.databinding.ItemScheduleBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.changeLottieColor
import com.selsalix.motionvibe.utils.isDateBeforeToday
import java.text.SimpleDateFormat
import java.util.Date

class ScheduleDisplayableItem(
   val eventID: Int,
   var scheduleID: Int,
   val scheduleDate: Long,
   val startTime: String,
   val duration: String,
   var isFavorite: Boolean,
   val activityName: String,
   val activityLocation: String,
   val instructorsNames: List<String>,
   val instructorsPics: List<String>,
   val registrationOpens: Long,
   val isRegistrationOpen: Boolean,
   var isRegistered: Boolean,
   val isCheckinOpen: Boolean,
   val hasCheckedIn:Boolean,
   val isHighDemand:Boolean,
   val onRegisterClick: () -> (Unit),
   val emptySpots: Int,
   var waitlistPlace: Int,
   var onUnregisterClick: () -> (Unit),
   val onCheckInClick: () -> (Unit),
   val onFavoriteClick: (Int, Boolean) -> (Unit),
   val onRootClick: () -> (Unit),


) : DiffUtilDisplayableItem {

    /**
     * Partial-update keys that bindPartially reads: Favorite replays the heart animation, and
     * RegisterStatusChanged reruns manageButtons against the current flags.
     */
    enum class ScheduleItemPayload {
        Favorite,RegisterStatusChanged
    }
    /**
     * Set only by bind and read by bindPartially, so a partial bind on an instance that was never
     * fully bound throws an uninitialized-property error.
     */
    private lateinit var binding: ItemScheduleBinding

    /**
     * Each item owns its adapter, so every bind attaches this item's adapter to the nested
     * RecyclerView of whatever row view it is given.
     */
    private val delegateAdapter: DelegateAdapter =
        DelegateAdapter()

    /**
     * Reused across binds; bind clears it before refilling, so a repeated bind does not stack
     * pictures.
     */
    private var rvPics: MutableList<DiffUtilDisplayableItem> =
        mutableListOf<DiffUtilDisplayableItem>()


    /** Two items are the same class when their scheduleIDs match. */
    override fun isSameItem(other: DiffUtilDisplayableItem): Boolean {
        (other as? ScheduleDisplayableItem)?.let {
            // scheduleID is a var, so the identity used for diffing follows its current value, not
            // the value at construction.
            if (it.scheduleID == this.scheduleID)
                return true
        }

        return false
    }

    /**
     * Because of the identity check, the list and name comparisons that follow it can never turn a
     * true result into false.
     */
    override fun isSameContent(other: DiffUtilDisplayableItem): Boolean {
        (other as? ScheduleDisplayableItem)?.let {
            // Only the same instance: a new item must bind to get the view binding that
            // bindPartially uses.
            if (it === this && it.instructorsNames == this.instructorsNames &&
                it.instructorsPics == this.instructorsPics) {
                return true
            }
        }
        return false
    }

    override fun getViewType(): ViewType = ViewType.SCHEDULE_ITEM

    /**
     * Each payload must be a ScheduleItemPayload, or the cast throws. This relies on bind having
     * run on this same instance first, since binding is lateinit and is only set there.
     */
    override fun bindPartially(view: View, payload: List<Any>) {
        // Payloads are handled in order; a repeated payload simply reruns its step.
        for (payloadItem in payload) {
            when (payloadItem as ScheduleItemPayload) {
                ScheduleItemPayload.Favorite ->{
                    this.binding.apply {
                        likeUnlikeAnimation(this)
                    }
                }
                ScheduleItemPayload.RegisterStatusChanged->{
                    this.binding.apply {
                        manageButtons(this)
                    }
                }

            }
        }
    }

    override fun bind(view: View) {
        // The binding is stored before any view is touched, so the click lambdas set below and
        // later partial binds all refer to this same row.
        ItemScheduleBinding.bind(view).apply {
            this@ScheduleDisplayableItem.binding = this
            root.setOnClickListener { onRootClick() }
            // Both times go through format strings, so their surrounding wording lives in the
            // string resources, not here.
            scheduleTime1.text = root.context.getString(R.string.schedule_time, startTime)
            scheduleTime2.text = root.context.getString(R.string.schedule_duration, duration)
            scheduleName.text = activityName
            scheduleLocation.text = activityLocation

            scheduleInstructorsPicsRV.apply {
                visibility = View.VISIBLE
                // A fresh vertical layout manager is set on each bind, replacing whatever a
                // recycled row carried.
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = delegateAdapter
            }

            rvPics.clear()
            // Each picture is paired with its name by position. With eight pictures, all eight
            // items are built, but only the first six enter rvPics and reach the adapter.
            instructorsPics.map { selectedPic ->
                Pair(selectedPic, getInstructorName(selectedPic))
            }.map {
                FitnessProImageDisplayableItem(it.first, it.second).apply {
                    // At most six pictures are shown.
                    if (rvPics.size < 6) rvPics.add(this)
                }
            }.run {
                // The adapter receives the same rvPics list object on every bind.
                delegateAdapter.updateItems(rvPics)
            }

            lottieAnim.apply {
                // The resting frame is the start of the clip that leaves the current state: a
                // favorite shows frame 0 of the unlike clip, and a non-favorite shows frame 0 of
                // the like clip.
                if (isFavorite) {
                    setAnimation(R.raw.unlike_animation)
                    frame = 0
                } else {
                    setAnimation(R.raw.like_animation)
                    frame = 0
                }
            }

            // The tint is applied after the clip is set, as likeUnlikeAnimation also does.
            changeLottieColor(lottieAnim, R.color.colorTurquoiseGreen)
            lottieAnim.setOnClickListener {
                // The lambda reads isFavorite when the click happens, so it reports the current
                // value even if the property changed after bind.
                onFavoriteClick(eventID, isFavorite)
            }

            highDemandLabel.visibility = if (isHighDemand) View.VISIBLE else View.GONE

            // Button state comes last, and bindPartially reuses it for RegisterStatusChanged
            // without redoing the rest of bind.
            manageButtons(this)

        }
    }

    // Name at the same index as the picture, or empty when there is none
    private fun getInstructorName(instructor: String): String {
        // indexOf finds the first match, so a repeated picture gets the first name for both
        // entries. A picture beyond the end of the names list, or one that is missing, ends in an
        // exception here and yields "".
        var name = ""
        try {
            name = instructorsNames[instructorsPics.indexOf(instructor)]
        } catch (e: Exception) {
        }
        return name
    }

    /**
     * Only the first matching branch runs. When none matches, for example registered and not
     * checked in with both registration and check-in closed, no view is touched and a recycled row
     * keeps its earlier state. scheduleDivider is set only by the last two branches.
     */
    private fun manageButtons(view: ItemScheduleBinding) {
            view.apply {
                // Not Reg, Reg opened
                if (!isRegistered && isRegistrationOpen) {
                    scheduleCheckInBtn.visibility = View.GONE
                    scheduleUnregisterBtn.visibility = View.GONE
                    isRegisteredLabel.visibility = View.GONE

                    scheduleRegisterBtn.apply {
                        text = "REGISTER NOW"
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        )
                        visibility = View.VISIBLE
                        setOnClickListener { onRegisterClick() }
                    }

                    // Remaining spots shown only in high demand
                    scheduleRegistrationOpen.apply {
                        // The threshold is strict: 9 spots shows the count and 10 hides it, while
                        // INVISIBLE keeps the space it takes in the layout.
                        visibility = if (emptySpots < 10) View.VISIBLE else View.INVISIBLE
                        text = context.getString(
                            R.string.schedule_spotsRemaining,
                            emptySpots
                        )
                    }

                    // User in waitlist
                    if (waitlistPlace != 0) {
                        // In this branch any nonzero waitlist place wins over the spots text. In
                        // the later branches the place shows only when emptySpots is also 0.
                        scheduleRegistrationOpen.visibility = View.INVISIBLE
                        waitlistNumber.apply {
                            text = root.context.getString(
                                R.string.schedule_waitlist_place,
                                waitlistPlace.toString()
                            )
                            visibility = View.VISIBLE
                        }
                    } else {
                        waitlistNumber.visibility = View.GONE
                    }

                    // Reg, Reg Opened, checkin not opened
                } else if (isRegistered && isRegistrationOpen && !isCheckinOpen) {
                    scheduleUnregisterBtn.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onUnregisterClick() }
                    }
                    scheduleRegisterBtn.visibility = View.GONE
                    scheduleCheckInBtn.visibility = View.GONE
                    isRegisteredLabel.visibility = View.VISIBLE

                    // In high Demand
                    scheduleRegistrationOpen.apply {
                        text = root.context.getString(
                            R.string.schedule_spotsRemaining, emptySpots
                        )
                        // The text is refreshed but always hidden here.
                        visibility = View.INVISIBLE
                    }

                    // User in waitlist
                    if (waitlistPlace != 0 && emptySpots == 0) {
                        waitlistNumber.apply {
                            visibility = View.VISIBLE
                            text = root.context.getString(
                                R.string.schedule_waitlist_place,
                                waitlistPlace.toString()
                            )
                        }
                        scheduleRegistrationOpen.visibility = View.INVISIBLE
                    } else waitlistNumber.visibility = View.GONE

                    // Reg, Reg Open, Checkin open
                } else if (isRegistered && isCheckinOpen && isRegistrationOpen) {
                    scheduleUnregisterBtn.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onUnregisterClick() }
                    }
                    scheduleRegisterBtn.visibility = View.GONE
                    isRegisteredLabel.visibility = View.GONE
                    scheduleCheckInBtn.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onCheckInClick() }
                    }

                    // In High Demand
                    if (emptySpots <= 10) {
                        scheduleRegistrationOpen.text = root.context.getString(
                            R.string.schedule_spotsRemaining, emptySpots
                        )
                    }

                    // User in waitlist
                    if (waitlistPlace != 0 && emptySpots == 0) {
                        waitlistNumber.apply {
                            visibility = View.VISIBLE
                            text = root.context.getString(
                                R.string.schedule_waitlist_place,
                                waitlistPlace.toString()
                            )
                        }
                        scheduleRegistrationOpen.visibility = View.INVISIBLE
                    } else waitlistNumber.visibility = View.GONE

                    // Reg, checkin open, reg closed, not checked in
                } else if (isRegistered && isCheckinOpen && !isRegistrationOpen && !hasCheckedIn) {
                    scheduleRegisterBtn.visibility = View.GONE
                    scheduleCheckInBtn.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { onCheckInClick() }
                    }
                    isRegisteredLabel.visibility = View.VISIBLE
                    scheduleUnregisterBtn.apply {
                        visibility =
                            if (isDateBeforeToday(SimpleDateFormat("MM/dd/yyyy").format(Date(scheduleDate)))) View.INVISIBLE else View.VISIBLE
                        setOnClickListener { onUnregisterClick() }
                    }
                    scheduleRegistrationOpen.visibility = View.INVISIBLE

                    // User in waitlist
                    if (waitlistPlace != 0 && emptySpots == 0) {
                        waitlistNumber.apply {
                            visibility = View.VISIBLE
                            text = root.context.getString(
                                R.string.schedule_waitlist_place,
                                waitlistPlace.toString()
                            )
                        }
                        scheduleRegistrationOpen.visibility = View.INVISIBLE
                    } else waitlistNumber.visibility = View.GONE

                    // Not register, checkin closed , reg closed
                } else if (!isRegistered && !isCheckinOpen && !isRegistrationOpen) {
                    scheduleCheckInBtn.visibility = View.GONE
                    scheduleDivider.visibility = View.GONE
                    scheduleRegisterBtn.visibility = View.GONE
                    scheduleUnregisterBtn.visibility = View.GONE
                    isRegisteredLabel.visibility = View.GONE
                    waitlistNumber.visibility = View.GONE
                    scheduleRegistrationOpen.apply {
                        if (isDateBeforeToday(SimpleDateFormat("MM/dd/yyyy")
                                .format(Date(scheduleDate)))) {
                            visibility = View.VISIBLE
                            text = "Class is Closed"
                        } else {
                            // When registrationOpens is 0 or less the label is hidden, but its
                            // text is still built from that value.
                            visibility = if (registrationOpens > 0) View.VISIBLE else View.INVISIBLE
                            text = context.getString(
                                R.string.schedule_registrationOpens,
                                SimpleDateFormat("h:mm a, MM/dd").format(Date(registrationOpens))
                            )
                        }
                    }
                } else if (hasCheckedIn && isRegistered) { // Checked in class
                    scheduleCheckInBtn.visibility = View.GONE
                    // The divider shows for a past class, while unregister shows only for a class
                    // dated today or later.
                    scheduleDivider.visibility =
                        if (isDateBeforeToday(SimpleDateFormat("MM/dd/yyyy")
                                .format(Date(scheduleDate)))) View.VISIBLE else View.GONE
                    scheduleUnregisterBtn.apply {
                        visibility =
                            if (!isDateBeforeToday(SimpleDateFormat("MM/dd/yyyy")
                                    .format(Date(scheduleDate)))
                            ) View.VISIBLE else View.GONE
                        setOnClickListener { onUnregisterClick() }
                    }
                    scheduleRegistrationOpen.visibility = View.INVISIBLE

                    // User in waitlist
                    if (waitlistPlace != 0 && emptySpots == 0) {
                        waitlistNumber.apply {
                            visibility = View.VISIBLE
                            text = root.context.getString(
                                R.string.schedule_waitlist_place,
                                waitlistPlace.toString()
                            )
                        }
                        scheduleRegistrationOpen.visibility = View.INVISIBLE
                    } else waitlistNumber.visibility = View.GONE
                }

            }
    }

    private fun likeUnlikeAnimation(view: ItemScheduleBinding){
        view.apply{
            lottieAnim.clearAnimation()
            // If isFavorite has already been flipped when the Favorite payload arrives, this plays
            // the clip that bind had loaded for the earlier state; for example, true to false
            // plays the unlike clip.
            if (!isFavorite) {
                lottieAnim.setAnimation(R.raw.unlike_animation)
            } else {
                lottieAnim.setAnimation(R.raw.like_animation)
            }
            changeLottieColor(lottieAnim, R.color.colorTurquoiseGreen)
            // Unlike bind, which only sets frame 0, this plays the clip from its start.
            lottieAnim.playAnimation()
        }
    }

}
