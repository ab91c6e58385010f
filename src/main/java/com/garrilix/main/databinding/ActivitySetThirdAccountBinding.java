/*
 * View binding for a screen built from a title bar, a status image and a status text under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the three
 * children by id and throws NullPointerException naming the first one that is absent.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;

/**
 * A view binding class for the layout {@code R.layout.activity_set_third_account} that
 * allows statically referencing its subviews and avoids findViewById.
 */
public final class ActivitySetThirdAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusDescView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySetThirdAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusDescView, @NonNull ImageView statusView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.statusDescView = statusDescView;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetThirdAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetThirdAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added manually, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_third_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetThirdAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a failed lookup the break leaves it holding the
    // missing view's id.
    missingId: {
      id = R.id.status_desc_view;
      TextView statusDescView = rootView.findViewById(id);
      if (statusDescView == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySetThirdAccountBinding((LinearLayout) rootView, statusDescView, statusView,
          titleBar);
    }
    // For example, if status_view is missing but status_desc_view is present, the message names
    // status_view and title_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
