/*
 * Binds app_activity_login, the largest layout here, exposing twenty-three descendant views as
 * typed fields. Among them are three ConstraintLayout groups and several EditText, TextView and
 * ImageView fields, plus a CheckBox and a VerificationCodeInputView. Callers use either inflate
 * overload, which creates the tree, optionally adds it to a parent and then calls bind. bind
 * searches the root for every id in alphabetical field order and throws on the first miss. It
 * builds the object only when every view exists, so all views must be present in the layout at
 * once, whichever group is on screen.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wynsbin.vciv.VerificationCodeInputView;

/**
 * A view binding.
 */
public final class AppActivityLoginBinding implements ViewBinding {
    /**
     * The bound view after bind's cast. getRoot hands it back for use as content or for adding to
     * a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only field whose id starts with activity_ rather than login_. It is looked up the same
     * way as the others.
     */
    @NonNull
    public final TextView activityOtherPhoneLoginThirdLogin;

    @NonNull
    public final ImageView loginExit;

    @NonNull
    public final TextView loginSendMessageButton;

    /**
     * A view type from an external library. Binding only needs it to be findable under the root;
     * none of its own methods are called here.
     */
    @NonNull
    public final VerificationCodeInputView loginSendMessageEdit;

    @NonNull
    public final TextView loginSendMessageHint;

    /**
     * One of three ConstraintLayout fields ending in Parent. Each is located by its own id, and
     * bind does not check how they relate to one another.
     */
    @NonNull
    public final ConstraintLayout loginSendMessageParent;

    /**
     * findViewById's result is assigned without a cast, so the view found under
     * login_service_check must be a CheckBox, or the assignment fails with ClassCastException.
     */
    @NonNull
    public final CheckBox loginServiceCheck;

    @NonNull
    public final TextView loginSetPasswordConfirm;

    @NonNull
    public final EditText loginSetPasswordFirst;

    @NonNull
    public final ConstraintLayout loginSetPasswordParent;

    @NonNull
    public final EditText loginSetPasswordSecond;

    @NonNull
    public final TextView loginSetPasswordSkip;

    @NonNull
    public final TextView loginSetPasswordTitle;

    @NonNull
    public final TextView loginSubtitle;

    @NonNull
    public final LinearLayout loginThirdParent;

    @NonNull
    public final TextView loginTitle;

    @NonNull
    public final ImageView loginWeChat;

    @NonNull
    public final TextView loginWithPasswordAgreement;

    @NonNull
    public final TextView loginWithPasswordChange;

    @NonNull
    public final TextView loginWithPasswordConfirm;

    @NonNull
    public final ConstraintLayout loginWithPasswordParent;

    @NonNull
    public final EditText loginWithPasswordPhone;

    @NonNull
    public final EditText loginWithPasswordPwd;

    /**
     * Takes the root plus twenty-three views in the same order as the field declarations. The call
     * in bind must pass arguments in exactly this order, because several neighbouring parameters
     * share a type and a swap would still compile.
     */
    private AppActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView activityOtherPhoneLoginThirdLogin, @NonNull ImageView loginExit,
            @NonNull TextView loginSendMessageButton,
            @NonNull VerificationCodeInputView loginSendMessageEdit,
            @NonNull TextView loginSendMessageHint,
            @NonNull ConstraintLayout loginSendMessageParent, @NonNull CheckBox loginServiceCheck,
            @NonNull TextView loginSetPasswordConfirm, @NonNull EditText loginSetPasswordFirst,
            @NonNull ConstraintLayout loginSetPasswordParent,
            @NonNull EditText loginSetPasswordSecond, @NonNull TextView loginSetPasswordSkip,
            @NonNull TextView loginSetPasswordTitle, @NonNull TextView loginSubtitle,
            @NonNull LinearLayout loginThirdParent, @NonNull TextView loginTitle,
            @NonNull ImageView loginWeChat, @NonNull TextView loginWithPasswordAgreement,
            @NonNull TextView loginWithPasswordChange, @NonNull TextView loginWithPasswordConfirm,
            @NonNull ConstraintLayout loginWithPasswordParent,
            @NonNull EditText loginWithPasswordPhone, @NonNull EditText loginWithPasswordPwd) {
        this.rootView = rootView;
        this.activityOtherPhoneLoginThirdLogin = activityOtherPhoneLoginThirdLogin;
        this.loginExit = loginExit;
        this.loginSendMessageButton = loginSendMessageButton;
        this.loginSendMessageEdit = loginSendMessageEdit;
        this.loginSendMessageHint = loginSendMessageHint;
        this.loginSendMessageParent = loginSendMessageParent;
        this.loginServiceCheck = loginServiceCheck;
        this.loginSetPasswordConfirm = loginSetPasswordConfirm;
        this.loginSetPasswordFirst = loginSetPasswordFirst;
        this.loginSetPasswordParent = loginSetPasswordParent;
        this.loginSetPasswordSecond = loginSetPasswordSecond;
        this.loginSetPasswordSkip = loginSetPasswordSkip;
        this.loginSetPasswordTitle = loginSetPasswordTitle;
        this.loginSubtitle = loginSubtitle;
        this.loginThirdParent = loginThirdParent;
        this.loginTitle = loginTitle;
        this.loginWeChat = loginWeChat;
        this.loginWithPasswordAgreement = loginWithPasswordAgreement;
        this.loginWithPasswordChange = loginWithPasswordChange;
        this.loginWithPasswordConfirm = loginWithPasswordConfirm;
        this.loginWithPasswordParent = loginWithPasswordParent;
        this.loginWithPasswordPhone = loginWithPasswordPhone;
        this.loginWithPasswordPwd = loginWithPasswordPwd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent. The result has no container until the caller
        // places getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the login layout's own root. Passing the
        // parent only lets its layout parameters be computed.
        View root = inflater.inflate(R.layout.app_activity_login, parent, false);
        // Only here is parent used directly. With attachToParent true a null parent would throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root even if it was already attached, so a failure still
        // leaves the view inside parent.
        return bind(root);
    }

    @NonNull
    public static AppActivityLoginBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id holding the missing view's id.
        int id;
        // Twenty-three lookups run in order and each sets id first. The first null result jumps
        // past the return with that id kept. For example, if login_title and login_weChat were
        // both absent, only login_title would be reported, because it is checked first.
        missingId: {
            id = R.id.activity_other_phone_login_third_login;
            TextView activityOtherPhoneLoginThirdLogin = rootView.findViewById(id);
            if (activityOtherPhoneLoginThirdLogin == null) {
                break missingId;
            }

            id = R.id.login_exit;
            ImageView loginExit = rootView.findViewById(id);
            if (loginExit == null) {
                break missingId;
            }

            id = R.id.login_send_message_button;
            TextView loginSendMessageButton = rootView.findViewById(id);
            if (loginSendMessageButton == null) {
                break missingId;
            }

            id = R.id.login_send_message_edit;
            VerificationCodeInputView loginSendMessageEdit = rootView.findViewById(id);
            if (loginSendMessageEdit == null) {
                break missingId;
            }

            id = R.id.login_send_message_hint;
            TextView loginSendMessageHint = rootView.findViewById(id);
            if (loginSendMessageHint == null) {
                break missingId;
            }

            id = R.id.login_send_message_parent;
            ConstraintLayout loginSendMessageParent = rootView.findViewById(id);
            if (loginSendMessageParent == null) {
                break missingId;
            }

            id = R.id.login_service_check;
            CheckBox loginServiceCheck = rootView.findViewById(id);
            if (loginServiceCheck == null) {
                break missingId;
            }

            id = R.id.login_set_password_confirm;
            TextView loginSetPasswordConfirm = rootView.findViewById(id);
            if (loginSetPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.login_set_password_first;
            EditText loginSetPasswordFirst = rootView.findViewById(id);
            if (loginSetPasswordFirst == null) {
                break missingId;
            }

            id = R.id.login_set_password_parent;
            ConstraintLayout loginSetPasswordParent = rootView.findViewById(id);
            if (loginSetPasswordParent == null) {
                break missingId;
            }

            id = R.id.login_set_password_second;
            EditText loginSetPasswordSecond = rootView.findViewById(id);
            if (loginSetPasswordSecond == null) {
                break missingId;
            }

            id = R.id.login_set_password_skip;
            TextView loginSetPasswordSkip = rootView.findViewById(id);
            if (loginSetPasswordSkip == null) {
                break missingId;
            }

            id = R.id.login_set_password_title;
            TextView loginSetPasswordTitle = rootView.findViewById(id);
            if (loginSetPasswordTitle == null) {
                break missingId;
            }

            id = R.id.login_subtitle;
            TextView loginSubtitle = rootView.findViewById(id);
            if (loginSubtitle == null) {
                break missingId;
            }

            id = R.id.login_third_parent;
            LinearLayout loginThirdParent = rootView.findViewById(id);
            if (loginThirdParent == null) {
                break missingId;
            }

            id = R.id.login_title;
            TextView loginTitle = rootView.findViewById(id);
            if (loginTitle == null) {
                break missingId;
            }

            id = R.id.login_weChat;
            ImageView loginWeChat = rootView.findViewById(id);
            if (loginWeChat == null) {
                break missingId;
            }

            id = R.id.login_with_password_agreement;
            TextView loginWithPasswordAgreement = rootView.findViewById(id);
            if (loginWithPasswordAgreement == null) {
                break missingId;
            }

            id = R.id.login_with_password_change;
            TextView loginWithPasswordChange = rootView.findViewById(id);
            if (loginWithPasswordChange == null) {
                break missingId;
            }

            id = R.id.login_with_password_confirm;
            TextView loginWithPasswordConfirm = rootView.findViewById(id);
            if (loginWithPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.login_with_password_parent;
            ConstraintLayout loginWithPasswordParent = rootView.findViewById(id);
            if (loginWithPasswordParent == null) {
                break missingId;
            }

            id = R.id.login_with_password_phone;
            EditText loginWithPasswordPhone = rootView.findViewById(id);
            if (loginWithPasswordPhone == null) {
                break missingId;
            }

            id = R.id.login_with_password_pwd;
            EditText loginWithPasswordPwd = rootView.findViewById(id);
            if (loginWithPasswordPwd == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast requires the top view to be a
            // ConstraintLayout.
            return new AppActivityLoginBinding((ConstraintLayout) rootView,
                    activityOtherPhoneLoginThirdLogin, loginExit, loginSendMessageButton,
                    loginSendMessageEdit, loginSendMessageHint, loginSendMessageParent,
                    loginServiceCheck, loginSetPasswordConfirm, loginSetPasswordFirst,
                    loginSetPasswordParent, loginSetPasswordSecond, loginSetPasswordSkip,
                    loginSetPasswordTitle, loginSubtitle, loginThirdParent, loginTitle, loginWeChat,
                    loginWithPasswordAgreement, loginWithPasswordChange, loginWithPasswordConfirm,
                    loginWithPasswordParent, loginWithPasswordPhone, loginWithPasswordPwd);
        }
        // id always holds a value here, since each break is preceded by an assignment. The
        // resource name makes the failing view identifiable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message holds a single name. After fixing one missing view, another may still be
        // reported on the next run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
