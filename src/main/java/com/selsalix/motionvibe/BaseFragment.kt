/*
 * Gives every screen fragment one lifecycle for its view binding, an optional toolbar stacked
 * above its content, and shortcuts to the services App holds. onCreateView inflates the subclass
 * binding first. Only when navigationSettings and inflateToolbarBinding both return non-null does
 * it wrap the toolbar and content in a vertical LinearLayout and style the toolbar from the
 * settings. The binding, toolbarBinding and disposable all live for the view's lifetime and are
 * released in onDestroyView, and analytics are tracked on each onResume.
 */
package com.selsalix.motionvibe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.databinding.ToolbarFragmentBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.ObservedPreferences
import com.selsalix.motionvibe.utils.UserPrefs
import com.selsalix.motionvibe.utils.setStatusBar
import io.reactivex.disposables.CompositeDisposable

// A screen: its binding, below the toolbar its navigationSettings describe, and the app's services.
abstract class BaseFragment<B : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; binding throws outside that window, so use
     * it only while the view exists.
     */
    private var _binding: B? = null
    val binding: B get() = _binding!!
    var toolbarBinding: ToolbarFragmentBinding? = null
        private set

    abstract val navigationSettings: NavigationSettings?

    val disposable = CompositeDisposable()

    /**
     * requireContext throws once the fragment is detached, so these service getters work only
     * while it is attached.
     */
    private val app get() = requireContext().applicationContext as App
    val analytics: Analytics get() = app.analytics
    val appService: AppService get() = app.appService
    val observedPreferences: ObservedPreferences get() = app.observedPreferences
    val userPrefs: UserPrefs get() = app.userPrefs

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Override this to return null to keep the toolbar out even when navigationSettings is
     * present.
     */
    open fun inflateToolbarBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarFragmentBinding? =
        ToolbarFragmentBinding.inflate(inflater, container, false)

    open fun trackAnalytics() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateBinding(inflater, container).also { _binding = it }.root
        val settings = navigationSettings ?: return root
        val toolbar = inflateToolbarBinding(inflater, container) ?: return root
        toolbarBinding = toolbar
        showNavigation(settings, toolbar)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // A height of 0 with weight 1 lets the content take whatever height the wrap-content
            // toolbar leaves.
            addView(root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun showNavigation(settings: NavigationSettings, toolbar: ToolbarFragmentBinding) {
        val context = requireContext()
        val back = toolbar.toolbarFragmentBack
        settings.titleRes?.let { toolbar.toolbarFragmentTitle.setText(it) }
        back.isVisible = settings.leftIcon != null
        settings.leftIcon?.let { back.setImageResource(it) }
        // A value of -1 in a colour field means keep the layout's own colour; any other value is
        // read as a colour resource id.
        if (settings.leftIconColor != -1) back.setColorFilter(ContextCompat.getColor(context, settings.leftIconColor))
        back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        if (settings.titleColor != -1) toolbar.toolbarFragmentTitle.setTextColor(ContextCompat.getColor(context, settings.titleColor))
        if (settings.background != -1) toolbar.root.setBackgroundColor(ContextCompat.getColor(context, settings.background))
        if (settings.statusBarColor != -1) requireActivity().window.setStatusBar(context, settings.statusBarColor)
    }

    /**
     * Does nothing when the screen was built without a toolbar.
     */
    fun setToolbarTitle(title: String) {
        toolbarBinding?.toolbarFragmentTitle?.text = title
    }

    override fun onResume() {
        super.onResume()
        trackAnalytics()
    }

    override fun onDestroyView() {
        // Uses clear, not dispose, so the same container keeps accepting subscriptions if the view
        // is created again.
        disposable.clear()
        super.onDestroyView()
        _binding = null
        toolbarBinding = null
    }
}
