/*
 * Runs the club step of sign-up. The organizations returned for the user's appUserId fill a list
 * of checkable rows, and checking one enables the button and clears every other row. The button
 * sends the checked organization as defaultOrganizationId. A "Success" reply saves the user,
 * starts MainActivity and finishes this activity; otherwise the last reply item is toasted, and
 * errors go to Crashlytics.
 */
package com.selsalix.motionvibe.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.selsalix.motionvibe.BaseFragment
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.api.model.IdValueResponse
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.databinding.FragmentSignUp3FfcBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.ui.ProgressInterface
import com.selsalix.motionvibe.ui.adapter.CheckableClubDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.utils.attachProgressInterface
import io.reactivex.rxkotlin.addTo

class SignUp3Fragment : BaseFragment<FragmentSignUp3FfcBinding>() {

    companion object {

        val KEY_USER = "user"

        fun getInstance(user: User): SignUp3Fragment {
            return SignUp3Fragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_USER, Gson().toJson(user))
                }
            }
        }

    }

    override val navigationSettings = null

    private lateinit var user: User

    /**
     * Kept as a field, so loaded rows survive a recreated view; onStart uses its emptiness to
     * decide whether to fetch.
     */
    private val adapter = DelegateAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignUp3FfcBinding {
        return FragmentSignUp3FfcBinding.inflate(inflater, container, false)
    }

    override fun trackAnalytics() {
        analytics.trackEvent(Analytics.mAnalyticsEvent(Analytics.ScreenName.SIGNUP_SELECT_CLUB, Analytics.ScreenClass.LA))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        user = Gson().fromJson(requireArguments().getString(KEY_USER), User::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until onOrganizationChecked runs, so there is no organization to send
        // before a row is checked.
        binding.signUpButton.isEnabled = false
        binding.signUpRecycler.adapter = adapter
        binding.signUpRecycler.layoutManager = LinearLayoutManager(context)
        (binding.signUpRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onStart() {
        super.onStart()
        // Fetches only when the list is empty, so restarting the fragment does not reload and lose
        // the current checks.
        if (adapter.isEmpty()) {
            user.getOrganizationsByMember(appService, user.appUserId)
                .attachProgressInterface(activity as ProgressInterface)
                .subscribe({
                    // Every row starts unchecked and gets onOrganizationChecked as its callback.
                    adapter.updateItems(it.map { CheckableClubDisplayableItem(it, false, ::onOrganizationChecked) })
                }, {
                    FirebaseCrashlytics.getInstance().recordException(it)
                })
                .addTo(disposable)
        }
    }

    fun onOrganizationChecked(organization: Organization) {
        binding.signUpButton.isEnabled = true
        // Each call replaces the listener, so the button sends the most recently checked
        // organization.
        binding.signUpButton.setOnClickListener { updateUser(organization) }
        adapter.map { it as CheckableClubDisplayableItem }
            .forEachIndexed { i, item ->
                if (item.organization != organization) {
                    val wasChecked = item.isItemChecked
                    item.isItemChecked = false
                    // Only rows that were checked are redrawn: with rows A, B, C and B checked,
                    // checking C clears B and notifies index 1, leaving A untouched.
                    if (wasChecked) adapter.notifyItemChanged(i)
                }
            }
    }

    private fun updateUser(organization: Organization) {
        user.updateInfo(
            appService,
            defaultOrganizationId = organization.organizationID
        )
            .attachProgressInterface(activity as ProgressInterface)
            .subscribe({ response ->
                if (response.any { it.value.contains("Success") }) {
                    user.save(requireContext())
                    startActivity(Intent(context, MainActivity::class.java))
                    // Finishing after starting MainActivity removes sign-up from the back stack,
                    // so Back does not return here.
                    requireActivity().finish()
                } else {
                    showMessage(response.last())
                }
            }, {
                FirebaseCrashlytics.getInstance().recordException(it)
            }).addTo(disposable)
    }

    private fun showMessage(response: IdValueResponse) {
        Toast.makeText(context, response.value, Toast.LENGTH_SHORT).show()
    }
}
