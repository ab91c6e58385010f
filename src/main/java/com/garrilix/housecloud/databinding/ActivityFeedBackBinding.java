/*
 * Gives the feedback screen typed access to its root LinearLayout, its content EditText, its
 * submit TextView and its TitleBar. Both inflate overloads build R.layout.activity_feed_back and
 * hand the result to bind. bind looks up each id once, in field order, and either returns a
 * binding with every view set or throws on the first one missing. Callers then read the public
 * final fields instead of calling findViewById themselves.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;

/**
 * View binding for R.layout.activity_feed_back.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it so an activity can pass it straight to setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityFeedBackContent;

  @NonNull
  public final TextView activityFeedBackSubmit;

  @NonNull
  public final TitleBar activityFeedBackTitleBar;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText
      activityFeedBackContent, @NonNull TextView activityFeedBackSubmit, @NonNull TitleBar
      activityFeedBackTitleBar) {
    this.rootView = rootView;
    this.activityFeedBackContent = activityFeedBackContent;
    this.activityFeedBackSubmit = activityFeedBackSubmit;
    this.activityFeedBackTitleBar = activityFeedBackTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; the
    // add happens below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still names the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.activity_feed_back_content;
      EditText activityFeedBackContent = rootView.findViewById(id);
      if (activityFeedBackContent == null) {
        break missingId;
      }

      id = R.id.activity_feed_back_submit;
      TextView activityFeedBackSubmit = rootView.findViewById(id);
      if (activityFeedBackSubmit == null) {
        break missingId;
      }

      id = R.id.activity_feed_back_title_bar;
      TitleBar activityFeedBackTitleBar = rootView.findViewById(id);
      if (activityFeedBackTitleBar == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayout) rootView, activityFeedBackContent,
          activityFeedBackSubmit, activityFeedBackTitleBar);
    }
    // Turns the numeric id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
