/*
 * Binds the drawer screen layout main_activity_main to typed view references, so callers read
 * fields instead of searching the tree themselves. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each required view by id in a fixed order, wraps the
 * user-center subtree in its own MainFragmentMineHzBinding, and only then calls the private
 * constructor. That constructor is reached only after every lookup succeeded, so each public field
 * of a returned instance is non-null; a missing view ends in an exception instead.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.garrilix.main.R;
import com.wellerel.library.view.multisearch.NMultipleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainActivityMainBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind casts the root to DrawerLayout and passes it as both
   * constructor arguments; it is reached through getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView mainContentBottom;

  @NonNull
  public final NMultipleTitleView mainContentMultipleOuterTitle;

  @NonNull
  public final SmartRefreshLayout mainContentRefreshLayout;

  @NonNull
  public final TextView mainHousePub;

  @NonNull
  public final ConstraintLayout mainTitle;

  @NonNull
  public final TextView mainTitleCity;

  @NonNull
  public final TextView mainTitleSearch;

  /**
   * A nested binding over the subtree found under main_user_center_layout, not a view itself; its
   * views are reached through its own fields.
   */
  @NonNull
  public final MainFragmentMineHzBinding mainUserCenterLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check.
   */
  private MainActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView mainContentBottom,
      @NonNull NMultipleTitleView mainContentMultipleOuterTitle,
      @NonNull SmartRefreshLayout mainContentRefreshLayout, @NonNull TextView mainHousePub,
      @NonNull ConstraintLayout mainTitle, @NonNull TextView mainTitleCity,
      @NonNull TextView mainTitleSearch, @NonNull MainFragmentMineHzBinding mainUserCenterLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainContentBottom = mainContentBottom;
    this.mainContentMultipleOuterTitle = mainContentMultipleOuterTitle;
    this.mainContentRefreshLayout = mainContentRefreshLayout;
    this.mainHousePub = mainHousePub;
    this.mainTitle = mainTitle;
    this.mainTitleCity = mainTitleCity;
    this.mainTitleSearch = mainTitleSearch;
    this.mainUserCenterLayout = mainUserCenterLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so the root is
   * what gets bound whether or not it is attached. Passing parent still lets the inflater give the
   * root layout params from the parent. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a DrawerLayout throws
    // ClassCastException rather than the missing-view error.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // Holds the id of the lookup in progress, so a check that breaks out of the block leaves it
    // naming the first missing view. For example, if main_title is absent, id is still
    // R.id.main_title and the views after it are never searched.
    int id;
    missingId: {
      id = R.id.main_content_bottom;
      RecyclerView mainContentBottom = rootView.findViewById(id);
      if (mainContentBottom == null) {
        break missingId;
      }

      id = R.id.main_content_multiple_outer_title;
      NMultipleTitleView mainContentMultipleOuterTitle = rootView.findViewById(id);
      if (mainContentMultipleOuterTitle == null) {
        break missingId;
      }

      id = R.id.main_content_refresh_layout;
      SmartRefreshLayout mainContentRefreshLayout = rootView.findViewById(id);
      if (mainContentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.main_house_pub;
      TextView mainHousePub = rootView.findViewById(id);
      if (mainHousePub == null) {
        break missingId;
      }

      id = R.id.main_title;
      ConstraintLayout mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.main_title_city;
      TextView mainTitleCity = rootView.findViewById(id);
      if (mainTitleCity == null) {
        break missingId;
      }

      id = R.id.main_title_search;
      TextView mainTitleSearch = rootView.findViewById(id);
      if (mainTitleSearch == null) {
        break missingId;
      }

      id = R.id.main_user_center_layout;
      View mainUserCenterLayout = rootView.findViewById(id);
      if (mainUserCenterLayout == null) {
        break missingId;
      }
      // The wrapper is built only after the null check, so MainFragmentMineHzBinding.bind always
      // receives a found view.
      MainFragmentMineHzBinding binding_mainUserCenterLayout = MainFragmentMineHzBinding.bind(mainUserCenterLayout);

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      return new MainActivityMainBinding((DrawerLayout) rootView, drawerLayout, mainContentBottom,
          mainContentMultipleOuterTitle, mainContentRefreshLayout, mainHousePub, mainTitle,
          mainTitleCity, mainTitleSearch, binding_mainUserCenterLayout, navigationView);
    }
    // Fails fast with the full resource name, such as "com.garrilix.main:id/navigation_view",
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
