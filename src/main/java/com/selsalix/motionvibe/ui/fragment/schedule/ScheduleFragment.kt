/*
 * Shows one department's classes for a chosen organization and day, and lets the user register,
 * unregister, favorite or open a class. onStart loads the organizations into the dropdown, and
 * onViewCreated builds the single-row calendar and the list. Choosing a day or an organization
 * calls getDepartmentSchedules, which rebuilds mappedScheduleList from the response and hands a
 * date-sorted copy to the DelegateAdapter. Each row's click callbacks call back into this
 * fragment; the responses change single rows, found by scheduleID or eventID, and notify them with
 * a payload. Popups reach the fragment through fragment-result listeners on the activity's
 * fragment manager, and the fields selectedLocation, selectedDate, selectedDateEnd and user carry
 * state between all these paths.
 */
package com.selsalix.motionvibe.ui.fragment.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selsalix.motionvibe.BaseFragment
import com.selsalix.motionvibe.BuildConfig
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.FragmentScheduleBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.adapter.ScheduleDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.attachProgressInterface
import com.selsalix.motionvibe.utils.showDialogFragment
import com.selsalix.motionvibe.views.SingleRowCalendar.CalendarChangesObserver
import com.selsalix.motionvibe.views.SingleRowCalendar.CalendarViewManager
import com.selsalix.motionvibe.views.SingleRowCalendar.SingleRowCalendarAdapter
import com.selsalix.motionvibe.views.SingleRowCalendar.selection.CalendarSelectionManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt generates Hilt_ScheduleFragment with BaseFragment as its parent, so binding, appService,
 * analytics and disposable used below come through that base class rather than being declared
 * here.
 */
@AndroidEntryPoint(BaseFragment::class)
class ScheduleFragment : Hilt_ScheduleFragment<FragmentScheduleBinding>() {

    /**
     * No title resource is given because onViewCreated sets the toolbar title from the department
     * name passed in the arguments.
     */
    override val navigationSettings: NavigationSettings =
        NavigationSettings(
            titleRes = null,
            leftIcon = R.drawable.ic_up_arrow,
            leftIconColor = R.color.black,
            titleColor = R.color.black,
            background = -1
        )
    /**
     * Holds the rows on screen; register, unregister, favorite and post-registration updates look
     * rows up here and refresh them with notifyItemChanged and a payload instead of rebinding the
     * whole list.
     */
    private val delegateAdapter = DelegateAdapter()
    /**
     * Filled from the onStart response; the dropdown itself works on the list passed to
     * setupDropDown.
     */
    private var organizations = emptyList<Organization>()
    /**
     * organizationID of the dropdown entry currently chosen; it stays 0 until onItemSelected first
     * runs, and it is sent with every schedule request.
     */
    var selectedLocation = 0
    /**
     * Shared calendar: today is formatted from it at construction, and the dropdown handler moves
     * it one day forward and back around each request.
     */
    val calendar: Calendar = Calendar.getInstance()

    /**
     * Append-only between clears: mapScheduleToList adds to it and getDepartmentSchedules clears
     * it before each new response is mapped.
     */
    private val mappedScheduleList = mutableListOf<ScheduleDisplayableItem>()
    /**
     * Raw server items in server order, replaced after each response; findItemsIndex looks items
     * up here by equality.
     */
    private var remoteScheduleList = mutableListOf<ScheduleResultItem>()

    /** Formatted with Locale.US, as the calendar items are, so the two compare by their digits. */
    var today: String = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)
    /**
     * Keeps this default until onViewCreated reads the arguments bundle.
     */
    var departmentID = 1
    var departmentNCID = 0
    private var departmentName = ""
    /**
     * Both stay empty until the calendar binds a selected day; the dropdown then falls back to
     * today and the day after.
     */
    private var selectedDate = ""
    private var selectedDateEnd = ""

    /**
     * Read in onStart; the request and click paths use user!!, so they rely on onStart having
     * found a stored user.
     */
    var user: User? = null
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentScheduleBinding.inflate(inflater, container, false)

    /**
     * Sends the schedule screen event with the department name; that name is empty until
     * onViewCreated has read the arguments.
     */
    override fun trackAnalytics() {
        analytics.trackEvent(
            Analytics.mAnalyticsEvent(Analytics.ScreenName.SCHEDULE, Analytics.ScreenClass.MA),
            departmentName
        )
    }

    companion object {
        const val DEPT_ID = "departmentID"
        const val DEPT_NCID = "departmentNetworkID"
        const val DEPT_NAME = "departmentName"
        /**
         * Stores the department values in the arguments bundle so they survive recreation;
         * onViewCreated reads them back under the same three keys.
         */
        fun getInstance(departmentID: Int, departmentNCID: Int, departmentName: String) =
            ScheduleFragment().apply {
                val bundle = Bundle().apply {
                    putInt(DEPT_ID, departmentID)
                    putInt(DEPT_NCID, departmentNCID)
                    putString(DEPT_NAME, departmentName)
                }
                arguments = bundle
            }
    }

    /**
     * Each listener is tied to this fragment's lifecycle, so results are delivered only while it
     * is at least started. All three expect a ScheduleResultItem under bundleKey.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).supportFragmentManager.setFragmentResultListener(
            "unregisteredKey",
            this
        ) { resultKey, bundle ->
            val unregisterFrom = bundle.get("bundleKey") as ScheduleResultItem
            // A result on unregisteredKey sends the unregister request for the item carried in the
            // bundle.
            unregisterFromEvent(unregisterFrom)
        }

        (activity as MainActivity).supportFragmentManager.setFragmentResultListener(
            "registerKey",
            this
        ) { resultKey, bundle ->
            val registerTo = bundle.get("bundleKey") as ScheduleResultItem
            // findItemsIndex returns the item's position in remoteScheduleList by equality, or -1
            // when no equal item is there; registerForEvent finds the adapter row by scheduleID,
            // not by this index.
            registerForEvent(findItemsIndex(registerTo), registerTo)
        }

        (activity as MainActivity).supportFragmentManager.setFragmentResultListener(
            "updateStateAfterRegistration",
            this
        ) { resultKey, bundle ->
            val scheduleUpdate = bundle.get("bundleKey")
            // The position key carries a waitlist number, which is passed on as the row's
            // waitlistPlace.
            val waitListNumUpdate = bundle.get("position") as Int
            updateSchedulesStateAfterRegistration(
                (scheduleUpdate as ScheduleResultItem).scheduleID,
                waitListNumUpdate
            )
        }

    }


    override fun onStart() {
        super.onStart()
        // The user is read again on every start; when none is stored, organizations are not
        // requested and the dropdown stays empty.
        user = User.get(requireContext())
        if (user != null) appService.getOrganizations(networkId = BuildConfig.NETWORK_ID)
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe(
                {
                    organizations = it
                    // user was checked for null just above, so the favorite organization ID can be
                    // read here.
                    setupDropDown(it, user!!.favoriteOrganizationID)
                },
                {
                    // Failures are only recorded; the dropdown is not filled and no message is
                    // shown.
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            ).addTo(disposable)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCalendar()
        arguments?.let {
            departmentID = it.getInt(DEPT_ID)
            departmentNCID = it.getInt(DEPT_NCID)
            // getString gives null for a missing key, and toString turns that into the text
            // "null", which then becomes the toolbar title.
            departmentName = it.getString(DEPT_NAME).toString()
        }
        binding.scheduleRV.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = delegateAdapter
        }
        setToolbarTitle(departmentName)
    }

    /**
     * Disposing the CompositeDisposable cancels running requests; a disposed composite also
     * disposes anything added to it later, so requests started after this point never deliver.
     */
    override fun onDestroy() {
        super.onDestroy()
        mappedScheduleList.clear()
        disposable.dispose()
        (activity as MainActivity).showBottomNavigation(true)
    }

    /**
     * Builds the three calendar callbacks, hands them to the single-row calendar, then builds it
     * and selects a day; the selected day's binding starts the first schedule request.
     */
    private fun setupCalendar() {
        val calendarViewManager = object : CalendarViewManager {
            override fun setCalendarViewResourceId(
                position: Int,
                date: Date,
                isSelected: Boolean
            ): Int {
                // every day uses the same item layout
                return R.layout.item_calendar_unselected
            }

            // Runs for each visible day. It marks today, colors the selected day and requests that
            // day's classes, so each bind of the selected item sends a new request for the range
            // from that day to the next.
            @SuppressLint("SetTextI18n")
            override fun bindDataToCalendarView(
                holder: SingleRowCalendarAdapter.CalendarViewHolder,
                date: Date,
                position: Int,
                isSelected: Boolean
            ) {

                // A fresh Calendar per bind keeps the shared calendar field from moving when the
                // end date is computed below.
                val cal: Calendar = Calendar.getInstance()
                cal.time = date
                val dateFormat: DateFormat =
                    SimpleDateFormat("MM/dd/yyyy", Locale.US)
                val dateString: String = dateFormat.format(cal.time)

                val binding = holder.binding
                // Both strings use MM/dd/yyyy with Locale.US, so equal text means the same day.
                if (today == dateString) {
                    binding.dayNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.item_bg_circle_blue
                    )
                    binding.dayNumber.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#00A99D"))
                } else {
                    // View holders are reused, so a day that is not today has to clear the circle
                    // and tint a reused view may still carry.
                    binding.dayNumber.background = null
                    binding.dayNumber.backgroundTintList = null
                }
                // The selected day's card gets the highlight color, and the day's range is stored
                // and loaded.
                if (isSelected) {
                    binding.calendarItemContainer.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.scheduleCalendarItemSelected
                        )
                    )
                    // the end of the range is the following day
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                    // Calendar.add rolls over month and year, so the last day of a month gives the
                    // first day of the next month as the end.
                    val dateStringEnd: String =
                        dateFormat.format(cal.time)
                    // Kept so later refreshes after register, unregister or a dropdown change
                    // reload the same day.
                    selectedDate = dateString
                    selectedDateEnd = dateStringEnd
                    // view!! needs the fragment's view to exist when the selected item is bound.
                    getDepartmentSchedules(
                        view!!.rootView,
                        selectedLocation,
                        user!!.appUserId,
                        dateString,
                        dateStringEnd,
                        departmentID,
                        departmentNCID
                    )
                } else {
                    // Unselected days are reset to a transparent card because the view may have
                    // been selected before it was reused.
                    binding.calendarItemContainer.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.google.zxing.client.android.R.color.zxing_transparent
                        )
                    )
                }
                // Date.toString always starts with the English three-letter weekday, so this shows
                // its first letter, for example T for both Tuesday and Thursday.
                binding.dayLetter.text = date.toString().first().toString()
                // The day of the month as two digits, with the device's default locale.
                binding.dayNumber.text =
                    SimpleDateFormat(
                        "dd",
                        Locale.getDefault()
                    ).format(date)

            }

        }
        // Puts the month name and year in the header whenever the calendar reports a new week,
        // month or year, then runs the interface's default handling.
        val calendarChangesObserver: CalendarChangesObserver = object : CalendarChangesObserver {
            @SuppressLint("SetTextI18n")
            override fun whenWeekMonthYearChanged(
                weekNumber: String,
                monthNumber: String,
                monthName: String,
                year: String,
                date: Date
            ) {
                binding.calendarMonthYear.text = "${monthName} ${year}"
                super.whenWeekMonthYearChanged(
                    weekNumber,
                    monthNumber,
                    monthName,
                    year,
                    date
                )
            }
        }
        val calendarSelectionManager = object : CalendarSelectionManager {
            /**
             * Every day can be selected.
             */
            override fun canBeItemSelected(
                position: Int,
                date: Date
            ): Boolean {
                return true
            }
        }

        // The calendar spans 30 days before and 30 after the current date, which is included. If
        // past days come before the current date, index 30 is today's item, so select(30) selects
        // today.
        binding.horizontalCalendar.apply {
            this.calendarViewManager = calendarViewManager
            this.calendarChangesObserver = calendarChangesObserver
            this.calendarSelectionManager = calendarSelectionManager
            futureDaysCount = 30
            includeCurrentDate = true
            pastDaysCount = 30
            initialPositionIndex = 26
            init()
            select(30)
        }

    }

    /**
     * Fills the dropdown with organization names and selects the user's favorite. For example,
     * with organizations A (ID 5) and B (ID 7) and favOrg 7, favorite is B and the selection index
     * is 1; with no match, indexOf of a null name gives -1.
     */
    private fun setupDropDown(orgs: List<Organization>, favOrg: Int) {
        val locations = orgs.map { it.organizationName }
        val favorite: Organization? = orgs.firstOrNull { it.organizationID == favOrg }

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner_mv, R.id.spinnerTitle,
            locations
        )
        // Entries are only names, so the selection handler has to map the chosen name back to an
        // organization.
        binding.scheduleDropdown.adapter = adapter
        binding.scheduleDropdown.setSelection(locations.indexOf(favorite?.organizationName))
        binding.scheduleDropdown.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Maps the chosen name back to the first organization with that name, stores its ID
            // and reloads the schedule for that organization.
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedOrg =
                    orgs.firstOrNull { it.organizationName == binding.scheduleDropdown.selectedItem }
                // firstOrNull matches by name, so when two organizations share a name, the first
                // one's ID is used.
                selectedLocation = selectedOrg!!.organizationID

                // Moves the shared calendar forward one day only to format the range end, and the
                // add after the request moves it back; both must stay paired or later ranges drift.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                // The day after today, used as the end only when no calendar day has been chosen
                // yet.
                val dailyEnd = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)
                // A day picked on the calendar stays; today's range is only the default.
                getDepartmentSchedules(
                    view?.rootView,
                    selectedLocation,
                    user!!.appUserId,
                    selectedDate.ifEmpty { today },
                    selectedDateEnd.ifEmpty { dailyEnd },
                    departmentID,
                    departmentNCID
                )
                calendar.add(Calendar.DAY_OF_YEAR, -1)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.scheduleDropdown.setSelection(locations.indexOf(favorite?.organizationName))
    }

    /**
     * Loads one department's classes for a date range and redraws the list. A null start or end
     * date is sent as an empty string, and errors are only recorded.
     */
    fun getDepartmentSchedules(
        view: View?,
        organizationID: Int,
        appUserID: Int,
        startDate: String?,
        endDate: String?,
        departmentID: Int,
        departmentNCID: Int
    ) {
        appService.getDepartmentScheduleList(
            organizationID = organizationID,
            appUserID = appUserID,
            startDate = startDate ?: "",
            endDate = endDate ?: "",
            departmentID = departmentID,
            departmentNCID = departmentNCID

        ).attachProgressInterface(activity as ProgressInterface).subscribe({

            // Both lists are cleared before mapping so the previous day's or organization's rows
            // do not stay in the new list.
            mappedScheduleList.clear()
            remoteScheduleList.clear()
            // A null result list maps to no rows, and the adapter then gets an empty list.
            setupScheduleItems(it.scheduleResultList ?: emptyList(), view)
            // Replaced only after mapping, so findItemsIndex sees the server order of the latest
            // response.
            remoteScheduleList = it.scheduleResultList?.toMutableList() ?: mutableListOf()

        }, { throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }).addTo(disposable)

    }

    /**
     * Maps every server item into a row, then sorts the rows by date and gives them to the
     * adapter.
     */
    private fun setupScheduleItems(scheduleList: List<ScheduleResultItem>, view: View?) {
        // All three branches map the item the same way; the index passed is the position in the
        // unsorted server list; registering finds its adapter row by scheduleID.
        scheduleList.forEach { schedule ->
            if (!schedule.allowWaitlist && schedule.scheduleRegisterCount < schedule.maximumSignUp) {
                mapScheduleToList(
                    schedule,
                    scheduleList.indexOf(schedule),
                )
            } else if (schedule.allowWaitlist) {
                mapScheduleToList(
                    schedule,
                    scheduleList.indexOf(schedule)
                )
            } else {
                mapScheduleToList(
                    schedule,
                    scheduleList.indexOf(schedule)
                )
            }
        }
        // scheduleDate is the digits of the server date read as one Long, so the order is numeric;
        // sortedBy is stable, so rows with equal values keep their server order.
        val sortedList = mappedScheduleList.sortedBy { it.scheduleDate }
        delegateAdapter.updateItems(sortedList)
    }

    /**
     * Turns one server item into a displayable row. Null fields become 0, empty text, false or an
     * empty list, and the click lambdas capture this item and its index.
     */
    private fun mapScheduleToList(
        schedule: ScheduleResultItem,
        index: Int
    ) {
        // The date strings keep only their digits; a string with digits like a1b23 becomes 123,
        // and a non-null string with no digits leaves an empty string for toLong.
        val mapped = ScheduleDisplayableItem(
            eventID = schedule.eventID ?: 0,
            scheduleID = schedule.scheduleID,
            scheduleDate = schedule.scheduleDate?.filter { it.isDigit() }?.toLong() ?: 0,
            startTime = schedule.localTime ?: "",
            duration = schedule.duration ?: "",
            isFavorite = schedule.isFavorite ?: false,
            activityName = schedule.eventName ?: "",
            activityLocation = schedule.studioName ?: "",
            instructorsNames = schedule.instructorNameArray ?: emptyList(),
            instructorsPics = schedule.instructorPicsLiveArray ?: emptyList(),
            registrationOpens = schedule.registrationDateLocal?.filter { it.isDigit() }?.toLong()
                ?: 0,
            isRegistrationOpen = schedule.registrationOpen ?: false,
            isRegistered = schedule.isRegistered ?: false,
            isCheckinOpen = schedule.checkInOpen ?: false,
            hasCheckedIn = schedule.isCheckedIn ?: false,
            isHighDemand = schedule.highDemand ?: false,
            onRegisterClick = {
                when {
                    (schedule.studioMapName != null && schedule.studioMapName?.isNotEmpty() == true && schedule.scheduleWaitListCount == 0) -> {
                        (activity as MainActivity).showDialogFragment(
                            ScheduleCycleMapFragment.getInstance(
                                schedule
                            )
                        )
                    }
                    // The map dialog opens only when the studio has a non-empty map name and
                    // scheduleWaitListCount equals 0; a null count does not equal 0, so such
                    // classes register directly.
                    schedule.isCycle == true && schedule.waitingListID == 0 -> {
                        registerForEvent(index, schedule)
                    }
                    else -> {
                        registerForEvent(index, schedule)
                    }
                }
            },
            emptySpots = schedule.maximumSignUp - schedule.scheduleRegisterCount,
            waitlistPlace = schedule.scheduleWaitListCount ?: 0,
            onUnregisterClick = {
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    // Opens the unregister bottom sheet for this class; if the fragment is no
                    // longer attached to a MainActivity, a short message is shown instead.
                    ScheduleUnregisteredPopup.getInstance(
                        schedule
                    )
                        .show(
                            mainActivity.supportFragmentManager,
                            "BottomSheetDialog"
                        )
                } else Toast.makeText(
                    context, "Please try again",
                    Toast.LENGTH_SHORT
                ).show()

            },
            onCheckInClick = {
                (activity as MainActivity).showCheckInDialog(true)
            },
            onFavoriteClick = ::setFavoriteActivity,
            onRootClick = {
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    // Opens the class details sheet with the department name.
                    ScheduleInfoFragment.getInstance(
                        schedule,
                        departmentName
                    )
                        .show(
                            mainActivity.supportFragmentManager,
                            "BottomSheetDialog"
                        )
                } else Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT)
                    .show()
            },
        )
        // Added in server order; setupScheduleItems sorts the collected rows afterwards.
        mappedScheduleList.add(mapped)
    }

    /**
     * Sends the opposite of the row's current favorite flag. The response's first entry gives the
     * event ID and the new value, and every row with that eventID is updated, because one event
     * can appear at several times. For example, isFavorite false sends true; a value of exactly
     * "True" marks the rows, shows a message and vibrates.
     */
    fun setFavoriteActivity(eventID: Int, isFavorite: Boolean) {
        appService.setUserFavoriteActivity(user!!.appUserId, eventID, !isFavorite)
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe(
                {
                    delegateAdapter
                        .filter { item -> (item as ScheduleDisplayableItem).eventID == it[0].ID.toInt() }
                        .forEach { item ->
                            item as ScheduleDisplayableItem
                            // Any value other than the exact text "True" clears the favorite flag.
                            item.isFavorite = it[0].value == "True"
                            delegateAdapter.notifyItemChanged(
                                delegateAdapter.indexOf(item),
                                ScheduleDisplayableItem.ScheduleItemPayload.Favorite
                            )
                            // This runs inside forEach, so the message and vibration happen once
                            // for each matching row.
                            if (it[0].value == "True") {
                                Toast.makeText(
                                    context,
                                    "Added to favorites.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                vibrate()
                            } else {
                                Toast.makeText(
                                    context,
                                    "Removed from favorites.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                },
                {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            ).addTo(disposable)
    }

    /**
     * Registers the user for the event on the class's day, then reloads the current day once the
     * request stream completes. The digits of scheduleDate are read as milliseconds for Date, and
     * the result is formatted as MM/dd/yyyy with Locale.US.
     */
    fun registerForEvent(index: Int, schedule: ScheduleResultItem) {
        val scheduleDate = schedule.scheduleDate?.filter { it.isDigit() }?.toLong() ?: 0L
        val dateString: String =
            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(scheduleDate))
        appService.registerForEvent(
            user!!.appUserId,
            schedule.eventID ?: 0,
            dateString
        )
            .attachProgressInterface(activity as ProgressInterface)
            .doOnComplete {
                getDepartmentSchedules(
                    requireView().rootView,
                    selectedLocation,
                    user!!.appUserId,
                    selectedDate,
                    selectedDateEnd,
                    departmentID,
                    departmentNCID
                )
            }
            .subscribe(
                {
                    // An empty response shows nothing; the reload in doOnComplete still runs.
                    if (it.isNotEmpty()) {
                        // Any value other than 0, including null, takes the waitlist path; a null
                        // number is shown as 0.
                        if (it[0].waitlistNumber != 0) {
                            (activity as MainActivity).showDialogFragment(
                                ScheduleWaitlistPopup.getInstance(
                                    schedule,
                                    it[0].waitlistNumber ?: 0
                                )
                            )
                        } else {
                            // The row is found by scheduleID: the adapter holds the date-sorted list.
                            // A class that is not shown has no row to refresh.
                            val item = delegateAdapter.firstOrNull { (it as ScheduleDisplayableItem).scheduleID == schedule.scheduleID } as ScheduleDisplayableItem?
                            if (it[0].message == "Registered") {
                                if (item != null) {
                                    // Only reached when the message is "Registered", so this
                                    // always sets the flag to true.
                                    item.isRegistered = it[0].message == "Registered"
                                    // Call notifyItemChanged to refresh *only* that row
                                    delegateAdapter.notifyItemChanged(
                                        delegateAdapter.indexOf(item),
                                        ScheduleDisplayableItem.ScheduleItemPayload.RegisterStatusChanged
                                    )
                                }
                                // Confirms the registration with a bottom sheet, or with a short
                                // message when the fragment is not attached to a MainActivity.
                                val mainActivity = activity as? MainActivity
                                if (mainActivity != null) {
                                    ScheduleRegisteredPopup.getInstance(
                                        schedule
                                    )
                                        .show(
                                            mainActivity.supportFragmentManager,
                                            "BottomSheetDialog"
                                        )
                                } else Toast.makeText(
                                    context,
                                    "Please try again",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else Toast.makeText(
                                context,
                                it[0].message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                }, {
                    // Errors are recorded and shown as a short message; the doOnComplete reload
                    // does not run on error.
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Toast.makeText(
                        context,
                        "Something went wrong.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            ).addTo(disposable)
    }

    /**
     * Unregisters the user from one class and updates that single row. The row is found by the
     * scheduleID in the response, not in the argument, and a null ID matches no row. Any message
     * other than "Unregistered" is shown as text.
     */
    fun unregisterFromEvent(schedule: ScheduleResultItem) {
        appService.unregisterFromSchedule(schedule.scheduleID, user!!.appUserId)
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe(
                {
                    if (it[0].message == "Unregistered") {
                        (activity as MainActivity).runOnUiThread {
                            // Just update the one item
                            delegateAdapter.find { item ->
                                val unregisteredID = it[0].scheduleID
                                unregisteredID != null && (item as ScheduleDisplayableItem).scheduleID == unregisteredID
                            }?.let { item ->
                                item as ScheduleDisplayableItem
                                // The message is "Unregistered" on this path, so this sets
                                // isRegistered to false.
                                item.isRegistered = it[0].message == "Registered"
                                // Moves the row's waitlist place down by one, for example 3
                                // becomes 2; a place of 0 stays 0.
                                if (item.waitlistPlace != 0) item.waitlistPlace -= 1
                                delegateAdapter.notifyItemChanged(
                                    delegateAdapter.indexOf(item),
                                    ScheduleDisplayableItem.ScheduleItemPayload.RegisterStatusChanged
                                )

                            }
                        }
                    } else Toast.makeText(
                        context,
                        it[0].message,
                        Toast.LENGTH_SHORT
                    ).show()

                }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    Toast.makeText(
                        context,
                        "Something went wrong.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            ).addTo(disposable)
    }

    /**
     * One 400 ms vibration at the device's default strength, used when a class is added to
     * favorites.
     */
    private fun vibrate() {
        val v = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * Finds the item by equals in the latest server list; List.indexOf gives -1 when no equal item
     * is there.
     */
    private fun findItemsIndex(registerTo: ScheduleResultItem): Int {
        return remoteScheduleList.indexOf(registerTo)
    }

    /**
     * Starts a reload of the current day and, without waiting for it, marks the matching row
     * registered with the given waitlist place. When the reload responds, its fresh list replaces
     * these rows.
     */
    private fun updateSchedulesStateAfterRegistration(scheduleID: Int, waitlistPlace: Int) {
        getDepartmentSchedules(
            requireView().rootView,
            selectedLocation,
            user!!.appUserId,
            selectedDate,
            selectedDateEnd,
            departmentID,
            departmentNCID
        )
        // The row is found by scheduleID because the adapter holds the date-sorted list, not the
        // server order.
        delegateAdapter.firstOrNull { (it as ScheduleDisplayableItem).scheduleID == scheduleID }
            ?.let {
                it as ScheduleDisplayableItem
                it.isRegistered = true
                it.waitlistPlace = waitlistPlace
                delegateAdapter.notifyItemChanged(
                    delegateAdapter.indexOf(it),
                    ScheduleDisplayableItem.ScheduleItemPayload.RegisterStatusChanged
                )
            }
    }
}
