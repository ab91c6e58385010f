/*
 * Binds the views of layout item_view_house_list into typed fields so callers reach them without
 * repeated lookups. Callers use inflate, which inflates the layout and then calls bind, or call
 * bind directly on a view they already hold. bind resolves each id once, in a fixed order, and
 * passes the results to the private constructor. It fills fourteen public fields: thirteen are
 * found by id and one is the root itself. The root must be a ConstraintLayout and every listed id
 * must exist in its subtree, otherwise bind throws before any instance exists.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;
import com.wellerel.library.view.RoundedImageView;
import com.wellerel.library.view.TagTextView;
import com.wellerel.library.view.label.LabelView;

public final class ItemViewHouseListBinding implements ViewBinding {
  /**
   * bind passes the root for this field and for secondHouseParent, so both refer to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountView;

  @NonNull
  public final TextView houseState;

  @NonNull
  public final TextView secondHouseData;

  @NonNull
  public final View secondHouseDivider;

  @NonNull
  public final RoundedImageView secondHouseImage;

  @NonNull
  public final LabelView secondHouseLabel;

  @NonNull
  public final View secondHouseMask;

  @NonNull
  public final TextView secondHouseName;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout secondHouseParent;

  @NonNull
  public final TextView secondHousePrice;

  @NonNull
  public final TagTextView secondHouseTag;

  @NonNull
  public final TextView secondHouseUnitPrice;

  @NonNull
  public final TextView secondHouseValuationPrice;

  @NonNull
  public final TextView secondHouseValuationTitle;

  /**
   * Private, so bind is the only way to get an instance, and each field is non-null from
   * construction on.
   */
  private ItemViewHouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountView, @NonNull TextView houseState,
      @NonNull TextView secondHouseData, @NonNull View secondHouseDivider,
      @NonNull RoundedImageView secondHouseImage, @NonNull LabelView secondHouseLabel,
      @NonNull View secondHouseMask, @NonNull TextView secondHouseName,
      @NonNull ConstraintLayout secondHouseParent, @NonNull TextView secondHousePrice,
      @NonNull TagTextView secondHouseTag, @NonNull TextView secondHouseUnitPrice,
      @NonNull TextView secondHouseValuationPrice, @NonNull TextView secondHouseValuationTitle) {
    this.rootView = rootView;
    this.discountView = discountView;
    this.houseState = houseState;
    this.secondHouseData = secondHouseData;
    this.secondHouseDivider = secondHouseDivider;
    this.secondHouseImage = secondHouseImage;
    this.secondHouseLabel = secondHouseLabel;
    this.secondHouseMask = secondHouseMask;
    this.secondHouseName = secondHouseName;
    this.secondHouseParent = secondHouseParent;
    this.secondHousePrice = secondHousePrice;
    this.secondHouseTag = secondHouseTag;
    this.secondHouseUnitPrice = secondHouseUnitPrice;
    this.secondHouseValuationPrice = secondHouseValuationPrice;
    this.secondHouseValuationTitle = secondHouseValuationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create LayoutParams for the root. The
    // inflater's own attach flag is always false, and attachment is done by hand below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.item_view_house_list, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches only this root and its descendants, so sibling views in the parent are
    // never matched.
    return bind(root);
  }

  @NonNull
  public static ItemViewHouseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. The
      // first missing one wins.
      id = R.id.discount_view;
      TextView discountView = rootView.findViewById(id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.house_state;
      TextView houseState = rootView.findViewById(id);
      if (houseState == null) {
        break missingId;
      }

      id = R.id.second_house_data;
      TextView secondHouseData = rootView.findViewById(id);
      if (secondHouseData == null) {
        break missingId;
      }

      id = R.id.second_house_divider;
      View secondHouseDivider = rootView.findViewById(id);
      if (secondHouseDivider == null) {
        break missingId;
      }

      id = R.id.second_house_image;
      RoundedImageView secondHouseImage = rootView.findViewById(id);
      if (secondHouseImage == null) {
        break missingId;
      }

      id = R.id.second_house_label;
      LabelView secondHouseLabel = rootView.findViewById(id);
      if (secondHouseLabel == null) {
        break missingId;
      }

      id = R.id.second_house_mask;
      View secondHouseMask = rootView.findViewById(id);
      if (secondHouseMask == null) {
        break missingId;
      }

      id = R.id.second_house_name;
      TextView secondHouseName = rootView.findViewById(id);
      if (secondHouseName == null) {
        break missingId;
      }

      // The root is reused instead of searched for. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, and the lookups after it never run.
      ConstraintLayout secondHouseParent = (ConstraintLayout) rootView;

      id = R.id.second_house_price;
      TextView secondHousePrice = rootView.findViewById(id);
      if (secondHousePrice == null) {
        break missingId;
      }

      id = R.id.second_house_tag;
      TagTextView secondHouseTag = rootView.findViewById(id);
      if (secondHouseTag == null) {
        break missingId;
      }

      id = R.id.second_house_unit_price;
      TextView secondHouseUnitPrice = rootView.findViewById(id);
      if (secondHouseUnitPrice == null) {
        break missingId;
      }

      id = R.id.second_house_valuation_price;
      TextView secondHouseValuationPrice = rootView.findViewById(id);
      if (secondHouseValuationPrice == null) {
        break missingId;
      }

      id = R.id.second_house_valuation_title;
      TextView secondHouseValuationTitle = rootView.findViewById(id);
      if (secondHouseValuationTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The same cast is repeated for the
      // private root field.
      return new ItemViewHouseListBinding((ConstraintLayout) rootView, discountView, houseState,
          secondHouseData, secondHouseDivider, secondHouseImage, secondHouseLabel, secondHouseMask,
          secondHouseName, secondHouseParent, secondHousePrice, secondHouseTag, secondHouseUnitPrice,
          secondHouseValuationPrice, secondHouseValuationTitle);
    }
    // id still holds the last value assigned before the break. For example, if discount_view and
    // house_state are found but second_house_data is not, the name resolved here is that of
    // second_house_data.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time, not later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
