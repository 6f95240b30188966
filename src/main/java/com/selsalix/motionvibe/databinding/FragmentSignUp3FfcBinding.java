/*
 * Binds the fragment_sign_up3_ffc layout: a LinearLayout root holding one button and one
 * RecyclerView. bind checks both ids in order and builds the binding only when both are present;
 * otherwise it throws a NullPointerException naming the missing one.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class FragmentSignUp3FfcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button signUpButton;
    @NonNull
    public final RecyclerView signUpRecycler;

    /**
     * Private; bind is the only caller.
     */
    private FragmentSignUp3FfcBinding(@NonNull LinearLayout rootView, @NonNull Button signUpButton,
                                      @NonNull RecyclerView signUpRecycler) {
        this.rootView = rootView;
        this.signUpButton = signUpButton;
        this.signUpRecycler = signUpRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUp3FfcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUp3FfcBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the root to the parent by hand only when asked.
        View root = inflater.inflate(R.layout.fragment_sign_up3_ffc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUp3FfcBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves the failing id for the message.
        missingId: {
            id = R.id.signUpButton;
            Button signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            // Checked after the button; with both missing, only signUpButton is reported.
            id = R.id.signUpRecycler;
            RecyclerView signUpRecycler = ViewBindings.findChildViewById(rootView, id);
            if (signUpRecycler == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which the layout's top element must be.
            return new FragmentSignUp3FfcBinding((LinearLayout) rootView, signUpButton, signUpRecycler);
        }
        // Reached only when one of the two lookups broke out of the block.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
