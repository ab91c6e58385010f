/*
 * View binding for a list item that pairs a HouseListView with a favourite icon under a
 * ConstraintLayout root. inflate builds the item detached and attaches it only on request, then
 * calls bind. bind resolves house_list and then iv_favor, and throws NullPointerException naming
 * whichever is missing first.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.house.HouseListView;

/**
 * A view binding class for the layout {@code R.layout.item_holder_favor_house} that
 * allows statically referencing its subviews and avoids findViewById.
 */
public final class ItemHolderFavorHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HouseListView houseList;

  @NonNull
  public final ImageView ivFavor;

  private ItemHolderFavorHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull HouseListView houseList, @NonNull ImageView ivFavor) {
    this.rootView = rootView;
    this.houseList = houseList;
    this.ivFavor = ivFavor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFavorHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFavorHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching. parent is needed for addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_holder_favor_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFavorHouseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so the error after the block names the missing view.
    missingId: {
      id = R.id.house_list;
      HouseListView houseList = rootView.findViewById(id);
      if (houseList == null) {
        break missingId;
      }

      id = R.id.iv_favor;
      ImageView ivFavor = rootView.findViewById(id);
      if (ivFavor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Reaching here means both children were
      // found.
      return new ItemHolderFavorHouseBinding((ConstraintLayout) rootView, houseList, ivFavor);
    }
    // If house_list is missing, it is reported and iv_favor is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
