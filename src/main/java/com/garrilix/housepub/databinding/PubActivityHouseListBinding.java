/*
 * Binds pub_activity_house_list to typed fields for a SmartRefreshLayout, a TextView, a
 * RecyclerView, a TitleBar and a StatusView under a ConstraintLayout root. The inflate overloads
 * build the tree from R.layout.pub_activity_house_list and then call bind, which resolves five ids
 * in order. The binding is created only when all five are found; otherwise a NullPointerException
 * names the first absent id.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PubActivityHouseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is non-null once the binding exists, since bind never passes
   * null to the constructor.
   */
  @NonNull
  public final SmartRefreshLayout activityHouseListRefresh;

  @NonNull
  public final TextView houseCommit;

  @NonNull
  public final RecyclerView houseList;

  @NonNull
  public final TitleBar houseListTitle;

  @NonNull
  public final StatusView houseStatus;

  private PubActivityHouseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout activityHouseListRefresh, @NonNull TextView houseCommit,
      @NonNull RecyclerView houseList, @NonNull TitleBar houseListTitle,
      @NonNull StatusView houseStatus) {
    this.rootView = rootView;
    this.activityHouseListRefresh = activityHouseListRefresh;
    this.houseCommit = houseCommit;
    this.houseList = houseList;
    this.houseListTitle = houseListTitle;
    this.houseStatus = houseStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubActivityHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are derived for the root, and false leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubActivityHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root rather than parent;
    // bind depends on receiving that root.
    View root = inflater.inflate(R.layout.pub_activity_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubActivityHouseListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // One missing view stops the search. For a tree lacking both house_list and house_status,
      // the third lookup breaks out and only house_list is reported.
      id = R.id.activity_house_list_refresh;
      SmartRefreshLayout activityHouseListRefresh = rootView.findViewById(id);
      if (activityHouseListRefresh == null) {
        break missingId;
      }

      id = R.id.house_commit;
      TextView houseCommit = rootView.findViewById(id);
      if (houseCommit == null) {
        break missingId;
      }

      id = R.id.house_list;
      RecyclerView houseList = rootView.findViewById(id);
      if (houseList == null) {
        break missingId;
      }

      id = R.id.house_list_title;
      TitleBar houseListTitle = rootView.findViewById(id);
      if (houseListTitle == null) {
        break missingId;
      }

      id = R.id.house_status;
      StatusView houseStatus = rootView.findViewById(id);
      if (houseStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a root of another
      // type, even though all five views were found.
      return new PubActivityHouseListBinding((ConstraintLayout) rootView,
          activityHouseListRefresh, houseCommit, houseList, houseListTitle, houseStatus);
    }
    // For example: "Missing required view with ID: com.garrilix.housepub:id/house_commit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
