/*
 * Binds the item_reservations layout: a cancel Button and four TextViews for the reservation's
 * date, instructor, location and program, held beside the LinearLayout root. inflate builds the
 * tree and hands it to bind. bind looks the five views up in a fixed order and reaches the private
 * constructor only once all are found, so a binding never carries a null view. A missing id ends
 * in a NullPointerException carrying the resource name of the first view that was not found.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class ItemReservationsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button reservationCancelButton;

    @NonNull
    public final TextView reservationDate;

    @NonNull
    public final TextView reservationInstructor;

    @NonNull
    public final TextView reservationLocation;

    @NonNull
    public final TextView reservationProgram;

    /**
     * The four TextView arguments share a type, so they must be passed in the declared order;
     * swapping two would still compile but bind the wrong views.
     */
    private ItemReservationsBinding(@NonNull LinearLayout rootView, @NonNull Button reservationCancelButton, @NonNull TextView reservationDate, @NonNull TextView reservationInstructor, @NonNull TextView reservationLocation, @NonNull TextView reservationProgram) {
        this.rootView = rootView;
        this.reservationCancelButton = reservationCancelButton;
        this.reservationDate = reservationDate;
        this.reservationInstructor = reservationInstructor;
        this.reservationLocation = reservationLocation;
        this.reservationProgram = reservationProgram;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReservationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false and attached by addView only when attachToParent is
     * true, which then requires a non-null parent.
     */
    @NonNull
    public static ItemReservationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_reservations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReservationsBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so its last value survives the break and
        // reaches the exception message.
        int id;
        missingId: {
            // Lookups run in this order, so if both reservationDate and reservationProgram are
            // absent, the block breaks at reservationDate and only that name is reported.
            id = R.id.reservationCancelButton;
            Button reservationCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (reservationCancelButton == null) {
                break missingId;
            }

            id = R.id.reservationDate;
            TextView reservationDate = ViewBindings.findChildViewById(rootView, id);
            if (reservationDate == null) {
                break missingId;
            }

            id = R.id.reservationInstructor;
            TextView reservationInstructor = ViewBindings.findChildViewById(rootView, id);
            if (reservationInstructor == null) {
                break missingId;
            }

            id = R.id.reservationLocation;
            TextView reservationLocation = ViewBindings.findChildViewById(rootView, id);
            if (reservationLocation == null) {
                break missingId;
            }

            id = R.id.reservationProgram;
            TextView reservationProgram = ViewBindings.findChildViewById(rootView, id);
            if (reservationProgram == null) {
                break missingId;
            }

            return new ItemReservationsBinding((LinearLayout) rootView, reservationCancelButton, reservationDate, reservationInstructor, reservationLocation, reservationProgram);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
