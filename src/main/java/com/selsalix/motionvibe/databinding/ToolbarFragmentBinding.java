/*
 * Binds the toolbar_fragment layout, exposing an ImageView and a TextView under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which resolves both ids in order and
 * returns a binding only if both are found. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class ToolbarFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView toolbarFragmentBack;

    @NonNull
    public final TextView toolbarFragmentTitle;

    private ToolbarFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolbarFragmentBack,
                                   @NonNull TextView toolbarFragmentTitle) {
        this.rootView = rootView;
        this.toolbarFragmentBack = toolbarFragmentBack;
        this.toolbarFragmentTitle = toolbarFragmentTitle;
    }

    /**
     * Returns the same LinearLayout that bind received, so callers can add it to a container or
     * set it as a content view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches the root. When attachToParent is true, addView on parent
     * does it, so parent must then be non-null.
     */
    @NonNull
    public static ToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarFragmentBinding bind(@NonNull View rootView) {
        // If both views are missing, the block breaks at toolbarFragmentBack, the first lookup,
        // and only that name is reported.
        int id;
        missingId: {
            id = R.id.toolbarFragmentBack;
            ImageView toolbarFragmentBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFragmentBack == null) {
                break missingId;
            }

            id = R.id.toolbarFragmentTitle;
            TextView toolbarFragmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFragmentTitle == null) {
                break missingId;
            }

            return new ToolbarFragmentBinding((LinearLayout) rootView, toolbarFragmentBack, toolbarFragmentTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
