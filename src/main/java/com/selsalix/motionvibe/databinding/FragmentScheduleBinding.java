package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;
import com.selsalix.motionvibe.views.SingleRowCalendar.SingleRowCalendar;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_schedule}.
 * <p>
 * This class holds references to views in the associated XML layout, allowing for
 * easier access and manipulation of the views programmatically.
 */
public final class FragmentScheduleBinding implements ViewBinding {

    /**
     * The root view for the fragment.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A card view that contains the calendar UI elements.
     */
    @NonNull
    public final CardView calendarContainer;

    /**
     * A text view displaying the current month and year in the calendar.
     */
    @NonNull
    public final TextView calendarMonthYear;

    /**
     * An arrow for the dropdown menu.
     */
    @NonNull
    public final ImageView dropdownArrow;

    /**
     * A layout container for the dropdown menu.
     */
    @NonNull
    public final LinearLayout dropdownLayout;

    /**
     * A horizontal calendar widget for date selection.
     */
    @NonNull
    public final SingleRowCalendar horizontalCalendar;

    /**
     * A spinner for schedule selection.
     */
    @NonNull
    public final Spinner scheduleDropdown;

    /**
     * A RecyclerView displaying the schedule activities.
     */
    @NonNull
    public final RecyclerView scheduleRV;

    /**
     * Private constructor to initialize the view binding.
     *
     * @param rootView         The root view of the layout.
     * @param calendarContainer The calendar container card view.
     * @param calendarMonthYear The TextView for the month and year display.
     * @param dropdownArrow    The ImageView for the dropdown arrow.
     * @param dropdownLayout   The LinearLayout containing the dropdown.
     * @param horizontalCalendar The horizontal calendar widget.
     * @param scheduleDropdown  The Spinner for schedule selection.
     * @param scheduleRV       The RecyclerView for displaying schedules.
     */
    private FragmentScheduleBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CardView calendarContainer,
                                    @NonNull TextView calendarMonthYear, @NonNull ImageView dropdownArrow,
                                    @NonNull LinearLayout dropdownLayout,
                                    @NonNull SingleRowCalendar horizontalCalendar,
                                    @NonNull Spinner scheduleDropdown, @NonNull RecyclerView scheduleRV) {
        // The root is stored only for getRoot; the child fields are the only public handles to the
        // views.
        this.rootView = rootView;
        this.calendarContainer = calendarContainer;
        this.calendarMonthYear = calendarMonthYear;
        this.dropdownArrow = dropdownArrow;
        this.dropdownLayout = dropdownLayout;
        this.horizontalCalendar = horizontalCalendar;
        this.scheduleDropdown = scheduleDropdown;
        this.scheduleRV = scheduleRV;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The binding holds this view and its children for as long as the binding itself is
        // referenced.
        return rootView;
    }

    /**
     * Inflates the layout and returns a new FragmentScheduleBinding instance.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of FragmentScheduleBinding.
     */
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not resolved against any container,
        // so only the default params apply until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new FragmentScheduleBinding instance.
     * Optionally, the inflated layout can be attached to a parent view.
     *
     * @param inflater  The LayoutInflater used to inflate the layout.
     * @param parent    The parent view that the inflated layout will be attached to.
     * @param attachToParent Whether to attach the inflated layout to the parent view.
     * @return A new instance of FragmentScheduleBinding.
     */
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the layout params. attachToRoot stays false so the returned view
        // is the layout root, which bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
        // A null parent with attachToParent true throws NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views from the layout to the view binding instance.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of FragmentScheduleBinding with references to the views.
     * @throws NullPointerException If any required view is missing from the layout.
     */
    @NonNull
    public static FragmentScheduleBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // The first missing id in this order ends the search, and only that id is reported.
        missingId: {
            id = R.id.calendarContainer;
            CardView calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }

            id = R.id.calendarMonthYear;
            TextView calendarMonthYear = ViewBindings.findChildViewById(rootView, id);
            if (calendarMonthYear == null) {
                break missingId;
            }

            id = R.id.dropdownArrow;
            ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
            if (dropdownArrow == null) {
                break missingId;
            }

            id = R.id.dropdownLayout;
            LinearLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
            if (dropdownLayout == null) {
                break missingId;
            }

            id = R.id.horizontalCalendar;
            // SingleRowCalendar is a custom view, so the layout tag for this id must resolve to
            // that class or a subclass, or a ClassCastException is thrown here.
            SingleRowCalendar horizontalCalendar = ViewBindings.findChildViewById(rootView, id);
            if (horizontalCalendar == null) {
                break missingId;
            }

            id = R.id.scheduleDropdown;
            // A Spinner must be found under this id; the dropdown arrow and layout are separate
            // required views, so removing any one of the three breaks binding.
            Spinner scheduleDropdown = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDropdown == null) {
                break missingId;
            }

            id = R.id.scheduleRV;
            RecyclerView scheduleRV = ViewBindings.findChildViewById(rootView, id);
            if (scheduleRV == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws even when every
            // child is present.
            return new FragmentScheduleBinding((ConstraintLayout) rootView, calendarContainer,
                    calendarMonthYear, dropdownArrow, dropdownLayout, horizontalCalendar,
                    scheduleDropdown, scheduleRV);
        }

        // Reached only through a break, so id is the first child that was not found. The resource
        // name in the message says which one to restore in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
