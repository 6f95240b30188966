/*
 * Binds the item_schedule layout, collecting fourteen views under a LinearLayout root: eight
 * TextViews, three Buttons, a Lottie animation view, a RecyclerView and a plain divider View.
 * inflate produces the tree and passes it to bind. bind looks each view up by id in declaration
 * order and calls the private constructor only when all fourteen are found. The first id that
 * cannot be found ends the lookup with a NullPointerException naming it, and a root that is not a
 * LinearLayout fails on the cast. Fields are final and set once, so a binding always refers to the
 * views of the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsalix.motionvibe.R;

public final class ItemScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView highDemandLabel;

    @NonNull
    public final TextView isRegisteredLabel;

    /**
     * Comes from the Lottie library; bind only finds it, and nothing here loads or starts an
     * animation.
     */
    @NonNull
    public final LottieAnimationView lottieAnim;

    @NonNull
    public final Button scheduleCheckInBtn;

    /**
     * Typed as plain View, so any view class carrying this id is accepted, and only View methods
     * are available without a cast.
     */
    @NonNull
    public final View scheduleDivider;

    /**
     * bind sets neither an adapter nor a layout manager on this list; whoever binds the row has to
     * supply them.
     */
    @NonNull
    public final RecyclerView scheduleInstructorsPicsRV;

    @NonNull
    public final TextView scheduleLocation;

    @NonNull
    public final TextView scheduleName;

    @NonNull
    public final Button scheduleRegisterBtn;

    @NonNull
    public final TextView scheduleRegistrationOpen;

    @NonNull
    public final TextView scheduleTime1;

    @NonNull
    public final TextView scheduleTime2;

    @NonNull
    public final Button scheduleUnregisterBtn;

    @NonNull
    public final TextView waitlistNumber;

    /**
     * Fifteen positional arguments, eleven of them sharing the TextView or Button type with
     * others. The call in bind must keep this order, because swapped views of the same type would
     * still compile.
     */
    private ItemScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView highDemandLabel, @NonNull TextView isRegisteredLabel, @NonNull LottieAnimationView lottieAnim, @NonNull Button scheduleCheckInBtn, @NonNull View scheduleDivider, @NonNull RecyclerView scheduleInstructorsPicsRV, @NonNull TextView scheduleLocation, @NonNull TextView scheduleName, @NonNull Button scheduleRegisterBtn, @NonNull TextView scheduleRegistrationOpen, @NonNull TextView scheduleTime1, @NonNull TextView scheduleTime2, @NonNull Button scheduleUnregisterBtn, @NonNull TextView waitlistNumber) {
        this.rootView = rootView;
        this.highDemandLabel = highDemandLabel;
        this.isRegisteredLabel = isRegisteredLabel;
        this.lottieAnim = lottieAnim;
        this.scheduleCheckInBtn = scheduleCheckInBtn;
        this.scheduleDivider = scheduleDivider;
        this.scheduleInstructorsPicsRV = scheduleInstructorsPicsRV;
        this.scheduleLocation = scheduleLocation;
        this.scheduleName = scheduleName;
        this.scheduleRegisterBtn = scheduleRegisterBtn;
        this.scheduleRegistrationOpen = scheduleRegistrationOpen;
        this.scheduleTime1 = scheduleTime1;
        this.scheduleTime2 = scheduleTime2;
        this.scheduleUnregisterBtn = scheduleUnregisterBtn;
        this.waitlistNumber = waitlistNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params during inflation; attaching happens through addView
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScheduleBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break it is the first missing one.
        int id;
        missingId: {
            // Lookups follow field order. For example, a layout lacking both scheduleTime2 and
            // waitlistNumber breaks at scheduleTime2: the eleven earlier lookups succeed, id is
            // left at R.id.scheduleTime2, and the message ends with that id's resource name in the
            // package:id/name form that getResourceName returns.
            id = R.id.highDemandLabel;
            TextView highDemandLabel = ViewBindings.findChildViewById(rootView, id);
            if (highDemandLabel == null) {
                break missingId;
            }

            id = R.id.isRegisteredLabel;
            TextView isRegisteredLabel = ViewBindings.findChildViewById(rootView, id);
            if (isRegisteredLabel == null) {
                break missingId;
            }

            id = R.id.lottieAnim;
            // The generic lookup casts on assignment, so a view with this id of another class
            // throws ClassCastException here instead of taking the missing-id path.
            LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.scheduleCheckInBtn;
            Button scheduleCheckInBtn = ViewBindings.findChildViewById(rootView, id);
            if (scheduleCheckInBtn == null) {
                break missingId;
            }

            id = R.id.scheduleDivider;
            // Because the local is typed View, this lookup can fail only by the id being absent.
            View scheduleDivider = ViewBindings.findChildViewById(rootView, id);
            if (scheduleDivider == null) {
                break missingId;
            }

            id = R.id.scheduleInstructorsPicsRV;
            RecyclerView scheduleInstructorsPicsRV = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInstructorsPicsRV == null) {
                break missingId;
            }

            id = R.id.scheduleLocation;
            TextView scheduleLocation = ViewBindings.findChildViewById(rootView, id);
            if (scheduleLocation == null) {
                break missingId;
            }

            id = R.id.scheduleName;
            TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
            if (scheduleName == null) {
                break missingId;
            }

            id = R.id.scheduleRegisterBtn;
            Button scheduleRegisterBtn = ViewBindings.findChildViewById(rootView, id);
            if (scheduleRegisterBtn == null) {
                break missingId;
            }

            id = R.id.scheduleRegistrationOpen;
            TextView scheduleRegistrationOpen = ViewBindings.findChildViewById(rootView, id);
            if (scheduleRegistrationOpen == null) {
                break missingId;
            }

            id = R.id.scheduleTime1;
            TextView scheduleTime1 = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTime1 == null) {
                break missingId;
            }

            id = R.id.scheduleTime2;
            TextView scheduleTime2 = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTime2 == null) {
                break missingId;
            }

            id = R.id.scheduleUnregisterBtn;
            Button scheduleUnregisterBtn = ViewBindings.findChildViewById(rootView, id);
            if (scheduleUnregisterBtn == null) {
                break missingId;
            }

            id = R.id.waitlistNumber;
            TextView waitlistNumber = ViewBindings.findChildViewById(rootView, id);
            if (waitlistNumber == null) {
                break missingId;
            }

            // Reaching this line means all fourteen lookups returned non-null views; the arguments
            // follow the constructor's order exactly.
            return new ItemScheduleBinding((LinearLayout) rootView, highDemandLabel, isRegisteredLabel, lottieAnim, scheduleCheckInBtn, scheduleDivider, scheduleInstructorsPicsRV, scheduleLocation, scheduleName, scheduleRegisterBtn, scheduleRegistrationOpen, scheduleTime1, scheduleTime2, scheduleUnregisterBtn, waitlistNumber);
        }
        // Reached only through a break; getResourceName turns the stored int back into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
