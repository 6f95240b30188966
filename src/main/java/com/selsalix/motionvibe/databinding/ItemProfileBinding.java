/*
 * Binds the item_profile layout, exposing its ViewPager alongside the LinearLayout root. inflate
 * creates the view tree and forwards it to bind, which finds the pager by id and throws a
 * NullPointerException carrying that id's resource name when it is absent.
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
import androidx.viewpager.widget.ViewPager;

import com.selsalix.motionvibe.R;

public final class ItemProfileBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager profilePager;

    private ItemProfileBinding(@NonNull LinearLayout rootView, @NonNull ViewPager profilePager) {
        this.rootView = rootView;
        this.profilePager = profilePager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must not be null, since the root is added with
     * addView after inflating with attach false.
     */
    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The pager is returned as found, with no adapter set here. rootView must be a LinearLayout,
     * or the cast throws ClassCastException after the pager has been found.
     */
    @NonNull
    public static ItemProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.profilePager;
            ViewPager profilePager = ViewBindings.findChildViewById(rootView, id);
            if (profilePager == null) {
                break missingId;
            }

            return new ItemProfileBinding((LinearLayout) rootView, profilePager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
