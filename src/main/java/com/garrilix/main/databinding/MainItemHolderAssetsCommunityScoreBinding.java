/*
 * Gives typed access to the views of the main_item_holder_assets_community_score layout, whose
 * root is a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind
 * checks two TextViews and an X5WebView in order and stops at the first that is absent. The fields
 * are final and fixed at construction.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.webview.X5WebView;

public final class MainItemHolderAssetsCommunityScoreBinding implements ViewBinding {

  /**
   * bind casts the root to LinearLayout, so a different root element type fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView itemAssetsCommunityValuationStatus;

  public final TextView itemAssetsCommunityValuationTitle;

  public final X5WebView webHouseScore;

  private MainItemHolderAssetsCommunityScoreBinding(LinearLayout rootView,
      TextView itemAssetsCommunityValuationStatus, TextView itemAssetsCommunityValuationTitle,
      X5WebView webHouseScore) {
    this.rootView = rootView;
    this.itemAssetsCommunityValuationStatus = itemAssetsCommunityValuationStatus;
    this.itemAssetsCommunityValuationTitle = itemAssetsCommunityValuationTitle;
    this.webHouseScore = webHouseScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHolderAssetsCommunityScoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHolderAssetsCommunityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what bind receives.
    // When attachment is requested it is done by addView just after.
    View root = inflater.inflate(R.layout.main_item_holder_assets_community_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHolderAssetsCommunityScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the missing view and breaks to the throw. The
    // constructor runs only if all three lookups succeed.
    missingId: {
      id = R.id.item_assets_community_valuation_status;
      TextView itemAssetsCommunityValuationStatus = rootView.findViewById(id);
      if (itemAssetsCommunityValuationStatus == null) {
        break missingId;
      }

      id = R.id.item_assets_community_valuation_title;
      TextView itemAssetsCommunityValuationTitle = rootView.findViewById(id);
      if (itemAssetsCommunityValuationTitle == null) {
        break missingId;
      }

      id = R.id.web_house_score;
      // The typed assignment casts the found view, so an element with this id that is not an
      // X5WebView throws ClassCastException.
      X5WebView webHouseScore = rootView.findViewById(id);
      if (webHouseScore == null) {
        break missingId;
      }

      return new MainItemHolderAssetsCommunityScoreBinding((LinearLayout) rootView,
          itemAssetsCommunityValuationStatus, itemAssetsCommunityValuationTitle, webHouseScore);
    }
    // Resolves the int id to its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
