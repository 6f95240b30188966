/*
 * Shows a progress indicator row whose color comes from a color resource, with colorPrimary as the
 * default.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.databinding.ItemProgressBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

class ProgressDisplayableItem(
    @ColorRes
    val color: Int? = R.color.colorPrimary
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.PROGRESS

    override fun isSameItem(other: DiffUtilDisplayableItem) = false

    override fun isSameContent(other: DiffUtilDisplayableItem) = false

    override fun bind(view: View) {
        val binding: ItemProgressBinding = ItemProgressBinding.bind(view)
        // A null color skips the call and leaves the indicator's color as the layout sets it;
        // otherwise the resource is resolved against the view's context.
        if (color != null) {
            binding.itemProgress.setProgressColor(ContextCompat.getColor(binding.root.context, color))
        }
    }
}
