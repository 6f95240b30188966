package com.selsalix.motionvibe.ui.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selsalix.motionvibe.R
import dagger.hilt.android.AndroidEntryPoint

// In-app billing: no payment service is available, so it only says that nothing is charged.
@AndroidEntryPoint(Fragment::class)
class NativeBillingFragment : Hilt_NativeBillingFragment() {

    /**
     * Built in code, with no layout file and no request.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // The same raw-pixel padding as ClubCheckInsFragment.
            setPadding(48, 48, 48, 48)
            setText(R.string.billing_unavailable)
        }
}
