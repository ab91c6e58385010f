/*
 * Gives typed access to the views of one house-list row: the root LinearLayout, a divider and the
 * item text. inflate builds the row and optionally adds it to a parent, then bind looks up each
 * view by id and throws if any is absent.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;

/**
 * Binding for R.layout.pub_item_holder_house_list.
 */
public final class PubItemHolderHouseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View houseListDivider;

  @NonNull
  public final TextView houseListItem;

  private PubItemHolderHouseListBinding(@NonNull LinearLayout rootView,
      @NonNull View houseListDivider,
      @NonNull TextView houseListItem) {
    this.rootView = rootView;
    this.houseListDivider = houseListDivider;
    this.houseListItem = houseListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubItemHolderHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubItemHolderHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the parent's layout params apply; the row
    // is attached by hand afterwards when attachToParent asks for it.
    View root = inflater.inflate(R.layout.pub_item_holder_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubItemHolderHouseListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.house_list_divider;
      View houseListDivider = rootView.findViewById(id);
      if (houseListDivider == null) {
        break missingId;
      }

      id = R.id.house_list_item;
      TextView houseListItem = rootView.findViewById(id);
      if (houseListItem == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast fails.
      return new PubItemHolderHouseListBinding((LinearLayout) rootView, houseListDivider, houseListItem);
    }
    // For example, if house_list_item is absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
