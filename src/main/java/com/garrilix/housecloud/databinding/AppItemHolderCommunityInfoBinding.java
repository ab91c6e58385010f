/*
 * Binds the app_item_holder_community_info layout, a ConstraintLayout root holding a RecyclerView
 * and a title TextView. inflate creates the tree and hands it to bind, which requires
 * community_info_list and then community_info_title before building the binding. Nothing here sets
 * the list's adapter or layout manager.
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

public final class AppItemHolderCommunityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView communityInfoList;

  @NonNull
  public final TextView communityInfoTitle;

  private AppItemHolderCommunityInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView communityInfoList, @NonNull TextView communityInfoTitle) {
    this.rootView = rootView;
    this.communityInfoList = communityInfoList;
    this.communityInfoTitle = communityInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemHolderCommunityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHolderCommunityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_item_holder_community_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHolderCommunityInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.community_info_list;
      // If a view with this id exists but is not a RecyclerView, the assignment fails with
      // ClassCastException instead of the missing-view message.
      RecyclerView communityInfoList = rootView.findViewById(id);
      if (communityInfoList == null) {
        break missingId;
      }

      // The adapter item binding above uses the same id name, but this lookup is limited to this
      // rootView and its descendants, so only this layout's title is found.
      id = R.id.community_info_title;
      TextView communityInfoTitle = rootView.findViewById(id);
      if (communityInfoTitle == null) {
        break missingId;
      }

      return new AppItemHolderCommunityInfoBinding((ConstraintLayout) rootView, communityInfoList,
          communityInfoTitle);
    }
    // Turns the failing id into its resource name for the message; for example, a missing list
    // yields a name ending in id/community_info_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
