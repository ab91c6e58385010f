/*
 * Binds the app_item_holder_community_map layout, tying a NoScrollWebView, a title TextView and a
 * RecyclerView to final fields. inflate builds the tree and passes the root to bind, which checks
 * the three ids in the order map, title, traffic. Only when all three are found does the private
 * constructor run, so every field is non-null afterward. A missing id ends bind with a
 * NullPointerException that names it.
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
import com.wellerel.library.webview.NoScrollWebView;

public final class AppItemHolderCommunityMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * NoScrollWebView comes from the imported view library; this class only finds and stores it, and
   * nothing here loads content into it.
   */
  @NonNull
  public final NoScrollWebView communityNearMap;

  @NonNull
  public final TextView communityNearTitle;

  @NonNull
  public final RecyclerView communityNearTraffic;

  private AppItemHolderCommunityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollWebView communityNearMap, @NonNull TextView communityNearTitle,
      @NonNull RecyclerView communityNearTraffic) {
    this.rootView = rootView;
    this.communityNearMap = communityNearMap;
    this.communityNearTitle = communityNearTitle;
    this.communityNearTraffic = communityNearTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemHolderCommunityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false together mean nothing is attached, and the root's layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHolderCommunityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_item_holder_community_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHolderCommunityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.community_near_map;
      NoScrollWebView communityNearMap = rootView.findViewById(id);
      // The map is checked first, so if several views are missing the message always names
      // community_near_map.
      if (communityNearMap == null) {
        break missingId;
      }

      id = R.id.community_near_title;
      TextView communityNearTitle = rootView.findViewById(id);
      if (communityNearTitle == null) {
        break missingId;
      }

      id = R.id.community_near_traffic;
      RecyclerView communityNearTraffic = rootView.findViewById(id);
      if (communityNearTraffic == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; this cast runs only after all three lookups
      // pass.
      return new AppItemHolderCommunityMapBinding((ConstraintLayout) rootView, communityNearMap,
          communityNearTitle, communityNearTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
