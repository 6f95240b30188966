/*
 * Lists the user's services from AppService, keeping those whose isActive equals active. Each one
 * becomes a ServiceDisplayableItem whose purchase date, expiry and remaining sessions are
 * formatted through strings.
 */
package com.selsalix.motionvibe.ui.fragment.account

import androidx.fragment.app.Fragment
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.ServiceDisplayableItem
import com.selsalix.motionvibe.ui.fragment.RowsFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.addTo

// The member's active services; ServicesHistoryFragment shows the others.
@AndroidEntryPoint(RowsFragment::class)
open class ActiveServicesFragment : Hilt_ActiveServicesFragment() {

    /**
     * ServicesHistoryFragment overrides this; load runs after construction, so the subclass value
     * is the one used.
     */
    open val active = true

    override fun load(user: User) {
        // With no matching service, show puts up the nothing header; errors go to fail.
        appService.getUserServices(user.appUserId).subscribe({ services ->
            show(services.filter { it.isActive == active }.map {
                ServiceDisplayableItem(
                    it.title,
                    getString(R.string.services_purchased, it.purchaseDate),
                    getString(R.string.services_expires, it.expireDate),
                    getString(R.string.services_sessions, it.remainingSessions)
                )
            })
        }, ::fail).addTo(disposable)
    }

    companion object {
        fun getInstance(): Fragment = ActiveServicesFragment()
    }
}
