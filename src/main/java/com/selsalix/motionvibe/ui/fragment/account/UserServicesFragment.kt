/*
 * Builds a vertical layout with a TabLayout above a ViewPager2 whose pages come from
 * ServicesTabLayoutAdapter. TabLayoutMediator links the two, so selecting a tab switches the page
 * and swiping a page moves the tab.
 */
package com.selsalix.motionvibe.ui.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.ui.adapter.ServicesTabLayoutAdapter
import dagger.hilt.android.AndroidEntryPoint

// The member's services in two tabs: active and history.
@AndroidEntryPoint(Fragment::class)
class UserServicesFragment : Hilt_UserServicesFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tabs = TabLayout(inflater.context)
        val pager = ViewPager2(inflater.context).apply {
            // A fixed id lets the pager save and restore its state.
            id = R.id.servicesPager
            adapter = ServicesTabLayoutAdapter(this@UserServicesFragment)
        }
        // attach needs the pager's adapter set first. Position 0 is titled active, and every other
        // position is titled history.
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.services_active else R.string.services_history)
        }.attach()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            // Height 0 with weight 1 gives the pager all the space under the tabs.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
