/*
 * Wraps the root of item_holder_base_bottom, which has no child views to look up. inflate builds
 * the view from the layout and passes it to bind, which only checks the view and casts it. Both
 * entry points return a binding whose getRoot is the inflated LinearLayout.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

import java.util.Objects;

/**
 * Exposes only the root of item_holder_base_bottom, the end-of-list footer row.
 */
public final class ItemHolderBaseBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHolderBaseBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBaseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBaseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_holder_base_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBaseBottomBinding bind(@NonNull View rootView) {
    // This null check is the only test bind makes; after it, a root that is not a LinearLayout
    // throws ClassCastException at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemHolderBaseBottomBinding((LinearLayout) rootView);
  }
}
