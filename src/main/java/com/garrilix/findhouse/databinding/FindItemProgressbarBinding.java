/*
 * Binds the find_item_progressbar layout, whose LinearLayout root contains a single required web
 * view stored as webHouseScore. inflate creates the tree and passes it to bind. bind looks up
 * web_house_score and throws a NullPointerException naming that id if it is absent.
 */
package com.garrilix.findhouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.R;
import com.wellerel.library.webview.X5WebView;

public final class FindItemProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final X5WebView webHouseScore;

  private FindItemProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull X5WebView webHouseScore) {
    this.rootView = rootView;
    this.webHouseScore = webHouseScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that the inflated root, not the parent, is
    // returned. It is added by hand afterwards only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.find_item_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemProgressbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and leads straight to the exception below, with
    // id set to web_house_score.
    missingId: {
      id = R.id.web_house_score;
      X5WebView webHouseScore = rootView.findViewById(id);
      if (webHouseScore == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new FindItemProgressbarBinding((LinearLayout) rootView, webHouseScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
