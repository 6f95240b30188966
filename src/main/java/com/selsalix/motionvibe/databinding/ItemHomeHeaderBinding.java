/*
 * Binds the item_home_header layout: a LinearLayout root with ten text views, a banner
 * LinearLayout, a RecyclerView, a button and a GridLayout. It works standalone through inflate,
 * and it is also built by FragmentHomeBinding.bind, which passes the header child found in the
 * home layout to this class's bind. Lookups run in declaration order, and the first missing id
 * ends the process with a NullPointerException naming it. Because the home binding calls bind
 * before checking its own footer and recycler, a header missing any child makes the whole home
 * bind fail with this class's message, not the home class's. A returned binding always holds all
 * fourteen child views.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class ItemHomeHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; when built from FragmentHomeBinding this is the header view found
     * inside the home layout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView homeHeaderProfile;
    @NonNull
    public final TextView homeHeaderClubName;
    @NonNull
    public final TextView homeHeaderClubHours;
    @NonNull
    public final TextView homeHeaderMoreInfo;
    @NonNull
    public final TextView homeHeaderMoreLocations;
    @NonNull
    public final TextView homeHeaderChangeFavorite;
    /**
     * Typed as LinearLayout, so a layout declaring this id on another container type makes the
     * generic assignment fail with ClassCastException.
     */
    @NonNull
    public final LinearLayout homeHeaderBanners;
    /**
     * A RecyclerView inside the header, separate from the home screen's own RecyclerView.
     */
    @NonNull
    public final RecyclerView homeHeaderPromotions;
    @NonNull
    public final TextView homeHeaderCheckIns;
    @NonNull
    public final TextView homeHeaderTotalCheckIns;
    @NonNull
    public final TextView homeHeaderRewardPoints;
    @NonNull
    public final TextView homeHeaderBadge;
    @NonNull
    public final Button homeHeaderCheckIn;
    /**
     * Typed as the framework android.widget.GridLayout, so a layout using a different GridLayout
     * class under this id fails with ClassCastException.
     */
    @NonNull
    public final GridLayout homeHeaderTiles;

    /**
     * Takes the root plus fourteen children in the same order bind resolves them; only bind calls
     * it.
     */
    private ItemHomeHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView homeHeaderProfile, @NonNull TextView homeHeaderClubName,
            @NonNull TextView homeHeaderClubHours, @NonNull TextView homeHeaderMoreInfo,
            @NonNull TextView homeHeaderMoreLocations, @NonNull TextView homeHeaderChangeFavorite,
            @NonNull LinearLayout homeHeaderBanners, @NonNull RecyclerView homeHeaderPromotions,
            @NonNull TextView homeHeaderCheckIns, @NonNull TextView homeHeaderTotalCheckIns,
            @NonNull TextView homeHeaderRewardPoints, @NonNull TextView homeHeaderBadge,
            @NonNull Button homeHeaderCheckIn, @NonNull GridLayout homeHeaderTiles) {
        this.rootView = rootView;
        this.homeHeaderProfile = homeHeaderProfile;
        this.homeHeaderClubName = homeHeaderClubName;
        this.homeHeaderClubHours = homeHeaderClubHours;
        this.homeHeaderMoreInfo = homeHeaderMoreInfo;
        this.homeHeaderMoreLocations = homeHeaderMoreLocations;
        this.homeHeaderChangeFavorite = homeHeaderChangeFavorite;
        this.homeHeaderBanners = homeHeaderBanners;
        this.homeHeaderPromotions = homeHeaderPromotions;
        this.homeHeaderCheckIns = homeHeaderCheckIns;
        this.homeHeaderTotalCheckIns = homeHeaderTotalCheckIns;
        this.homeHeaderRewardPoints = homeHeaderRewardPoints;
        this.homeHeaderBadge = homeHeaderBadge;
        this.homeHeaderCheckIn = homeHeaderCheckIn;
        this.homeHeaderTiles = homeHeaderTiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with a null parent and no attachment.
     */
    @NonNull
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the check below decides whether to add it to the parent.
        View root = inflater.inflate(R.layout.item_home_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the same lookups whether the root came from here or from FragmentHomeBinding.
        return bind(root);
    }

    @NonNull
    public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that view, so only the first missing child
        // is reported.
        missingId: {
            // First of fourteen lookups, run in the same order as the constructor parameters.
            id = R.id.homeHeaderProfile;
            TextView homeHeaderProfile = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderProfile == null) {
                break missingId;
            }

            id = R.id.homeHeaderClubName;
            TextView homeHeaderClubName = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderClubName == null) {
                break missingId;
            }

            id = R.id.homeHeaderClubHours;
            TextView homeHeaderClubHours = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderClubHours == null) {
                break missingId;
            }

            id = R.id.homeHeaderMoreInfo;
            TextView homeHeaderMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderMoreInfo == null) {
                break missingId;
            }

            id = R.id.homeHeaderMoreLocations;
            TextView homeHeaderMoreLocations = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderMoreLocations == null) {
                break missingId;
            }

            id = R.id.homeHeaderChangeFavorite;
            TextView homeHeaderChangeFavorite = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderChangeFavorite == null) {
                break missingId;
            }

            // The banner container is resolved by id like the text views before it.
            id = R.id.homeHeaderBanners;
            LinearLayout homeHeaderBanners = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderBanners == null) {
                break missingId;
            }

            // If this lookup fails, the message names homeHeaderPromotions, since all eight
            // earlier lookups passed.
            id = R.id.homeHeaderPromotions;
            RecyclerView homeHeaderPromotions = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderPromotions == null) {
                break missingId;
            }

            id = R.id.homeHeaderCheckIns;
            TextView homeHeaderCheckIns = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderCheckIns == null) {
                break missingId;
            }

            id = R.id.homeHeaderTotalCheckIns;
            TextView homeHeaderTotalCheckIns = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderTotalCheckIns == null) {
                break missingId;
            }

            id = R.id.homeHeaderRewardPoints;
            TextView homeHeaderRewardPoints = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderRewardPoints == null) {
                break missingId;
            }

            id = R.id.homeHeaderBadge;
            TextView homeHeaderBadge = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderBadge == null) {
                break missingId;
            }

            id = R.id.homeHeaderCheckIn;
            Button homeHeaderCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderCheckIn == null) {
                break missingId;
            }

            // Last lookup; reaching the return means all fourteen children were found.
            id = R.id.homeHeaderTiles;
            GridLayout homeHeaderTiles = ViewBindings.findChildViewById(rootView, id);
            if (homeHeaderTiles == null) {
                break missingId;
            }

            // The cast requires the header layout root to be a LinearLayout, both standalone and
            // when passed in from FragmentHomeBinding.
            return new ItemHomeHeaderBinding((LinearLayout) rootView, homeHeaderProfile,
            homeHeaderClubName, homeHeaderClubHours, homeHeaderMoreInfo, homeHeaderMoreLocations,
            homeHeaderChangeFavorite, homeHeaderBanners, homeHeaderPromotions, homeHeaderCheckIns,
            homeHeaderTotalCheckIns, homeHeaderRewardPoints, homeHeaderBadge, homeHeaderCheckIn,
            homeHeaderTiles);
        }
        // Also the exception FragmentHomeBinding.bind lets through when its header lacks a child.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
