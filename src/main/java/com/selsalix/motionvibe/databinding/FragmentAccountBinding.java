package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

/**
 * A view binding class for the layout resource {@code R.layout.fragment_account}.
 * <p>
 * This class holds references to views in the associated XML layout, making it easier to
 * access and manipulate them in the code.
 */
public final class FragmentAccountBinding implements ViewBinding {

    /**
     * The root view of the layout that this binding corresponds to.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * ImageView for the add image button in the account section.
     */
    @NonNull
    public final ImageView accountAddImage;

    /**
     * TextView displaying the user's favorites information.
     */
    @NonNull
    public final TextView accountFavorites;

    /**
     * TextView for the favorites label in the account section.
     */
    @NonNull
    public final TextView accountFavoritesText;

    /**
     * TextView displaying the account's following information.
     */
    @NonNull
    public final TextView accountFollowing;

    /**
     * TextView for the following label in the account section.
     */
    @NonNull
    public final TextView accountFollowingText;

    /**
     * TextView displaying the user's home club information.
     */
    @NonNull
    public final TextView accountHomeClub;

    /**
     * TextView for the home club label in the account section.
     */
    @NonNull
    public final TextView accountHomeClubText;

    /**
     * ConstraintLayout containing the account information sections.
     */
    @NonNull
    public final ConstraintLayout accountLayout;

    /**
     * ConstraintLayout containing the main account details.
     */
    @NonNull
    public final ConstraintLayout accountMainInfoContainer;

    /**
     * TextView displaying the member's barcode.
     */
    @NonNull
    public final TextView accountMemberBarcode;

    /**
     * TextView for the member barcode label in the account section.
     */
    @NonNull
    public final TextView accountMemberBarcodeText;

    /**
     * RecyclerView displaying account-related items.
     */
    @NonNull
    public final RecyclerView accountRecyclerView;

    /**
     * TextView displaying the full name of the user.
     */
    @NonNull
    public final TextView accountUserFullName;

    /**
     * ImageView for displaying the user's profile image.
     */
    @NonNull
    public final ImageView accountUserImage;

    /**
     * TextView displaying the username of the account.
     */
    @NonNull
    public final TextView accountUsername;

    /**
     * ImageView for the bucks arrow icon.
     */
    @NonNull
    public final ImageView buckArrow;

    /**
     * TextView displaying the expiration date of the bucks.
     */
    @NonNull
    public final TextView bucksExpire;

    /**
     * TextView displaying the title of the bucks section.
     */
    @NonNull
    public final TextView bucksTitle;

    /**
     * ConstraintLayout containing the bucks section.
     */
    @NonNull
    public final ConstraintLayout ffcBucksContainer;

    /**
     * Guideline for vertical centering within the layout.
     */
    @NonNull
    public final Guideline verticalGuidelineCenter;

    /**
     * Guideline for an additional vertical centering within the layout.
     */
    @NonNull
    public final Guideline verticalGuidelineCenter2;

    /**
     * Private constructor to initialize the FragmentAccountBinding with the necessary views.
     *
     * @param rootView                   The root view of the layout.
     * @param accountAddImage           The ImageView for the add image button.
     * @param accountFavorites           The TextView displaying favorites information.
     * @param accountFavoritesText       The TextView for the favorites label.
     * @param accountFollowing           The TextView displaying following information.
     * @param accountFollowingText       The TextView for the following label.
     * @param accountHomeClub            The TextView displaying home club information.
     * @param accountHomeClubText        The TextView for the home club label.
     * @param accountLayout              The ConstraintLayout containing account info sections.
     * @param accountMainInfoContainer   The ConstraintLayout for main account details.
     * @param accountMemberBarcode       The TextView displaying member barcode.
     * @param accountMemberBarcodeText   The TextView for the member barcode label.
     * @param accountRecyclerView        The RecyclerView displaying account-related items.
     * @param accountUserFullName        The TextView displaying the user's full name.
     * @param accountUserImage           The ImageView for user profile image.
     * @param accountUsername            The TextView displaying the account username.
     * @param buckArrow                  The ImageView for the bucks arrow icon.
     * @param bucksExpire                 The TextView displaying bucks expiration date.
     * @param bucksTitle                 The TextView displaying the title of the bucks section.
     * @param ffcBucksContainer           The ConstraintLayout for the bucks section.
     * @param verticalGuidelineCenter     The Guideline for vertical centering.
     * @param verticalGuidelineCenter2    The Guideline for an additional vertical centering.
     */
    private FragmentAccountBinding(@NonNull NestedScrollView rootView,
                                   @NonNull ImageView accountAddImage, @NonNull TextView accountFavorites,
                                   @NonNull TextView accountFavoritesText,
                                   @NonNull TextView accountFollowing,
                                   @NonNull TextView accountFollowingText,
                                   @NonNull TextView accountHomeClub,
                                   @NonNull TextView accountHomeClubText,
                                   @NonNull ConstraintLayout accountLayout,
                                   @NonNull ConstraintLayout accountMainInfoContainer,
                                   @NonNull TextView accountMemberBarcode,
                                   @NonNull TextView accountMemberBarcodeText,
                                   @NonNull RecyclerView accountRecyclerView,
                                   @NonNull TextView accountUserFullName,
                                   @NonNull ImageView accountUserImage,
                                   @NonNull TextView accountUsername, @NonNull ImageView buckArrow,
                                   @NonNull TextView bucksExpire, @NonNull TextView bucksTitle,
                                   @NonNull ConstraintLayout ffcBucksContainer,
                                   @NonNull Guideline verticalGuidelineCenter,
                                   @NonNull Guideline verticalGuidelineCenter2) {
        // Every field is final and set only here, so a binding's view references never change
        // after bind returns; to rebind, create a new instance.
        this.rootView = rootView;
        this.accountAddImage = accountAddImage;
        this.accountFavorites = accountFavorites;
        this.accountFavoritesText = accountFavoritesText;
        this.accountFollowing = accountFollowing;
        this.accountFollowingText = accountFollowingText;
        this.accountHomeClub = accountHomeClub;
        this.accountHomeClubText = accountHomeClubText;
        this.accountLayout = accountLayout;
        this.accountMainInfoContainer = accountMainInfoContainer;
        this.accountMemberBarcode = accountMemberBarcode;
        this.accountMemberBarcodeText = accountMemberBarcodeText;
        this.accountRecyclerView = accountRecyclerView;
        this.accountUserFullName = accountUserFullName;
        this.accountUserImage = accountUserImage;
        this.accountUsername = accountUsername;
        this.buckArrow = buckArrow;
        this.bucksExpire = bucksExpire;
        this.bucksTitle = bucksTitle;
        this.ffcBucksContainer = ffcBucksContainer;
        this.verticalGuidelineCenter = verticalGuidelineCenter;
        this.verticalGuidelineCenter2 = verticalGuidelineCenter2;
    }

    /**
     * Returns the root view of the layout for this binding.
     *
     * @return The root view.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // This is the same object bind received, cast to NestedScrollView, so it is the outermost
        // view of the inflated layout.
        return rootView;
    }

    /**
     * Inflates the FragmentAccountBinding from the specified layout.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of FragmentAccountBinding.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout_width, layout_height and margins from the XML are not applied as they would be
        // with a real parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the FragmentAccountBinding from the specified layout with optional parent and attachment.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent   The parent view to attach the inflated layout, can be null.
     * @param attachToParent Whether to attach the inflated layout to the parent.
     * @return A new instance of FragmentAccountBinding.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that match it, while false
        // keeps the inflater from attaching it. Attaching is done below by hand, so bind always
        // receives the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        // If attachToParent is true with a null parent, the next line throws NullPointerException,
        // so callers must pass a parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing view is reported only after the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Binds the views from the inflated layout to the properties of this class.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of FragmentAccountBinding.
     *
     * @throws NullPointerException If any required view is missing from the layout.
     */
    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first missing view, so the exception names
        // only that first id even if several are absent. Reordering the checks changes which id is
        // reported.
        missingId: {
            id = R.id.account_addImage;
            // findChildViewById searches only below the root, never the root itself, and returns
            // null when the root is not a ViewGroup. A root without children therefore fails on
            // this first id.
            ImageView accountAddImage = ViewBindings.findChildViewById(rootView, id);
            if (accountAddImage == null) {
                break missingId;
            }

            id = R.id.account_favorites;
            TextView accountFavorites = ViewBindings.findChildViewById(rootView, id);
            if (accountFavorites == null) {
                break missingId;
            }

            id = R.id.account_favoritesText;
            TextView accountFavoritesText = ViewBindings.findChildViewById(rootView, id);
            if (accountFavoritesText == null) {
                break missingId;
            }

            id = R.id.account_following;
            TextView accountFollowing = ViewBindings.findChildViewById(rootView, id);
            if (accountFollowing == null) {
                break missingId;
            }

            id = R.id.account_followingText;
            TextView accountFollowingText = ViewBindings.findChildViewById(rootView, id);
            if (accountFollowingText == null) {
                break missingId;
            }

            id = R.id.account_homeClub;
            TextView accountHomeClub = ViewBindings.findChildViewById(rootView, id);
            if (accountHomeClub == null) {
                break missingId;
            }

            id = R.id.account_homeClubText;
            TextView accountHomeClubText = ViewBindings.findChildViewById(rootView, id);
            if (accountHomeClubText == null) {
                break missingId;
            }

            // The result is typed by the caller's variable, so a view with this id but a different
            // class throws ClassCastException here, not the NullPointerException below.
            id = R.id.account_layout;
            ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }

            id = R.id.account_mainInfoContainer;
            ConstraintLayout accountMainInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (accountMainInfoContainer == null) {
                break missingId;
            }

            id = R.id.account_memberBarcode;
            TextView accountMemberBarcode = ViewBindings.findChildViewById(rootView, id);
            if (accountMemberBarcode == null) {
                break missingId;
            }

            id = R.id.account_memberBarcodeText;
            TextView accountMemberBarcodeText = ViewBindings.findChildViewById(rootView, id);
            if (accountMemberBarcodeText == null) {
                break missingId;
            }

            id = R.id.account_recyclerView;
            RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (accountRecyclerView == null) {
                break missingId;
            }

            id = R.id.account_userFullName;
            TextView accountUserFullName = ViewBindings.findChildViewById(rootView, id);
            if (accountUserFullName == null) {
                break missingId;
            }

            id = R.id.account_userImage;
            ImageView accountUserImage = ViewBindings.findChildViewById(rootView, id);
            if (accountUserImage == null) {
                break missingId;
            }

            id = R.id.account_username;
            TextView accountUsername = ViewBindings.findChildViewById(rootView, id);
            if (accountUsername == null) {
                break missingId;
            }

            id = R.id.buckArrow;
            ImageView buckArrow = ViewBindings.findChildViewById(rootView, id);
            if (buckArrow == null) {
                break missingId;
            }

            id = R.id.bucksExpire;
            TextView bucksExpire = ViewBindings.findChildViewById(rootView, id);
            if (bucksExpire == null) {
                break missingId;
            }

            id = R.id.bucksTitle;
            TextView bucksTitle = ViewBindings.findChildViewById(rootView, id);
            if (bucksTitle == null) {
                break missingId;
            }

            id = R.id.ffcBucksContainer;
            ConstraintLayout ffcBucksContainer = ViewBindings.findChildViewById(rootView, id);
            if (ffcBucksContainer == null) {
                break missingId;
            }

            // Guidelines count as required views too: removing either one from the layout makes
            // every bind fail.
            id = R.id.vertical_guideline_center;
            Guideline verticalGuidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuidelineCenter == null) {
                break missingId;
            }

            id = R.id.vertical_guideline_center2;
            Guideline verticalGuidelineCenter2 = ViewBindings.findChildViewById(rootView, id);
            if (verticalGuidelineCenter2 == null) {
                break missingId;
            }

            // The root must be a NestedScrollView; any other root type throws ClassCastException
            // even when all children are found.
            return new FragmentAccountBinding((NestedScrollView) rootView, accountAddImage,
                    accountFavorites, accountFavoritesText, accountFollowing, accountFollowingText,
                    accountHomeClub, accountHomeClubText, accountLayout, accountMainInfoContainer,
                    accountMemberBarcode, accountMemberBarcodeText, accountRecyclerView,
                    accountUserFullName, accountUserImage, accountUsername, buckArrow, bucksExpire,
                    bucksTitle, ffcBucksContainer, verticalGuidelineCenter, verticalGuidelineCenter2);
        }

        // This is reached only by a break, with id holding the first missing one. getResourceName
        // turns the id into a package:type/name string, and it throws Resources.NotFoundException
        // instead if the id is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
