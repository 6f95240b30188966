/*
 * Drives sign-up in LoginActivity against the stub server. The first test takes the full path from
 * barcode lookup to MainActivity. The other two show a single step fragment through a synchronous
 * replace: step two for the password rules and step three for the single-club choice.
 */
package com.selsalix.motionvibe

import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.fragment.SignUp2Fragment
import com.selsalix.motionvibe.ui.fragment.SignUp3Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SignUpTest : AppTest() {
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * commitNow runs the replace at once, so the fragment's views can be found on the next line.
     */
    private fun LoginActivity.show(fragment: Fragment) =
        supportFragmentManager.beginTransaction().replace(R.id.loginContainer, fragment).commitNow()

    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun memberSignsUpAndLandsOnChosenClub() {
        val login = login()
        click(login, "New here? Sign up")
        // The stub server matches the barcode and the last name, ignoring case in the name, and
        // only for a member who has no screen name yet.
        login.type(R.id.signUpBarcode, "879003")
        login.type(R.id.signUpLastName, "Taylor")
        click(login, "Find me")
        waitUntil { texts(login).contains("Hi Sam!") }
        login.type(R.id.signupUsername, "sam")
        // abcd has four characters, the shortest password the server's update accepts.
        login.type(R.id.signupPassword, "abcd")
        login.type(R.id.signupPasswordRepeat, "abcd")
        click(login, "Next")
        click(login, "Uptown Club")
        click(login, "Finish")
        waitUntil { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertTrue(login.isFinishing)
        // The stored user carries the new screen name and the club picked in step three.
        User.get(app).let { assertEquals(listOf(1003, "sam", 102), listOf(it.appUserId, it.screenName, it.favoriteOrganizationID)) }
        val main = startMain()
        waitUntil { texts(main).contains("Uptown Club") }
        // Signing in with the chosen name and password shows the server kept them.
        assertEquals(1003, signIn("sam", "abcd").appUserId)
    }

    @Test
    fun passwordOf4To12MatchingCharactersOnly() {
        val login = login()
        login.show(SignUp2Fragment.getInstance(User(1003, "Sam")))
        val password = login.findViewById<EditText>(R.id.signupPassword)
        // Three characters is too short and thirteen too long; twelve passes the length rule, so
        // the mismatch in the last character is what gets reported.
        listOf(
            Triple("abc", "abc", R.string.signup_passwordsLength),
            Triple("abcdefghijklm", "abcdefghijklm", R.string.signup_passwordsLength),
            Triple("abcdefghijkl", "abcdefghijkX", R.string.signup_passwordsDontMatch),
        ).forEach { (typed, repeated, message) ->
            password.setText(typed)
            // Cleared so that each round's assertion sees only the error set by its own Next tap.
            password.error = null
            login.type(R.id.signupPasswordRepeat, repeated)
            click(login, "Next")
            assertEquals(login.getString(message), password.error)
        }
    }

    @Test
    fun finishOffUntilOneClubIsChecked() {
        val login = login()
        login.show(SignUp3Fragment.getInstance(User(1003)))
        waitUntil { texts(login).contains("Riverside Club") }
        val finish = login.findViewById<View>(R.id.signUpButton)
        assertFalse(finish.isEnabled)
        click(login, "Downtown Club")
        assertTrue(finish.isEnabled)
        click(login, "Riverside Club")
        val list = login.findViewById<RecyclerView>(R.id.signUpRecycler)
        // Checking a second club unchecks the first, so exactly one row stays checked.
        waitUntil { (0 until list.childCount).count { (list.getChildAt(it) as CheckedTextView).isChecked } == 1 }
        assertTrue((view(list, "Riverside Club") as CheckedTextView).isChecked)
    }
}
