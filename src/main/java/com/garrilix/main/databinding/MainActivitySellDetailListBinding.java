/*
 * View binding for the sell detail list screen: it inflates the layout, finds its five required
 * child views by id and holds them in public final fields. Both inflate overloads end in bind.
 * Bind either returns a complete binding or throws with the first id it could not find, so no
 * field is ever null in a returned instance.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;

/**
 * Binding for R.layout.main_activity_sell_detail_list.
 */
public final class MainActivitySellDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView activityAiFocusStatus;

  @NonNull
  public final FrameLayout activityLayout;

  @NonNull
  public final RecyclerView activitySellList;

  @NonNull
  public final TitleBar activitySellListTitleBar;

  @NonNull
  public final TextView bnEditHouseInfo;

  private MainActivitySellDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusView activityAiFocusStatus,
      @NonNull FrameLayout activityLayout,
      @NonNull RecyclerView activitySellList,
      @NonNull TitleBar activitySellListTitleBar,
      @NonNull TextView bnEditHouseInfo) {
    this.rootView = rootView;
    this.activityAiFocusStatus = activityAiFocusStatus;
    this.activityLayout = activityLayout;
    this.activitySellList = activitySellList;
    this.activitySellListTitleBar = activitySellListTitleBar;
    this.bnEditHouseInfo = bnEditHouseInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySellDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySellDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the root itself is returned and passed to
    // bind. Attaching is then done by hand, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.main_activity_sell_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySellDetailListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found. The views are checked in this fixed order.
    missingId: {
      id = R.id.activity_ai_focus_status;
      StatusView activityAiFocusStatus = rootView.findViewById(id);
      if (activityAiFocusStatus == null) {
        break missingId;
      }

      id = R.id.activity_layout;
      FrameLayout activityLayout = rootView.findViewById(id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.activity_sell_list;
      RecyclerView activitySellList = rootView.findViewById(id);
      if (activitySellList == null) {
        break missingId;
      }

      id = R.id.activity_sell_list_title_bar;
      TitleBar activitySellListTitleBar = rootView.findViewById(id);
      if (activitySellListTitleBar == null) {
        break missingId;
      }

      id = R.id.bn_edit_house_info;
      TextView bnEditHouseInfo = rootView.findViewById(id);
      if (bnEditHouseInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new MainActivitySellDetailListBinding((ConstraintLayout) rootView, activityAiFocusStatus, activityLayout, activitySellList, activitySellListTitleBar, bnEditHouseInfo);
    }
    // The numeric id is turned into its full resource name for the message. For example, if the
    // FrameLayout lookup fails, the text ends with the resource name of R.id.activity_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
