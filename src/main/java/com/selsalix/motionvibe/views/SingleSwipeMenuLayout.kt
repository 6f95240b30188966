/*
 * A FrameLayout row in which a horizontal drag slides the last child left, by at most the first
 * child's width, to reveal that first child. Touches are intercepted once a drag passes the touch
 * slop and is more horizontal than vertical; on release, the row snaps open past half the menu
 * width and closes otherwise. Companion state is shared by every instance: a weak reference to the
 * one open row, and a flag the layout manager reads to stop vertical list scrolling during a
 * swipe.
 */
package com.selsalix.motionvibe.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import java.lang.ref.WeakReference
import kotlin.math.abs

// A row whose last child (the content) slides left to reveal its first child (the menu); one row is open at a time.
class SingleSwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * The reference is weak, so an open row that leaves the screen can be collected; opening
         * or touching another row closes this one first.
         */
        private var openLayout: WeakReference<SingleSwipeMenuLayout>? = null
        private var isSwiping = false
    }

    class SSMLLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * Use this manager for the list holding the rows, so a horizontal swipe does not also
         * scroll the list vertically.
         */
        override fun canScrollVertically() = !isSwiping && super.canScrollVertically()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var dragging = false
    private var tapToClose = false

    private val content: View get() = getChildAt(childCount - 1)
    private val menuWidth: Float get() = getChildAt(0).width.toFloat()

    fun open() {
        openLayout?.get()?.takeIf { it !== this }?.close()
        openLayout = WeakReference(this)
        content.animate().translationX(-menuWidth)
    }

    fun close(animate: Boolean = true) {
        if (openLayout?.get() === this) openLayout = null
        content.animate().cancel()
        if (animate) content.animate().translationX(0f) else content.translationX = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // startX records where the content sat at touch down, so a drag on an open row
            // continues from -menuWidth.
            startX = content.translationX
            dragging = false
            openLayout?.get()?.takeIf { it !== this }?.close()
            // A touch on the content of an open row closes it instead of reaching the content
            tapToClose = startX < 0 && ev.x < width + startX
            return tapToClose
        }
        // Later events are taken once tapToClose holds or startDrag reports a drag.
        return tapToClose || startDrag(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (startDrag(ev)) {
                // The content follows the finger from its start position, clamped between fully
                // open and closed.
                content.translationX = (startX + ev.x - downX).coerceIn(-menuWidth, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap-to-close or a short drag ends closed; only a drag past half, beyond -60
                // for a 120-wide menu, opens. Resetting isSwiping lets the list scroll again.
                if (dragging && content.translationX < -menuWidth / 2) open() else close()
                dragging = false
                tapToClose = false
                isSwiping = false
            }
        }
        return true
    }

    private fun startDrag(ev: MotionEvent): Boolean {
        val dx = abs(ev.x - downX)
        // A drag starts only on a move wider than the touch slop and more horizontal than
        // vertical; the parent is then told not to intercept, so the list cannot take over the
        // gesture.
        if (!dragging && ev.actionMasked == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > abs(ev.y - downY)) {
            dragging = true
            isSwiping = true
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return dragging
    }
}
