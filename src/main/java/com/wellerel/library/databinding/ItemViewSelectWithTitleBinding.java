/*
 * Binds layout item_view_select_with_title: a LinearLayout root holding a RecyclerView and a
 * TextView. inflate inflates the layout and calls bind, which finds both views by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemViewSelectWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listData;

  @NonNull
  public final TextView selectTitle;

  /**
   * Private; bind is the only caller, after both lookups succeeded.
   */
  private ItemViewSelectWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listData, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.listData = listData;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSelectWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSelectWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attachment, when requested, happens below, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_select_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSelectWithTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // list_data is checked before select_title. If both are missing, list_data is the one
      // reported.
      id = R.id.list_data;
      RecyclerView listData = rootView.findViewById(id);
      if (listData == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemViewSelectWithTitleBinding((LinearLayout) rootView, listData, selectTitle);
    }
    // id holds the id whose lookup returned null, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
