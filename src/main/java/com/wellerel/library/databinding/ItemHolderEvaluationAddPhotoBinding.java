/*
 * Binds the add-photo list item, whose layout holds two ConstraintLayout containers, an image, and
 * two text views. inflate creates the item and delegates to bind. bind looks up all five children
 * by id in a fixed order, and the first one missing ends binding with a NullPointerException that
 * names it. Callers such as a list adapter keep the returned object to reach the views without
 * searching again.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemHolderEvaluationAddPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like every other field, unlike bindings whose root doubles as a named container;
   * it is a distinct view from rootView.
   */
  @NonNull
  public final ConstraintLayout addPhotoFullParent;

  @NonNull
  public final TextView addPhotoFullText;

  @NonNull
  public final ImageView addPhotoImage;

  @NonNull
  public final TextView addPhotoNumber;

  @NonNull
  public final ConstraintLayout addPhotoParent;

  private ItemHolderEvaluationAddPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPhotoFullParent, @NonNull TextView addPhotoFullText,
      @NonNull ImageView addPhotoImage, @NonNull TextView addPhotoNumber,
      @NonNull ConstraintLayout addPhotoParent) {
    this.rootView = rootView;
    this.addPhotoFullParent = addPhotoFullParent;
    this.addPhotoFullText = addPhotoFullText;
    this.addPhotoImage = addPhotoImage;
    this.addPhotoNumber = addPhotoNumber;
    this.addPhotoParent = addPhotoParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderEvaluationAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item root gets no container layout parameters; inside a list the
    // three-argument overload with the list as parent is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderEvaluationAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets a list container supply layout parameters while
    // leaving attachment to the caller. A list normally attaches item views itself, so
    // attachToParent there would be false.
    View root = inflater.inflate(R.layout.item_holder_evaluation_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderEvaluationAddPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first null. If every view is missing, the
      // error names only add_photo_full_parent.
      id = R.id.add_photo_full_parent;
      ConstraintLayout addPhotoFullParent = rootView.findViewById(id);
      if (addPhotoFullParent == null) {
        break missingId;
      }

      id = R.id.add_photo_full_text;
      TextView addPhotoFullText = rootView.findViewById(id);
      if (addPhotoFullText == null) {
        break missingId;
      }

      id = R.id.add_photo_image;
      ImageView addPhotoImage = rootView.findViewById(id);
      if (addPhotoImage == null) {
        break missingId;
      }

      id = R.id.add_photo_number;
      TextView addPhotoNumber = rootView.findViewById(id);
      if (addPhotoNumber == null) {
        break missingId;
      }

      id = R.id.add_photo_parent;
      ConstraintLayout addPhotoParent = rootView.findViewById(id);
      if (addPhotoParent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups. A root of another type passes the
      // lookups and then throws ClassCastException here.
      return new ItemHolderEvaluationAddPhotoBinding((ConstraintLayout) rootView,
          addPhotoFullParent, addPhotoFullText, addPhotoImage, addPhotoNumber, addPhotoParent);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
