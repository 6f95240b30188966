/*
 * Shows a link as a picture with a title. A tap first reports title and link to onClick, then
 * openHomeLink opens addresses starting with "http" through the home screen.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.TextView
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

// A featured link shown as a picture with its title.
class FeaturedLinkImageDisplayableItem(
    val title: String,
    val link: String,
    private val onClick: (String, String) -> Unit
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.FEATURED_LINK_IMAGE

    /**
     * Rows match by title and stay unchanged while the link is the same, so a new link under the
     * same title rebinds that row.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = other is FeaturedLinkImageDisplayableItem && other.title == title

    override fun isSameContent(other: DiffUtilDisplayableItem) = other is FeaturedLinkImageDisplayableItem && other.link == link

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.featuredLinkImageTitle).text = title
        view.setOnClickListener {
            onClick(title, link)
            openHomeLink(it, title, link)
        }
    }
}
