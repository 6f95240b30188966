/*
 * Binds the registered-activity bottom sheet layout. inflate builds the view tree, and bind looks
 * up its five child views by id, throwing at once if any is absent. The instance exposes those
 * views as final fields and returns the LinearLayout root from getRoot.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class BottomSheetScheduleRegisteredBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button gotItBtn;

    @NonNull
    public final ImageView registerPopupClose;

    @NonNull
    public final TextView registeredActivityDate;

    @NonNull
    public final TextView registeredActivityLocation;

    @NonNull
    public final TextView registeredActivityTitle;

    /**
     * Private, so instances come only from bind, where all five views were found.
     */
    private BottomSheetScheduleRegisteredBinding(@NonNull LinearLayout rootView, @NonNull Button gotItBtn, @NonNull ImageView registerPopupClose, @NonNull TextView registeredActivityDate, @NonNull TextView registeredActivityLocation, @NonNull TextView registeredActivityTitle) {
        this.rootView = rootView;
        this.gotItBtn = gotItBtn;
        this.registerPopupClose = registerPopupClose;
        this.registeredActivityDate = registeredActivityDate;
        this.registeredActivityLocation = registeredActivityLocation;
        this.registeredActivityTitle = registeredActivityTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetScheduleRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetScheduleRegisteredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so bind always gets the sheet's own
        // root rather than the parent; attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.bottom_sheet_schedule_registered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetScheduleRegisteredBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when the block is left early the message names the
        // first view not found.
        int id;
        missingId: {
            id = R.id.gotItBtn;
            // findChildViewById searches only below rootView, never the root itself.
            Button gotItBtn = ViewBindings.findChildViewById(rootView, id);
            if (gotItBtn == null) {
                break missingId;
            }

            id = R.id.registerPopupClose;
            ImageView registerPopupClose = ViewBindings.findChildViewById(rootView, id);
            if (registerPopupClose == null) {
                break missingId;
            }

            id = R.id.registeredActivityDate;
            TextView registeredActivityDate = ViewBindings.findChildViewById(rootView, id);
            if (registeredActivityDate == null) {
                break missingId;
            }

            id = R.id.registeredActivityLocation;
            TextView registeredActivityLocation = ViewBindings.findChildViewById(rootView, id);
            if (registeredActivityLocation == null) {
                break missingId;
            }

            id = R.id.registeredActivityTitle;
            TextView registeredActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (registeredActivityTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BottomSheetScheduleRegisteredBinding((LinearLayout) rootView, gotItBtn, registerPopupClose, registeredActivityDate, registeredActivityLocation, registeredActivityTitle);
        }
        // Reached only through a break, when one of the five views was not found; getResourceName
        // turns that id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
