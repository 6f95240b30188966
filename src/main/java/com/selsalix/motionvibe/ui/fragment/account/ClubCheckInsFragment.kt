/*
 * Shows one padded TextView with this month's and all-time check-in counts read from
 * ObservedPreferences, using 0 for a count never stored. The values are read once when the view is
 * made, so the text does not follow later updates.
 */
package com.selsalix.motionvibe.ui.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.utils.ObservedPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// The member's club check-ins: this month's and all of them.
@AndroidEntryPoint(Fragment::class)
class ClubCheckInsFragment : Hilt_ClubCheckInsFragment() {

    @Inject
    lateinit var observedPreferences: ObservedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // Padding is in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            text = getString(
                R.string.club_checkIns,
                observedPreferences.checkInsCount ?: 0,
                observedPreferences.totalCheckIns ?: 0
            )
        }
}
