/*
 * Binds the five child views of the item_system_message layout to typed final fields on top of its
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds each view by id
 * and builds the object when all five exist; otherwise it throws with the resource name of the
 * first one that is absent.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.CircleImageView;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final CircleImageView icIcon1;

  @NonNull
  public final TextView messageDesc;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final CircleImageView viewFlag;

  /**
   * Private, so only bind can create instances, after it has checked all five references.
   */
  private ItemSystemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icIcon,
      @NonNull CircleImageView icIcon1, @NonNull TextView messageDesc,
      @NonNull TextView messageTitle, @NonNull CircleImageView viewFlag) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.icIcon1 = icIcon1;
    this.messageDesc = messageDesc;
    this.messageTitle = messageTitle;
    this.viewFlag = viewFlag;
  }

  /**
   * Returns the root as a ConstraintLayout rather than the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root and the view gets its parent
    // at most once, through the addView below.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // For example, if ic_icon is found but ic_icon1 is not, id holds R.id.ic_icon1 when the
      // block is left.
      id = R.id.ic_icon;
      ImageView icIcon = (ImageView) rootView.findViewById(id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.ic_icon1;
      CircleImageView icIcon1 = (CircleImageView) rootView.findViewById(id);
      if (icIcon1 == null) {
        break missingId;
      }

      id = R.id.message_desc;
      TextView messageDesc = (TextView) rootView.findViewById(id);
      if (messageDesc == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = (TextView) rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.view_flag;
      CircleImageView viewFlag = (CircleImageView) rootView.findViewById(id);
      if (viewFlag == null) {
        break missingId;
      }

      // All five references are known to be non-null here.
      return new ItemSystemMessageBinding((ConstraintLayout) rootView, icIcon, icIcon1, messageDesc,
          messageTitle, viewFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a binding with a null field; they get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
