package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_schedule_info}.
 * <p>
 * This class holds references to views in the associated XML layout, making it easier to
 * access and manipulate them in the code.
 */
public final class FragmentScheduleInfoBinding implements ViewBinding {

    /**
     * The root view of the layout that this binding corresponds to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A TextView for displaying the activity description.
     */
    @NonNull
    public final TextView activityDescription;

    /**
     * A TextView for displaying the title of the description section.
     */
    @NonNull
    public final TextView descriptionTitle;

    /**
     * A TextView about the Fitness Pros at the location.
     */
    @NonNull
    public final TextView fitnessProsAtLocation;

    /**
     * A RecyclerView that displays a list of Fitness Pros.
     */
    @NonNull
    public final RecyclerView fitnessProsRV;

    /**
     * A TextView for displaying the title of the Fitness Pros section.
     */
    @NonNull
    public final TextView fitnessProsTitle;

    /**
     * A TextView label for the duration progress bar.
     */
    @NonNull
    public final TextView progressLabelDuration;

    /**
     * A TextView label for the experience progress bar.
     */
    @NonNull
    public final TextView progressLabelExperience;

    /**
     * A TextView label for the intensity progress bar.
     */
    @NonNull
    public final TextView progressLabelIntensity;

    /**
     * A TextView displaying the name of the activity.
     */
    @NonNull
    public final TextView scheduleInfoActivityName;

    /**
     * An ImageView for the close button in the schedule information.
     */
    @NonNull
    public final ImageView scheduleInfoCloseBtn;

    /**
     * A TextView displaying the department name associated with the schedule information.
     */
    @NonNull
    public final TextView scheduleInfoDepartmentName;

    /**
     * A ConstraintLayout containing the description item for the schedule information.
     */
    @NonNull
    public final ConstraintLayout scheduleInfoDescriptionItem;

    /**
     * A TextView displaying the duration of the activity.
     */
    @NonNull
    public final TextView scheduleInfoDuration;

    /**
     * A TextView displaying the duration in minutes.
     */
    @NonNull
    public final TextView scheduleInfoDurationMin;

    /**
     * A ProgressBar for the duration.
     */
    @NonNull
    public final ProgressBar scheduleInfoDurationProgress;

    /**
     * A TextView displaying the experience level of the activity.
     */
    @NonNull
    public final TextView scheduleInfoExperience;

    /**
     * A ProgressBar for the experience level.
     */
    @NonNull
    public final ProgressBar scheduleInfoExperienceProgress;

    /**
     * A ConstraintLayout containing the Fitness Pros item for the schedule information.
     */
    @NonNull
    public final ConstraintLayout scheduleInfoFitnessProsItem;

    /**
     * A ConstraintLayout representing the header background of the schedule information.
     */
    @NonNull
    public final ConstraintLayout scheduleInfoHeaderBg;

    /**
     * A View representing a divider in the header of the schedule information.
     */
    @NonNull
    public final View scheduleInfoHeaderDivider;

    /**
     * A TextView displaying the intensity level of the activity.
     */
    @NonNull
    public final TextView scheduleInfoIntensity;

    /**
     * A ProgressBar for the intensity level.
     */
    @NonNull
    public final ProgressBar scheduleInfoIntensityProgress;

    /**
     * Private constructor to initialize the FragmentScheduleInfoBinding with the necessary views.
     *
     * @param rootView                    The root view of the layout.
     * @param activityDescription         The TextView for activity description.
     * @param descriptionTitle            The TextView for description title.
     * @param fitnessProsAtLocation       The TextView for Fitness Pros at the location.
     * @param fitnessProsRV               The RecyclerView for displaying Fitness Pros.
     * @param fitnessProsTitle            The TextView for Fitness Pros section title.
     * @param progressLabelDuration       The TextView label for duration progress.
     * @param progressLabelExperience     The TextView label for experience progress.
     * @param progressLabelIntensity      The TextView label for intensity progress.
     * @param scheduleInfoActivityName    The TextView displaying activity name.
     * @param scheduleInfoCloseBtn        The ImageView for the close button.
     * @param scheduleInfoDepartmentName  The TextView displaying department name.
     * @param scheduleInfoDescriptionItem The ConstraintLayout for description item.
     * @param scheduleInfoDuration        The TextView displaying duration.
     * @param scheduleInfoDurationMin     The TextView displaying duration in minutes.
     * @param scheduleInfoDurationProgress The ProgressBar for duration progress.
     * @param scheduleInfoExperience      The TextView displaying experience level.
     * @param scheduleInfoExperienceProgress The ProgressBar for experience progress.
     * @param scheduleInfoFitnessProsItem The ConstraintLayout for Fitness Pros item.
     * @param scheduleInfoHeaderBg        The ConstraintLayout representing header background.
     * @param scheduleInfoHeaderDivider   The View representing header divider.
     * @param scheduleInfoIntensity       The TextView displaying intensity level.
     * @param scheduleInfoIntensityProgress The ProgressBar for intensity progress.
     */
    private FragmentScheduleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activityDescription,
        @NonNull TextView descriptionTitle, @NonNull TextView fitnessProsAtLocation,
        @NonNull RecyclerView fitnessProsRV, @NonNull TextView fitnessProsTitle,
        @NonNull TextView progressLabelDuration, @NonNull TextView progressLabelExperience,
        @NonNull TextView progressLabelIntensity, @NonNull TextView scheduleInfoActivityName,
        @NonNull ImageView scheduleInfoCloseBtn, @NonNull TextView scheduleInfoDepartmentName,
        @NonNull ConstraintLayout scheduleInfoDescriptionItem, @NonNull TextView scheduleInfoDuration,
        @NonNull TextView scheduleInfoDurationMin, @NonNull ProgressBar scheduleInfoDurationProgress,
        @NonNull TextView scheduleInfoExperience, @NonNull ProgressBar scheduleInfoExperienceProgress,
        @NonNull ConstraintLayout scheduleInfoFitnessProsItem, @NonNull ConstraintLayout scheduleInfoHeaderBg,
        @NonNull View scheduleInfoHeaderDivider, @NonNull TextView scheduleInfoIntensity,
        @NonNull ProgressBar scheduleInfoIntensityProgress) {
      // All references are assigned once here and never change, so the binding always mirrors the
      // view tree passed to bind.
      this.rootView = rootView;
      this.activityDescription = activityDescription;
      this.descriptionTitle = descriptionTitle;
      this.fitnessProsAtLocation = fitnessProsAtLocation;
      this.fitnessProsRV = fitnessProsRV;
      this.fitnessProsTitle = fitnessProsTitle;
      this.progressLabelDuration = progressLabelDuration;
      this.progressLabelExperience = progressLabelExperience;
      this.progressLabelIntensity = progressLabelIntensity;
      this.scheduleInfoActivityName = scheduleInfoActivityName;
      this.scheduleInfoCloseBtn = scheduleInfoCloseBtn;
      this.scheduleInfoDepartmentName = scheduleInfoDepartmentName;
      this.scheduleInfoDescriptionItem = scheduleInfoDescriptionItem;
      this.scheduleInfoDuration = scheduleInfoDuration;
      this.scheduleInfoDurationMin = scheduleInfoDurationMin;
      this.scheduleInfoDurationProgress = scheduleInfoDurationProgress;
      this.scheduleInfoExperience = scheduleInfoExperience;
      this.scheduleInfoExperienceProgress = scheduleInfoExperienceProgress;
      this.scheduleInfoFitnessProsItem = scheduleInfoFitnessProsItem;
      this.scheduleInfoHeaderBg = scheduleInfoHeaderBg;
      this.scheduleInfoHeaderDivider = scheduleInfoHeaderDivider;
      this.scheduleInfoIntensity = scheduleInfoIntensity;
      this.scheduleInfoIntensityProgress = scheduleInfoIntensityProgress;
    }

    /**
     * Returns the root view of the layout for this binding.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view given to bind, not a copy, so changes to it affect what is on
        // screen.
        return rootView;
    }

    /**
     * Inflates the FragmentScheduleInfoBinding from the specified layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of FragmentScheduleInfoBinding.
     */
    @NonNull
    public static FragmentScheduleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params cannot be resolved against a container
        // until the caller adds the view to one.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the FragmentScheduleInfoBinding from the specified layout with optional parent and attachment.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent view to attach the inflated layout, can be null.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of FragmentScheduleInfoBinding.
     */
    @NonNull
    public static FragmentScheduleInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. Attaching is done separately so bind
        // receives this layout's root and not the parent.
        View root = inflater.inflate(R.layout.fragment_schedule_info, parent, false);
        // Passing true with a null parent throws NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views from the inflated layout to the properties of this class.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of FragmentScheduleInfoBinding.
     *
     * @throws NullPointerException If any required view is missing from the layout.
     */
    @NonNull
    public static FragmentScheduleInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Each lookup sets id before the check, so a break leaves the id of the first absent view
        // for the message. Views later in the order are not checked once one is missing.
        missingId: {
            id = R.id.activityDescription;
            // The search covers the root's descendants but not the root, so a root that is not a
            // ViewGroup fails here.
            TextView activityDescription = ViewBindings.findChildViewById(rootView, id);
            if (activityDescription == null) {
                break missingId;
            }

            id = R.id.descriptionTitle;
            TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTitle == null) {
                break missingId;
            }

            id = R.id.fitnessProsAtLocation;
            TextView fitnessProsAtLocation = ViewBindings.findChildViewById(rootView, id);
            if (fitnessProsAtLocation == null) {
                break missingId;
            }

            id = R.id.fitnessProsRV;
            RecyclerView fitnessProsRV = ViewBindings.findChildViewById(rootView, id);
            if (fitnessProsRV == null) {
                break missingId;
            }

            id = R.id.fitnessProsTitle;
            TextView fitnessProsTitle = ViewBindings.findChildViewById(rootView, id);
            if (fitnessProsTitle == null) {
                break missingId;
            }

            id = R.id.progressLabelDuration;
            TextView progressLabelDuration = ViewBindings.findChildViewById(rootView, id);
            if (progressLabelDuration == null) {
                break missingId;
            }

            id = R.id.progressLabelExperience;
            TextView progressLabelExperience = ViewBindings.findChildViewById(rootView, id);
            if (progressLabelExperience == null) {
                break missingId;
            }

            id = R.id.progressLabelIntensity;
            TextView progressLabelIntensity = ViewBindings.findChildViewById(rootView, id);
            if (progressLabelIntensity == null) {
                break missingId;
            }

            id = R.id.scheduleInfoActivityName;
            TextView scheduleInfoActivityName = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoActivityName == null) {
                break missingId;
            }

            id = R.id.scheduleInfoCloseBtn;
            ImageView scheduleInfoCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoCloseBtn == null) {
                break missingId;
            }

            id = R.id.scheduleInfoDepartmentName;
            TextView scheduleInfoDepartmentName = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoDepartmentName == null) {
                break missingId;
            }

            id = R.id.scheduleInfoDescriptionItem;
            ConstraintLayout scheduleInfoDescriptionItem = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoDescriptionItem == null) {
                break missingId;
            }

            id = R.id.scheduleInfoDuration;
            TextView scheduleInfoDuration = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoDuration == null) {
                break missingId;
            }

            id = R.id.scheduleInfoDurationMin;
            TextView scheduleInfoDurationMin = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoDurationMin == null) {
                break missingId;
            }

            id = R.id.scheduleInfoDurationProgress;
            ProgressBar scheduleInfoDurationProgress = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoDurationProgress == null) {
                break missingId;
            }

            id = R.id.scheduleInfoExperience;
            TextView scheduleInfoExperience = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoExperience == null) {
                break missingId;
            }

            id = R.id.scheduleInfoExperienceProgress;
            ProgressBar scheduleInfoExperienceProgress = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoExperienceProgress == null) {
                break missingId;
            }

            id = R.id.scheduleInfoFitnessProsItem;
            ConstraintLayout scheduleInfoFitnessProsItem = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoFitnessProsItem == null) {
                break missingId;
            }

            id = R.id.scheduleInfoHeaderBg;
            ConstraintLayout scheduleInfoHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoHeaderBg == null) {
                break missingId;
            }

            id = R.id.scheduleInfoHeaderDivider;
            // This is typed as a plain View, so any view class with this id passes. The typed
            // lookups, by contrast, throw ClassCastException on a class mismatch.
            View scheduleInfoHeaderDivider = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoHeaderDivider == null) {
                break missingId;
            }

            id = R.id.scheduleInfoIntensity;
            TextView scheduleInfoIntensity = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoIntensity == null) {
                break missingId;
            }

            id = R.id.scheduleInfoIntensityProgress;
            ProgressBar scheduleInfoIntensityProgress = ViewBindings.findChildViewById(rootView, id);
            if (scheduleInfoIntensityProgress == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root throws ClassCastException
            // despite every child being found.
            return new FragmentScheduleInfoBinding((ConstraintLayout) rootView, activityDescription,
                descriptionTitle, fitnessProsAtLocation, fitnessProsRV, fitnessProsTitle,
                progressLabelDuration, progressLabelExperience, progressLabelIntensity,
                scheduleInfoActivityName, scheduleInfoCloseBtn, scheduleInfoDepartmentName,
                scheduleInfoDescriptionItem, scheduleInfoDuration, scheduleInfoDurationMin,
                scheduleInfoDurationProgress, scheduleInfoExperience, scheduleInfoExperienceProgress,
                scheduleInfoFitnessProsItem, scheduleInfoHeaderBg, scheduleInfoHeaderDivider,
                scheduleInfoIntensity, scheduleInfoIntensityProgress);
        }
        // getResourceName gives a package:type/name string for the message, and it throws
        // Resources.NotFoundException if id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
