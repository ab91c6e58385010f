/*
 * Gives typed access to a small block of three text views whose root is a ConstraintLayout. It can
 * be used on its own through inflate, or through bind on a view that is already part of a larger
 * layout, as the connect-intention dialog binding does with its included view. bind looks up each
 * ID in order, throws naming the first one absent, and otherwise builds the binding around the
 * root.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;

public final class MainDialogFragmentFillConnectIntentionToIdentifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doLater;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView toIdentifyUserInfo;

  /**
   * Same object as the root: bind fills it by casting rootView, so view and getRoot() always
   * return one instance.
   */
  @NonNull
  public final ConstraintLayout view;

  private MainDialogFragmentFillConnectIntentionToIdentifyBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView doLater, @NonNull TextView tipView,
      @NonNull TextView toIdentifyUserInfo, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.doLater = doLater;
    this.tipView = tipView;
    this.toIdentifyUserInfo = toIdentifyUserInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFragmentFillConnectIntentionToIdentifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFragmentFillConnectIntentionToIdentifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_fragment_fill_connect_intention_to_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFragmentFillConnectIntentionToIdentifyBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.do_later;
      TextView doLater = rootView.findViewById(id);
      if (doLater == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.to_identify_user_info;
      TextView toIdentifyUserInfo = rootView.findViewById(id);
      if (toIdentifyUserInfo == null) {
        break missingId;
      }

      // A cast, not a lookup: if the root is not a ConstraintLayout this throws ClassCastException
      // rather than the missing-ID error.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new MainDialogFragmentFillConnectIntentionToIdentifyBinding(
          (ConstraintLayout) rootView, doLater, tipView, toIdentifyUserInfo, view);
    }
    // id still holds the lookup that failed, so the message names that view. When this bind is
    // called from the dialog binding's bind, the exception propagates out of that call as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
