/*
 * Wraps the bottom_sheet_schedule_unregistered layout and exposes its root LinearLayout, two
 * buttons, a close image and three text views as final fields. Both inflate overloads end in bind,
 * which looks up each child by resource id in a fixed order. An instance is built only when all
 * six are found; otherwise a NullPointerException names the first id that failed.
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

public final class BottomSheetScheduleUnregisteredBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button keepMeBtn;

    @NonNull
    public final Button unregisterBtn;

    @NonNull
    public final ImageView unregisterPopupClose;

    @NonNull
    public final TextView unregisteredActivityDate;

    @NonNull
    public final TextView unregisteredActivityLocation;

    @NonNull
    public final TextView unregisteredActivityTitle;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private BottomSheetScheduleUnregisteredBinding(@NonNull LinearLayout rootView, @NonNull Button keepMeBtn, @NonNull Button unregisterBtn, @NonNull ImageView unregisterPopupClose, @NonNull TextView unregisteredActivityDate, @NonNull TextView unregisteredActivityLocation, @NonNull TextView unregisteredActivityTitle) {
        this.rootView = rootView;
        this.keepMeBtn = keepMeBtn;
        this.unregisterBtn = unregisterBtn;
        this.unregisterPopupClose = unregisterPopupClose;
        this.unregisteredActivityDate = unregisteredActivityDate;
        this.unregisteredActivityLocation = unregisteredActivityLocation;
        this.unregisteredActivityTitle = unregisteredActivityTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached form: passes a null parent and false, so the root's layout_ attributes get no
     * parent to apply to.
     */
    @NonNull
    public static BottomSheetScheduleUnregisteredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetScheduleUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and attaching
        // happens by hand below so bind receives the layout root either way.
        View root = inflater.inflate(R.layout.bottom_sheet_schedule_unregistered, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetScheduleUnregisteredBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still holding the id that failed, and
        // the throw below turns it into a resource name.
        missingId: {
            id = R.id.keepMeBtn;
            Button keepMeBtn = ViewBindings.findChildViewById(rootView, id);
            if (keepMeBtn == null) {
                break missingId;
            }

            id = R.id.unregisterBtn;
            Button unregisterBtn = ViewBindings.findChildViewById(rootView, id);
            if (unregisterBtn == null) {
                break missingId;
            }

            id = R.id.unregisterPopupClose;
            ImageView unregisterPopupClose = ViewBindings.findChildViewById(rootView, id);
            if (unregisterPopupClose == null) {
                break missingId;
            }

            id = R.id.unregisteredActivityDate;
            TextView unregisteredActivityDate = ViewBindings.findChildViewById(rootView, id);
            if (unregisteredActivityDate == null) {
                break missingId;
            }

            id = R.id.unregisteredActivityLocation;
            TextView unregisteredActivityLocation = ViewBindings.findChildViewById(rootView, id);
            if (unregisteredActivityLocation == null) {
                break missingId;
            }

            id = R.id.unregisteredActivityTitle;
            TextView unregisteredActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (unregisteredActivityTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BottomSheetScheduleUnregisteredBinding((LinearLayout) rootView, keepMeBtn, unregisterBtn, unregisterPopupClose, unregisteredActivityDate, unregisteredActivityLocation, unregisteredActivityTitle);
        }
        // Reached only through a break: if keepMeBtn is found but unregisterBtn is not, id was
        // last set to unregisterBtn, so that name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
