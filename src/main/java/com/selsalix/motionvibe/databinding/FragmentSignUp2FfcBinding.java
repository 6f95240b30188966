/*
 * Binds the fragment_sign_up2_ffc layout, holding a LinearLayout root, a back image, a button, one
 * TextView and three EditTexts. Either inflate overload passes the inflated root to bind, which
 * resolves all six children by id in declaration order. An instance exists only if every lookup
 * succeeds, otherwise a NullPointerException names the first missing id, so code that uses the
 * fields never needs a null check.
 */
package com.selsalix.motionvibe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsalix.motionvibe.R;

public final class FragmentSignUp2FfcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView signUpBack2nd;
    @NonNull
    public final Button signUpButton;
    /**
     * Typed as TextView, unlike the three EditText fields below, so it cannot be treated as an
     * EditText without a cast.
     */
    @NonNull
    public final TextView signupFirstName2;
    @NonNull
    public final EditText signupPassword;
    @NonNull
    public final EditText signupPasswordRepeat;
    @NonNull
    public final EditText signupUsername;

    /**
     * Reachable only from bind, which has already confirmed each argument is non-null.
     */
    private FragmentSignUp2FfcBinding(@NonNull LinearLayout rootView, @NonNull ImageView signUpBack2nd,
                                      @NonNull Button signUpButton, @NonNull TextView signupFirstName2,
                                      @NonNull EditText signupPassword, @NonNull EditText signupPasswordRepeat,
                                      @NonNull EditText signupUsername) {
        this.rootView = rootView;
        this.signUpBack2nd = signUpBack2nd;
        this.signUpButton = signUpButton;
        this.signupFirstName2 = signupFirstName2;
        this.signupPassword = signupPassword;
        this.signupPasswordRepeat = signupPasswordRepeat;
        this.signupUsername = signupUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment, so the root's layout_ attributes
     * get no parent to apply to.
     */
    @NonNull
    public static FragmentSignUp2FfcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUp2FfcBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the method itself decides below whether to add the root
        // to the parent.
        View root = inflater.inflate(R.layout.fragment_sign_up2_ffc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUp2FfcBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: breaking out skips construction and lands on the throw with id set to the
        // view that failed.
        missingId: {
            id = R.id.signUpBack2nd;
            ImageView signUpBack2nd = ViewBindings.findChildViewById(rootView, id);
            if (signUpBack2nd == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            Button signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            // Bound as a TextView; if the layout declares this id on a non-TextView, the generic
            // assignment fails with ClassCastException.
            id = R.id.signupFirstName2;
            TextView signupFirstName2 = ViewBindings.findChildViewById(rootView, id);
            if (signupFirstName2 == null) {
                break missingId;
            }

            id = R.id.signupPassword;
            EditText signupPassword = ViewBindings.findChildViewById(rootView, id);
            if (signupPassword == null) {
                break missingId;
            }

            id = R.id.signupPasswordRepeat;
            EditText signupPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
            if (signupPasswordRepeat == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor below means all six views were found.
            id = R.id.signupUsername;
            EditText signupUsername = ViewBindings.findChildViewById(rootView, id);
            if (signupUsername == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new FragmentSignUp2FfcBinding((LinearLayout) rootView, signUpBack2nd, signUpButton,
                    signupFirstName2, signupPassword, signupPasswordRepeat, signupUsername);
        }
        // getResourceName turns the int id left by the break into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
