/*
 * Binds the app_item_holder_community_info_adapter layout, whose ConstraintLayout root holds two
 * required TextViews. Both inflate overloads build the tree and pass its root to bind. bind finds
 * community_info_content and then community_info_title by id before calling the private
 * constructor, and a missing view stops it with a NullPointerException naming that id.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;

public final class AppItemHolderCommunityInfoAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView communityInfoContent;

  @NonNull
  public final TextView communityInfoTitle;

  private AppItemHolderCommunityInfoAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView communityInfoContent, @NonNull TextView communityInfoTitle) {
    this.rootView = rootView;
    this.communityInfoContent = communityInfoContent;
    this.communityInfoTitle = communityInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemHolderCommunityInfoAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHolderCommunityInfoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by addView
    // below, so bind still receives this layout's own root.
    View root = inflater.inflate(R.layout.app_item_holder_community_info_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHolderCommunityInfoAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Content is looked up before title, so if both ids are missing the message names
      // community_info_content.
      id = R.id.community_info_content;
      TextView communityInfoContent = rootView.findViewById(id);
      if (communityInfoContent == null) {
        break missingId;
      }

      id = R.id.community_info_title;
      TextView communityInfoTitle = rootView.findViewById(id);
      if (communityInfoTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though both lookups have passed.
      return new AppItemHolderCommunityInfoAdapterBinding((ConstraintLayout) rootView,
          communityInfoContent, communityInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
