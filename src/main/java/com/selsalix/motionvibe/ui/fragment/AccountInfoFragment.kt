/*
 * Supplies the title and text for the account info pop-up. The text combines the stored User's
 * first name, screen name and user ID with the home club from App's observedPreferences. Missing
 * values become empty text or 0.
 */
package com.selsalix.motionvibe.ui.fragment

import com.selsalix.motionvibe.App
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.User

// Pop-up with the member's details and home club.
class AccountInfoFragment : HomeInfoDialogFragment() {

    override fun title() = getString(R.string.home_link_viewMyAccount_title)

    override fun text(): String {
        val user = User.get(requireContext())
        val homeClub = (requireContext().applicationContext as App).observedPreferences.homeClub
        return getString(R.string.home_account_info, user?.firstName ?: "", user?.screenName ?: "",
            user?.appUserId ?: 0, homeClub?.organizationName ?: "")
    }

    companion object {
        fun getInstance() = AccountInfoFragment()
    }
}
