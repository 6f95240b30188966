/*
 * Opens the trainers web page as a WebViewFragment child, building the link from the stored user's
 * id and favourite club id.
 */
package com.selsalix.motionvibe.ui.fragment

import com.selsalix.motionvibe.Links
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.User

// The club's trainers page; WebViewFragment holds it.
class FindATrainerFragment : HandOnFragment() {

    /**
     * Without a stored user, both ids fall back to 0.
     */
    override fun target() = User.get(requireContext()).let {
        WebViewFragment.getInstance(
            Links.vibeWithPros(it?.appUserId ?: 0, favoriteOrganizationId = it?.favoriteOrganizationID ?: 0),
            getString(R.string.home_link_vibeWithPros_title)
        )
    }

    companion object {
        fun getInstance() = FindATrainerFragment()
    }
}
