package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.selsalix.motionvibe.R

/** Fills the shared dialog_home_info layout: a title, a text and a close button. */
fun bindHomeInfo(view: View, title: String, text: String, onClose: () -> Unit) {
    view.findViewById<TextView>(R.id.homeInfoTitle).text = title
    view.findViewById<TextView>(R.id.homeInfoText).text = text
    // Calling this again on the same view replaces the earlier text and click listener.
    view.findViewById<View>(R.id.homeInfoClose).setOnClickListener { onClose() }
}

// A small pop-up of the home screen (badges, account details) on the shared dialog_home_info layout.
abstract class HomeInfoDialogFragment(
    @StringRes private val titleRes: Int = 0,
    @StringRes private val textRes: Int = 0
) : DialogFragment() {

    /**
     * With the default 0 the lookup throws, so a subclass must pass both strings or override
     * title() and text().
     */
    open fun title() = getString(titleRes)

    open fun text() = getString(textRes)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_info, container, false).also {
            // Title and text are read once, when the view is created.
            bindHomeInfo(it, title(), text()) { dismiss() }
        }
}
