package com.selsalix.motionvibe.ui.fragment

import dagger.hilt.android.AndroidEntryPoint

// The new home page (unused while HAS_NEW_HOME_PAGE is false); HomeFragment holds it.
@AndroidEntryPoint(HandOnFragment::class)
class HomeRedesignFragment : Hilt_HomeRedesignFragment() {
    /**
     * A new HomeFragment each time; HandOnFragment adds it only when none is restored.
     */
    override fun target() = HomeFragment()
}
