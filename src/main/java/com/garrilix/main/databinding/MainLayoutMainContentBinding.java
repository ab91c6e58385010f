/*
 * Wraps the main_layout_main_content layout, whose root is a ConstraintLayout and which has no
 * child views to look up. bind only checks the root and casts it. The same root object fills both
 * rootView and drawerLayout.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;

public final class MainLayoutMainContentBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind assigns the root itself here, so it equals getRoot().
   */
  public final ConstraintLayout drawerLayout;

  private MainLayoutMainContentBinding(ConstraintLayout rootView, ConstraintLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutMainContentBinding bind(@NonNull View rootView) {
    // Guards the root explicitly because there are no child lookups that would otherwise fail on a
    // null root. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No id is searched for.
    ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

    return new MainLayoutMainContentBinding((ConstraintLayout) rootView, drawerLayout);
  }
}
