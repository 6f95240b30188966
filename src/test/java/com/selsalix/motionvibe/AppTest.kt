/*
 * Base class for the Robolectric tests. It starts the stub club server once per test class, points
 * the app at it through the api.url system property, and provides helpers that pump the main
 * looper while waiting and find views by their visible text.
 */
package com.selsalix.motionvibe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selsalix.motionvibe.api.model.User
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Runs the app against a fresh stub club service on 127.0.0.1 for each test class. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() {
            // Port 0 lets the server take any free port, which start returns for the URL.
            System.setProperty("api.url", "http://127.0.0.1:${StubServer.start(0)}/")
        }
    }

    val app get() = RuntimeEnvironment.getApplication() as App

    /** Pumps the main looper until the condition holds, as answers arrive from the server. */
    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling runs queued main-thread work, including callbacks for network answers, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Throws IllegalStateException once the deadline passes; because the condition is
            // checked first, one last attempt is made at the deadline.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Stores the member the way signing in does. */
    fun signIn(userName: String = "alex", password: String = "pass1234"): User {
        var user: User? = null
        app.appService.signIn(userName, password).subscribe { user = it.first() }
        waitUntil { user != null }
        // Only the first user the sign-in returns is saved and returned.
        return user!!.also { it.save(app) }
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun texts(view: View): List<String> = when {
        // Hidden views and their children contribute nothing, so only what a user could see is
        // listed.
        !view.isShown -> emptyList()
        // Blank texts are skipped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The shown view whose text is exactly this. */
    fun view(root: View, text: String): View? = when {
        !root.isShown -> null
        // Matches only the whole text, searching depth-first and returning the first shown match.
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    fun click(activity: Activity, text: String) {
        waitUntil { view(activity.window.decorView, text) != null }
        view(activity.window.decorView, text)!!.performClick()
        // Idling after the click lets the resulting navigation or dialog settle before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
