/*
 * Wraps the bottom_sheet_schedule_wishlist layout, holding its root LinearLayout and seven child
 * views: two buttons, a close image and four text views. Callers either inflate the layout through
 * one of the inflate overloads or pass an existing view to bind. Both routes resolve every child
 * in declaration order before the private constructor runs. A missing child stops the process with
 * a NullPointerException carrying that child's resource name, so a returned binding never holds a
 * null field.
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

public final class BottomSheetScheduleWishlistBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, so callers can use LinearLayout methods without
     * casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addToWishlistBtn;

    @NonNull
    public final Button addtoCalendar;

    @NonNull
    public final ImageView registerPopupClose;

    @NonNull
    public final TextView registeredActivityDate;

    @NonNull
    public final TextView registeredActivityLocation;

    @NonNull
    public final TextView registeredActivityTitle;

    @NonNull
    public final TextView waitlistNumber;

    /**
     * Only bind calls this, after confirming all seven views exist; the arguments are stored
     * unchanged.
     */
    private BottomSheetScheduleWishlistBinding(@NonNull LinearLayout rootView, @NonNull Button addToWishlistBtn, @NonNull Button addtoCalendar, @NonNull ImageView registerPopupClose, @NonNull TextView registeredActivityDate, @NonNull TextView registeredActivityLocation, @NonNull TextView registeredActivityTitle, @NonNull TextView waitlistNumber) {
        this.rootView = rootView;
        this.addToWishlistBtn = addToWishlistBtn;
        this.addtoCalendar = addtoCalendar;
        this.registerPopupClose = registerPopupClose;
        this.registeredActivityDate = registeredActivityDate;
        this.registeredActivityLocation = registeredActivityLocation;
        this.registeredActivityTitle = registeredActivityTitle;
        this.waitlistNumber = waitlistNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static BottomSheetScheduleWishlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetScheduleWishlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_schedule_wishlist, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetScheduleWishlistBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names exactly the view that was
        // not found.
        missingId: {
            id = R.id.addToWishlistBtn;
            Button addToWishlistBtn = ViewBindings.findChildViewById(rootView, id);
            if (addToWishlistBtn == null) {
                break missingId;
            }

            id = R.id.addtoCalendar;
            Button addtoCalendar = ViewBindings.findChildViewById(rootView, id);
            if (addtoCalendar == null) {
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

            // Checked last; a layout missing only waitlistNumber still fails, after the six
            // earlier lookups succeed.
            id = R.id.waitlistNumber;
            TextView waitlistNumber = ViewBindings.findChildViewById(rootView, id);
            if (waitlistNumber == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be one.
            return new BottomSheetScheduleWishlistBinding((LinearLayout) rootView, addToWishlistBtn, addtoCalendar, registerPopupClose, registeredActivityDate, registeredActivityLocation, registeredActivityTitle, waitlistNumber);
        }
        // Runs only when a lookup broke out; getResourceName turns the int id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
