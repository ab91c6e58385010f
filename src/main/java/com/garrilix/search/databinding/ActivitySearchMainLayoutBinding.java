/*
 * Holds the views of the activity_search_main_layout screen. These are a search edit field, a
 * cancel text and a fuzzy result list, plus a history list with its own title, cancel text and
 * status view. inflate creates the view tree without attaching it, adds the root to the parent
 * only when asked, and then hands the tree to bind. bind looks up each required view by id in turn
 * and builds the binding only if all nine are found, so an instance never holds a null view.
 * getRoot returns the top-level ConstraintLayout.
 */
package com.garrilix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.search.R;
import com.wellerel.library.view.FullEditTextView;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;

public final class ActivitySearchMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activitySearchCancel;

  @NonNull
  public final FullEditTextView activitySearchEdit;

  @NonNull
  public final RecyclerView fuzzyCommunitySearchResult;

  @NonNull
  public final ConstraintLayout fuzzySearchRefresh;

  @NonNull
  public final StatusView historyStatusView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHistoryCancel;

  @NonNull
  public final TextView tvHistorySearchTitle;

  /**
   * Private, so only bind creates instances, after it has checked every view.
   */
  private ActivitySearchMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activitySearchCancel, @NonNull FullEditTextView activitySearchEdit,
      @NonNull RecyclerView fuzzyCommunitySearchResult,
      @NonNull ConstraintLayout fuzzySearchRefresh, @NonNull StatusView historyStatusView,
      @NonNull RecyclerView rvHistory, @NonNull TitleBar titleBar,
      @NonNull TextView tvHistoryCancel, @NonNull TextView tvHistorySearchTitle) {
    this.rootView = rootView;
    this.activitySearchCancel = activitySearchCancel;
    this.activitySearchEdit = activitySearchEdit;
    this.fuzzyCommunitySearchResult = fuzzyCommunitySearchResult;
    this.fuzzySearchRefresh = fuzzySearchRefresh;
    this.historyStatusView = historyStatusView;
    this.rvHistory = rvHistory;
    this.titleBar = titleBar;
    this.tvHistoryCancel = tvHistoryCancel;
    this.tvHistorySearchTitle = tvHistorySearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent's layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root itself; parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.activity_search_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMainLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below and skips construction.
    missingId: {
      id = R.id.activity_search_cancel;
      TextView activitySearchCancel = (TextView) rootView.findViewById(id);
      if (activitySearchCancel == null) {
        break missingId;
      }

      id = R.id.activity_search_edit;
      FullEditTextView activitySearchEdit = (FullEditTextView) rootView.findViewById(id);
      if (activitySearchEdit == null) {
        break missingId;
      }

      id = R.id.fuzzy_community_search_result;
      RecyclerView fuzzyCommunitySearchResult = (RecyclerView) rootView.findViewById(id);
      if (fuzzyCommunitySearchResult == null) {
        break missingId;
      }

      id = R.id.fuzzy_search_refresh;
      ConstraintLayout fuzzySearchRefresh = (ConstraintLayout) rootView.findViewById(id);
      if (fuzzySearchRefresh == null) {
        break missingId;
      }

      id = R.id.history_status_view;
      StatusView historyStatusView = (StatusView) rootView.findViewById(id);
      if (historyStatusView == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = (RecyclerView) rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_history_cancel;
      TextView tvHistoryCancel = (TextView) rootView.findViewById(id);
      if (tvHistoryCancel == null) {
        break missingId;
      }

      id = R.id.tv_history_search_title;
      TextView tvHistorySearchTitle = (TextView) rootView.findViewById(id);
      if (tvHistorySearchTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivitySearchMainLayoutBinding((ConstraintLayout) rootView, activitySearchCancel,
          activitySearchEdit, fuzzyCommunitySearchResult, fuzzySearchRefresh, historyStatusView,
          rvHistory, titleBar, tvHistoryCancel, tvHistorySearchTitle);
    }
    // Turns the id into its resource name for the message. For example, a missing rv_history is
    // reported by that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
