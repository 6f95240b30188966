/*
 * Binds the item_progress layout, whose LinearLayout root holds a single ProgressView from the
 * app's own views package. Callers either use the inflate overloads or pass an existing root to
 * bind. Both routes run the same id lookup and return a binding whose field is never null.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;
import com.selsalix.motionvibe.views.ProgressView;

public final class ItemProgressBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressView itemProgress;

    private ItemProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressView itemProgress) {
        this.rootView = rootView;
        this.itemProgress = itemProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes the root's layout params during inflation. The view joins that
     * parent through addView, and only when attachToParent is true.
     */
    @NonNull
    public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.itemProgress;
            // findChildViewById is generic, so a view with this id that is not a ProgressView
            // fails with ClassCastException at this assignment instead of returning null.
            ProgressView itemProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemProgress == null) {
                break missingId;
            }

            return new ItemProgressBinding((LinearLayout) rootView, itemProgress);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
