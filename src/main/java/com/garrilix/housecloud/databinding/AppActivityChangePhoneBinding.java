/*
 * Wraps the app_activity_change_phone layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind looks each id up under the root, stops at the first one that is absent, and only
 * when all are found calls the private constructor. The object only holds references and keeps no
 * other state.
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
public final class AppActivityChangePhoneBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so binding a view
     * of any other type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout activityChangePhoneParent;

    @NonNull
    public final TextView activityChangePhoneSubtitle;

    @NonNull
    public final TitleBar activityChangePhoneTitleBar;

    @NonNull
    public final EditText activityChangeSmsCode;

    @NonNull
    public final TextView activityChangeSmsConfirm;

    @NonNull
    public final EditText activityChangeSmsPhone;

    @NonNull
    public final TextView activityChangeSmsSend;

    private AppActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityChangePhoneParent,
            @NonNull TextView activityChangePhoneSubtitle,
            @NonNull TitleBar activityChangePhoneTitleBar, @NonNull EditText activityChangeSmsCode,
            @NonNull TextView activityChangeSmsConfirm, @NonNull EditText activityChangeSmsPhone,
            @NonNull TextView activityChangeSmsSend) {
        this.rootView = rootView;
        this.activityChangePhoneParent = activityChangePhoneParent;
        this.activityChangePhoneSubtitle = activityChangePhoneSubtitle;
        this.activityChangePhoneTitleBar = activityChangePhoneTitleBar;
        this.activityChangeSmsCode = activityChangeSmsCode;
        this.activityChangeSmsConfirm = activityChangeSmsConfirm;
        this.activityChangeSmsPhone = activityChangeSmsPhone;
        this.activityChangeSmsSend = activityChangeSmsSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the layout's root layout
        // parameters against, and the view is left unattached. The caller must place getRoot
        // somewhere, for example as an activity's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent. Here parent only supplies layout parameters, and attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.app_activity_change_phone, parent, false);
        // parent is dereferenced only on this branch, so a null parent works with attachToParent
        // false but throws NullPointerException with true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivityChangePhoneBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id holding the missing view's id.
        int id;
        // Lookups run in a fixed order and stop at the first absent view. If both the subtitle and
        // the send button were missing, id would hold activity_change_phone_subtitle, and only
        // that name would reach the message.
        missingId: {
            id = R.id.activity_change_phone_parent;
            ConstraintLayout activityChangePhoneParent = rootView.findViewById(id);
            if (activityChangePhoneParent == null) {
                break missingId;
            }

            id = R.id.activity_change_phone_subtitle;
            TextView activityChangePhoneSubtitle = rootView.findViewById(id);
            if (activityChangePhoneSubtitle == null) {
                break missingId;
            }

            id = R.id.activity_change_phone_title_bar;
            TitleBar activityChangePhoneTitleBar = rootView.findViewById(id);
            if (activityChangePhoneTitleBar == null) {
                break missingId;
            }

            id = R.id.activity_change_sms_code;
            EditText activityChangeSmsCode = rootView.findViewById(id);
            if (activityChangeSmsCode == null) {
                break missingId;
            }

            id = R.id.activity_change_sms_confirm;
            TextView activityChangeSmsConfirm = rootView.findViewById(id);
            if (activityChangeSmsConfirm == null) {
                break missingId;
            }

            id = R.id.activity_change_sms_phone;
            EditText activityChangeSmsPhone = rootView.findViewById(id);
            if (activityChangeSmsPhone == null) {
                break missingId;
            }

            id = R.id.activity_change_sms_send;
            TextView activityChangeSmsSend = rootView.findViewById(id);
            if (activityChangeSmsSend == null) {
                break missingId;
            }

            return new AppActivityChangePhoneBinding((ConstraintLayout) rootView,
                    activityChangePhoneParent, activityChangePhoneSubtitle,
                    activityChangePhoneTitleBar, activityChangeSmsCode, activityChangeSmsConfirm,
                    activityChangeSmsPhone, activityChangeSmsSend);
        }
        // id is always assigned here, because every break follows an assignment. getResourceName
        // turns the number into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
