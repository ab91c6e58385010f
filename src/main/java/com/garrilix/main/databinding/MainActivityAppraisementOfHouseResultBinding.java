/*
 * Binds sixteen child views of the main_activity_appraisement_of_house_result layout to final
 * typed fields, with a ConstraintLayout as the root. inflate builds the tree and hands it to bind.
 * bind searches each id in a fixed order and constructs the object only when every view was found;
 * otherwise it throws naming the first missing id. Some fields are containers, such as
 * detailLayout and priceLayout, and others are separate text views, so callers can reach a whole
 * group or a single label.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.AutoScaleTextView;
import com.wellerel.library.view.TitleBar;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class MainActivityAppraisementOfHouseResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from detailLayout even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar activityTitleBar;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView communityName;

  /**
   * A nested ConstraintLayout found by id like any other child; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  /**
   * greenState, houseState and houseStateDesc are declared as the library AutoScaleTextView, so
   * bind casts them to that class and throws ClassCastException if the layout puts another class
   * under these ids.
   */
  @NonNull
  public final AutoScaleTextView greenState;

  @NonNull
  public final TextView greenStateDesc;

  @NonNull
  public final TextView greenStateTitle;

  @NonNull
  public final TextView houseArea;

  @NonNull
  public final TextView housePerCost;

  @NonNull
  public final TextView housePrice;

  @NonNull
  public final TextView houseRooms;

  @NonNull
  public final AutoScaleTextView houseState;

  @NonNull
  public final AutoScaleTextView houseStateDesc;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView sellView;

  @NonNull
  public final TextView valueDetail;

  /**
   * Stores the sixteen references unchanged; all checks happen in bind beforehand.
   */
  private MainActivityAppraisementOfHouseResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar activityTitleBar, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView communityName, @NonNull ConstraintLayout detailLayout,
      @NonNull AutoScaleTextView greenState, @NonNull TextView greenStateDesc,
      @NonNull TextView greenStateTitle, @NonNull TextView houseArea,
      @NonNull TextView housePerCost, @NonNull TextView housePrice, @NonNull TextView houseRooms,
      @NonNull AutoScaleTextView houseState, @NonNull AutoScaleTextView houseStateDesc,
      @NonNull LinearLayout priceLayout, @NonNull TextView sellView,
      @NonNull TextView valueDetail) {
    this.rootView = rootView;
    this.activityTitleBar = activityTitleBar;
    this.bottomLayout = bottomLayout;
    this.communityName = communityName;
    this.detailLayout = detailLayout;
    this.greenState = greenState;
    this.greenStateDesc = greenStateDesc;
    this.greenStateTitle = greenStateTitle;
    this.houseArea = houseArea;
    this.housePerCost = housePerCost;
    this.housePrice = housePrice;
    this.houseRooms = houseRooms;
    this.houseState = houseState;
    this.houseStateDesc = houseStateDesc;
    this.priceLayout = priceLayout;
    this.sellView = sellView;
    this.valueDetail = valueDetail;
  }

  /**
   * Gives callers the root already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAppraisementOfHouseResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAppraisementOfHouseResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root rather than parent, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.main_activity_appraisement_of_house_result, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static MainActivityAppraisementOfHouseResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Order matters for error reporting. For example, if activity_title_bar and bottom_layout
      // are present but community_name is not, id holds R.id.community_name when the block exits.
      id = R.id.activity_title_bar;
      TitleBar activityTitleBar = (TitleBar) rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // MainActivityAppraisementOfHouseBinding also looks up R.id.community_name, but each search
      // is limited to its own root, so the two layouts do not clash.
      id = R.id.community_name;
      TextView communityName = (TextView) rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = (ConstraintLayout) rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.green_state;
      AutoScaleTextView greenState = (AutoScaleTextView) rootView.findViewById(id);
      if (greenState == null) {
        break missingId;
      }

      id = R.id.green_state_desc;
      TextView greenStateDesc = (TextView) rootView.findViewById(id);
      if (greenStateDesc == null) {
        break missingId;
      }

      id = R.id.green_state_title;
      TextView greenStateTitle = (TextView) rootView.findViewById(id);
      if (greenStateTitle == null) {
        break missingId;
      }

      id = R.id.house_area;
      TextView houseArea = (TextView) rootView.findViewById(id);
      if (houseArea == null) {
        break missingId;
      }

      id = R.id.house_per_cost;
      TextView housePerCost = (TextView) rootView.findViewById(id);
      if (housePerCost == null) {
        break missingId;
      }

      id = R.id.house_price;
      TextView housePrice = (TextView) rootView.findViewById(id);
      if (housePrice == null) {
        break missingId;
      }

      id = R.id.house_rooms;
      TextView houseRooms = (TextView) rootView.findViewById(id);
      if (houseRooms == null) {
        break missingId;
      }

      id = R.id.house_state;
      AutoScaleTextView houseState = (AutoScaleTextView) rootView.findViewById(id);
      if (houseState == null) {
        break missingId;
      }

      id = R.id.house_state_desc;
      AutoScaleTextView houseStateDesc = (AutoScaleTextView) rootView.findViewById(id);
      if (houseStateDesc == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = (LinearLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.sell_view;
      TextView sellView = (TextView) rootView.findViewById(id);
      if (sellView == null) {
        break missingId;
      }

      id = R.id.value_detail;
      TextView valueDetail = (TextView) rootView.findViewById(id);
      if (valueDetail == null) {
        break missingId;
      }

      // Only reached after all sixteen null checks pass.
      return new MainActivityAppraisementOfHouseResultBinding((ConstraintLayout) rootView,
          activityTitleBar, bottomLayout, communityName, detailLayout, greenState, greenStateDesc,
          greenStateTitle, houseArea, housePerCost, housePrice, houseRooms, houseState,
          houseStateDesc, priceLayout, sellView, valueDetail);
    }
    // The resource name, such as com.garrilix.main:id/bottom_layout, identifies the absent view
    // more clearly than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves through bind and both inflate methods; no binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
