/*
 * Gives typed access to the views of the fragment_main_search layout. Either inflate overload
 * inflates the layout and passes its root to bind, which finds each required child by id in a
 * fixed order and hands them all to the private constructor; bind can also be called on a tree
 * that is already inflated. The fields are final, so one instance belongs to one inflated tree and
 * never searches again. A missing child or a root that is not a LinearLayout makes bind throw
 * instead of returning a partly filled object.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garrilix.housecloud.R;
import com.wellerel.library.recyclerview.ExpandRecyclerview;
import com.wellerel.library.view.FullTextView;
import com.wellerel.library.view.RoundedImageView;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.multisearch.NMultipleTitleView;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainSearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout houseAppbar;

  @NonNull
  public final RoundedImageView houseBanner;

  @NonNull
  public final CoordinatorLayout houseCoordinator;

  @NonNull
  public final FullTextView houseEdit;

  @NonNull
  public final ExpandRecyclerview houseList;

  @NonNull
  public final RecyclerView houseMenu;

  @NonNull
  public final SmartRefreshLayout houseRefreshLayout;

  @NonNull
  public final NMultipleTitleView houseSearchConditionTitle;

  @NonNull
  public final TitleBar houseSecondTitleBar;

  @NonNull
  public final StatusView houseStatus;

  private FragmentMainSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout houseAppbar, @NonNull RoundedImageView houseBanner,
      @NonNull CoordinatorLayout houseCoordinator, @NonNull FullTextView houseEdit,
      @NonNull ExpandRecyclerview houseList, @NonNull RecyclerView houseMenu,
      @NonNull SmartRefreshLayout houseRefreshLayout,
      @NonNull NMultipleTitleView houseSearchConditionTitle, @NonNull TitleBar houseSecondTitleBar,
      @NonNull StatusView houseStatus) {
    this.rootView = rootView;
    this.houseAppbar = houseAppbar;
    this.houseBanner = houseBanner;
    this.houseCoordinator = houseCoordinator;
    this.houseEdit = houseEdit;
    this.houseList = houseList;
    this.houseMenu = houseMenu;
    this.houseRefreshLayout = houseRefreshLayout;
    this.houseSearchConditionTitle = houseSearchConditionTitle;
    this.houseSecondTitleBar = houseSecondTitleBar;
    this.houseStatus = houseStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches it nowhere, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own view as the return value, which
    // bind needs to cast and search; parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_main_search, parent, false);
    // A true flag needs a non-null parent, since parent is used here without a check; the view is
    // added before bind runs, so a missing child throws after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If house_banner is absent, for example, id still holds R.id.house_banner when the break
    // lands below, and the remaining lookups are skipped, so only the first absent view in this
    // order is named.
    missingId: {
      id = R.id.house_appbar;
      AppBarLayout houseAppbar = rootView.findViewById(id);
      if (houseAppbar == null) {
        break missingId;
      }

      id = R.id.house_banner;
      RoundedImageView houseBanner = rootView.findViewById(id);
      if (houseBanner == null) {
        break missingId;
      }

      id = R.id.house_coordinator;
      CoordinatorLayout houseCoordinator = rootView.findViewById(id);
      if (houseCoordinator == null) {
        break missingId;
      }

      id = R.id.house_edit;
      FullTextView houseEdit = rootView.findViewById(id);
      if (houseEdit == null) {
        break missingId;
      }

      id = R.id.house_list;
      ExpandRecyclerview houseList = rootView.findViewById(id);
      if (houseList == null) {
        break missingId;
      }

      id = R.id.house_menu;
      RecyclerView houseMenu = rootView.findViewById(id);
      if (houseMenu == null) {
        break missingId;
      }

      id = R.id.house_refresh_layout;
      SmartRefreshLayout houseRefreshLayout = rootView.findViewById(id);
      if (houseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.house_search_condition_title;
      NMultipleTitleView houseSearchConditionTitle = rootView.findViewById(id);
      if (houseSearchConditionTitle == null) {
        break missingId;
      }

      id = R.id.house_second_title_bar;
      TitleBar houseSecondTitleBar = rootView.findViewById(id);
      if (houseSecondTitleBar == null) {
        break missingId;
      }

      id = R.id.house_status;
      StatusView houseStatus = rootView.findViewById(id);
      if (houseStatus == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout, otherwise a ClassCastException is
      // thrown even though all ten children were found.
      return new FragmentMainSearchBinding((LinearLayout) rootView, houseAppbar, houseBanner,
          houseCoordinator, houseEdit, houseList, houseMenu, houseRefreshLayout,
          houseSearchConditionTitle, houseSecondTitleBar, houseStatus);
    }
    // Reached only by a break, so id is always set; getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
