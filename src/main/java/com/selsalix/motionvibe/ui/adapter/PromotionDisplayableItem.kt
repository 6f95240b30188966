/*
 * Binds a promotion header row with a title, an optional description and an image loaded from
 * promoImage, and a tap anywhere on the row calls onLinkClicked. Items compare equal by their four
 * strings.
 */
package com.selsalix.motionvibe.ui.adapter

import android.view.View
import androidx.core.view.isGone
import com.selsalix.motionvibe.databinding.ItemHomeHeaderPromotionBinding
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.loadUrl

class PromotionDisplayableItem(
    val promoImage: String,
    val promoTitle: String,
    val promoAbout: String,
    val promoLink: String,
    val onLinkClicked: () -> (Unit)
) : DiffUtilDisplayableItem {

    /**
     * The onLinkClicked lambda is not compared, so two items with equal strings but different
     * callbacks count as the same; isSameContent reuses this test.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) = other is PromotionDisplayableItem &&
            other.promoImage == promoImage &&
            other.promoTitle == promoTitle &&
            other.promoAbout == promoAbout &&
            other.promoLink == promoLink

    override fun isSameContent(other: DiffUtilDisplayableItem) = isSameItem(other)

    override fun getViewType() = ViewType.PROMOTION

    override fun bind(view: View) {
        fullBindView(view)
    }

    private fun fullBindView(view: View) {
        val binding: ItemHomeHeaderPromotionBinding =
            ItemHomeHeaderPromotionBinding.bind(view)

        binding.promotionTitle.text = promoTitle
        binding.promotionAbout.let {
            it.text = promoAbout
            // Hides the description when promoAbout is empty; a later bind with non-empty text
            // shows it again.
            it.isGone = it.text.isEmpty()
        }
        binding.promotionImage.loadUrl(promoImage)
        binding.root.setOnClickListener {
            onLinkClicked.invoke()
        }
    }
}
