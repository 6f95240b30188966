/*
 * Opens the kids club web page as a WebViewFragment child. The URL template comes from a string
 * resource, and Links.fillTokens puts in the user id and favourite club id, each 0 with no stored
 * user.
 */
package com.selsalix.motionvibe.ui.fragment

import com.selsalix.motionvibe.Links
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.User

// The kids club page; WebViewFragment holds it.
class VillaKidsFragment : HandOnFragment() {

    override fun target() = User.get(requireContext()).let {
        WebViewFragment.getInstance(
            Links.fillTokens(getString(R.string.home_villa_kids_url), it?.appUserId ?: 0, it?.favoriteOrganizationID ?: 0),
            getString(R.string.home_villa_kids)
        )
    }

    companion object {
        fun getInstance() = VillaKidsFragment()
    }
}
