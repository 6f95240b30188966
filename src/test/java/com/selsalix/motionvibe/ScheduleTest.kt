/*
 * Exercises the schedule screen against the stub server. The first test covers registration, the
 * waitlist, unregistering, favourites, class details, check-in and the club switch. The second
 * sends a waitlisted class to the device calendar. The third binds single rows directly to check
 * which buttons and texts each state shows. The fourth checks the three progress bars of the class
 * info sheet. Taps go through helpers that scroll a row into view, click it and wait for the
 * progress overlay to hide, so each step sees the reloaded list.
 */
package com.selsalix.motionvibe

import android.Manifest
import android.os.Looper
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.api.model.ScheduleResultItem
import com.selsalix.motionvibe.ui.adapter.ScheduleDisplayableItem
import com.selsalix.motionvibe.ui.fragment.CheckInBottomSheetDialog
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleFragment
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleInfoFragment
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleWaitlistPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ScheduleTest : AppTest() {
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.scheduleRV)
    /**
     * This is always the most recent dialog, so tapInDialog acts on whichever dialog the last tap
     * opened.
     */
    private val dialog get() = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * Every tap helper ends with this wait, so the next step reads the list after it has reloaded.
     */
    private fun loaded() = waitUntil { !main.findViewById<View>(R.id.progressOverlay).isShown }
    private fun shows(c: Class<*>) = main.supportFragmentManager.fragments.any { c.isInstance(it) }

    /**
     * A RecyclerView binds only rows near the visible area, so the row is scrolled in and its
     * holder waited for before its view is returned.
     */
    private fun at(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The adapter is read as a list of items, so indexOf in row() gives the adapter position.
     */
    private val items get() = (list.adapter as List<*>).map { it as ScheduleDisplayableItem }
    private fun item(name: String) = items.first { it.activityName == name }
    private fun row(name: String) = at(list, items.indexOf(item(name)))
    private fun tap(name: String, id: Int) = row(name).findViewById<View>(id).performClick().also { loaded() }
    private fun tapInDialog(text: String) = view(dialog, text)!!.performClick().also { loaded() }

    private fun open(club: Int, day: Int) {
        val clubs = main.findViewById<Spinner>(R.id.scheduleDropdown)
        // All three clubs must be loaded before selecting one by index is meaningful.
        waitUntil { clubs.count == 3 }
        clubs.setSelection(club)
        loaded()
        // Days count from position 30 of the horizontal calendar: day 0 is position 30, and day 2
        // is position 32.
        at(main.findViewById(R.id.horizontalCalendar), 30 + day).performClick()
        loaded()
    }

    private fun startSchedule() {
        signIn()
        main = startMain()
        click(main, "Group Fitness")
    }

    @Test
    fun registerWaitlistUnregisterFavourite() {
        startSchedule()
        open(1, 0)
        assertEquals(listOf("Spin Express"), items.map { it.activityName })
        open(0, 2)
        tap("Evening Pilates", R.id.scheduleRegisterBtn)
        assertTrue(texts(dialog).contains("You're registered!"))
        tapInDialog("Got it")
        assertTrue(texts(row("Evening Pilates")).containsAll(listOf("Registered", "Unregister")))
        // Delivers a register result as if it came from another screen. Schedule 5063 is event 506
        // on day 3 in the stub server's id scheme (eventID × 10 + day).
        main.supportFragmentManager.setFragmentResult("registerKey", bundleOf("bundleKey" to ScheduleResultItem(5063, 506,
            scheduleDate = "/Date(${System.currentTimeMillis() + 3 * 86_400_000L})/")))
        loaded()
        // The result also opens a dialog, which is closed here before the next registration.
        tapInDialog("Got it")
        tap("Power Yoga", R.id.scheduleRegisterBtn)
        // Power Yoga is full, so registering puts the member on the waitlist at place 3.
        assertTrue(texts(dialog).containsAll(listOf("You're on the waitlist", "3")))
        tapInDialog("Confirm waitlist")
        // Confirming keeps the schedule as the main content and closes the waitlist popup.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContent) is ScheduleFragment)
        assertTrue(!shows(ScheduleWaitlistPopup::class.java))
        assertTrue(texts(row("Power Yoga")).containsAll(listOf("Waitlist #3", "Unregister")))
        tap("Power Yoga", R.id.scheduleUnregisterBtn)
        tapInDialog("Unregister")
        // Leaving the waitlist returns the row to its plain register state.
        assertTrue(texts(row("Power Yoga")).contains("REGISTER NOW"))
        tap("Evening Pilates", R.id.lottieAnim)
        assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast())
        assertTrue(item("Evening Pilates").isFavorite)
        row("Power Yoga").performClick()
        // Tapping the row itself opens the class details, with both instructors named.
        waitUntil { texts(dialog).containsAll(listOf("Power Yoga", "Chris Moreno", "Pat Kim")) }
        // Check-in is invoked on the item directly rather than through the row button.
        item("Power Yoga").onCheckInClick()
        loaded()
        assertTrue(shows(CheckInBottomSheetDialog::class.java))
        main.findViewById<Spinner>(R.id.scheduleDropdown).setSelection(1)
        loaded()
        // Switching club keeps the chosen day 2, so club 1 lists only schedule 5062, which is
        // event 506 on day 2.
        assertEquals(listOf(5062), items.map { it.scheduleID })
    }

    @Test
    fun waitlistedClassGoesToCalendar() {
        startSchedule()
        open(0, 3)
        // Both calendar permissions are granted, and the calendar query below answers one row with
        // _id 7; the inserted event is expected to carry that id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        shadowOf(app.contentResolver).setCursor(Calendars.CONTENT_URI,
            RoboCursor().apply { setColumnNames(listOf("_id")); setResults(arrayOf(arrayOf(7L))) })
        tap("Power Yoga", R.id.scheduleRegisterBtn)
        tapInDialog("Add to calendar")
        // The last insert on the content resolver is the calendar event.
        val event = shadowOf(app.contentResolver).insertStatements.last().contentValues
        assertEquals(listOf("Power Yoga", "7"), listOf(Events.TITLE, Events.CALENDAR_ID).map { event.getAsString(it) })
        assertTrue(!shows(ScheduleWaitlistPopup::class.java))
    }

    /**
     * Collects the non-empty texts of visible views depth-first; a hidden or gone group drops its
     * whole subtree.
     */
    private fun shown(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        v is ViewGroup -> v.children.flatMap { shown(it) }.toList()
        else -> emptyList()
    }

    /**
     * Binds one schedule row built from the flags and returns what it shows besides the fixed
     * time, duration, name and studio. days sets the class date relative to now, and registration
     * opens two hours (7,200,000 ms) before it. Passing a v that was bound before checks that a
     * rebind clears state left by the earlier bind.
     */
    private fun rowTexts(reg: Boolean, open: Boolean, checkIn: Boolean, checkedIn: Boolean = false, spots: Int = 5,
                         place: Int = 0, days: Int = 1, onCheckIn: () -> Unit = {},
                         v: View = LayoutInflater.from(app).inflate(R.layout.item_schedule, null)): List<String> {
        val day = System.currentTimeMillis() + days * 86_400_000L
        ScheduleDisplayableItem(1, 1, day, "9:30 AM", "60 min", false, "Yoga", "Studio B", emptyList(), emptyList(), day - 7_200_000L,
            open, reg, checkIn, checkedIn, false, {}, spots, place, {}, onCheckIn, { _, _ -> }, {}).bind(v)
        // The check-in button is clicked in every case; the click is counted only where a counting
        // onCheckIn is passed.
        v.findViewById<View>(R.id.scheduleCheckInBtn).performClick()
        // Subtracting a list removes every occurrence of the fixed texts.
        return shown(v) - listOf("9:30 AM", "60 min", "Yoga", "Studio B")
    }

    @Test
    fun rowButtonsFollowRegistrationAndCheckIn() {
        assertEquals(listOf("5 spots left", "REGISTER NOW"), rowTexts(false, true, false))
        // With no spots left and waitlist place 2, the spots text becomes the place.
        assertEquals(listOf("Waitlist #2", "REGISTER NOW"), rowTexts(false, true, false, spots = 0, place = 2))
        val recycled = LayoutInflater.from(app).inflate(R.layout.item_schedule, null)
        // The recycled row is first bound in a registered, check-in, full state; the next bind
        // must show none of it.
        rowTexts(true, true, true, spots = 0, place = 2, v = recycled)
        assertEquals(listOf("Registered", "Unregister"), rowTexts(true, true, false, v = recycled))
        val withPros = ScheduleDisplayableItem(1, 1, 0L, "9:30 AM", "60 min", false, "Yoga", "Studio B", listOf("Pat Kim", "Chris Moreno"),
            listOf("pat.png", "chris.png"), 0L, true, false, false, false, false, {}, 5, 0, {}, {}, { _, _ -> }, {})
        // Binding twice to the same view still gives two instructor pictures, not four.
        repeat(2) { withPros.bind(recycled) }
        assertEquals(2, recycled.findViewById<RecyclerView>(R.id.scheduleInstructorsPicsRV).adapter!!.itemCount)
        var checkIns = 0
        assertEquals(listOf("5 spots left", "Unregister", "Check in"), rowTexts(true, true, true, onCheckIn = { checkIns++ }))
        assertEquals(listOf("Registered", "Unregister", "Check in"), rowTexts(true, false, true, onCheckIn = { checkIns++ }))
        // The count reaches 2 only if the check-in click reached the callback in both check-in
        // cases.
        assertEquals(2, checkIns)
        // A class one day ahead with registration not yet open shows only when registration opens;
        // two days in the past, it shows as closed.
        assertTrue(rowTexts(false, false, false).single().startsWith("Registration opens "))
        assertEquals(listOf("Class is Closed"), rowTexts(false, false, false, days = -2))
        // Once checked in, only Unregister is left.
        assertEquals(listOf("Unregister"), rowTexts(true, false, false, checkedIn = true))
    }

    @Test
    fun infoBarsFromDurationIntensityAndExperience() {
        signIn()
        main = startMain()
        // Each pair gives duration, intensity and experience with the expected percentages of the
        // three bars; "TBA" gives 0 and a null experience gives 100.
        for ((given, bars) in listOf(
            listOf("45 min", "Low", "Beginner") to listOf(75, 33, 20),
            listOf("90 min", "Medium", "Intermediate") to listOf(100, 66, 60),
            listOf("TBA", "High", null) to listOf(0, 100, 100),
        )) {
            val sheet = ScheduleInfoFragment.getInstance(ScheduleResultItem(duration = given[0], intensityLevel = given[1],
                experience = given[2], instructorNameArray = emptyList()), "Group Fitness")
            sheet.show(main.supportFragmentManager, null)
            // Advances the main looper by 4 seconds, so work the sheet posts with a delay has run
            // before the bars are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertEquals(bars, listOf(R.id.scheduleInfoDurationProgress, R.id.scheduleInfoIntensityProgress,
                R.id.scheduleInfoExperienceProgress).map { sheet.requireView().findViewById<ProgressBar>(it).progress })
            // Dismissed, so the next sheet is the only one shown.
            sheet.dismiss()
        }
    }
}
