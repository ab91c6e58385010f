/*
 * Binds one menu row: a LinearLayout root holding an ImageView icon and a TextView title. Both
 * inflate overloads build R.layout.app_item_holder_mine_menu and pass the root to bind. bind
 * resolves the icon and then the title by id and throws NullPointerException naming the first one
 * missing. The row therefore has to keep both views and a LinearLayout root for binding to
 * succeed.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;

/**
 * View binding for R.layout.app_item_holder_mine_menu.
 */
public final class AppItemHolderMineMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appItemHolderMineMenuIcon;

  @NonNull
  public final TextView appItemHolderMineMenuTitle;

  private AppItemHolderMineMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView
      appItemHolderMineMenuIcon, @NonNull TextView appItemHolderMineMenuTitle) {
    this.rootView = rootView;
    this.appItemHolderMineMenuIcon = appItemHolderMineMenuIcon;
    this.appItemHolderMineMenuTitle = appItemHolderMineMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemHolderMineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHolderMineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; with a container as parent and attachToParent false,
    // the row gets that container's layout params and the caller decides when to add it.
    View root = inflater.inflate(R.layout.app_item_holder_mine_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHolderMineMenuBinding bind(@NonNull View rootView) {
    // Set before each of the two lookups, so a failed lookup leaves the matching id here for the
    // error message.
    int id;
    missingId: {
      id = R.id.app_item_holder_mine_menu_icon;
      ImageView appItemHolderMineMenuIcon = rootView.findViewById(id);
      if (appItemHolderMineMenuIcon == null) {
        break missingId;
      }

      id = R.id.app_item_holder_mine_menu_title;
      TextView appItemHolderMineMenuTitle = rootView.findViewById(id);
      if (appItemHolderMineMenuTitle == null) {
        break missingId;
      }

      // The cast ties the layout to a LinearLayout root; changing the root type in the layout
      // breaks binding at this line.
      return new AppItemHolderMineMenuBinding((LinearLayout) rootView, appItemHolderMineMenuIcon,
          appItemHolderMineMenuTitle);
    }
    // Example: a row layout missing the title view yields a message ending in
    // app_item_holder_mine_menu_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
