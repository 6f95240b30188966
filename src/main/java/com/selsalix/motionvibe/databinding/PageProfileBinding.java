/*
 * Binds the page_profile layout: a LinearLayout root holding two TextViews,
 * profileActivitiesPending and profileGreeting, and an ImageView. Both inflate overloads pass
 * their tree to bind, which checks the three ids in order and then calls the private constructor,
 * so a binding never holds a null view. A missing id raises a NullPointerException with the
 * resource name of the first one not found.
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

public final class PageProfileBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView profileActivitiesPending;

    @NonNull
    public final TextView profileGreeting;

    @NonNull
    public final ImageView profileImage;

    /**
     * The two TextViews share a type, so their order here must match the call in bind.
     */
    private PageProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView profileActivitiesPending, @NonNull TextView profileGreeting, @NonNull ImageView profileImage) {
        this.rootView = rootView;
        this.profileActivitiesPending = profileActivitiesPending;
        this.profileGreeting = profileGreeting;
        this.profileImage = profileImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The returned root has no parent; callers attach it themselves or hand it to a container that
     * does.
     */
    @NonNull
    public static PageProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses attach false even when a parent is given, so the parent only provides layout
     * params. The root is added by addView afterwards when attachToParent is true, which then
     * needs a non-null parent.
     */
    @NonNull
    public static PageProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.profileActivitiesPending;
            TextView profileActivitiesPending = ViewBindings.findChildViewById(rootView, id);
            if (profileActivitiesPending == null) {
                break missingId;
            }

            id = R.id.profileGreeting;
            TextView profileGreeting = ViewBindings.findChildViewById(rootView, id);
            if (profileGreeting == null) {
                break missingId;
            }

            id = R.id.profileImage;
            // A view with this id that is not an ImageView throws ClassCastException at the
            // generic lookup's assignment.
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            return new PageProfileBinding((LinearLayout) rootView, profileActivitiesPending, profileGreeting, profileImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
