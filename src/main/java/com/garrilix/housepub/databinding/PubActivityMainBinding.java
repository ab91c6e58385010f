/*
 * Binds pub_activity_main, a ConstraintLayout root with one FragmentContainerView, to a typed
 * field. The inflate overloads create the tree and call bind, which makes the single lookup. bind
 * either returns the binding or throws a NullPointerException naming pub_main_container.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;

public final class PubActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView pubMainContainer;

  private PubActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView pubMainContainer) {
    this.rootView = rootView;
    this.pubMainContainer = pubMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ConstraintLayout root and not parent. When
    // attaching is requested, the root is added afterwards.
    View root = inflater.inflate(R.layout.pub_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.pub_main_container;
      FragmentContainerView pubMainContainer = rootView.findViewById(id);
      if (pubMainContainer == null) {
        break missingId;
      }

      // Reached only when pub_main_container exists. The root must itself be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new PubActivityMainBinding((ConstraintLayout) rootView, pubMainContainer);
    }
    // id can only be R.id.pub_main_container here, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
