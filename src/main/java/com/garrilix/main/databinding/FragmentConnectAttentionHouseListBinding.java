/*
 * View binding for a list fragment: a status view, a RecyclerView and a SmartRefreshLayout under a
 * ConstraintLayout root. inflate creates the tree detached, attaches it to parent only on request,
 * and then calls bind. bind resolves the three children in order and throws NullPointerException
 * naming the first missing id.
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
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout {@code R.layout.fragment_connect_attention_house_list} that
 * allows statically referencing its subviews and avoids findViewById.
 */
public final class FragmentConnectAttentionHouseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView activityListStatus;

  @NonNull
  public final RecyclerView connectList;

  @NonNull
  public final SmartRefreshLayout intentionRefresh;

  private FragmentConnectAttentionHouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusView activityListStatus, @NonNull RecyclerView connectList,
      @NonNull SmartRefreshLayout intentionRefresh) {
    this.rootView = rootView;
    this.activityListStatus = activityListStatus;
    this.connectList = connectList;
    this.intentionRefresh = intentionRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectAttentionHouseListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectAttentionHouseListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_connect_attention_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectAttentionHouseListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.activity_list_status;
      StatusView activityListStatus = rootView.findViewById(id);
      if (activityListStatus == null) {
        break missingId;
      }

      id = R.id.connect_list;
      RecyclerView connectList = rootView.findViewById(id);
      if (connectList == null) {
        break missingId;
      }

      id = R.id.intention_refresh;
      SmartRefreshLayout intentionRefresh = rootView.findViewById(id);
      if (intentionRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Reaching this line means all three
      // children were found.
      return new FragmentConnectAttentionHouseListBinding((ConstraintLayout) rootView,
          activityListStatus, connectList, intentionRefresh);
    }
    // For example, if connect_list is absent, the message names connect_list and intention_refresh
    // is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
