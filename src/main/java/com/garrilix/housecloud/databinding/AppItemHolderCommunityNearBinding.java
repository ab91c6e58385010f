/*
 * Binds the app_item_holder_community_near layout, a ConstraintLayout root holding a RecyclerView
 * list and a title TextView. inflate builds the tree and passes its root to bind, which requires
 * community_near_list and then community_near_title. Missing either one throws a
 * NullPointerException that names the id.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;

public final class AppItemHolderCommunityNearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView communityNearList;

  @NonNull
  public final TextView communityNearTitle;

  private AppItemHolderCommunityNearBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView communityNearList, @NonNull TextView communityNearTitle) {
    this.rootView = rootView;
    this.communityNearList = communityNearList;
    this.communityNearTitle = communityNearTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemHolderCommunityNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHolderCommunityNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root; the optional attach happens
    // separately through addView.
    View root = inflater.inflate(R.layout.app_item_holder_community_near, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHolderCommunityNearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The list is looked up first, so if both views are absent, id still holds
      // R.id.community_near_list at the break and the message names the list.
      id = R.id.community_near_list;
      RecyclerView communityNearList = rootView.findViewById(id);
      if (communityNearList == null) {
        break missingId;
      }

      id = R.id.community_near_title;
      // The map binding above uses the same title id name; the search is limited to this rootView,
      // so each binding finds the title inside its own layout.
      TextView communityNearTitle = rootView.findViewById(id);
      if (communityNearTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root class throws ClassCastException after
      // both lookups succeed.
      return new AppItemHolderCommunityNearBinding((ConstraintLayout) rootView, communityNearList,
          communityNearTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
