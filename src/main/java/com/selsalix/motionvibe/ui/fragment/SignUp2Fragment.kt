/*
 * Runs the password step of sign-up. A User arrives as JSON in the arguments, its screen name and
 * first name are shown, and the button checks the password before sending screen name and password
 * through user.updateInfo. If any reply item contains "Success", the user is saved and
 * SignUp3Fragment opens with the same user; otherwise the last reply item is toasted.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.selsalix.motionvibe.BaseFragment
import com.selsalix.motionvibe.LoginActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.IdValueResponse
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.FragmentSignUp2FfcBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.utils.attachProgressInterface
import com.selsalix.motionvibe.utils.showDialogFragment
import io.reactivex.rxkotlin.addTo

class SignUp2Fragment : BaseFragment<FragmentSignUp2FfcBinding>() {

    companion object {

        val KEY_USER = "user"

        /**
         * Serializes the user with Gson so it fits in the Bundle; onCreate reads it back through
         * requireArguments, so an instance created without this method fails there.
         */
        fun getInstance(user: User): SignUp2Fragment {
            return SignUp2Fragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_USER, Gson().toJson(user))
                }
            }
        }

    }

    override val navigationSettings = null

    lateinit var user: User

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignUp2FfcBinding {
        return FragmentSignUp2FfcBinding.inflate(inflater, container, false)
    }

    override fun trackAnalytics() {
        analytics.trackEvent(Analytics.mAnalyticsEvent(Analytics.ScreenName.SIGNUP_PASSWORD_SETUP, Analytics.ScreenClass.LA))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = Gson().fromJson(requireArguments().getString(KEY_USER), User::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host is LoginActivity; any other host makes this cast throw.
        binding.signUpBack2nd.setOnClickListener { (activity as LoginActivity).onBackPressed() }
        binding.signupUsername.setText(user.screenName)
        binding.signupFirstName2.text = getString(R.string.signup_hi, user.firstName)
        binding.signUpButton.setOnClickListener {
            // Accepts lengths 4 to 12 inclusive: "abc" (3) or a 13-character password gets the
            // length error, while "abcd" moves on to the match check.
            if ((binding.signupPassword.text.isEmpty() ||
                        binding.signupPassword.text.length < 4 ||
                        binding.signupPassword.text.length > 12)
            ) {
                binding.signupPassword.error = getString(R.string.signup_passwordsLength)
            } else if (binding.signupPassword.text.toString() != binding.signupPasswordRepeat.text.toString()) {
                // The mismatch error is also shown on the first password field, not on the repeat
                // field.
                binding.signupPassword.error = getString(R.string.signup_passwordsDontMatch)
            } else {
                user.updateInfo(
                    appService,
                    screenName = binding.signupUsername.text,
                    password = binding.signupPassword.text
                ).attachProgressInterface(activity as ProgressInterface)
                    .subscribe({ response ->
                        if (response.any { it.value.contains("Success") }) {
                            // The user is saved locally before the club step opens, and that step
                            // gets the user serialized again.
                            user.save(requireContext())
                            showDialogFragment(SignUp3Fragment.getInstance(user))
                        } else {
                            // Only the last reply item's value is shown; earlier items are not
                            // displayed.
                            showMessage(response.last())
                        }
                    }, {
                        // Failures are only recorded; no message appears and the screen stays as
                        // it is.
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }).addTo(disposable)
            }
        }
    }

    fun showMessage(response: IdValueResponse) {
        Toast.makeText(context, response.value, Toast.LENGTH_SHORT).show()
    }
}
