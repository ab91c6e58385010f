/*
 * Holds typed references to the views of the item_mine_publish layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind; a caller can also pass an
 * existing tree straight to bind. bind looks up twelve child views by id in a fixed order. It
 * builds the object only when all twelve are present, and otherwise throws with the name of the
 * first id it could not find. The object keeps no other state, and its fields never change after
 * construction.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.RoundedImageView;

/**
 * The constructor is private, so instances come only from bind, and every field has already passed
 * bind's null check.
 */
public final class ItemMinePublishBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView itemHouseImg;

  @NonNull
  public final TextView itemHouseName;

  @NonNull
  public final TextView itemHousePrice;

  @NonNull
  public final TextView itemHouseRepublish;

  @NonNull
  public final TextView itemHouseState;

  @NonNull
  public final TextView itemHouseTip;

  @NonNull
  public final ImageView itemHouseTipIcon;

  @NonNull
  public final TextView itemHouseUnitPrice;

  @NonNull
  public final TextView itemHouseViewTotal;

  @NonNull
  public final LinearLayout itemHouseViewTotalParent;

  @NonNull
  public final TextView itemHouseWantTotal;

  @NonNull
  public final LinearLayout itemHouseWantTotalParent;

  /**
   * Only stores the references; bind does all lookup and checking before this runs.
   */
  private ItemMinePublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView itemHouseImg, @NonNull TextView itemHouseName,
      @NonNull TextView itemHousePrice, @NonNull TextView itemHouseRepublish,
      @NonNull TextView itemHouseState, @NonNull TextView itemHouseTip,
      @NonNull ImageView itemHouseTipIcon, @NonNull TextView itemHouseUnitPrice,
      @NonNull TextView itemHouseViewTotal, @NonNull LinearLayout itemHouseViewTotalParent,
      @NonNull TextView itemHouseWantTotal, @NonNull LinearLayout itemHouseWantTotalParent) {
    this.rootView = rootView;
    this.itemHouseImg = itemHouseImg;
    this.itemHouseName = itemHouseName;
    this.itemHousePrice = itemHousePrice;
    this.itemHouseRepublish = itemHouseRepublish;
    this.itemHouseState = itemHouseState;
    this.itemHouseTip = itemHouseTip;
    this.itemHouseTipIcon = itemHouseTipIcon;
    this.itemHouseUnitPrice = itemHouseUnitPrice;
    this.itemHouseViewTotal = itemHouseViewTotal;
    this.itemHouseViewTotalParent = itemHouseViewTotalParent;
    this.itemHouseWantTotal = itemHouseWantTotal;
    this.itemHouseWantTotalParent = itemHouseWantTotalParent;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use it as that
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent's class, and returns the layout root rather than parent. If attach were true, inflate
    // would return parent instead, and the later addView would throw IllegalStateException because
    // the view would already have a parent.
    View root = inflater.inflate(R.layout.item_mine_publish, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks an expected id fails the same
    // way a bad bind call does.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   * findViewById searches rootView and all of its descendants.
   */
  @NonNull
  public static ItemMinePublishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is set before each lookup. For example, if item_house_img is found but item_house_name
      // is not, id still holds R.id.item_house_name when the block exits, and that name is
      // reported.
      id = R.id.item_house_img;
      RoundedImageView itemHouseImg = (RoundedImageView) rootView.findViewById(id);
      if (itemHouseImg == null) {
        break missingId;
      }

      id = R.id.item_house_name;
      TextView itemHouseName = (TextView) rootView.findViewById(id);
      if (itemHouseName == null) {
        break missingId;
      }

      id = R.id.item_house_price;
      TextView itemHousePrice = (TextView) rootView.findViewById(id);
      if (itemHousePrice == null) {
        break missingId;
      }

      id = R.id.item_house_republish;
      TextView itemHouseRepublish = (TextView) rootView.findViewById(id);
      if (itemHouseRepublish == null) {
        break missingId;
      }

      id = R.id.item_house_state;
      TextView itemHouseState = (TextView) rootView.findViewById(id);
      if (itemHouseState == null) {
        break missingId;
      }

      id = R.id.item_house_tip;
      TextView itemHouseTip = (TextView) rootView.findViewById(id);
      if (itemHouseTip == null) {
        break missingId;
      }

      id = R.id.item_house_tip_icon;
      ImageView itemHouseTipIcon = (ImageView) rootView.findViewById(id);
      if (itemHouseTipIcon == null) {
        break missingId;
      }

      id = R.id.item_house_unit_price;
      TextView itemHouseUnitPrice = (TextView) rootView.findViewById(id);
      if (itemHouseUnitPrice == null) {
        break missingId;
      }

      id = R.id.item_house_view_total;
      TextView itemHouseViewTotal = (TextView) rootView.findViewById(id);
      if (itemHouseViewTotal == null) {
        break missingId;
      }

      id = R.id.item_house_view_total_parent;
      LinearLayout itemHouseViewTotalParent = (LinearLayout) rootView.findViewById(id);
      if (itemHouseViewTotalParent == null) {
        break missingId;
      }

      id = R.id.item_house_want_total;
      TextView itemHouseWantTotal = (TextView) rootView.findViewById(id);
      if (itemHouseWantTotal == null) {
        break missingId;
      }

      id = R.id.item_house_want_total_parent;
      LinearLayout itemHouseWantTotalParent = (LinearLayout) rootView.findViewById(id);
      if (itemHouseWantTotalParent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every constructor argument is non-null.
      return new ItemMinePublishBinding((ConstraintLayout) rootView, itemHouseImg, itemHouseName,
          itemHousePrice, itemHouseRepublish, itemHouseState, itemHouseTip, itemHouseTipIcon,
          itemHouseUnitPrice, itemHouseViewTotal, itemHouseViewTotalParent, itemHouseWantTotal,
          itemHouseWantTotalParent);
    }
    // The full resource name, such as com.garrilix.main:id/item_house_img, is clearer in a crash
    // log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so it also escapes both inflate methods, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
