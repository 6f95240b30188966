/*
 * Decides at launch between the stored session and the sign-in screen, then drives two forms.
 * Sign-in posts the credentials and, on a first returned user, saves it and opens MainActivity.
 * Sign-up looks the member up by barcode and last name and pushes SignUp2Fragment for the first
 * match. A back-press callback, enabled only while the sign-up form shows and nothing is on the
 * back stack, returns to the sign-in form. Requests share a counter behind the progress overlay,
 * and all subscriptions end in onDestroy.
 */
package com.selsalix.motionvibe

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.fragment.SignUp2Fragment
import com.selsalix.motionvibe.utils.attachProgressInterface
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

// The launcher: a stored user goes straight on to MainActivity; otherwise sign in, or find the membership to sign up.
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity(), ProgressInterface {

    @Inject lateinit var appService: AppService

    private val disposable = CompositeDisposable()
    private lateinit var progress: View
    private lateinit var signUpForm: View
    private var running = 0
    private val leaveSignUp = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = showSignUp(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before setContentView, so the lateinit views are never set on this path.
        if (User.get(this) != null) return startMain()
        setContentView(R.layout.activity_login)
        progress = findViewById(R.id.progressOverlay)
        signUpForm = findViewById(R.id.signUpForm)
        onBackPressedDispatcher.addCallback(this, leaveSignUp)
        // A pushed fragment hides the login forms and disables the callback, so back pops the
        // fragment; popping back to zero shows the forms again and re-enables the callback if
        // sign-up was open.
        supportFragmentManager.addOnBackStackChangedListener {
            val forms = supportFragmentManager.backStackEntryCount == 0
            findViewById<View>(R.id.loginForms).isVisible = forms
            leaveSignUp.isEnabled = forms && signUpForm.isVisible
        }
        findViewById<View>(R.id.loginSignUp).setOnClickListener { showSignUp(true) }
        findViewById<View>(R.id.loginButton).setOnClickListener {
            // Both lookups show login_unreachable on any failed call, separate from their
            // empty-list toasts, and use only the first returned user.
            appService.signIn(userName = text(R.id.loginUserName), password = text(R.id.loginPassword))
                .attachProgressInterface(this)
                .subscribe({ users ->
                    val user = users.firstOrNull() ?: return@subscribe toast(R.string.login_failed)
                    user.save(this)
                    startMain()
                }, { toast(R.string.login_unreachable) })
                .addTo(disposable)
        }
        findViewById<View>(R.id.signUpFind).setOnClickListener {
            appService.findMember(barcode = text(R.id.signUpBarcode), lastName = text(R.id.signUpLastName))
                .attachProgressInterface(this)
                .subscribe({ users ->
                    val user = users.firstOrNull() ?: return@subscribe toast(R.string.signup_memberNotFound)
                    // The matched member is handed to SignUp2Fragment, and addToBackStack lets
                    // back return to the forms.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.loginContainer, SignUp2Fragment.getInstance(user)).addToBackStack(null).commit()
                }, { toast(R.string.login_unreachable) })
                .addTo(disposable)
        }
    }

    /**
     * Trimmed, so surrounding spaces in the user name, barcode or last name are not sent.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun toast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun showSignUp(show: Boolean) {
        signUpForm.isVisible = show
        findViewById<View>(R.id.signInForm).isVisible = !show
        leaveSignUp.isEnabled = show
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * running counts overlapping requests: two starts give 1 then 2, the first finish drops the
     * count to 1 and keeps the overlay, and the second drops it to 0 and hides it.
     */
    override fun showProgress() = runOnUiThread { progress.isVisible = ++running > 0 }

    override fun hideProgress() = runOnUiThread { progress.isVisible = --running > 0 }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }
}
