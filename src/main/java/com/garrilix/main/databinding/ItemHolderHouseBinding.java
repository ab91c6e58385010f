/*
 * View binding for a list item holding a single HouseListView inside a ConstraintLayout root.
 * inflate builds the item detached and attaches it to parent only on request, then calls bind.
 * bind returns the binding when house_list is present and otherwise throws NullPointerException
 * naming that id.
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
import com.wellerel.library.house.HouseListView;

/**
 * A view binding class for the layout {@code R.layout.item_holder_house} that
 * allows statically referencing its subviews and avoids findViewById.
 */
public final class ItemHolderHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HouseListView houseList;

  private ItemHolderHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull HouseListView houseList) {
    this.rootView = rootView;
    this.houseList = houseList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, and attachToParent is applied afterwards through
    // addView. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_holder_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderHouseBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup is made, so a break always means house_list is the id in the message.
    missingId: {
      id = R.id.house_list;
      HouseListView houseList = rootView.findViewById(id);
      if (houseList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemHolderHouseBinding((ConstraintLayout) rootView, houseList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
