/*
 * Binds layout item_view_status into typed fields: a ConstraintLayout root, two LinearLayouts, a
 * ProgressBar, an ImageView and four TextViews. inflate inflates the layout and delegates to bind.
 * bind resolves each id once, in a fixed order, then builds the instance through the private
 * constructor. If any id is absent from the root's subtree, bind throws a NullPointerException
 * naming the first such id, and no instance is created.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemViewStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemViewStatusClickButton;

  @NonNull
  public final ImageView itemViewStatusShowImage;

  @NonNull
  public final LinearLayout itemViewStatusShowParent;

  @NonNull
  public final ProgressBar itemViewStatusShowProgress;

  @NonNull
  public final LinearLayout itemViewStatusShowProgressParent;

  @NonNull
  public final TextView itemViewStatusShowProgressText;

  @NonNull
  public final TextView itemViewStatusShowSecondTitle;

  @NonNull
  public final TextView itemViewStatusShowTitle;

  /**
   * Private, so bind is the only source of instances, and each of the eight child fields is
   * non-null.
   */
  private ItemViewStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemViewStatusClickButton, @NonNull ImageView itemViewStatusShowImage,
      @NonNull LinearLayout itemViewStatusShowParent,
      @NonNull ProgressBar itemViewStatusShowProgress,
      @NonNull LinearLayout itemViewStatusShowProgressParent,
      @NonNull TextView itemViewStatusShowProgressText,
      @NonNull TextView itemViewStatusShowSecondTitle, @NonNull TextView itemViewStatusShowTitle) {
    this.rootView = rootView;
    this.itemViewStatusClickButton = itemViewStatusClickButton;
    this.itemViewStatusShowImage = itemViewStatusShowImage;
    this.itemViewStatusShowParent = itemViewStatusShowParent;
    this.itemViewStatusShowProgress = itemViewStatusShowProgress;
    this.itemViewStatusShowProgressParent = itemViewStatusShowProgressParent;
    this.itemViewStatusShowProgressText = itemViewStatusShowProgressText;
    this.itemViewStatusShowSecondTitle = itemViewStatusShowSecondTitle;
    this.itemViewStatusShowTitle = itemViewStatusShowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attachment is never done by the inflater here,
    // so the view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.item_view_status, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups go in this order. When several ids are missing, the earliest one in this sequence
      // is the one reported.
      id = R.id.item_view_status_click_button;
      TextView itemViewStatusClickButton = rootView.findViewById(id);
      if (itemViewStatusClickButton == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_image;
      ImageView itemViewStatusShowImage = rootView.findViewById(id);
      if (itemViewStatusShowImage == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_parent;
      LinearLayout itemViewStatusShowParent = rootView.findViewById(id);
      if (itemViewStatusShowParent == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_progress;
      ProgressBar itemViewStatusShowProgress = rootView.findViewById(id);
      if (itemViewStatusShowProgress == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_progress_parent;
      LinearLayout itemViewStatusShowProgressParent = rootView.findViewById(id);
      if (itemViewStatusShowProgressParent == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_progress_text;
      TextView itemViewStatusShowProgressText = rootView.findViewById(id);
      if (itemViewStatusShowProgressText == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_second_title;
      TextView itemViewStatusShowSecondTitle = rootView.findViewById(id);
      if (itemViewStatusShowSecondTitle == null) {
        break missingId;
      }

      id = R.id.item_view_status_show_title;
      TextView itemViewStatusShowTitle = rootView.findViewById(id);
      if (itemViewStatusShowTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemViewStatusBinding((ConstraintLayout) rootView, itemViewStatusClickButton,
          itemViewStatusShowImage, itemViewStatusShowParent, itemViewStatusShowProgress,
          itemViewStatusShowProgressParent, itemViewStatusShowProgressText,
          itemViewStatusShowSecondTitle, itemViewStatusShowTitle);
    }
    // id keeps the value set just before the break. For example, if everything up to the progress
    // bar is found but item_view_status_show_progress_parent is missing, the message carries the
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
