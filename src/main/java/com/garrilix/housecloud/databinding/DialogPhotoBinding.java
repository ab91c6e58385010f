/*
 * Binds the dialog_photo layout, whose LinearLayout root holds three required TextViews. inflate
 * builds the tree and passes its root to bind, which looks up tv_cancel, tv_take_photos and
 * tv_take_pics in that order. The binding is created only when all three exist, and the first
 * missing one raises a NullPointerException naming its id. No click handling is set here.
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

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTakePhotos;

  @NonNull
  public final TextView tvTakePics;

  private DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvTakePhotos, @NonNull TextView tvTakePics) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTakePhotos = tvTakePhotos;
    this.tvTakePics = tvTakePics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings, because bind
    // casts the root to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, if asked, happens through addView,
    // so bind gets this dialog's own LinearLayout root.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // tv_cancel is checked first, so when several views are absent the message names tv_cancel.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_take_photos;
      TextView tvTakePhotos = rootView.findViewById(id);
      if (tvTakePhotos == null) {
        break missingId;
      }

      id = R.id.tv_take_pics;
      TextView tvTakePics = rootView.findViewById(id);
      if (tvTakePics == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException here,
      // after all three lookups have succeeded.
      return new DialogPhotoBinding((LinearLayout) rootView, tvCancel, tvTakePhotos, tvTakePics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
