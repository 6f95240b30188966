/*
 * Checks the notifications tab of MainActivity against the stub server, whose seed data this class
 * extends once before any test runs. The helpers read the cards from the list adapter. They open
 * the tab or pull to refresh and then wait for an expected card count. They also ask the server
 * directly for a member's notification ids, so deletions are checked where they land. The tests
 * cover newest-first age texts and the change from New to Seen, the dropping of old notes, one
 * expanded card at a time, and the remove, review and clear-all round trips.
 */
package com.selsalix.motionvibe

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.NotificationsCardDisplayableItemNew
import com.selsalix.motionvibe.ui.adapter.NotificationsCardDisplayableItemNew.NotificationState
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File

class NotificationsTest : AppTest() {
    companion object {
        // Adds a class review for jordan and notes of many ages for member 1003.
        @BeforeClass @JvmStatic
        fun moreNotes() {
            // The seed file itself is left as it is; the extended JSON is written to a temporary
            // copy, and the server below reads that copy.
            val data = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
            val notes = data.getAsJsonArray("notifications")
            notes.add(JsonParser.parseString("""{"id":9,"appUserId":1002,"messageType":"ClassReview","messageHeader":"How was your class?","ageMinutes":30,"scheduleID":5060}"""))
            // Ages are in minutes, and the server turns them into times before its start. By its
            // text rules, 10085 minutes is 7 days and 5 minutes and reads "7 days ago". 11520
            // (exactly 8 days) and 43200 are the two notes the age test expects to be dropped.
            listOf(5, 12, 120, 600, 1500, 2880, 10085, 11520, 43200).forEachIndexed { i, age ->
                notes.add(JsonParser.parseString("""{"id":${20 + i},"appUserId":1003,"ageMinutes":$age}"""))
            }
            val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
            // start(0) binds any free loopback port and returns it, so the URL names the port in
            // use; this runs in @BeforeClass, before any test starts the app.
            System.setProperty("api.url", "http://127.0.0.1:${StubServer(file.path).start(0)}/")
        }
    }

    /**
     * Cards come from the adapter's items rather than from child views, so rows that are off
     * screen count too.
     */
    private fun cards(main: MainActivity) = (main.findViewById<RecyclerView>(R.id.notificationsFragmentRecyclerView)
        .adapter as DelegateAdapter).map { it as NotificationsCardDisplayableItemNew }

    private fun openTab(main: MainActivity, count: Int) {
        main.findViewById<View>(R.id.navNotifications).performClick()
        waitUntil { cards(main).size == count }
    }

    /**
     * Climbs from the view holding the header text to its parent, which is the view the tests
     * click to expand the card.
     */
    private fun card(main: MainActivity, header: String) = view(main.window.decorView, header)!!.parent as ViewGroup

    /**
     * A null typeface counts as not bold.
     */
    private fun bold(main: MainActivity, text: String) = (view(main.window.decorView, text) as TextView).typeface?.style == Typeface.BOLD

    /** Pulls the list down the way a finger does; Robolectric draws no frames, so the spinner's
     *  animation end, which starts the refresh, is called as the last frame would. */
    private fun pullToRefresh(main: MainActivity, count: Int) {
        val swipe = main.findViewById<ViewGroup>(R.id.refreshSwipe)
        val t = SystemClock.uptimeMillis()
        // The gesture is down, two moves (50 and 600 px below the start) and up, all at x 100 with
        // the same timestamp t.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, 100f + y, 0)) }
        // The spinner is taken as the swipe layout's first ImageView child; onAnimationEnd is not
        // public, so it is reached by reflection.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(swipe.children.first { it is ImageView })
        // The refresh empties the list first, so the wait below can only be met by freshly loaded
        // cards.
        assertTrue(cards(main).isEmpty())
        waitUntil { cards(main).size == count }
    }

    private fun serverIds(user: Int): List<Int> {
        var ids: List<Int>? = null
        // Calls the service directly; the ids come back in the server's order, newest first.
        app.appService.getUserNotifications(user).subscribe { ids = it.map { n -> n.id } }
        waitUntil { ids != null }
        return ids!!
    }

    @Test
    fun tabGroupsNotificationsNewestFirstNewUntilSeen() {
        signIn()
        val main = startMain()
        val nav = main.findViewById<BottomNavigationView>(R.id.mainBottomNavigation)
        waitUntil { nav.getBadge(R.id.navNotifications) != null }
        openTab(main, 5)
        assertNull(nav.getBadge(R.id.navNotifications))
        // The list is newest first, and the five ages fall into different text groups: now,
        // minutes, hours, one day and several days.
        assertEquals(listOf("now", "25 mins ago", "3 hrs ago", "1 day ago", "3 days ago"), cards(main).map { it.timeStamp })
        assertEquals(setOf(NotificationState.New), cards(main).map { it.state }.toSet())
        assertTrue(bold(main, "Downtown Club"))
        // A refresh alone keeps every card New; only leaving the tab and opening it again marks
        // them Seen and drops the bold header.
        pullToRefresh(main, 5)
        assertEquals(setOf(NotificationState.New), cards(main).map { it.state }.toSet())
        main.findViewById<View>(R.id.navHome).performClick()
        openTab(main, 5)
        assertEquals(setOf(NotificationState.Seen), cards(main).map { it.state }.toSet())
        assertFalse(bold(main, "Downtown Club"))
        pullToRefresh(main, 5)
        assertEquals(setOf(NotificationState.Seen), cards(main).map { it.state }.toSet())
    }

    @Test
    fun ageTextsKeepTheirGroupsAndEightDaysOrMoreAreDropped() {
        // Member 1003 is stored as the user; the notes added in moreNotes belong to this member.
        User(1003).save(app)
        val main = startMain()
        openTab(main, 7)
        // Each age keeps its group (12 minutes stays in minutes, 600 becomes 10 hrs, 1500 is still
        // 1 day), and the two notes aged 8 days or more are not shown.
        assertEquals(listOf("5 mins ago", "12 mins ago", "2 hrs ago", "10 hrs ago", "1 day ago", "2 days ago", "7 days ago"),
            cards(main).map { it.timeStamp })
    }

    @Test
    fun oneCardStaysExpanded() {
        signIn()
        val main = startMain()
        openTab(main, 5)
        card(main, "Downtown Club").performClick()
        card(main, "Power Yoga").performClick()
        // Expanding a second card collapses the first: Downtown Club's body text disappears while
        // Power Yoga's is shown.
        waitUntil { view(main.window.decorView, "The pool closes Friday for cleaning.") == null }
        assertTrue(texts(main).contains("Please bring your own mat tomorrow."))
    }

    @Test
    fun removeReviewAndClearReachTheServer() {
        signIn("jordan", "secret99")
        val main = startMain()
        openTab(main, 3)
        (card(main, "Uptown Club").parent as View).findViewById<View>(R.id.notificationRemoveBtn).performClick()
        waitUntil { cards(main).size == 2 }
        // The removed card's note is gone on the server as well; review note 9 is still listed
        // first, as the newest.
        assertEquals(listOf(9, 8), serverIds(1002))
        assertNull(view(main.window.decorView, "Uptown Club"))
        click(main, "Review class")
        val dialog = main.supportFragmentManager.findFragmentByTag("ActivityReviewDialog")!!.requireView()
        dialog.findViewById<RatingBar>(R.id.reviewRating).rating = 4f
        dialog.findViewById<View>(R.id.reviewSendBtn).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Thank you for your review!" }
        // A rating of 4 lies inside the server's accepted range of 1 to 5. The server then deletes
        // the member's ClassReview note for that class, which leaves only note 8.
        assertEquals(listOf(8), serverIds(1002))
        click(main, "Clear all")
        // Clear all asks for confirmation; the positive button starts the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { texts(main).containsAll(listOf("No notifications", "Notifications cleared")) }
        // The server list is polled rather than read once, so deletes that finish after the
        // messages appear still pass.
        waitUntil { serverIds(1002).isEmpty() }
    }
}
