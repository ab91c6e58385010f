/*
 * Binds a layout that exposes no child views, only its LinearLayout root. inflate builds it and
 * passes it to bind. bind does no lookups, so the binding's sole use is getRoot.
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

public final class ItemLayoutCommitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLayoutCommitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent supplies layout parameters only; the branch below attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCommitBinding bind(@NonNull View rootView) {
    // With no children there is no findViewById call to fail on a null root, so this check is what
    // rejects it, with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws ClassCastException here.
    return new ItemLayoutCommitBinding((LinearLayout) rootView);
  }
}
