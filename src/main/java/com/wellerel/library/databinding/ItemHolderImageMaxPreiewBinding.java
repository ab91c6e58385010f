/*
 * Binds a layout whose only view is a PhotoView root, so there are no child lookups. bind checks
 * for null, casts, and stores the same view in both fields. inflate builds that view and delegates
 * to bind.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;
import com.wellerel.library.view.photoview.PhotoView;

import java.util.Objects;

public final class ItemHolderImageMaxPreiewBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  /**
   * Refers to the same object as rootView, because the layout's root view is the only view it has.
   */
  @NonNull
  public final PhotoView itemHolderMaxPreview;

  private ItemHolderImageMaxPreiewBinding(@NonNull PhotoView rootView,
      @NonNull PhotoView itemHolderMaxPreview) {
    this.rootView = rootView;
    this.itemHolderMaxPreview = itemHolderMaxPreview;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderImageMaxPreiewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderImageMaxPreiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but attach false; addView below attaches only
    // when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_holder_image_max_preiew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderImageMaxPreiewBinding bind(@NonNull View rootView) {
    // No findViewById call would touch rootView, so this is the only null check. Without it, a
    // null argument would give a binding whose fields are null instead of failing here.
    Objects.requireNonNull(rootView, "rootView");

    // Cast rather than lookup; a root that is not a PhotoView throws ClassCastException.
    PhotoView itemHolderMaxPreview = (PhotoView) rootView;

    return new ItemHolderImageMaxPreiewBinding((PhotoView) rootView, itemHolderMaxPreview);
  }
}
