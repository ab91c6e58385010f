/*
 * Holds typed references to the help-me-find screen's views, found once by id so callers need no
 * findViewById. Both inflate overloads inflate the layout unattached and pass the root to bind.
 * bind looks up thirteen child views in a fixed order and stops at the first one that is absent.
 * The root itself must be a LinearLayout. Apart from these view references the object keeps no
 * state, so it can be created again for a freshly inflated view at any time.
 */
package com.garrilix.findhouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;

/**
 * View binding for find_activity_help_find_main, the help-me-find screen: the questions, the
 * submit button and the recommendations.
 */
public final class FindActivityHelpFindMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout findBudgetLayout;

  @NonNull
  public final TextView findBudgetValue;

  @NonNull
  public final LinearLayout findLocationLayout;

  @NonNull
  public final RecyclerView findLocationRecycleView;

  @NonNull
  public final TextView findLocationValue;

  @NonNull
  public final LinearLayout findPreferenceLayout;

  @NonNull
  public final TextView findPreferenceValue;

  @NonNull
  public final RecyclerView findRecommendRecycleView;

  @NonNull
  public final StatusView findStatusView;

  @NonNull
  public final TextView findSubmit;

  @NonNull
  public final LinearLayout findUnitTypeLayout;

  @NonNull
  public final TextView findUnitTypeValue;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so only bind creates an instance, and only after every lookup has found a view. This
   * is why each public field can be marked NonNull.
   */
  private FindActivityHelpFindMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout findBudgetLayout,
      @NonNull TextView findBudgetValue,
      @NonNull LinearLayout findLocationLayout,
      @NonNull RecyclerView findLocationRecycleView,
      @NonNull TextView findLocationValue,
      @NonNull LinearLayout findPreferenceLayout,
      @NonNull TextView findPreferenceValue,
      @NonNull RecyclerView findRecommendRecycleView,
      @NonNull StatusView findStatusView,
      @NonNull TextView findSubmit,
      @NonNull LinearLayout findUnitTypeLayout,
      @NonNull TextView findUnitTypeValue,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.findBudgetLayout = findBudgetLayout;
    this.findBudgetValue = findBudgetValue;
    this.findLocationLayout = findLocationLayout;
    this.findLocationRecycleView = findLocationRecycleView;
    this.findLocationValue = findLocationValue;
    this.findPreferenceLayout = findPreferenceLayout;
    this.findPreferenceValue = findPreferenceValue;
    this.findRecommendRecycleView = findRecommendRecycleView;
    this.findStatusView = findStatusView;
    this.findSubmit = findSubmit;
    this.findUnitTypeLayout = findUnitTypeLayout;
    this.findUnitTypeValue = findUnitTypeValue;
    this.titleBar = titleBar;
  }

  /**
   * Returns the LinearLayout type, not plain View, because bind has already cast the root to it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivityHelpFindMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityHelpFindMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards. When attachToParent
    // is true, parent must be non-null, or addView throws. Passing parent even when not attaching
    // still lets the root take its layout params from it.
    View root = inflater.inflate(R.layout.find_activity_help_find_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, which can also be called directly on a view inflated
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static FindActivityHelpFindMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed.
    int id;
    // A labelled block: any break skips the constructor call and falls through to the throw below
    // it.
    missingId: {
      id = R.id.find_budget_layout;
      // findViewById searches the whole subtree under the root, so a view with this id nested at
      // any depth counts. A view with the right id but another type fails at this assignment with
      // ClassCastException.
      LinearLayout findBudgetLayout = rootView.findViewById(id);
      if (findBudgetLayout == null) {
        break missingId;
      }

      id = R.id.find_budget_value;
      TextView findBudgetValue = rootView.findViewById(id);
      if (findBudgetValue == null) {
        break missingId;
      }

      id = R.id.find_location_layout;
      LinearLayout findLocationLayout = rootView.findViewById(id);
      if (findLocationLayout == null) {
        break missingId;
      }

      id = R.id.find_location_recycle_view;
      RecyclerView findLocationRecycleView = rootView.findViewById(id);
      if (findLocationRecycleView == null) {
        break missingId;
      }

      id = R.id.find_location_value;
      TextView findLocationValue = rootView.findViewById(id);
      if (findLocationValue == null) {
        break missingId;
      }

      id = R.id.find_preference_layout;
      LinearLayout findPreferenceLayout = rootView.findViewById(id);
      if (findPreferenceLayout == null) {
        break missingId;
      }

      id = R.id.find_preference_value;
      TextView findPreferenceValue = rootView.findViewById(id);
      if (findPreferenceValue == null) {
        break missingId;
      }

      id = R.id.find_recommend_recycle_view;
      RecyclerView findRecommendRecycleView = rootView.findViewById(id);
      if (findRecommendRecycleView == null) {
        break missingId;
      }

      id = R.id.find_status_view;
      StatusView findStatusView = rootView.findViewById(id);
      if (findStatusView == null) {
        break missingId;
      }

      id = R.id.find_submit;
      TextView findSubmit = rootView.findViewById(id);
      if (findSubmit == null) {
        break missingId;
      }

      id = R.id.find_unit_type_layout;
      LinearLayout findUnitTypeLayout = rootView.findViewById(id);
      if (findUnitTypeLayout == null) {
        break missingId;
      }

      id = R.id.find_unit_type_value;
      TextView findUnitTypeValue = rootView.findViewById(id);
      if (findUnitTypeValue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new FindActivityHelpFindMainBinding((LinearLayout) rootView, findBudgetLayout,
          findBudgetValue, findLocationLayout, findLocationRecycleView, findLocationValue,
          findPreferenceLayout, findPreferenceValue, findRecommendRecycleView, findStatusView,
          findSubmit, findUnitTypeLayout, findUnitTypeValue, titleBar);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "com.garrilix.findhouse:id/find_submit" when find_submit is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
