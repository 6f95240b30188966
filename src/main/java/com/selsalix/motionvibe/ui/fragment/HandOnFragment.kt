/*
 * Gives a subclass a bare FrameLayout with a fixed id and places the fragment from target() in it
 * as a child, so subclasses only choose that fragment.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.selsalix.motionvibe.R

// A screen that another fragment holds: it shows that fragment as its only child.
abstract class HandOnFragment : Fragment() {

    abstract fun target(): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.handOnContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, the child fragment manager restores the earlier child into the same
        // container id. So target() is called and added only when the container is empty;
        // otherwise a second copy would stack on top.
        if (childFragmentManager.findFragmentById(R.id.handOnContainer) == null)
            childFragmentManager.beginTransaction().add(R.id.handOnContainer, target()).commit()
    }
}
