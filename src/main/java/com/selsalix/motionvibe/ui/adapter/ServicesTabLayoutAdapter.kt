/*
 * Supplies a two-page fragment pager: position 0 gives the active services fragment, and any other
 * position gives the services history fragment.
 */
package com.selsalix.motionvibe.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.fragment.account.ActiveServicesFragment
import com.selsalix.motionvibe.ui.fragment.account.ServicesHistoryFragment

class ServicesTabLayoutAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Read at construction through requireContext, which throws if the fragment has no context
     * yet.
     */
    val user: User = User.get(fragment.requireContext())

    override fun getItemCount() = 2

    override fun createFragment(position: Int) = when (position) {
        0 -> ActiveServicesFragment.getInstance()
        else -> ServicesHistoryFragment.getInstance()
    }
}
