/*
 * Binds the list screen layout main_activity_message_list, rooted at a ConstraintLayout, to four
 * typed views: a refresh layout, a RecyclerView, a StatusView and a TitleBar. Both inflate
 * overloads end in bind, which finds each view by id in order and builds the instance only when
 * all four are present, so every public field is non-null.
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

public final class MainActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout activityListRefresh;

  @NonNull
  public final RecyclerView activityMessageList;

  @NonNull
  public final StatusView activityMessageListStatus;

  @NonNull
  public final TitleBar activityTitleBar;

  /**
   * Private; reached only from bind, with views that have already been checked.
   */
  private MainActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout activityListRefresh, @NonNull RecyclerView activityMessageList,
      @NonNull StatusView activityMessageListStatus, @NonNull TitleBar activityTitleBar) {
    this.rootView = rootView;
    this.activityListRefresh = activityListRefresh;
    this.activityMessageList = activityMessageList;
    this.activityMessageListStatus = activityMessageListStatus;
    this.activityTitleBar = activityTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent itself when asked, so bind always gets
   * the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static MainActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMessageListBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; a failed check leaves it pointing at the first missing view,
    // which is the one the exception message names.
    int id;
    missingId: {
      id = R.id.activity_list_refresh;
      SmartRefreshLayout activityListRefresh = rootView.findViewById(id);
      if (activityListRefresh == null) {
        break missingId;
      }

      id = R.id.activity_message_list;
      RecyclerView activityMessageList = rootView.findViewById(id);
      if (activityMessageList == null) {
        break missingId;
      }

      id = R.id.activity_message_list_status;
      StatusView activityMessageListStatus = rootView.findViewById(id);
      if (activityMessageListStatus == null) {
        break missingId;
      }

      id = R.id.activity_title_bar;
      TitleBar activityTitleBar = rootView.findViewById(id);
      if (activityTitleBar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException, not as a missing-view error.
      return new MainActivityMessageListBinding((ConstraintLayout) rootView, activityListRefresh,
          activityMessageList, activityMessageListStatus, activityTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
