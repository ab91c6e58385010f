/*
 * Binds the web-view screen layout: a progress bar, a title bar with left and right images and a
 * title text, and an X5WebView, all under a BaseConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind finds the six children by id in a fixed order and stops at the first
 * that is absent. The resulting object is a set of final references that callers use in place of
 * their own findViewById calls.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.wellerel.library.webview.X5WebView;

public final class ActivityX5webviewBinding implements ViewBinding {
  /**
   * Typed as BaseConstraintLayout, and getRoot returns this type, so callers can use the root as
   * that class without casting.
   */
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final ProgressBar activityWebviewProgressbar;

  @NonNull
  public final ConstraintLayout activityWebviewTitlebar;

  @NonNull
  public final X5WebView activityWebviewWebview;

  @NonNull
  public final ImageView titleBarLeftImage;

  @NonNull
  public final ImageView titleBarRightImage;

  @NonNull
  public final TextView titleBarTitle;

  private ActivityX5webviewBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull ProgressBar activityWebviewProgressbar,
      @NonNull ConstraintLayout activityWebviewTitlebar, @NonNull X5WebView activityWebviewWebview,
      @NonNull ImageView titleBarLeftImage, @NonNull ImageView titleBarRightImage,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.activityWebviewProgressbar = activityWebviewProgressbar;
    this.activityWebviewTitlebar = activityWebviewTitlebar;
    this.activityWebviewWebview = activityWebviewWebview;
    this.titleBarLeftImage = titleBarLeftImage;
    this.titleBarRightImage = titleBarRightImage;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a screen's content view: there is no parent, so nothing is attached and
    // no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the root gets parent's layout parameters without being attached; the
    // explicit addView below does the attaching when asked. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_x5webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5webviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null breaks out. If both the progress bar and the
      // title are absent, only the progress bar id is reported.
      id = R.id.activity_webview_progressbar;
      ProgressBar activityWebviewProgressbar = rootView.findViewById(id);
      if (activityWebviewProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_webview_titlebar;
      ConstraintLayout activityWebviewTitlebar = rootView.findViewById(id);
      if (activityWebviewTitlebar == null) {
        break missingId;
      }

      id = R.id.activity_webview_webview;
      X5WebView activityWebviewWebview = rootView.findViewById(id);
      if (activityWebviewWebview == null) {
        break missingId;
      }

      // findViewById searches the whole subtree from the root, so these title bar children are
      // found even when they are nested inside activityWebviewTitlebar.
      id = R.id.title_bar_left_image;
      ImageView titleBarLeftImage = rootView.findViewById(id);
      if (titleBarLeftImage == null) {
        break missingId;
      }

      id = R.id.title_bar_right_image;
      ImageView titleBarRightImage = rootView.findViewById(id);
      if (titleBarRightImage == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A missing view is therefore reported
      // before a root of the wrong type, which would throw ClassCastException here.
      return new ActivityX5webviewBinding((BaseConstraintLayout) rootView,
          activityWebviewProgressbar, activityWebviewTitlebar, activityWebviewWebview,
          titleBarLeftImage, titleBarRightImage, titleBarTitle);
    }
    // id is the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
