/*
 * Robolectric tests of the home screen against the stub club service. They cover club tiles and
 * links, the screen each button opens, remembering a closed banner, fetching club hours once per
 * club with a retry after failure, and filling tokens in tile links. home waits for both points
 * and today's hours before returning. opens clicks a text, records the top fragment and closes it,
 * so the next click starts from home again.
 */
package com.selsalix.motionvibe

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.DepartmentImage
import com.selsalix.motionvibe.ui.fragment.*
import com.selsalix.motionvibe.ui.fragment.moreLocations.FindMoreLocationsFragment
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleFragment
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.lang.reflect.Proxy

class HomeTest : AppTest() {
    /**
     * Points and today's hours are separate texts, so waiting for both means the home data has
     * loaded.
     */
    private fun home(): MainActivity = startMain().also { main ->
        waitUntil { texts(main).let { it.contains("Points: 120") && it.any { t -> t.startsWith("Today: ") } } }
    }

    private fun toEnd(main: MainActivity) = main.findViewById<RecyclerView>(R.id.homeRecyclerView).run {
        // Scrolling to the last item makes the bottom tiles bind, so their texts become visible.
        scrollToPosition(adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsClubTilesAndLinks() {
        signIn()
        val main = home()
        waitUntil { texts(main).containsAll(listOf("Downtown Club", "New cycle bikes", "Member app survey", "Bring a Friend", "Summer Swim",
            "All Classes", "Group Fitness", "Mind + Body", "Cycle", "Aquatics")) }
        assertTrue(texts(main).any { it == "Today: 5:00 AM - 10:00 PM" || it == "Today: 7:00 AM - 8:00 PM" })
        toEnd(main)
        assertTrue(texts(main).containsAll(listOf("Featured", "What's hot", "Vibe with the Pros", "View reservations", "Send feedback")))
    }

    /** Clicks the view showing this text (or its card) and returns what opened, then closes it. */
    private fun opens(main: MainActivity, text: String): Fragment {
        waitUntil { view(main.window.decorView, text) != null }
        // Labels that are not clickable themselves are clicked through their parent view.
        view(main.window.decorView, text)!!.let { if (it.isClickable) it else it.parent as View }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The last fragment in the manager is taken as what the click opened.
        val opened = main.supportFragmentManager.fragments.last()
        // Dialogs are dismissed and other screens are popped with back, so home is showing for the
        // next call.
        if (opened is DialogFragment) opened.dismiss() else main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return opened
    }

    @Test
    fun eachButtonOpensWhatItNames() {
        signIn()
        val main = home()
        // The greeting is found by its name suffix, since its opening words depend on the time of
        // day.
        assertTrue(opens(main, texts(main).first { it.endsWith(", Alex") }) is AccountInfoFragment)
        assertTrue(opens(main, "More info") is LocationInfoRedesignFragment)
        assertTrue(opens(main, "More locations") is FindMoreLocationsFragment)
        assertTrue(opens(main, "Change club") is FindMoreLocationsFragment)
        assertTrue(opens(main, "Check in") is CheckInBottomSheetDialog)
        assertTrue(opens(main, "View my badge") is TourDeForceFragment)
        // Banner links are checked by the URL passed to WebViewFragment in its arguments.
        assertEquals("https://club.example/swim", opens(main, "Summer Swim").requireArguments().getString(WebViewFragment.KEY_URL))
        assertEquals("https://club.example/bikes", opens(main, "New cycle bikes").requireArguments().getString(WebViewFragment.KEY_URL))
        val tile = opens(main, "Cycle")
        assertTrue(tile is ScheduleFragment)
        // The tile's department id reaches the schedule screen as DEPT_NCID.
        assertEquals(181, tile.requireArguments().getInt(ScheduleFragment.DEPT_NCID))
    }

    @Test
    fun closedBannerIsNotShownAgain() {
        signIn()
        val main = home()
        waitUntil { view(main.window.decorView, "New cycle bikes") != null }
        (view(main.window.decorView, "New cycle bikes")!!.parent as android.view.ViewGroup).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(texts(main).contains("New cycle bikes"))
        // A new MainActivity shows that the closed state outlives the activity.
        val again = home()
        waitUntil { texts(again).contains("Member app survey") }
        assertFalse(texts(again).contains("New cycle bikes"))
    }

    @Test
    fun clubHoursAreFetchedOncePerClub() {
        signIn()
        val real = app.appService
        val asked = mutableListOf<Any?>()
        var fail = false
        // A dynamic proxy wraps the real service to record each club id passed to
        // getOrganizationHours and, while fail is set, to return one IOException before passing
        // calls through again.
        app.appService = Proxy.newProxyInstance(AppService::class.java.classLoader, arrayOf(AppService::class.java)) { _, m, args ->
            if (m.name == "getOrganizationHours") asked += args[0]
            if (m.name == "getOrganizationHours" && fail) Observable.error<Any>(IOException()).also { fail = false }
            else m.invoke(real, *(args ?: arrayOf()))
        } as AppService
        val main = home()
        assertEquals(listOf(101), asked)
        val prefs = app.observedPreferences
        // Setting the same home club again must not trigger another fetch.
        prefs.setHomeClub(prefs.getHomeClub())
        assertEquals(listOf(101), asked)
        fail = true
        // After the switch to club 102, the first request fails and the next one succeeds, so 102
        // is recorded twice and the new hours appear.
        prefs.homeClub = prefs.homeClub!!.copy(organizationID = 102, organizationName = "Uptown Club")
        prefs.setHomeClub(prefs.getHomeClub())
        waitUntil { texts(main).contains("Today: 6:00 AM - 11:00 PM") }
        assertEquals(listOf(101, 102, 102), asked)
    }

    @Test
    fun tileLinkHasItsTokensFilled() {
        signIn()
        val main = home()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainContent) as HomeFragment
        home.onImageClicked(DepartmentImage("Trainers", R.drawable.fitness_pros_tile,
            "https://app-host.example/Pros.aspx?n=[NetworkID]&c=[FavoriteOrganizationID]&a=[AppUserID]"))
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.mainContent) as WebViewFragment
        assertEquals("https://app-host.example/Pros.aspx?n=879&c=101&a=1001", page.requireArguments().getString(WebViewFragment.KEY_URL))
    }
}
