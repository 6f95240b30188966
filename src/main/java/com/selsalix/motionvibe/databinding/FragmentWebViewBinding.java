/*
 * Binds the fragment_web_view layout under a FrameLayout root, exposing a WebView, three
 * ProgressBars and a plain background View. bind looks up all five children by id in declaration
 * order, and the private constructor runs only when all are found. A missing child raises a
 * NullPointerException whose message carries that child's resource name.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class FragmentWebViewBinding implements ViewBinding {

    /**
     * Typed as FrameLayout, the type getRoot returns.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webview;

    @NonNull
    public final ProgressBar webviewProgress;

    @NonNull
    public final ProgressBar webViewProgressCircular;

    @NonNull
    public final ProgressBar webViewViewPagerProgress;

    /**
     * Held as a plain View; only its id is checked, not its class.
     */
    @NonNull
    public final View webViewBackground;

    /**
     * Receives only views that bind has already found.
     */
    private FragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webview,
                                   @NonNull ProgressBar webviewProgress, @NonNull ProgressBar webViewProgressCircular,
                                   @NonNull ProgressBar webViewViewPagerProgress, @NonNull View webViewBackground) {
        this.rootView = rootView;
        this.webview = webview;
        this.webviewProgress = webviewProgress;
        this.webViewProgressCircular = webViewProgressCircular;
        this.webViewViewPagerProgress = webViewViewPagerProgress;
        this.webViewBackground = webViewBackground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the parent only provides layout params.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so a layout missing both the WebView and a progress bar reports the
            // WebView.
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.webviewProgress;
            ProgressBar webviewProgress = ViewBindings.findChildViewById(rootView, id);
            if (webviewProgress == null) {
                break missingId;
            }

            id = R.id.webViewProgressCircular;
            ProgressBar webViewProgressCircular = ViewBindings.findChildViewById(rootView, id);
            if (webViewProgressCircular == null) {
                break missingId;
            }

            id = R.id.webViewViewPagerProgress;
            ProgressBar webViewViewPagerProgress = ViewBindings.findChildViewById(rootView, id);
            if (webViewViewPagerProgress == null) {
                break missingId;
            }

            // The final lookup before construction.
            id = R.id.webViewBackground;
            View webViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (webViewBackground == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout must use one at the top.
            return new FragmentWebViewBinding((FrameLayout) rootView, webview, webviewProgress,
                    webViewProgressCircular, webViewViewPagerProgress, webViewBackground);
        }
        // The message names whichever of the five ids broke out of the block.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
