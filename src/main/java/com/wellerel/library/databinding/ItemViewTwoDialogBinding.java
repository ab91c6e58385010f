/*
 * Binds the views of the item_view_two_dialog layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up six child views by ID and throws on the first one
 * that is absent. The views it finds are stored in final fields next to the root, which getRoot
 * returns. The binding keeps no other state and never reads or changes the views' content.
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

public final class ItemViewTwoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView itemViewSingleDialogTitleAndMsg;

  @NonNull
  public final TextView itemViewTwoDialogMessage;

  @NonNull
  public final TextView itemViewTwoDialogNegative;

  @NonNull
  public final TextView itemViewTwoDialogPositive;

  @NonNull
  public final TextView itemViewTwoDialogTitle;

  /**
   * Private, so instances come only from bind, which means every argument was found inside the
   * same root view.
   */
  private ItemViewTwoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView itemViewSingleDialogTitleAndMsg, @NonNull TextView itemViewTwoDialogMessage,
      @NonNull TextView itemViewTwoDialogNegative, @NonNull TextView itemViewTwoDialogPositive,
      @NonNull TextView itemViewTwoDialogTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemViewSingleDialogTitleAndMsg = itemViewSingleDialogTitleAndMsg;
    this.itemViewTwoDialogMessage = itemViewTwoDialogMessage;
    this.itemViewTwoDialogNegative = itemViewTwoDialogNegative;
    this.itemViewTwoDialogPositive = itemViewTwoDialogPositive;
    this.itemViewTwoDialogTitle = itemViewTwoDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTwoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. It behaves like
    // the three-argument form called with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTwoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the new root, and bind needs the layout's own root. The parent still supplies layout
    // params, and it must be non-null when attachToParent is true, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_view_two_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTwoDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // therefore leaves id naming exactly the missing view. The checks run in a fixed order and
    // stop at the first absent view.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_view_single_dialog_title_and_msg;
      TextView itemViewSingleDialogTitleAndMsg = rootView.findViewById(id);
      if (itemViewSingleDialogTitleAndMsg == null) {
        break missingId;
      }

      id = R.id.item_view_two_dialog_message;
      TextView itemViewTwoDialogMessage = rootView.findViewById(id);
      if (itemViewTwoDialogMessage == null) {
        break missingId;
      }

      id = R.id.item_view_two_dialog_negative;
      TextView itemViewTwoDialogNegative = rootView.findViewById(id);
      if (itemViewTwoDialogNegative == null) {
        break missingId;
      }

      id = R.id.item_view_two_dialog_positive;
      TextView itemViewTwoDialogPositive = rootView.findViewById(id);
      if (itemViewTwoDialogPositive == null) {
        break missingId;
      }

      id = R.id.item_view_two_dialog_title;
      TextView itemViewTwoDialogTitle = rootView.findViewById(id);
      if (itemViewTwoDialogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when all six children are present.
      return new ItemViewTwoDialogBinding((ConstraintLayout) rootView, contentLayout,
          itemViewSingleDialogTitleAndMsg, itemViewTwoDialogMessage, itemViewTwoDialogNegative,
          itemViewTwoDialogPositive, itemViewTwoDialogTitle);
    }
    // Converts the numeric ID to its resource name so the exception names the view. For example,
    // if only the title lookup fails, the message ends with item_view_two_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
