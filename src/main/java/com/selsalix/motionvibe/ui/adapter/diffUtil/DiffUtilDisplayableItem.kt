package com.selsalix.motionvibe.ui.adapter.diffUtil

import android.view.View
import com.selsalix.motionvibe.ui.adapter.ViewType

/**
 * A row of a DelegateAdapter: knows its view type, how to compare itself for DiffUtil and how to
 * bind itself to its view.
 */
interface DiffUtilDisplayableItem {
    fun getViewType(): ViewType
    fun isSameItem(other: DiffUtilDisplayableItem): Boolean
    fun isSameContent(other: DiffUtilDisplayableItem): Boolean
    fun bind(view: View)
    /**
     * By default payloads are ignored and the row is fully rebound.
     */
    fun bindPartially(view: View, payload: List<Any>) = bind(view)
}
