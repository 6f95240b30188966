/*
 * Draws one club's name in a CheckedTextView. A tap marks the row checked and passes its
 * organization to onChecked.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import android.widget.CheckedTextView
import com.selsalix.motionvibe.api.model.Organization
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

// A club the member can pick as home club: its name and a check mark.
class CheckableClubDisplayableItem(
    val organization: Organization,
    var isItemChecked: Boolean,
    private val onChecked: (Organization) -> Unit,
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.CHECKABLE_CLUB

    /**
     * Rows match by organizationID, so a new item for the same club is treated as that row, not as
     * a removal and an insert.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) =
        other is CheckableClubDisplayableItem && other.organization.organizationID == organization.organizationID

    /**
     * Content is equal only for the very same instance, so a fresh item always rebinds and its
     * check state and listener replace the old ones.
     */
    override fun isSameContent(other: DiffUtilDisplayableItem) = other === this

    override fun bind(view: View) {
        (view as CheckedTextView).apply {
            text = organization.organizationName ?: ""
            isChecked = isItemChecked
            // A tap only ever sets the check; it never clears it, in this row or in any other.
            setOnClickListener {
                isItemChecked = true
                isChecked = true
                onChecked(organization)
            }
        }
    }
}
