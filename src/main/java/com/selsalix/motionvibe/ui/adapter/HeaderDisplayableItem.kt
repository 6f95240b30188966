/*
 * A section title row whose identity and content are both its title. A renamed header counts as a
 * different row, so it is replaced rather than rebound.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.TextView
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

// A section title row.
class HeaderDisplayableItem(val title: String) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.HEADER

    override fun isSameItem(other: DiffUtilDisplayableItem) = other is HeaderDisplayableItem && other.title == title

    override fun isSameContent(other: DiffUtilDisplayableItem) = isSameItem(other)

    override fun bind(view: View) {
        (view as TextView).text = title
    }
}
