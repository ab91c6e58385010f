/*
 * Gives typed access to the views of the connect-intention dialog layout, including an included
 * block that is wrapped in its own nested binding. inflate creates the layout and passes it to
 * bind, which checks each ID in order and throws naming the first one missing. The nested block is
 * bound through MainDialogFragmentFillConnectIntentionToIdentifyBinding.bind, so that class's
 * checks run partway through this one.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;

public final class MainDialogFragmentFillConnectIntentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout fillView;

  /**
   * A nested binding, not a view; its getRoot() is the included block's root, the view found under
   * identify_user_view.
   */
  @NonNull
  public final MainDialogFragmentFillConnectIntentionToIdentifyBinding identifyUserView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView sendView;

  private MainDialogFragmentFillConnectIntentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull EditText etName, @NonNull LinearLayout fillView,
      @NonNull MainDialogFragmentFillConnectIntentionToIdentifyBinding identifyUserView,
      @NonNull TextView phoneView, @NonNull TextView sendView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.etName = etName;
    this.fillView = fillView;
    this.identifyUserView = identifyUserView;
    this.phoneView = phoneView;
    this.sendView = sendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFragmentFillConnectIntentionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFragmentFillConnectIntentionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; attaching, when
    // asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_fragment_fill_connect_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFragmentFillConnectIntentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fill_view;
      LinearLayout fillView = rootView.findViewById(id);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.identify_user_view;
      // Looked up as a plain View, since the nested bind does its own cast to the type it
      // requires.
      View identifyUserView = rootView.findViewById(id);
      if (identifyUserView == null) {
        break missingId;
      }
      // The nested bind casts this view to ConstraintLayout and checks its own children. A failure
      // there throws from inside the nested bind, naming the nested ID, before phone_view and
      // send_view are checked here.
      MainDialogFragmentFillConnectIntentionToIdentifyBinding binding_identifyUserView = MainDialogFragmentFillConnectIntentionToIdentifyBinding.bind(identifyUserView);

      id = R.id.phone_view;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.send_view;
      TextView sendView = rootView.findViewById(id);
      if (sendView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; it runs
      // only after every lookup has succeeded.
      return new MainDialogFragmentFillConnectIntentionBinding((ConstraintLayout) rootView,
          closeView, etName, fillView, binding_identifyUserView, phoneView, sendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
