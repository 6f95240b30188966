/*
 * Covers app start: signing in from LoginActivity with a wrong and then a right password, and a
 * stored user skipping the login screen and going straight to MainActivity's home.
 */
package com.selsalix.motionvibe

import android.widget.EditText
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun signInThenHome() {
        assertNull(User.get(app))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(texts(login).contains("New here? Sign up"))
        login.findViewById<EditText>(R.id.loginUserName).setText("alex")
        login.findViewById<EditText>(R.id.loginPassword).setText("wrong")
        click(login, "Sign in")
        waitUntil { !login.findViewById<android.view.View>(R.id.progressOverlay).isShown }
        // Once the progress overlay is gone after a wrong password, no activity has been started.
        assertNull(shadowOf(login).nextStartedActivity)
        login.findViewById<EditText>(R.id.loginPassword).setText("pass1234")
        click(login, "Sign in")
        waitUntil { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals(1001, User.get(app).appUserId)
    }

    @Test
    fun storedUserOpensHome() {
        signIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With a user stored, LoginActivity starts MainActivity during setup, without any input.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val main = startMain()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainContent) is HomeFragment)
    }
}
