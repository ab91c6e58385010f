/*
 * Binds the favorites screen layout main_activity_mine_favor_house_list to typed views: the
 * favorites list with its refresh layout and StatusView, a title bar, a recommended-house list, a
 * scroll view, a CardView, two ImageViews, a title, five tag TextViews and a no-recommendation
 * text. inflate builds the tree and calls bind, which checks each child id in a fixed order and
 * only then builds the instance, so all fields of a returned binding are non-null. The root itself
 * appears twice, as the private rootView and as the public favorParent.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainActivityMineFavorHouseListBinding implements ViewBinding {
  /**
   * Same object as favorParent; getRoot returns it typed as BaseConstraintLayout.
   */
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final RecyclerView activityFavorHouseListview;

  @NonNull
  public final SmartRefreshLayout activityFavorHouseListviewRefresh;

  @NonNull
  public final StatusView activityFavorHouseListviewStatus;

  @NonNull
  public final TitleBar activityFavorListTitleBar;

  @NonNull
  public final RecyclerView activityFavorRecommendHouseList;

  @NonNull
  public final ImageView editView;

  /**
   * The layout root itself rather than a child found by id, so bind gives it no null check.
   */
  @NonNull
  public final BaseConstraintLayout favorParent;

  @NonNull
  public final NestedScrollView favorScrollView;

  @NonNull
  public final ImageView ivHouse;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final CardView restrictsView;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tag5;

  @NonNull
  public final TextView tvNoRecommend;

  /**
   * Private, so only bind can create an instance, and only after every lookup has passed.
   */
  private MainActivityMineFavorHouseListBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull RecyclerView activityFavorHouseListview,
      @NonNull SmartRefreshLayout activityFavorHouseListviewRefresh,
      @NonNull StatusView activityFavorHouseListviewStatus,
      @NonNull TitleBar activityFavorListTitleBar,
      @NonNull RecyclerView activityFavorRecommendHouseList, @NonNull ImageView editView,
      @NonNull BaseConstraintLayout favorParent, @NonNull NestedScrollView favorScrollView,
      @NonNull ImageView ivHouse, @NonNull TextView recommendTitle,
      @NonNull CardView restrictsView, @NonNull TextView tag1, @NonNull TextView tag2,
      @NonNull TextView tag3, @NonNull TextView tag4, @NonNull TextView tag5,
      @NonNull TextView tvNoRecommend) {
    this.rootView = rootView;
    this.activityFavorHouseListview = activityFavorHouseListview;
    this.activityFavorHouseListviewRefresh = activityFavorHouseListviewRefresh;
    this.activityFavorHouseListviewStatus = activityFavorHouseListviewStatus;
    this.activityFavorListTitleBar = activityFavorListTitleBar;
    this.activityFavorRecommendHouseList = activityFavorRecommendHouseList;
    this.editView = editView;
    this.favorParent = favorParent;
    this.favorScrollView = favorScrollView;
    this.ivHouse = ivHouse;
    this.recommendTitle = recommendTitle;
    this.restrictsView = restrictsView;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.tvNoRecommend = tvNoRecommend;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMineFavorHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false and added by hand, so the returned binding always wraps
   * the layout root rather than parent. Passing parent still gives the root its layout params.
   * Calling with attachToParent true and a null parent fails at addView.
   */
  @NonNull
  public static MainActivityMineFavorHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_mine_favor_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMineFavorHouseListBinding bind(@NonNull View rootView) {
    // The id of the current lookup. When a check breaks out, it still holds that view's id, so the
    // message reports the first missing one. For example, with tag3 absent the message names tag3,
    // and tag4, tag5 and tv_no_recommend are never searched.
    int id;
    missingId: {
      id = R.id.activity_favor_house_listview;
      RecyclerView activityFavorHouseListview = rootView.findViewById(id);
      if (activityFavorHouseListview == null) {
        break missingId;
      }

      id = R.id.activity_favor_house_listview_refresh;
      SmartRefreshLayout activityFavorHouseListviewRefresh = rootView.findViewById(id);
      if (activityFavorHouseListviewRefresh == null) {
        break missingId;
      }

      id = R.id.activity_favor_house_listview_status;
      StatusView activityFavorHouseListviewStatus = rootView.findViewById(id);
      if (activityFavorHouseListviewStatus == null) {
        break missingId;
      }

      id = R.id.activity_favor_list_title_bar;
      TitleBar activityFavorListTitleBar = rootView.findViewById(id);
      if (activityFavorListTitleBar == null) {
        break missingId;
      }

      id = R.id.activity_favor_recommend_house_list;
      RecyclerView activityFavorRecommendHouseList = rootView.findViewById(id);
      if (activityFavorRecommendHouseList == null) {
        break missingId;
      }

      id = R.id.edit_view;
      ImageView editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      // Taken from the root by cast, placed among the lookups and given no check. If the root is
      // not a BaseConstraintLayout this throws ClassCastException, but only after the six lookups
      // above have succeeded, since a missing view among them breaks out first.
      BaseConstraintLayout favorParent = (BaseConstraintLayout) rootView;

      id = R.id.favor_scroll_view;
      NestedScrollView favorScrollView = rootView.findViewById(id);
      if (favorScrollView == null) {
        break missingId;
      }

      id = R.id.iv_house;
      ImageView ivHouse = rootView.findViewById(id);
      if (ivHouse == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.restricts_view;
      CardView restrictsView = rootView.findViewById(id);
      if (restrictsView == null) {
        break missingId;
      }

      // The five tag views are found one by one and each must exist; the binding keeps them as
      // separate fields, not as an array or list.
      id = R.id.tag1;
      TextView tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      TextView tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      TextView tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }

      id = R.id.tag5;
      TextView tag5 = rootView.findViewById(id);
      if (tag5 == null) {
        break missingId;
      }

      id = R.id.tv_no_recommend;
      TextView tvNoRecommend = rootView.findViewById(id);
      if (tvNoRecommend == null) {
        break missingId;
      }

      // The root is cast again here and passed alongside favorParent, so both constructor
      // arguments refer to the same object.
      return new MainActivityMineFavorHouseListBinding((BaseConstraintLayout) rootView,
          activityFavorHouseListview, activityFavorHouseListviewRefresh,
          activityFavorHouseListviewStatus, activityFavorListTitleBar,
          activityFavorRecommendHouseList, editView, favorParent, favorScrollView, ivHouse,
          recommendTitle, restrictsView, tag1, tag2, tag3, tag4, tag5, tvNoRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
