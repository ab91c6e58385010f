/*
 * Gives typed access to the five views of the app_activity_binding_sms_code layout under a
 * ConstraintLayout root, including a VerificationCodeInputView and a TitleBar. inflate builds the
 * layout and passes the root to bind, which looks the views up in order and constructs the binding
 * only when all are found; otherwise a NullPointerException names the first missing id.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class AppActivityBindingSmsCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeInputView activitySmsCode;

  @NonNull
  public final TextView activitySmsCodeSubtitle;

  @NonNull
  public final TitleBar activitySmsCodeTitleBar;

  @NonNull
  public final TextView loginSendMessage;

  @NonNull
  public final TextView loginSendMessageConfirm;

  private AppActivityBindingSmsCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeInputView activitySmsCode,
      @NonNull TextView activitySmsCodeSubtitle, @NonNull TitleBar activitySmsCodeTitleBar,
      @NonNull TextView loginSendMessage, @NonNull TextView loginSendMessageConfirm) {
    this.rootView = rootView;
    this.activitySmsCode = activitySmsCode;
    this.activitySmsCodeSubtitle = activitySmsCodeSubtitle;
    this.activitySmsCodeTitleBar = activitySmsCodeTitleBar;
    this.loginSendMessage = loginSendMessage;
    this.loginSendMessageConfirm = loginSendMessageConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityBindingSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityBindingSmsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; the optional attach happens next.
    View root = inflater.inflate(R.layout.app_activity_binding_sms_code, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityBindingSmsCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the id of the current lookup; if, say, login_send_message is missing, three lookups
    // succeed and the break leaves id at R.id.login_send_message for the message below.
    missingId: {
      id = R.id.activity_sms_code;
      // Generic findViewById casts to the declared type, so a layout view of another type fails
      // with ClassCastException at this assignment.
      VerificationCodeInputView activitySmsCode = rootView.findViewById(id);
      if (activitySmsCode == null) {
        break missingId;
      }

      id = R.id.activity_sms_code_subtitle;
      TextView activitySmsCodeSubtitle = rootView.findViewById(id);
      if (activitySmsCodeSubtitle == null) {
        break missingId;
      }

      id = R.id.activity_sms_code_title_bar;
      TitleBar activitySmsCodeTitleBar = rootView.findViewById(id);
      if (activitySmsCodeTitleBar == null) {
        break missingId;
      }

      id = R.id.login_send_message;
      TextView loginSendMessage = rootView.findViewById(id);
      if (loginSendMessage == null) {
        break missingId;
      }

      id = R.id.login_send_message_confirm;
      TextView loginSendMessageConfirm = rootView.findViewById(id);
      if (loginSendMessageConfirm == null) {
        break missingId;
      }

      // Runs only after all five views were found; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new AppActivityBindingSmsCodeBinding((ConstraintLayout) rootView, activitySmsCode,
          activitySmsCodeSubtitle, activitySmsCodeTitleBar, loginSendMessage,
          loginSendMessageConfirm);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
