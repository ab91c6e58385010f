/*
 * Wraps a layout made of one HouseListView, so bind casts the root instead of searching for
 * children. getRoot and recommendHouse give the same object. inflate creates the row unattached,
 * optionally adds it to parent, then binds it.
 */
package com.garrilix.findhouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.R;
import com.wellerel.library.house.HouseListView;

/**
 * View binding for find_item_recommend_house: the layout is a single HouseListView, so the root and
 * recommendHouse are the same view.
 */
public final class FindItemRecommendHouseBinding implements ViewBinding {
  @NonNull
  private final HouseListView rootView;

  @NonNull
  public final HouseListView recommendHouse;

  private FindItemRecommendHouseBinding(@NonNull HouseListView rootView, @NonNull HouseListView recommendHouse) {
    this.rootView = rootView;
    this.recommendHouse = recommendHouse;
  }

  @Override
  @NonNull
  public HouseListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemRecommendHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemRecommendHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_item_recommend_house, parent, false);
    // Only when attaching must parent be non-null, or addView throws. Adapters pass false and let
    // RecyclerView attach the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemRecommendHouseBinding bind(@NonNull View rootView) {
    // Checking the root for null is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here; no id is consulted.
    HouseListView recommendHouse = (HouseListView) rootView;

    return new FindItemRecommendHouseBinding((HouseListView) rootView, recommendHouse);
  }
}
