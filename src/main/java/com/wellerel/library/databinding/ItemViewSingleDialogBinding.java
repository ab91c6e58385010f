/*
 * Binds layout item_view_single_dialog: a ConstraintLayout root, a ConstraintLayout found by id,
 * and four TextViews. inflate inflates the layout and passes the result to bind. bind looks up
 * each id once, in a fixed order, and either builds the instance or throws a NullPointerException
 * naming the first missing id.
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

public final class ItemViewSingleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, so it is whatever view in the root's subtree carries content_layout; it must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView itemViewSingleDialogButton;

  @NonNull
  public final TextView itemViewSingleDialogMessage;

  @NonNull
  public final TextView itemViewSingleDialogTitle;

  @NonNull
  public final TextView itemViewSingleDialogTitleAndMsg;

  /**
   * Private, so an instance exists only after bind found all five views.
   */
  private ItemViewSingleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView itemViewSingleDialogButton,
      @NonNull TextView itemViewSingleDialogMessage, @NonNull TextView itemViewSingleDialogTitle,
      @NonNull TextView itemViewSingleDialogTitleAndMsg) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemViewSingleDialogButton = itemViewSingleDialogButton;
    this.itemViewSingleDialogMessage = itemViewSingleDialogMessage;
    this.itemViewSingleDialogTitle = itemViewSingleDialogTitle;
    this.itemViewSingleDialogTitleAndMsg = itemViewSingleDialogTitleAndMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the inflater never attaches, and the branch below
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_view_single_dialog, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSingleDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Order matters for the error: content_layout is checked first, then button, message, title,
      // and title_and_msg.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_view_single_dialog_button;
      TextView itemViewSingleDialogButton = rootView.findViewById(id);
      if (itemViewSingleDialogButton == null) {
        break missingId;
      }

      id = R.id.item_view_single_dialog_message;
      TextView itemViewSingleDialogMessage = rootView.findViewById(id);
      if (itemViewSingleDialogMessage == null) {
        break missingId;
      }

      id = R.id.item_view_single_dialog_title;
      TextView itemViewSingleDialogTitle = rootView.findViewById(id);
      if (itemViewSingleDialogTitle == null) {
        break missingId;
      }

      id = R.id.item_view_single_dialog_title_and_msg;
      TextView itemViewSingleDialogTitleAndMsg = rootView.findViewById(id);
      if (itemViewSingleDialogTitleAndMsg == null) {
        break missingId;
      }

      // Reached only with all five views non-null. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemViewSingleDialogBinding((ConstraintLayout) rootView, contentLayout,
          itemViewSingleDialogButton, itemViewSingleDialogMessage, itemViewSingleDialogTitle,
          itemViewSingleDialogTitleAndMsg);
    }
    // For example, if content_layout, button and message are found but
    // item_view_single_dialog_title is not, id holds that title id here, and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
