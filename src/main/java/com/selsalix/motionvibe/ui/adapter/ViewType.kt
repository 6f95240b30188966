/*
 * Maps each row kind to the layout it is inflated from. DelegateAdapter hands the constant's
 * ordinal to RecyclerView as the view type and turns it back through values(). The order of the
 * constants therefore decides those numbers.
 */
package com.selsalix.motionvibe.ui.adapter

import androidx.annotation.LayoutRes
import com.selsalix.motionvibe.R

/**
 * The kinds of rows a DelegateAdapter shows; each names the layout its rows are inflated from.
 */
enum class ViewType(@LayoutRes val layout: Int) {
    PROFILE(R.layout.item_profile),
    PROGRESS(R.layout.item_progress),
    PROMOTION(R.layout.item_home_header_promotion),
    RESERVATION_ITEM(R.layout.item_reservations),
    SCHEDULE_ITEM(R.layout.item_schedule),
    SERVICE_ITEM(R.layout.item_service),
    HOME_HEADER(R.layout.item_home_header),
    HOME_CLUB(R.layout.item_home_club),
    HEADER(R.layout.item_header),
    FOOTER(R.layout.item_footer),
    FEATURED_LINK(R.layout.item_featured_link),
    FEATURED_LINK_IMAGE(R.layout.item_featured_link_image),
    FITNESS_PRO(R.layout.item_fitness_pro),
    FITNESS_PRO_IMAGE(R.layout.item_fitness_pro_image),
    NOTIFICATION_CARD(R.layout.item_notification_card_new),
    CHECKABLE_CLUB(R.layout.item_checkable_club)
}
