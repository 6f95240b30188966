package com.selsalix.motionvibe.ui.adapter.diffUtil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.ui.adapter.ViewType

/**
 * One adapter for every list: each item inflates the layout of its view type and binds itself.
 * The adapter is also the list it was last given, so a caller that changes that list and notifies
 * the adapter keeps both in step.
 */
class DelegateAdapter private constructor(private val shown: Shown) :
    RecyclerView.Adapter<DelegateAdapter.ViewHolder>(), List<DiffUtilDisplayableItem> by shown {

    constructor() : this(Shown())

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A live view of items: assigning items changes what the adapter's List shows.
     */
    private class Shown : AbstractList<DiffUtilDisplayableItem>() {
        var items: List<DiffUtilDisplayableItem> = emptyList()
        override val size get() = items.size
        override fun get(index: Int) = items[index]
    }

    fun updateItems(items: List<DiffUtilDisplayableItem>) {
        val old = shown.items
        // The new list is stored before the updates are dispatched, so binds triggered by the
        // dispatch read the new items.
        shown.items = items
        // The same list instance would diff against itself and find no change, so a list changed
        // in place gets a full refresh.
        if (old === items) return notifyDataSetChanged()
        // The diff runs on the calling thread, and its cost grows with both list sizes.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(o: Int, n: Int) = old[o].isSameItem(items[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o].isSameContent(items[n])
        }).dispatchUpdatesTo(this)
    }

    /**
     * The ordinal is the view type, mapped back in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = shown[position].getViewType().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(ViewType.values()[viewType].layout, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        shown[position].bind(holder.itemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind, as RecyclerView requires.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else shown[position].bindPartially(holder.itemView, payloads)
    }

    override fun getItemCount() = shown.size
}
