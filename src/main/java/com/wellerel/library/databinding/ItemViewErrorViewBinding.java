/*
 * Binds the error-state layout: a ConstraintLayout root holding back and status images, title,
 * message and sub-message texts, a button, a progress bar inside a frame, a status-bar strip, and
 * a Toolbar. inflate builds the tree and hands it to bind. bind looks up all ten children by id in
 * declaration order and stops at the first that is absent, throwing with its resource name.
 * Callers switch between error, loading and normal states by changing the visibility or content of
 * these fields.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemViewErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorBack;

  @NonNull
  public final TextView errorButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  /**
   * Its container is exposed separately as errorProgressParent, so callers can change the progress
   * bar or its frame on their own.
   */
  @NonNull
  public final ProgressBar errorProgress;

  @NonNull
  public final FrameLayout errorProgressParent;

  @NonNull
  public final LinearLayout errorStatusBar;

  @NonNull
  public final TextView errorSubMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * AppCompat's Toolbar, not the platform one, so it must be present under the AppCompat class in
   * the layout or bind fails.
   */
  @NonNull
  public final Toolbar errorToolBar;

  private ItemViewErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorBack, @NonNull TextView errorButton, @NonNull ImageView errorImage,
      @NonNull TextView errorMessage, @NonNull ProgressBar errorProgress,
      @NonNull FrameLayout errorProgressParent, @NonNull LinearLayout errorStatusBar,
      @NonNull TextView errorSubMessage, @NonNull TextView errorTitle,
      @NonNull Toolbar errorToolBar) {
    this.rootView = rootView;
    this.errorBack = errorBack;
    this.errorButton = errorButton;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorProgress = errorProgress;
    this.errorProgressParent = errorProgressParent;
    this.errorStatusBar = errorStatusBar;
    this.errorSubMessage = errorSubMessage;
    this.errorTitle = errorTitle;
    this.errorToolBar = errorToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is attached nowhere and takes no container layout parameters; callers
    // that show this inside an existing container can pass it to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only supplies layout parameters. When attachToParent is true the
    // root is added below as the last child of parent, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_view_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewErrorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Ten lookups follow in a fixed order, each of which can break out. The first null ends the
      // search, so a layout missing error_back and error_tool_bar reports only error_back.
      id = R.id.error_back;
      ImageView errorBack = rootView.findViewById(id);
      if (errorBack == null) {
        break missingId;
      }

      id = R.id.error_button;
      TextView errorButton = rootView.findViewById(id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_progress;
      ProgressBar errorProgress = rootView.findViewById(id);
      if (errorProgress == null) {
        break missingId;
      }

      // Looked up by id on its own, not through errorProgress's parent, so both fields come from
      // the layout ids and not from the view hierarchy.
      id = R.id.error_progress_parent;
      FrameLayout errorProgressParent = rootView.findViewById(id);
      if (errorProgressParent == null) {
        break missingId;
      }

      id = R.id.error_status_bar;
      LinearLayout errorStatusBar = rootView.findViewById(id);
      if (errorStatusBar == null) {
        break missingId;
      }

      id = R.id.error_sub_message;
      TextView errorSubMessage = rootView.findViewById(id);
      if (errorSubMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      // The last required view; reaching the constructor means all ten lookups returned non-null.
      id = R.id.error_tool_bar;
      Toolbar errorToolBar = rootView.findViewById(id);
      if (errorToolBar == null) {
        break missingId;
      }

      // The root is cast after all lookups, so missing children are reported before a root of the
      // wrong type, which would throw ClassCastException here.
      return new ItemViewErrorViewBinding((ConstraintLayout) rootView, errorBack, errorButton,
          errorImage, errorMessage, errorProgress, errorProgressParent, errorStatusBar,
          errorSubMessage, errorTitle, errorToolBar);
    }
    // id still holds the value from the failed lookup, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
