/*
 * Reuses the active-services list with active false, so it shows services whose isActive is false.
 */
package com.selsalix.motionvibe.ui.fragment.account

import androidx.fragment.app.Fragment

// The member's past services.
class ServicesHistoryFragment : ActiveServicesFragment() {

    override val active = false

    companion object {
        fun getInstance(): Fragment = ServicesHistoryFragment()
    }
}
