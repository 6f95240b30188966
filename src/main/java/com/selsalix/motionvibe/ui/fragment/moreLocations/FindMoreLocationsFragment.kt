/*
 * Lists the clubs of the network in BuildConfig.NETWORK_ID as unchecked rows. Picking one sends it
 * as the user's default organization and saves the user on success. It then stores the club as the
 * home club and leaves the screen.
 */
package com.selsalix.motionvibe.ui.fragment.moreLocations

import com.selsalix.motionvibe.App
import com.selsalix.motionvibe.BuildConfig
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.CheckableClubDisplayableItem
import com.selsalix.motionvibe.ui.fragment.RowsFragment
import io.reactivex.rxkotlin.addTo

// The network's clubs; tapping one makes it the member's home (favourite) club.
class FindMoreLocationsFragment : RowsFragment() {

    override fun load(user: User) {
        appService.getOrganizations(BuildConfig.NETWORK_ID).subscribe({ clubs ->
            show(clubs.map { CheckableClubDisplayableItem(it, false) { club -> onClubChecked(user, club) } })
        }, { fail(it) }).addTo(disposable)
    }

    private fun onClubChecked(user: User, club: Organization) {
        // The App is taken before the request, so the reply does not need requireContext.
        val app = requireContext().applicationContext as App
        user.updateInfo(appService, defaultOrganizationId = club.organizationID).subscribe({
            user.save(app)
            done(app, club)
        }, {
            // A failed update still shows the error toast, then sets the home club locally and
            // pops the screen.
            fail(it)
            done(app, club)
        }).addTo(disposable)
    }

    private fun done(app: App, club: Organization) {
        app.observedPreferences.setHomeClub(club)
        parentFragmentManager.popBackStack()
    }
}
