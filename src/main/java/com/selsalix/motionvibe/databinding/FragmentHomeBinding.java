/*
 * Binds the fragment_home layout: a LinearLayout root holding a header, a footer view and a
 * RecyclerView. The header is not stored as a raw view; bind hands it to
 * ItemHomeHeaderBinding.bind, so a home binding carries a fully resolved nested header binding.
 * Lookups run header, footer, recycler, and the first failure throws a NullPointerException naming
 * the missing id.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Nested binding built from the header child, so its fourteen views are reachable through this
     * field.
     */
    @NonNull
    public final ItemHomeHeaderBinding homeFragmentItemHomeHeader;
    @NonNull
    public final View homeFooter;
    @NonNull
    public final RecyclerView homeRecyclerView;
    /**
     * Same object as rootView, exposed publicly under a second name.
     */
    @NonNull
    public final LinearLayout homeRootLayout;

    private FragmentHomeBinding(@NonNull LinearLayout rootView,
                                @NonNull ItemHomeHeaderBinding homeFragmentItemHomeHeader,
                                @NonNull View homeFooter, @NonNull RecyclerView homeRecyclerView) {
        this.rootView = rootView;
        this.homeFragmentItemHomeHeader = homeFragmentItemHomeHeader;
        this.homeFooter = homeFooter;
        this.homeRecyclerView = homeRecyclerView;
        // Set from the root instead of looked up, because the root layout is the container this
        // name refers to.
        this.homeRootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attachment is handled by the check below.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.homeFragmentItemHomeHeader;
            // Fetched as a plain View because only its id is checked here; typing happens in the
            // nested bind.
            View homeFragmentItemHomeHeader = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentItemHomeHeader == null) {
                break missingId;
            }
            // Runs before the footer lookup, so a header missing one of its own children throws
            // from ItemHomeHeaderBinding with that child's id, not from this method.
            ItemHomeHeaderBinding header = ItemHomeHeaderBinding.bind(homeFragmentItemHomeHeader);

            id = R.id.homeFooter;
            View homeFooter = ViewBindings.findChildViewById(rootView, id);
            if (homeFooter == null) {
                break missingId;
            }

            id = R.id.homeRecyclerView;
            RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeRecyclerView == null) {
                break missingId;
            }

            // The cast requires the fragment_home root to be a LinearLayout.
            return new FragmentHomeBinding((LinearLayout) rootView, header, homeFooter,
                    homeRecyclerView);
        }
        // Reports a missing header, footer or recycler; failures inside the header are reported by
        // the nested bind.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
