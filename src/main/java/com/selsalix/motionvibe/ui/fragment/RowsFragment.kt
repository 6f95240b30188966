/*
 * Base for list screens: the view is a RecyclerView on one DelegateAdapter that first shows a
 * progress row. Subclasses implement load to fetch data, pass rows to show or an error to fail,
 * and add their requests to disposable. The adapter and disposable belong to the fragment, so they
 * outlive a destroyed view and are attached again to the next one.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsalix.motionvibe.App
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.model.User
import com.selsalix.motionvibe.ui.adapter.HeaderDisplayableItem
import com.selsalix.motionvibe.ui.adapter.ProgressDisplayableItem
import com.selsalix.motionvibe.ui.adapter.diffUtil.DelegateAdapter
import com.selsalix.motionvibe.ui.adapter.diffUtil.DiffUtilDisplayableItem
import io.reactivex.disposables.CompositeDisposable

// A screen that is one list of the member's rows, with a progress row until they load.
abstract class RowsFragment : Fragment() {

    /**
     * Read through the application on each access, so it needs an attached context.
     */
    protected val appService: AppService
        get() = (requireContext().applicationContext as App).appService
    protected val adapter = DelegateAdapter()
    protected val disposable = CompositeDisposable()

    abstract fun load(user: User)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RowsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(listOf(ProgressDisplayableItem()))
        // With no stored user, load is never called and the progress row stays.
        User.get(requireContext())?.let { load(it) }
    }

    /**
     * An empty list is replaced by one header row with the nothing text, so the list never shows
     * blank.
     */
    protected fun show(rows: List<DiffUtilDisplayableItem>) =
        adapter.updateItems(rows.ifEmpty { listOf(HeaderDisplayableItem(getString(R.string.account_nothing))) })

    protected fun fail(error: Throwable) {
        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        // Drops only the progress row. For example, [progress] becomes empty and then the nothing
        // header, while rows already loaded stay.
        show(adapter.filter { it !is ProgressDisplayableItem })
    }

    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }
}
