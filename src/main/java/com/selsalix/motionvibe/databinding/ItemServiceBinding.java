/*
 * Binds the item_service layout, whose LinearLayout root holds four TextViews for expiry time,
 * purchase time, title and session count. inflate creates the tree and passes it to bind. bind
 * looks the views up in that order and builds the binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class ItemServiceBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expireTime;

    @NonNull
    public final TextView purchaseTime;

    @NonNull
    public final TextView serviceTitle;

    @NonNull
    public final TextView sessionCount;

    /**
     * All four view arguments are TextViews, so the compiler cannot catch a swapped pair, and bind
     * must pass them in the declared order.
     */
    private ItemServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView expireTime, @NonNull TextView purchaseTime, @NonNull TextView serviceTitle, @NonNull TextView sessionCount) {
        this.rootView = rootView;
        this.expireTime = expireTime;
        this.purchaseTime = purchaseTime;
        this.serviceTitle = serviceTitle;
        this.sessionCount = sessionCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the XML root yield no LayoutParams and
     * the root stays unattached.
     */
    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is attached by addView after
     * inflation rather than by the inflater.
     */
    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With expireTime present and purchaseTime missing, the second lookup breaks with id
            // set to R.id.purchaseTime, and that name appears in the exception.
            id = R.id.expireTime;
            TextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.purchaseTime;
            TextView purchaseTime = ViewBindings.findChildViewById(rootView, id);
            if (purchaseTime == null) {
                break missingId;
            }

            id = R.id.serviceTitle;
            TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.sessionCount;
            TextView sessionCount = ViewBindings.findChildViewById(rootView, id);
            if (sessionCount == null) {
                break missingId;
            }

            return new ItemServiceBinding((LinearLayout) rootView, expireTime, purchaseTime, serviceTitle, sessionCount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
