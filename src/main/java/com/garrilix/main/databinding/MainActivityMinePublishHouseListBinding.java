/*
 * Binds the published-house list layout main_activity_mine_publish_house_list, rooted at a
 * ConstraintLayout, to its list, refresh layout, StatusView and TitleBar. inflate produces the
 * tree and forwards the root to bind. bind looks up the four ids in order and builds the binding
 * only if none is missing, leaving every public field non-null.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainActivityMinePublishHouseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pubHouseList;

  @NonNull
  public final SmartRefreshLayout pubHouseListRefresh;

  @NonNull
  public final StatusView pubHouseListStatus;

  @NonNull
  public final TitleBar pubHouseListTitleBar;

  /**
   * Private; reached only from bind, with views that have already been checked.
   */
  private MainActivityMinePublishHouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pubHouseList, @NonNull SmartRefreshLayout pubHouseListRefresh,
      @NonNull StatusView pubHouseListStatus, @NonNull TitleBar pubHouseListTitleBar) {
    this.rootView = rootView;
    this.pubHouseList = pubHouseList;
    this.pubHouseListRefresh = pubHouseListRefresh;
    this.pubHouseListStatus = pubHouseListStatus;
    this.pubHouseListTitleBar = pubHouseListTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMinePublishHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches by hand, so bind receives the layout root in both cases;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static MainActivityMinePublishHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_mine_publish_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMinePublishHouseListBinding bind(@NonNull View rootView) {
    // Keeps the id last searched. A failed check jumps past the return with id still set, so the
    // exception names that view, for example pub_house_list_status when only that view is absent.
    int id;
    missingId: {
      id = R.id.pub_house_list;
      RecyclerView pubHouseList = rootView.findViewById(id);
      if (pubHouseList == null) {
        break missingId;
      }

      id = R.id.pub_house_list_refresh;
      SmartRefreshLayout pubHouseListRefresh = rootView.findViewById(id);
      if (pubHouseListRefresh == null) {
        break missingId;
      }

      id = R.id.pub_house_list_status;
      StatusView pubHouseListStatus = rootView.findViewById(id);
      if (pubHouseListStatus == null) {
        break missingId;
      }

      id = R.id.pub_house_list_title_bar;
      TitleBar pubHouseListTitleBar = rootView.findViewById(id);
      if (pubHouseListTitleBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all four views are found, so a root of another
      // type fails here with ClassCastException.
      return new MainActivityMinePublishHouseListBinding((ConstraintLayout) rootView, pubHouseList,
          pubHouseListRefresh, pubHouseListStatus, pubHouseListTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
