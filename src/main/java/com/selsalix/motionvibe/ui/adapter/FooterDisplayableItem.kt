package com.selsalix.motionvibe.ui.adapter

import android.view.View
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

// The closing row of the home list; its text comes from the layout.
class FooterDisplayableItem : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.FOOTER

    /**
     * Any two footers are the same item, so a list is expected to hold at most one.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = other is FooterDisplayableItem

    override fun isSameContent(other: DiffUtilDisplayableItem) = isSameItem(other)

    /**
     * Nothing to bind; the layout supplies the text.
     */
    override fun bind(view: View) = Unit
}
