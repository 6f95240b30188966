/*
 * Shows one notification as a swipeable card. bind fills the texts and picture and shows new cards
 * bold on the new color. It also wires the review, remove and card taps to the constructor's
 * callbacks. Expansion lives in the item's isExpanded and only toggles the message text's
 * visibility. A tap flips that state, updates the view, then calls expandCollapseItem, and a
 * NotExpanded payload collapses the card without a full rebind.
 */
package com.selsalix.motionvibe.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import com.selsalix.motionvibe.utils.loadCircularDrawable
import com.selsalix.motionvibe.views.SingleSwipeMenuLayout

// A notification card: tap expands it, a swipe reveals its remove button, a class review offers the review dialog.
class NotificationsCardDisplayableItemNew(
    val mId: Int,
    val headerText: String?,
    val labelText: String?,
    val subjectText: String?,
    val fileName: String?,
    val messageText: String?,
    val timeStamp: String?,
    val type: NotificationType?,
    val state: NotificationState,
    val activityReviewDialog: () -> Unit,
    val removeNotification: (NotificationsCardDisplayableItemNew, Boolean) -> Unit,
    val expandCollapseItem: (NotificationsCardDisplayableItemNew) -> Unit,
) : DiffUtilDisplayableItem {

    enum class NotificationType { ClassReview, Announcement, RoosterMessage }

    enum class NotificationState { New, Seen }

    enum class NotificationPayload { NotExpanded }

    /**
     * Kept on the item, not the view, so a recycled view shows the state of whichever item is
     * bound to it; every card starts collapsed.
     */
    private var isExpanded = false

    override fun getViewType() = ViewType.NOTIFICATION_CARD

    /**
     * Cards match by mId, so a changed card for the same notification is updated in place.
     */
    override fun isSameItem(other: DiffUtilDisplayableItem) =
        other is NotificationsCardDisplayableItemNew && other.mId == mId

    // Another instance always rebinds, so the row's listeners belong to the item in the list
    override fun isSameContent(other: DiffUtilDisplayableItem) = other === this

    override fun bind(view: View) {
        (view as SingleSwipeMenuLayout).close(false)
        val isNew = state == NotificationState.New
        view.findViewById<TextView>(R.id.notificationHeader).apply {
            text = headerText ?: ""
            setTypeface(null, if (isNew) Typeface.BOLD else Typeface.NORMAL)
        }
        view.findViewById<TextView>(R.id.notificationLabel).text = labelText ?: ""
        view.findViewById<TextView>(R.id.notificationSubject).text = subjectText ?: ""
        view.findViewById<TextView>(R.id.notificationText).text = messageText ?: ""
        view.findViewById<TextView>(R.id.notificationTime).text = timeStamp ?: ""
        view.findViewById<ImageView>(R.id.notificationPicture).loadCircularDrawable(fileName ?: "")
        view.findViewById<View>(R.id.notificationReviewBtn).apply {
            // The review button is shown only for ClassReview notifications, though its listener
            // is set on every bind.
            isVisible = type == NotificationType.ClassReview
            setOnClickListener { activityReviewDialog() }
        }
        view.findViewById<View>(R.id.notificationRemoveBtn).setOnClickListener {
            // The flag tells removeNotification whether the removed card was a class review.
            removeNotification(this, type == NotificationType.ClassReview)
        }
        view.findViewById<View>(R.id.notificationCard).apply {
            setBackgroundResource(if (isNew) R.color.notificationNewColor else R.color.white)
            setOnClickListener {
                // The state flips and the message text is updated before expandCollapseItem runs.
                isExpanded = !isExpanded
                showExpanded(view)
                expandCollapseItem(this@NotificationsCardDisplayableItemNew)
            }
        }
        // Applies the stored state, so a full rebind keeps the card expanded or collapsed as it
        // was.
        showExpanded(view)
    }

    override fun bindPartially(view: View, payload: List<Any>) {
        // NotExpanded anywhere in the payload collapses the card and skips the rest of the
        // binding; any other payload does a full bind.
        if (NotificationPayload.NotExpanded in payload) {
            isExpanded = false
            showExpanded(view)
        } else {
            bind(view)
        }
    }

    private fun showExpanded(view: View) {
        view.findViewById<View>(R.id.notificationText).isVisible = isExpanded
    }
}
