/*
 * Binding for the app_activity_alibaba layout that holds only its ConstraintLayout root, since it
 * exposes no child views.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;

public final class AppActivityAlibabaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AppActivityAlibabaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityAlibabaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityAlibabaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.app_activity_alibaba, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityAlibabaBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard on the argument
    // and rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new AppActivityAlibabaBinding((ConstraintLayout) rootView);
  }
}
