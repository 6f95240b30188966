/*
 * Shows a web page inside a WebView, set up from an arguments bundle that getInstance builds from
 * a URL, an optional title and two flags. Lazy properties read those arguments, and
 * navigationSettings combines the flags with the build flavor to pick the status bar, toolbar and
 * back arrow styling. When the view is created, the fragment colors the status bar for one flavor,
 * adds a one-shot back handler, styles and sets the toolbar title, calls setup on the WebView and
 * loads the URL. When the view is destroyed, the host's bottom navigation is shown again. The
 * arguments must be set before any lazy property is first read, because each one caches its first
 * value.
 */
package com.selsalix.motionvibe.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.selsalix.motionvibe.BaseFragment
import com.selsalix.motionvibe.Flavor
import com.selsalix.motionvibe.Flavor.Companion.flavor
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.databinding.FragmentWebViewBinding
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.utils.NavigationSettings
import com.selsalix.motionvibe.utils.checkConnectionAndLoadUrl
import com.selsalix.motionvibe.utils.px
import com.selsalix.motionvibe.utils.setStatusBar
import com.selsalix.motionvibe.utils.setup

/**
 * The view binding, toolbarBinding, setToolbarTitle and analytics all come from BaseFragment, and
 * inflateBinding supplies the binding type.
 */
class WebViewFragment : BaseFragment<FragmentWebViewBinding>() {

    /**
     * Worked out once, on first access, and cached. The order of checks is: in a view pager, then
     * a different toolbar, then flavor. For example, fitnessformula inside a pager gets null;
     * outside a pager with a different toolbar it gets black bars with toolbarTextColor -1;
     * outside a pager without one it gets the up arrow on black with white text.
     */
    override val navigationSettings: NavigationSettings? by lazy {
        if (!isInViewPager) {
            if (hasDifferentToolbar) {
                when (flavor) {
                    // Every branch in this when passes the same color for the status bar and the
                    // toolbar. Only some branches set toolbarTextColor, and most of those pass -1
                    // rather than a color resource.
                    Flavor.onelifegoogle, Flavor.fitnessformula, Flavor.merritgoogle -> {
                        NavigationSettings(
                            statusBarColor = R.color.black,
                            toolbarColor = R.color.black,
                            toolbarTextColor = -1
                        )
                    }
                    Flavor.crossroadfitness -> {
                        NavigationSettings(
                            statusBarColor = R.color.accountFragmentBackground,
                            toolbarColor = R.color.accountFragmentBackground,
                            toolbarTextColor = -1
                        )
                    }

                    Flavor.ymcaaustin, Flavor.ymcainlandnw, Flavor.ymcafoothills, Flavor.ymcamerrimackvalley -> {
                        // The title is compared as an exact string. "My Activity" gets no back
                        // image, while any other title, including null, gets the up arrow.
                        if (title == "My Activity")
                            NavigationSettings(
                                toolbarColor = R.color.homeHeaderCheckInColorYMCAAustin,
                                statusBarColor = R.color.homeHeaderCheckInColorYMCAAustin
                            )
                        else
                            NavigationSettings(
                                backImage = R.drawable.ic_up_arrow,
                                toolbarColor = R.color.homeHeaderCheckInColorYMCAAustin,
                                statusBarColor = R.color.homeHeaderCheckInColorYMCAAustin
                            )
                    }
                    Flavor.copperunion -> {
                        NavigationSettings(
                            statusBarColor = R.color.copperunionBlue,
                            toolbarColor = R.color.copperunionBlue,
                            toolbarTextColor = -1
                        )
                    }
                    Flavor.cambridgegroup -> {
                        NavigationSettings(
                            statusBarColor = R.color.cambridgeBlue,
                            toolbarColor = R.color.cambridgeBlue,
                            toolbarTextColor = -1
                        )
                    }
                    Flavor.newmexicosportswellness -> {
                        NavigationSettings(
                            statusBarColor = R.color.newMexicoColor,
                            toolbarColor = R.color.newMexicoColor
                        )
                    }
                    Flavor.ymcaoldcolony, Flavor.ymcacentralny -> {
                        NavigationSettings(
                            statusBarColor = R.color.mainBottomNavColor,
                            toolbarColor = R.color.mainBottomNavColor,
                            toolbarTextColor = R.color.white
                        )
                    }
                    Flavor.ymcaboston -> {
                        NavigationSettings(
                            statusBarColor = R.color.bostonPurple,
                            toolbarColor = R.color.bostonPurple,
                            toolbarTextColor = -1
                        )
                    }
                    Flavor.marylandathleticclub -> {
                        NavigationSettings(
                            statusBarColor = R.color.colorCheckinButton,
                            toolbarColor = R.color.colorCheckinButton,
                            toolbarTextColor = -1
                        )
                    }
                    Flavor.villasport -> {
                        NavigationSettings(
                            statusBarColor = R.color.villaSportPurple,
                            toolbarColor = R.color.villaSportPurple,
                            toolbarTextColor = -1
                        )
                    }
                    else -> {
                        // Any flavor not listed above uses the bottom navigation color for both
                        // bars.
                        NavigationSettings(
                            statusBarColor = R.color.mainBottomNavColor,
                            toolbarColor = R.color.mainBottomNavColor,
                            toolbarTextColor = -1
                        )
                    }
                }
            } else {
                // Without a different toolbar, every branch here sets the up-arrow back image. The
                // default branch sets only the back image and colorPrimary for the status bar.
                when (flavor) {
                    Flavor.nasastarport -> {
                        NavigationSettings(
                            backImage = R.drawable.ic_up_arrow,
                            statusBarColor = R.color.black,
                            toolbarColor = R.color.black,
                            toolbarTextColor = R.color.white
                        )
                    }
                    Flavor.fitnessformula -> {
                        NavigationSettings(
                            backImage = R.drawable.ic_up_arrow,
                            statusBarColor = R.color.black,
                            toolbarColor = R.color.black,
                            toolbarTextColor = R.color.white
                        )
                    }
                    Flavor.merritgoogle -> {
                        NavigationSettings(
                            backImage = R.drawable.ic_up_arrow,
                            statusBarColor = R.color.black,
                            toolbarColor = R.color.black,
                            toolbarTextColor = R.color.white
                        )
                    }
                    Flavor.ymcaoldcolony, Flavor.ymcacentralny, Flavor.ymcatulsa -> {
                        NavigationSettings(
                            backImage = R.drawable.ic_up_arrow,
                            statusBarColor = R.color.black,
                            toolbarColor = R.color.black,
                            toolbarTextColor = R.color.white
                        )
                    }
                    Flavor.ymcaboston -> {
                        NavigationSettings(
                            backImage = R.drawable.ic_up_arrow,
                            statusBarColor = R.color.bostonPurple,
                            toolbarColor = R.color.bostonPurple,
                            toolbarTextColor = -1
                        )
                    }
                    else -> {
                        NavigationSettings(
                            backImage = R.drawable.ic_up_arrow,
                            statusBarColor = R.color.colorPrimary
                        )
                    }
                }
            }
        } else {
            // Inside a view pager, title and toolbar flags are ignored. onelifegoogle and
            // fitnessformula get no settings at all (null), and every other flavor only colors the
            // status bar nativeBlack.
            when (flavor) {
                Flavor.onelifegoogle, Flavor.fitnessformula -> {
                    null
                }
                else -> {
                    NavigationSettings(
                        statusBarColor = R.color.nativeBlack
                    )
                }
            }
        }
    }

    /**
     * Null when there is no arguments bundle or no URL in it. The load call below then passes an
     * empty string.
     */
    private val url: String? by lazy { arguments?.getString(KEY_URL) }
    /**
     * May be null, because getInstance accepts a nullable title. Null changes the toolbar text,
     * the analytics branch and the title callbacks.
     */
    private val title: String? by lazy { arguments?.getString(KEY_TITLE) }
    /**
     * Defaults to false when the fragment has no arguments bundle.
     */
    private val hasDifferentToolbar: Boolean by lazy {
        arguments?.getBoolean(KEY_HAS_DIFFERENT_TOOLBAR) ?: false
    }
    /**
     * Also read by trackAnalytics and by every branch in onViewCreated that depends on the pager.
     */
    private val isInViewPager: Boolean by lazy { arguments?.getBoolean(KEY_IN_VIEW_PAGER) ?: false }

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWebViewBinding.inflate(inflater, container, false)

    /**
     * Two exact titles map to their own screen names. Any other title is logged as a WEB_VIEW
     * screen with the title attached, but only outside a view pager, so pages inside a pager log
     * no event in that case.
     */
    override fun trackAnalytics() {
        when (title) {
            "My Activity" -> {
                analytics.trackEvent(
                    Analytics.mAnalyticsEvent(
                        Analytics.ScreenName.MY_ACTIVITY,
                        Analytics.ScreenClass.MA
                    )
                )
            }
            "Billing" -> {
                analytics.trackEvent(
                    Analytics.mAnalyticsEvent(
                        Analytics.ScreenName.BILLING_AND_PURCHASES_HISTORY,
                        Analytics.ScreenClass.MA
                    )
                )
            }
            else -> {
                if (!isInViewPager) {
                    analytics.trackEvent(
                        Analytics.mAnalyticsEvent(
                            Analytics.ScreenName.WEB_VIEW,
                            Analytics.ScreenClass.MA
                        ), title
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only onelifegoogle sets the status bar here: nativeBlack inside a pager, black
        // otherwise. The cast requires the host activity to be MainActivity.
        when (flavor) {
            Flavor.onelifegoogle -> {
                if (isInViewPager) {
                    (activity as MainActivity).window.setStatusBar(
                        requireContext(),
                        R.color.nativeBlack
                    )
                } else {
                    (activity as MainActivity).window.setStatusBar(
                        requireContext(),
                        R.color.black
                    )
                }

            }
            else -> {}
        }

        // Enabled from the start and tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                // On the first back press it disables itself and then asks the activity to handle
                // back again. Because it is now disabled, the dispatcher skips it and passes the
                // press to the next handler, so one press leaves this screen.
                override fun handleOnBackPressed() {
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Toolbar styling is chosen by a chain of checks. The title, visibility and WebView setup
        // code after the chain then runs in every case.
        binding.apply {
            // Inside a pager, setup gets both progress views. Its title callback prefers the
            // caller's title over the page's own title.
            if (isInViewPager) {
                webview.setup(
                    progress = webviewProgress,
                    viewPagerProgress = webViewViewPagerProgress,
                    isInViewPager = isInViewPager,
                    updateTitle = { _, newTitle ->
                        if (title == null) {
                            setToolbarTitle(newTitle)
                        } else setToolbarTitle(title.toString())
                    })
            } else if (hasDifferentToolbar) {
                // The flavor picks the title style used when the toolbar differs. The first three
                // groups left-align the title text with the shared text appearance.
                when (flavor) {
                    Flavor.onelifegoogle, Flavor.crossroadfitness, Flavor.copperunion, Flavor.newmexicosportswellness, Flavor.merritgoogle, Flavor.fitnessedge, Flavor.ironboundgym, Flavor.healthsport, Flavor.nasastarport, Flavor.marylandathleticclub, Flavor.villasport -> {
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.START
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.CENTER_VERTICAL
                        toolbarBinding?.toolbarFragmentTitle?.setTextAppearance(R.style.toolbarFragmentTitleText)
                        // Only this group adds bottom padding: 8 converted by the px extension and
                        // truncated to an Int.
                        toolbarBinding?.toolbarFragmentTitle?.setPadding(0, 0, 0, 8.px.toInt())
                    }
                    Flavor.ymcaaustin, Flavor.ymcainlandnw, Flavor.cambridgegroup, Flavor.ymcafoothills, Flavor.ymcamerrimackvalley -> {
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.START
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.CENTER_VERTICAL
                        toolbarBinding?.toolbarFragmentTitle?.setTextAppearance(R.style.toolbarFragmentTitleText)
                    }
                    Flavor.ymcaoldcolony, Flavor.ymcacentralny, Flavor.ymcaboston -> {
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.START
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.CENTER_VERTICAL
                        toolbarBinding?.toolbarFragmentTitle?.setTextAppearance(R.style.toolbarFragmentTitleText)
                    }
                    else -> {
                        // Flavors not listed here get a centered title and keep their existing
                        // text appearance.
                        toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.CENTER
                    }
                }
            } else if (flavor == Flavor.marylandathleticclub || flavor == Flavor.ymcatulsa || flavor == Flavor.ymcaoldcolony || flavor == Flavor.ymcacentralny) {
                toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.START
                toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.CENTER_VERTICAL
                toolbarBinding?.toolbarFragmentTitle?.setTextAppearance(R.style.toolbarFragmentTitleText)
            } else {
                toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.START
                toolbarBinding?.toolbarFragmentTitle?.gravity = Gravity.CENTER_VERTICAL
                toolbarBinding?.toolbarFragmentTitle?.setTextAppearance(R.style.toolbarFragmentTitleText)
            }

            // Falls back to the URL, and to an empty string if that is also null. For example,
            // with no title and a URL of "a", the toolbar shows "a" until the page reports its own
            // title through updateTitle.
            if (title == null) {
                setToolbarTitle(if (url != null) url.toString() else "")
            } else {
                setToolbarTitle(title.toString())
            }
            // The pager progress indicator and background are shown only inside a view pager.
            webViewViewPagerProgress.isVisible = isInViewPager
            webViewBackground.isVisible = isInViewPager
            // Titles exactly "My Activity" or "Activity" use the circular progress indicator and
            // no pager progress. drawBasicHeader is false only for onelifegoogle.
            if (title == "My Activity" || title == "Activity") {
                webview.setup(
                    progress = webViewProgressCircular,
                    viewPagerProgress = null,
                    drawBasicHeader = when (flavor) {
                        Flavor.onelifegoogle -> {
                            false
                        }
                        else -> {
                            true
                        }
                    },
                    updateTitle = { _, newTitle ->
                        if (title == null) {
                            // With no caller title, the page's title replaces the URL set above. A
                            // non-null title is reapplied each time the page reports a title, so
                            // it stays in place.
                            setToolbarTitle(newTitle)
                        } else setToolbarTitle(title.toString())
                    })
            } else {
                // Every other title passes the pager views, the background and the pager flag
                // through to setup.
                webview.setup(
                    progress = webviewProgress,
                    viewPagerProgress = webViewViewPagerProgress,
                    webViewBackground = webViewBackground,
                    isInViewPager = isInViewPager,
                    updateTitle = { _, newTitle ->
                        if (title == null) {
                            setToolbarTitle(newTitle)
                        } else setToolbarTitle(title.toString())
                    }
                )
            }
            // A null URL becomes an empty string. What happens with no connection is left to
            // checkConnectionAndLoadUrl.
            webview.checkConnectionAndLoadUrl(url ?: "")

            // DOM storage and JavaScript are enabled on the WebView's settings for the pages it
            // shows.
            binding.webview.settings.domStorageEnabled = true
            binding.webview.settings.javaScriptEnabled = true
        }
    }

    /**
     * Shows MainActivity's bottom navigation again once this view is gone. This also requires the
     * host to be MainActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).showBottomNavigation(true)
    }

    /**
     * The argument keys are shared between getInstance and the lazy readers. Only the
     * different-toolbar key is private; the others are visible to other code.
     */
    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        private const val KEY_HAS_DIFFERENT_TOOLBAR = "differentToolbar"
        const val KEY_IN_VIEW_PAGER = "isInViewPager"

        /**
         * Sets the arguments bundle before the fragment is attached, so the lazy properties read
         * these values. A null title is stored as null and read back as null; both flags default
         * to false.
         */
        fun getInstance(
            url: String,
            title: String?,
            differentToolbar: Boolean = false,
            isInViewPager: Boolean = false
        ) = WebViewFragment().apply {
            arguments = bundleOf(
                KEY_URL to url,
                KEY_TITLE to title,
                KEY_HAS_DIFFERENT_TOOLBAR to differentToolbar,
                KEY_IN_VIEW_PAGER to isInViewPager
            )
        }
    }
}
