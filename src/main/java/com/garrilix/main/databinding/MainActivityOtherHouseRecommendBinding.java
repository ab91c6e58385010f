/*
 * Binds the views of the main_activity_other_house_recommend layout to typed fields, so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each of the seven child views by id and only then calls the private
 * constructor, so a built instance always has every field set. Once bound, the fields do not
 * change, and getRoot returns the top view for use as the screen content.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainActivityOtherHouseRecommendBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout activityOtherRecommendHouseRefresh;

  @NonNull
  public final StatusView activityOtherRecommendHouseStatus;

  @NonNull
  public final TitleBar activityOtherRecommendListTitleBar;

  @NonNull
  public final RecyclerView activityOtherRecommendRecommendHouseList;

  @NonNull
  public final View addView;

  @NonNull
  public final NestedScrollView otherRecommendScrollView;

  @NonNull
  public final TextView recommendTitle;

  private MainActivityOtherHouseRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout activityOtherRecommendHouseRefresh,
      @NonNull StatusView activityOtherRecommendHouseStatus,
      @NonNull TitleBar activityOtherRecommendListTitleBar,
      @NonNull RecyclerView activityOtherRecommendRecommendHouseList, @NonNull View addView,
      @NonNull NestedScrollView otherRecommendScrollView, @NonNull TextView recommendTitle) {
    this.rootView = rootView;
    this.activityOtherRecommendHouseRefresh = activityOtherRecommendHouseRefresh;
    this.activityOtherRecommendHouseStatus = activityOtherRecommendHouseStatus;
    this.activityOtherRecommendListTitleBar = activityOtherRecommendListTitleBar;
    this.activityOtherRecommendRecommendHouseList = activityOtherRecommendRecommendHouseList;
    this.addView = addView;
    this.otherRecommendScrollView = otherRecommendScrollView;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static MainActivityOtherHouseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityOtherHouseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot false lets the inflater build layout params
    // from the parent without adding the view. Attaching is done by hand below so that bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.main_activity_other_house_recommend, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityOtherHouseRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight to the error path below, skipping
    // the constructor. Lookups run in this order and stop at the first null, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.activity_other_recommend_house_refresh;
      SmartRefreshLayout activityOtherRecommendHouseRefresh = rootView.findViewById(id);
      if (activityOtherRecommendHouseRefresh == null) {
        break missingId;
      }

      id = R.id.activity_other_recommend_house_status;
      StatusView activityOtherRecommendHouseStatus = rootView.findViewById(id);
      if (activityOtherRecommendHouseStatus == null) {
        break missingId;
      }

      id = R.id.activity_other_recommend_list_title_bar;
      TitleBar activityOtherRecommendListTitleBar = rootView.findViewById(id);
      if (activityOtherRecommendListTitleBar == null) {
        break missingId;
      }

      id = R.id.activity_other_recommend_recommend_house_list;
      RecyclerView activityOtherRecommendRecommendHouseList = rootView.findViewById(id);
      if (activityOtherRecommendRecommendHouseList == null) {
        break missingId;
      }

      id = R.id.add_view;
      View addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.other_recommend_scroll_view;
      NestedScrollView otherRecommendScrollView = rootView.findViewById(id);
      if (otherRecommendScrollView == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new MainActivityOtherHouseRecommendBinding((ConstraintLayout) rootView,
          activityOtherRecommendHouseRefresh, activityOtherRecommendHouseStatus,
          activityOtherRecommendListTitleBar, activityOtherRecommendRecommendHouseList, addView,
          otherRecommendScrollView, recommendTitle);
    }
    // id still holds the last id tried, which is the missing one. For example, if the status view
    // is absent, the checks stop at R.id.activity_other_recommend_house_status, and
    // getResourceName turns it into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
