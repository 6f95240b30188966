package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.TextView
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

/** Web addresses open through the home screen's onLinkClickedBase after onClick has run. */
internal fun openHomeLink(view: View, title: String, link: String) {
    // Only links starting with "http" open, and only inside a BaseHomeFragment. An empty link, as
    // the account rows use, opens nothing.
    if (link.startsWith("http")) view.homeFragment()?.onLinkClickedBase(title, link)
}

// A featured link row: its title, opening its web page.
class FeaturedLinkDisplayableItem(
    val title: String,
    var link: String,
    private val onClick: (String, String, View) -> Unit
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.FEATURED_LINK

    /**
     * Rows are matched by title, so two links with the same title count as one item for DiffUtil.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = other is FeaturedLinkDisplayableItem && other.title == title

    override fun isSameContent(other: DiffUtilDisplayableItem) = other is FeaturedLinkDisplayableItem && other.link == link

    override fun bind(view: View) {
        (view as TextView).text = title
        view.setOnClickListener {
            // The caller's onClick runs before the link is opened.
            onClick(title, link, it)
            openHomeLink(it, title, link)
        }
    }
}
