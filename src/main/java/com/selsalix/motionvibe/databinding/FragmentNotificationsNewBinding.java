/*
 * Binds the fragment_notifications_new layout under a ConstraintLayout root, exposing a clear
 * button (a TextView), a constraint Group, a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the views and bind resolves them, checking each id in turn. All four must be present or
 * a NullPointerException naming the first absent id is thrown, so every public field is non-null
 * once an instance exists.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class FragmentNotificationsNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView clearNotificationsBtn;
    /**
     * A ConstraintLayout Group is a helper that changes visibility of the views it references
     * together, so it must sit inside the ConstraintLayout root.
     */
    @NonNull
    public final Group noNotificationGroup;
    @NonNull
    public final RecyclerView notificationsFragmentRecyclerView;
    /**
     * Held alongside the recycler it may wrap; both are found by id among the root's descendants.
     */
    @NonNull
    public final SwipeRefreshLayout refreshSwipe;

    /**
     * Private; only bind calls it, after all four lookups have succeeded.
     */
    private FragmentNotificationsNewBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TextView clearNotificationsBtn,
                                            @NonNull Group noNotificationGroup,
                                            @NonNull RecyclerView notificationsFragmentRecyclerView,
                                            @NonNull SwipeRefreshLayout refreshSwipe) {
        this.rootView = rootView;
        this.clearNotificationsBtn = clearNotificationsBtn;
        this.noNotificationGroup = noNotificationGroup;
        this.notificationsFragmentRecyclerView = notificationsFragmentRecyclerView;
        this.refreshSwipe = refreshSwipe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsNewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the parent, if any, only gives the root its layout params.
        View root = inflater.inflate(R.layout.fragment_notifications_new, parent, false);
        // Needs a non-null parent when the flag is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsNewBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the missing view for
        // the message below.
        missingId: {
            id = R.id.clearNotificationsBtn;
            TextView clearNotificationsBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearNotificationsBtn == null) {
                break missingId;
            }

            // Resolved like an ordinary view by its id.
            id = R.id.noNotificationGroup;
            Group noNotificationGroup = ViewBindings.findChildViewById(rootView, id);
            if (noNotificationGroup == null) {
                break missingId;
            }

            id = R.id.notificationsFragmentRecyclerView;
            RecyclerView notificationsFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (notificationsFragmentRecyclerView == null) {
                break missingId;
            }

            id = R.id.refreshSwipe;
            SwipeRefreshLayout refreshSwipe = ViewBindings.findChildViewById(rootView, id);
            if (refreshSwipe == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one or a
            // ClassCastException follows.
            return new FragmentNotificationsNewBinding((ConstraintLayout) rootView, clearNotificationsBtn,
                    noNotificationGroup, notificationsFragmentRecyclerView, refreshSwipe);
        }
        // For example, if only refreshSwipe is missing, the first three lookups pass and the
        // message names refreshSwipe.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
