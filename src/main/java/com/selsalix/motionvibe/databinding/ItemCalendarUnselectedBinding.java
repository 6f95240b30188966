/*
 * Binds the item_calendar_unselected layout, whose CardView root carries two text views. The root
 * is exposed twice, as rootView and as calendarItemContainer, so only the two text views are
 * looked up. If either is missing, bind throws a NullPointerException naming it; otherwise it
 * returns a binding with all fields set.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class ItemCalendarUnselectedBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same CardView as rootView; bind passes the root for both.
     */
    @NonNull
    public final CardView calendarItemContainer;

    @NonNull
    public final TextView dayLetter;

    @NonNull
    public final TextView dayNumber;

    /**
     * Private; only bind calls it, after both text lookups succeed.
     */
    private ItemCalendarUnselectedBinding(@NonNull CardView rootView, @NonNull CardView calendarItemContainer, @NonNull TextView dayLetter, @NonNull TextView dayNumber) {
        this.rootView = rootView;
        this.calendarItemContainer = calendarItemContainer;
        this.dayLetter = dayLetter;
        this.dayNumber = dayNumber;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarUnselectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the root is added to the parent below only when the flag is
        // true.
        View root = inflater.inflate(R.layout.item_calendar_unselected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarUnselectedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root itself, so only the two text views need finding.
            id = R.id.dayLetter;
            TextView dayLetter = ViewBindings.findChildViewById(rootView, id);
            if (dayLetter == null) {
                break missingId;
            }

            id = R.id.dayNumber;
            TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
            if (dayNumber == null) {
                break missingId;
            }

            // Both casts require the layout root to be a CardView.
            return new ItemCalendarUnselectedBinding((CardView) rootView, (CardView) rootView, dayLetter, dayNumber);
        }
        // With dayLetter present and dayNumber absent, id was last set to dayNumber, so that name
        // is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
