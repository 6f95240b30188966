package com.selsalix.motionvibe.ui.fragment

import dagger.hilt.android.AndroidEntryPoint

// The home club's info sheet under its older name; LocationInfoRedesignFragment holds it.
@AndroidEntryPoint(LocationInfoRedesignFragment::class)
class LocationInfoFragment : Hilt_LocationInfoFragment()
