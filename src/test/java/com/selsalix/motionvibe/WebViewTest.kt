/*
 * Checks how MainActivity opens web links. A home-screen link is shown in WebViewFragment with its
 * URL and title and is left with back. The fragment's title falls back from a given title to the
 * URL and then to the page's title. For departments 100 and 20 the link goes to an outside app
 * instead.
 */
package com.selsalix.motionvibe

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.ui.fragment.HomeFragment
import com.selsalix.motionvibe.ui.fragment.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebViewTest : AppTest() {
    private fun page(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.mainContent) as WebViewFragment

    private fun title(main: MainActivity) = page(main).toolbarBinding!!.toolbarFragmentTitle.text.toString()

    @Test
    fun featuredLinkOpensItsPage() {
        signIn()
        val main = startMain()
        // The featured link sits near the end of the home list, so the test waits for more than
        // three items and scrolls to the last one.
        main.findViewById<RecyclerView>(R.id.homeRecyclerView).run { waitUntil { adapter!!.itemCount > 3 }; scrollToPosition(adapter!!.itemCount - 1) }
        click(main, "Vibe with the Pros")
        assertEquals("Vibe with the Pros", title(main))
        assertEquals("https://fitness-portal.example/FindPros.aspx?n=879&a=1001&c=101", shadowOf(page(main).binding.webview).lastLoadedUrl)
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the web page returns to HomeFragment once the main looper has run.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContent) is HomeFragment)
        waitUntil { texts(main).contains("Vibe with the Pros") }
    }

    @Test
    fun titleFallsBackToUrlThenPageTitle() {
        signIn()
        val main = startMain()
        val url = "https://club.example/pool"
        for (given in listOf(null, "Pool")) {
            main.navigateToOld(WebViewFragment.getInstance(url, given))
            shadowOf(Looper.getMainLooper()).idle()
            // With no given title, the URL is shown until the page reports its own title; a given
            // title is kept over the page's.
            assertEquals(given ?: url, title(main))
            val web = page(main).binding.webview
            shadowOf(web).webChromeClient.onReceivedTitle(web, "Pool hours")
            assertEquals(given ?: "Pool hours", title(main))
        }
    }

    @Test
    fun departments100And20LeaveTheApp() {
        signIn()
        val main = startMain()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainContent) as HomeFragment
        for (department in listOf(100, 20)) {
            // For these two departments the link leaves the app as an ACTION_VIEW intent with the
            // same URL, and the home fragment stays in place.
            home.onLinkClickedBase("Court booking", "https://club.example/courts?d=$department", department)
            val started = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals("https://club.example/courts?d=$department", started.dataString)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContent) is HomeFragment)
    }
}
