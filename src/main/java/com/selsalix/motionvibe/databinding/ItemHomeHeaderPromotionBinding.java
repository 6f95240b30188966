/*
 * Wraps the item_home_header_promotion layout by inflating it, or taking an already inflated root,
 * and finding one ImageView and two TextViews by id under that root. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so every instance holds non-null
 * views. bind throws a NullPointerException naming the first absent id, and a ClassCastException
 * if the root is not a LinearLayout.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class ItemHomeHeaderPromotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView promotionImage;
    @NonNull
    public final TextView promotionTitle;
    @NonNull
    public final TextView promotionAbout;

    private ItemHomeHeaderPromotionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView promotionImage, @NonNull TextView promotionTitle,
            @NonNull TextView promotionAbout) {
        this.rootView = rootView;
        this.promotionImage = promotionImage;
        this.promotionTitle = promotionTitle;
        this.promotionAbout = promotionAbout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout_ attributes on the XML root produce no LayoutParams and
     * the returned root is not attached to anything.
     */
    @NonNull
    public static ItemHomeHeaderPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false, so parent only supplies layout params
     * during inflation and addView attaches the root afterwards; attachToParent true therefore
     * needs a non-null parent.
     */
    @NonNull
    public static ItemHomeHeaderPromotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_header_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id before searching, so a break leaves the id of the absent view
     * behind; for example, if promotionImage is found but promotionTitle is not, the message ends
     * with promotionTitle's resource name.
     */
    @NonNull
    public static ItemHomeHeaderPromotionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.promotionImage;
            ImageView promotionImage = ViewBindings.findChildViewById(rootView, id);
            if (promotionImage == null) {
                break missingId;
            }

            id = R.id.promotionTitle;
            TextView promotionTitle = ViewBindings.findChildViewById(rootView, id);
            if (promotionTitle == null) {
                break missingId;
            }

            id = R.id.promotionAbout;
            TextView promotionAbout = ViewBindings.findChildViewById(rootView, id);
            if (promotionAbout == null) {
                break missingId;
            }

            return new ItemHomeHeaderPromotionBinding((LinearLayout) rootView, promotionImage,
            promotionTitle, promotionAbout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
