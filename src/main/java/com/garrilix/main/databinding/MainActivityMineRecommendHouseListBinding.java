/*
 * Binds the recommended-house layout main_activity_mine_recommend_house_list, rooted at a
 * ConstraintLayout, to typed views: a refresh layout, a title bar, a recommended-house list, two
 * ImageViews, a title, a CardView, a scroll view, five tag TextViews and a no-recommendation text.
 * Both inflate overloads finish in bind, which searches fourteen ids in a fixed order and creates
 * the instance only when all are found, so each public field of a result is non-null. The ids tag1
 * to tag5 and tv_no_recommend are the same R.id constants the favorites binding uses, so each
 * binding finds them only within its own root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainActivityMineRecommendHouseListBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout activityCardHouseListRefresh;

  @NonNull
  public final TitleBar activityCardHouseListTitleBar;

  @NonNull
  public final RecyclerView activityFavorCardRecommendHouseList;

  @NonNull
  public final ImageView cardEditView;

  @NonNull
  public final TextView cardRecommendTitle;

  @NonNull
  public final CardView cardRestrictsView;

  @NonNull
  public final NestedScrollView cardScrollView;

  @NonNull
  public final ImageView ivCardHouse;

  /**
   * tag1 to tag5 are each required, so a layout with fewer tag views fails in bind.
   */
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
   * Private, so each instance comes from bind with every view already checked.
   */
  private MainActivityMineRecommendHouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout activityCardHouseListRefresh,
      @NonNull TitleBar activityCardHouseListTitleBar,
      @NonNull RecyclerView activityFavorCardRecommendHouseList, @NonNull ImageView cardEditView,
      @NonNull TextView cardRecommendTitle, @NonNull CardView cardRestrictsView,
      @NonNull NestedScrollView cardScrollView, @NonNull ImageView ivCardHouse, @NonNull TextView tag1,
      @NonNull TextView tag2, @NonNull TextView tag3, @NonNull TextView tag4,
      @NonNull TextView tag5, @NonNull TextView tvNoRecommend) {
    this.rootView = rootView;
    this.activityCardHouseListRefresh = activityCardHouseListRefresh;
    this.activityCardHouseListTitleBar = activityCardHouseListTitleBar;
    this.activityFavorCardRecommendHouseList = activityFavorCardRecommendHouseList;
    this.cardEditView = cardEditView;
    this.cardRecommendTitle = cardRecommendTitle;
    this.cardRestrictsView = cardRestrictsView;
    this.cardScrollView = cardScrollView;
    this.ivCardHouse = ivCardHouse;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.tvNoRecommend = tvNoRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMineRecommendHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false and added afterwards when requested, so bind always
   * starts from the layout root. parent must not be null if attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static MainActivityMineRecommendHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_mine_recommend_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMineRecommendHouseListBinding bind(@NonNull View rootView) {
    // Follows the current lookup so the exception names the first absent view. With
    // card_scroll_view missing, for instance, the message names it, and iv_card_house and the
    // views after it are never searched.
    int id;
    missingId: {
      id = R.id.activity_card_house_list_refresh;
      SmartRefreshLayout activityCardHouseListRefresh = rootView.findViewById(id);
      if (activityCardHouseListRefresh == null) {
        break missingId;
      }

      id = R.id.activity_card_house_list_title_bar;
      TitleBar activityCardHouseListTitleBar = rootView.findViewById(id);
      if (activityCardHouseListTitleBar == null) {
        break missingId;
      }

      id = R.id.activity_favor_card_recommend_house_list;
      RecyclerView activityFavorCardRecommendHouseList = rootView.findViewById(id);
      if (activityFavorCardRecommendHouseList == null) {
        break missingId;
      }

      id = R.id.card_edit_view;
      ImageView cardEditView = rootView.findViewById(id);
      if (cardEditView == null) {
        break missingId;
      }

      id = R.id.card_recommend_title;
      TextView cardRecommendTitle = rootView.findViewById(id);
      if (cardRecommendTitle == null) {
        break missingId;
      }

      id = R.id.card_restricts_view;
      CardView cardRestrictsView = rootView.findViewById(id);
      if (cardRestrictsView == null) {
        break missingId;
      }

      id = R.id.card_scroll_view;
      NestedScrollView cardScrollView = rootView.findViewById(id);
      if (cardScrollView == null) {
        break missingId;
      }

      id = R.id.iv_card_house;
      ImageView ivCardHouse = rootView.findViewById(id);
      if (ivCardHouse == null) {
        break missingId;
      }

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

      // The only cast of the root, done after all fourteen lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MainActivityMineRecommendHouseListBinding((ConstraintLayout) rootView,
          activityCardHouseListRefresh, activityCardHouseListTitleBar,
          activityFavorCardRecommendHouseList, cardEditView, cardRecommendTitle, cardRestrictsView,
          cardScrollView, ivCardHouse, tag1, tag2, tag3, tag4, tag5, tvNoRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
