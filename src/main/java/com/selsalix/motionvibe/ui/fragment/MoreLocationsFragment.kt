package com.selsalix.motionvibe.ui.fragment

import com.selsalix.motionvibe.ui.fragment.moreLocations.FindMoreLocationsFragment
import dagger.hilt.android.AndroidEntryPoint

// The other clubs of the network; FindMoreLocationsFragment holds it.
@AndroidEntryPoint(HandOnFragment::class)
class MoreLocationsFragment : Hilt_MoreLocationsFragment() {
    /**
     * A new list each time; HandOnFragment adds it only when no child is restored.
     */
    override fun target() = FindMoreLocationsFragment()
}
