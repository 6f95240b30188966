/*
 * Fragment and WebView helpers. They route a link either to an in-app page or to an external app,
 * wire WebView callbacks that toggle progress views by page load state and pass page titles on,
 * and check connectivity before loading. setup installs both a WebViewClient and a
 * WebChromeClient, replacing any set earlier.
 */
package com.selsalix.motionvibe.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.selsalix.motionvibe.MainActivity
import com.selsalix.motionvibe.R
import com.selsalix.motionvibe.ui.fragment.WebViewFragment

/** Opens an http(s) page in the app; other links, and those of departments 100 and 20, leave the app. */
fun onLinkClicked(fragment: Fragment, title: String, link: String, departmentId: Int?) {
    // Without a MainActivity host, nothing opens and no message is shown.
    val activity = fragment.activity as? MainActivity ?: return
    val web = link.startsWith("http://") || link.startsWith("https://")
    // Only http and https links load in WebViewFragment; a null departmentId is neither 100 nor
    // 20, so such a link stays in the app, while any other scheme goes to ACTION_VIEW.
    if (web && departmentId != 100 && departmentId != 20) activity.navigateToOld(WebViewFragment.getInstance(link, title))
    else try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        // When no installed app handles the Intent, the user sees a short message instead of a
        // crash.
        Toast.makeText(activity, R.string.link_cannotOpen, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Shows progress while a page loads (in a view pager: viewPagerProgress over webViewBackground)
 * and hands each page title to updateTitle. drawBasicHeader: the pages here carry their own header.
 */
fun WebView.setup(
    progress: ProgressBar,
    viewPagerProgress: View?,
    webViewBackground: View? = null,
    isInViewPager: Boolean = false,
    @Suppress("UNUSED_PARAMETER") drawBasicHeader: Boolean = true,
    updateTitle: (WebView, String) -> Unit
) {
    fun loading(on: Boolean) {
        // One group of indicators is used: the plain bar outside a view pager, or the pager
        // progress with its background inside one; off hides all of them.
        progress.isVisible = on && !isInViewPager
        viewPagerProgress?.isVisible = on && isInViewPager
        webViewBackground?.isVisible = on && isInViewPager
    }
    webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = loading(true)
        override fun onPageFinished(view: WebView?, url: String?) = loading(false)
    }
    webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Values from 0 to 100 go to progress even inside a view pager, where loading keeps
            // that bar hidden.
            progress.progress = newProgress
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // Null or blank titles are dropped, so the caller never receives an empty title.
            if (!title.isNullOrBlank()) updateTitle(this@setup, title)
        }
    }
}

@Suppress("DEPRECATION")
fun WebView.checkConnectionAndLoadUrl(url: String) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    // A null service or no active network counts as offline; the page is not loaded and a short
    // message is shown instead.
    if (connectivity?.activeNetworkInfo?.isConnected == true) loadUrl(url)
    else Toast.makeText(context, R.string.web_noConnection, Toast.LENGTH_SHORT).show()
}
