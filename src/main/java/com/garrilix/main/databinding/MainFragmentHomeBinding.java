/*
 * Binds the home fragment layout to typed references for its list, refresh layout, toolbar, scan
 * icon, search field, locate text and a location-change panel with exit, switch and title views.
 * The inflate overloads inflate, optionally attach, and then delegate to bind. bind searches ten
 * ids in a fixed order and throws on the first absent one. Lookup results go into typed locals, so
 * an id whose element is of another class fails with ClassCastException instead. A constructed
 * instance holds only non-null, final references.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.FullEditTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainFragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind, so the layout's top element must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The RecyclerView bound from home_list. The binding attaches no adapter or layout manager; the
   * fragment code using this field has to supply both.
   */
  @NonNull
  public final RecyclerView homeList;

  @NonNull
  public final TextView homeLocate;

  @NonNull
  public final ImageView homeLocateChangeExit;

  /**
   * A ConstraintLayout found under home_locate_change_parent. The exit, switch and title views
   * have their own fields and ids and are looked up separately, not through this container.
   */
  @NonNull
  public final ConstraintLayout homeLocateChangeParent;

  @NonNull
  public final TextView homeLocateChangeSwitch;

  @NonNull
  public final TextView homeLocateChangeTitle;

  /**
   * Typed as SmartRefreshLayout from the scwang library, so the layout element behind home_refresh
   * must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout homeRefresh;

  @NonNull
  public final ImageView homeScan;

  /**
   * Uses the library's FullEditTextView type for home_search.
   */
  @NonNull
  public final FullEditTextView homeSearch;

  /**
   * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. The element behind
   * home_toolbar must be the appcompat class, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar homeToolbar;

  private MainFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeList, @NonNull TextView homeLocate,
      @NonNull ImageView homeLocateChangeExit, @NonNull ConstraintLayout homeLocateChangeParent,
      @NonNull TextView homeLocateChangeSwitch, @NonNull TextView homeLocateChangeTitle,
      @NonNull SmartRefreshLayout homeRefresh, @NonNull ImageView homeScan,
      @NonNull FullEditTextView homeSearch, @NonNull Toolbar homeToolbar) {
    this.rootView = rootView;
    this.homeList = homeList;
    this.homeLocate = homeLocate;
    this.homeLocateChangeExit = homeLocateChangeExit;
    this.homeLocateChangeParent = homeLocateChangeParent;
    this.homeLocateChangeSwitch = homeLocateChangeSwitch;
    this.homeLocateChangeTitle = homeLocateChangeTitle;
    this.homeRefresh = homeRefresh;
    this.homeScan = homeScan;
    this.homeSearch = homeSearch;
    this.homeToolbar = homeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not turned into layout
   * params, and the view is left unattached.
   */
  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params. Attaching is a separate addView
   * step, done only when attachToParent is true, and it throws a NullPointerException if the
   * parent is null.
   */
  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search order runs from home_list to home_toolbar. For example, if both home_refresh and
   * home_toolbar are missing, the search stops at home_refresh, and only that id is reported.
   */
  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.home_list;
      RecyclerView homeList = rootView.findViewById(id);
      if (homeList == null) {
        break missingId;
      }

      id = R.id.home_locate;
      TextView homeLocate = rootView.findViewById(id);
      if (homeLocate == null) {
        break missingId;
      }

      id = R.id.home_locate_change_exit;
      ImageView homeLocateChangeExit = rootView.findViewById(id);
      if (homeLocateChangeExit == null) {
        break missingId;
      }

      id = R.id.home_locate_change_parent;
      ConstraintLayout homeLocateChangeParent = rootView.findViewById(id);
      if (homeLocateChangeParent == null) {
        break missingId;
      }

      id = R.id.home_locate_change_switch;
      TextView homeLocateChangeSwitch = rootView.findViewById(id);
      if (homeLocateChangeSwitch == null) {
        break missingId;
      }

      id = R.id.home_locate_change_title;
      TextView homeLocateChangeTitle = rootView.findViewById(id);
      if (homeLocateChangeTitle == null) {
        break missingId;
      }

      id = R.id.home_refresh;
      SmartRefreshLayout homeRefresh = rootView.findViewById(id);
      if (homeRefresh == null) {
        break missingId;
      }

      id = R.id.home_scan;
      ImageView homeScan = rootView.findViewById(id);
      if (homeScan == null) {
        break missingId;
      }

      id = R.id.home_search;
      FullEditTextView homeSearch = rootView.findViewById(id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_toolbar;
      Toolbar homeToolbar = rootView.findViewById(id);
      if (homeToolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to ConstraintLayout here,
      // after every child has been found.
      return new MainFragmentHomeBinding((ConstraintLayout) rootView, homeList, homeLocate,
          homeLocateChangeExit, homeLocateChangeParent, homeLocateChangeSwitch,
          homeLocateChangeTitle, homeRefresh, homeScan, homeSearch, homeToolbar);
    }
    // The last assigned id is the one that failed. getResourceName formats it as
    // package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
