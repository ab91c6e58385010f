/*
 * Binds the app_activity_set_password layout, giving callers four typed views plus the root.
 * inflate builds the tree, optionally attaches it, and calls bind. bind finds each id under the
 * root in field order, throws naming the first that is absent, and otherwise builds the object
 * through the private constructor.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;

/**
 * A view binding.
 */
public final class AppActivitySetPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Uses the same R.id.activity_change_sms_confirm constant as the change-phone binding. Lookup
     * is limited to this root, so it finds this layout's view.
     */
    @NonNull
    public final TextView activityChangeSmsConfirm;

    @NonNull
    public final EditText activityPasswordOne;

    @NonNull
    public final EditText activityPasswordTwo;

    @NonNull
    public final TitleBar activitySetPasswordTitleBar;

    /**
     * Private, so bind's null checks always come before construction.
     */
    private AppActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView activityChangeSmsConfirm, @NonNull EditText activityPasswordOne,
            @NonNull EditText activityPasswordTwo,
            @NonNull TitleBar activitySetPasswordTitleBar) {
        this.rootView = rootView;
        this.activityChangeSmsConfirm = activityChangeSmsConfirm;
        this.activityPasswordOne = activityPasswordOne;
        this.activityPasswordTwo = activityPasswordTwo;
        this.activitySetPasswordTitleBar = activitySetPasswordTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, leaving placement of the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivitySetPasswordBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id holding the missing view's id.
        int id;
        missingId: {
            // Each lookup sets id before searching, so the first view that returns null is the one
            // named in the error.
            id = R.id.activity_change_sms_confirm;
            TextView activityChangeSmsConfirm = rootView.findViewById(id);
            if (activityChangeSmsConfirm == null) {
                break missingId;
            }

            id = R.id.activity_password_one;
            EditText activityPasswordOne = rootView.findViewById(id);
            if (activityPasswordOne == null) {
                break missingId;
            }

            id = R.id.activity_password_two;
            EditText activityPasswordTwo = rootView.findViewById(id);
            if (activityPasswordTwo == null) {
                break missingId;
            }

            id = R.id.activity_set_password_title_bar;
            TitleBar activitySetPasswordTitleBar = rootView.findViewById(id);
            if (activitySetPasswordTitleBar == null) {
                break missingId;
            }

            return new AppActivitySetPasswordBinding((ConstraintLayout) rootView,
                    activityChangeSmsConfirm, activityPasswordOne, activityPasswordTwo,
                    activitySetPasswordTitleBar);
        }
        // Only reached by a break. getResourceName turns id into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
