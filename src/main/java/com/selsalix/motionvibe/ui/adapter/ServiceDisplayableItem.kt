/*
 * Binds one purchased service row, copying the title, purchase date, expiry date and remaining
 * sessions into their text views as given.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import com.selsalix.motionvibe.databinding.ItemServiceBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem

class ServiceDisplayableItem(
    val title: String,
    val purchaseDate: String,
    val expireDate: String,
    val remainingSessions: String
) : DiffUtilDisplayableItem {

    override fun getViewType() = ViewType.SERVICE_ITEM

    /**
     * Both comparisons always return false, so rows are never matched as the same item or content.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = false

    override fun isSameContent(other: DiffUtilDisplayableItem) = false

    override fun bind(view: View) {
        val binding: ItemServiceBinding = ItemServiceBinding.bind(view)
        binding.serviceTitle.text = title
        binding.purchaseTime.text = purchaseDate
        binding.expireTime.text = expireDate
        binding.sessionCount.text = remainingSessions
    }
}
