/*
 * Robolectric tests of the account screens against the stub club service. They cover account
 * details, service and history lists and reservation cancelling; the check-in dialog; and the
 * profile greeting with its class count. Each test signs in, starts MainActivity and then drives
 * views by their visible text through the AppTest helpers, pumping the main looper while server
 * answers arrive.
 */
package com.selsalix.motionvibe

import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.ProfileDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.fragment.BaseHomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.util.SimpleTimeZone
import java.util.TimeZone

class AccountTest : AppTest() {
    /**
     * Waits, within the AppTest timeout, until all given texts are shown at the same time.
     */
    private fun shows(main: MainActivity, vararg text: String) = waitUntil { texts(main).containsAll(text.toList()) }

    @Test
    fun accountShowsDetailsServicesAndReservations() {
        signIn()
        val main = startMain()
        main.findViewById<View>(R.id.navAccount).performClick()
        // The expected texts come from the stub server's record for the signed-in member.
        shows(main, "Alex Rivera", "alex", "Downtown Club", "879001")
        click(main, "Services")
        shows(main, "Personal Training 10-Pack", "Sessions left: 4", "Swim Lessons")
        // Massage shows up only after History is opened, so the first services list must not
        // contain it.
        assertFalse(texts(main).contains("Massage"))
        (view(main.window.decorView, "History")!!.parent as View).performClick()
        shows(main, "Boxing 5-Pack", "Massage")
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { view(main.window.decorView, "Reservations") != null }
        view(main.window.decorView, "Reservations")!!.performClick()
        // Pending transactions run at once, and the content is then measured and laid out at its
        // current size, so the reservations list creates its item views, including the one with
        // itemProgress, before the check.
        main.supportFragmentManager.executePendingTransactions()
        val content = main.findViewById<View>(R.id.mainContent)
        content.measure(makeMeasureSpec(content.width, EXACTLY), makeMeasureSpec(content.height, EXACTLY))
        content.layout(content.left, content.top, content.right, content.bottom)
        assertNotNull(content.findViewById(R.id.itemProgress))
        shows(main, "Personal Training", "Dana Brooks", "Swim Lesson", "Pat Kim")
        click(main, "Cancel")
        // Cancelling must remove the reservation from the shown list; reopening Reservations then
        // checks that it stays gone after a fresh load.
        waitUntil { !texts(main).contains("Personal Training") }
        main.onBackPressedDispatcher.onBackPressed()
        click(main, "Reservations")
        shows(main, "Swim Lesson")
        assertFalse(texts(main).contains("Personal Training"))
    }

    @Test
    fun checkInDialogChecksInAtHomeClub() {
        signIn()
        val main = startMain()
        // The dialog opens only after the home club and a count of 4 check-ins have arrived, so a
        // later count of 5 shows that the check-in was recorded.
        waitUntil { app.observedPreferences.homeClub != null && app.observedPreferences.totalCheckIns == 4 }
        main.showCheckInDialog(true)
        waitUntil { main.supportFragmentManager.findFragmentByTag("CheckIn") != null }
        // The sheet's own window is searched, because the dialog's views are not inside the
        // activity's decor view.
        val sheet = (main.supportFragmentManager.findFragmentByTag("CheckIn") as DialogFragment).dialog!!.window!!.decorView
        waitUntil { texts(sheet).containsAll(listOf("Downtown Club", "879001")) }
        view(sheet, "Check in")!!.performClick()
        waitUntil { texts(sheet).contains("Success") && app.observedPreferences.totalCheckIns == 5 }
    }

    @Test
    fun profileGreetsByTimeOfDayAndCountsClasses() {
        signIn()
        var classes = 0
        // The expected count is read straight from the service for user 1001, so the check does
        // not rest on a fixed number.
        app.appService.getUserScheduleList(1001).subscribe { classes = it.size }
        waitUntil { classes > 0 }
        val main = startMain()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainContent) as BaseHomeFragment
        val zone = TimeZone.getDefault()
        // hour is the current UTC hour; a zone offset of (at - hour) hours makes local time show
        // the target hour, so 14 UTC with at = 9 gives -5 hours.
        val hour = (System.currentTimeMillis() / 3_600_000 % 24).toInt()
        try {
            for ((at, greeting) in listOf(9 to "Good morning", 15 to "Good afternoon", 21 to "Good evening")) {
                TimeZone.setDefault(SimpleTimeZone((at - hour) * 3_600_000, "at$at"))
                home.onViewMyAccountClicked()
                shows(main, "$greeting, Alex", "You have $classes upcoming activities")
            }
        } finally {
            // The default zone is restored even if a greeting check fails, so later tests see the
            // real zone.
            TimeZone.setDefault(zone)
        }
        // Saving user 1003 as the stored member checks the wording shown when the stub returns no
        // classes for that member.
        User(1003, "Sam").save(app)
        home.onViewMyAccountClicked()
        main.supportFragmentManager.executePendingTransactions()
        // Waits for the profile item to load its schedule list before reading the text.
        waitUntil { profile(main)?.scheduleList != null }
        shows(main, "You have no upcoming activities")
    }

    /**
     * Walks to the first item of the main content's RecyclerView adapter; it is null if any step
     * has another type.
     */
    private fun profile(main: MainActivity) = ((main.supportFragmentManager.findFragmentById(R.id.mainContent)?.view as? RecyclerView)
        ?.adapter as? DelegateAdapter)?.firstOrNull() as? ProfileDisplayableItem
}
