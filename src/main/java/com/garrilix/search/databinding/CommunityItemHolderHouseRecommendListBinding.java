/*
 * Binding for a recommended-house row whose layout is a single HouseListView, serving as both the
 * root and recommendHouse. inflate builds the view and passes it to bind. bind casts the root
 * directly instead of searching for a child by id.
 */
package com.garrilix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.search.R;
import com.wellerel.library.house.HouseListView;

public final class CommunityItemHolderHouseRecommendListBinding implements ViewBinding {
  @NonNull
  private final HouseListView rootView;

  @NonNull
  public final HouseListView recommendHouse;

  private CommunityItemHolderHouseRecommendListBinding(@NonNull HouseListView rootView,
      @NonNull HouseListView recommendHouse) {
    this.rootView = rootView;
    this.recommendHouse = recommendHouse;
  }

  @Override
  @NonNull
  public HouseListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityItemHolderHouseRecommendListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityItemHolderHouseRecommendListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so the view passed to bind is
    // the HouseListView itself and not the parent.
    View root = inflater.inflate(R.layout.community_item_holder_house_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityItemHolderHouseRecommendListBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the recommendHouse view. The cast throws ClassCastException if the view
    // is of another type.
    HouseListView recommendHouse = (HouseListView) rootView;

    return new CommunityItemHolderHouseRecommendListBinding((HouseListView) rootView,
        recommendHouse);
  }
}
