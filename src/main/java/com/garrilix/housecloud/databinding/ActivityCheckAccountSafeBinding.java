/*
 * Holds typed references to five views of the activity_check_account_safe layout, rooted in a
 * LinearLayout. inflate produces that layout and passes its root to bind, which checks the ids one
 * by one and constructs the binding only if every view is present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;

public final class ActivityCheckAccountSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkAccountIdentityInfo;

  @NonNull
  public final TextView checkAccountPhone;

  @NonNull
  public final TextView checkAccountSendMessage;

  @NonNull
  public final TextView checkAccountTitle;

  @NonNull
  public final TitleBar checkAccountTitleBar;

  private ActivityCheckAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkAccountIdentityInfo, @NonNull TextView checkAccountPhone,
      @NonNull TextView checkAccountSendMessage, @NonNull TextView checkAccountTitle,
      @NonNull TitleBar checkAccountTitleBar) {
    this.rootView = rootView;
    this.checkAccountIdentityInfo = checkAccountIdentityInfo;
    this.checkAccountPhone = checkAccountPhone;
    this.checkAccountSendMessage = checkAccountSendMessage;
    this.checkAccountTitle = checkAccountTitle;
    this.checkAccountTitleBar = checkAccountTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the view is added at most once, by the branch below, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_check_account_safe, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckAccountSafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the constructor takes its arguments; the first null breaks out with
    // id still set to that view's id.
    missingId: {
      id = R.id.check_account_identity_info;
      TextView checkAccountIdentityInfo = rootView.findViewById(id);
      if (checkAccountIdentityInfo == null) {
        break missingId;
      }

      id = R.id.check_account_phone;
      TextView checkAccountPhone = rootView.findViewById(id);
      if (checkAccountPhone == null) {
        break missingId;
      }

      id = R.id.check_account_send_message;
      TextView checkAccountSendMessage = rootView.findViewById(id);
      if (checkAccountSendMessage == null) {
        break missingId;
      }

      id = R.id.check_account_title;
      TextView checkAccountTitle = rootView.findViewById(id);
      if (checkAccountTitle == null) {
        break missingId;
      }

      id = R.id.check_account_title_bar;
      TitleBar checkAccountTitleBar = rootView.findViewById(id);
      if (checkAccountTitleBar == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, so changing the layout's root type means
      // changing this class too.
      return new ActivityCheckAccountSafeBinding((LinearLayout) rootView,
          checkAccountIdentityInfo, checkAccountPhone, checkAccountSendMessage, checkAccountTitle,
          checkAccountTitleBar);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
