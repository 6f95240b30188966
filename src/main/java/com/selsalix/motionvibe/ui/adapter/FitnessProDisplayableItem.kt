/*
 * Defines two instructor rows that share one binding. The base item fills the round picture, its
 * content description and the name. The picture-only subclass changes just the view type, so its
 * own layout is inflated.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.loadCircularDrawable

// An instructor: round picture and name (FITNESS_PRO).
open class FitnessProDisplayableItem(val pic: String, val name: String) : DiffUtilDisplayableItem {
    override fun getViewType() = ViewType.FITNESS_PRO

    /**
     * Comparing javaClass keeps a picture-only item from matching a full item with the same pic
     * and name, since the two use different layouts.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) =
        other.javaClass == javaClass && (other as FitnessProDisplayableItem).pic == pic && other.name == name

    override fun isSameContent(other: DiffUtilDisplayableItem) = isSameItem(other)

    override fun bind(view: View) {
        view.findViewById<ImageView>(R.id.fitnessProPic).apply {
            contentDescription = name
            loadCircularDrawable(pic)
        }
        // The ?. lets a layout without fitnessProName bind; the name is then kept only as the
        // picture's content description.
        view.findViewById<TextView>(R.id.fitnessProName)?.text = name
    }
}

// An instructor's round picture alone, named for accessibility (FITNESS_PRO_IMAGE).
class FitnessProImageDisplayableItem(pic: String, name: String) : FitnessProDisplayableItem(pic, name) {
    override fun getViewType() = ViewType.FITNESS_PRO_IMAGE
}
