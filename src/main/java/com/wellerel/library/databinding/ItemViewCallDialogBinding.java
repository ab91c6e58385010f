/*
 * Binds a dialog layout with a ConstraintLayout root and two text views, one for the phone number
 * and one for the negative action. inflate builds the tree and delegates to bind. bind looks up
 * both texts by id in order and throws with the name of the first that is missing. Callers fill
 * phoneNum and attach handlers to itemViewTwoDialogNegative through the returned fields.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemViewCallDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every field: bind fails rather than leaving it null.
   */
  @NonNull
  public final TextView itemViewTwoDialogNegative;

  @NonNull
  public final TextView phoneNum;

  private ItemViewCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemViewTwoDialogNegative, @NonNull TextView phoneNum) {
    this.rootView = rootView;
    this.itemViewTwoDialogNegative = itemViewTwoDialogNegative;
    this.phoneNum = phoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached. A dialog that takes this root as its content view would
    // do the attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout parameters apply, but attaches only in the branch below; that
    // branch throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_view_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCallDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Looked up first, so if both texts are missing the error names this one and phone_num is
      // never checked.
      id = R.id.item_view_two_dialog_negative;
      TextView itemViewTwoDialogNegative = rootView.findViewById(id);
      if (itemViewTwoDialogNegative == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ItemViewCallDialogBinding((ConstraintLayout) rootView, itemViewTwoDialogNegative,
          phoneNum);
    }
    // Turns the id of the lookup that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
