/*
 * Binds layout item_view_multiple_title_new: a LinearLayout root and four TextViews found by id.
 * inflate inflates the layout and hands the result to bind. bind looks up each id once and either
 * builds the instance or throws a NullPointerException naming the first id it could not find.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemViewMultipleTitleNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemViewMultipleTitleFirst;

  @NonNull
  public final TextView itemViewMultipleTitleFourth;

  @NonNull
  public final TextView itemViewMultipleTitleSecond;

  @NonNull
  public final TextView itemViewMultipleTitleThird;

  /**
   * Private, so only bind creates instances, and only with all four views found.
   */
  private ItemViewMultipleTitleNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemViewMultipleTitleFirst, @NonNull TextView itemViewMultipleTitleFourth,
      @NonNull TextView itemViewMultipleTitleSecond, @NonNull TextView itemViewMultipleTitleThird) {
    this.rootView = rootView;
    this.itemViewMultipleTitleFirst = itemViewMultipleTitleFirst;
    this.itemViewMultipleTitleFourth = itemViewMultipleTitleFourth;
    this.itemViewMultipleTitleSecond = itemViewMultipleTitleSecond;
    this.itemViewMultipleTitleThird = itemViewMultipleTitleThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMultipleTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMultipleTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the inflater never attaches, and the step below
    // does it when asked.
    View root = inflater.inflate(R.layout.item_view_multiple_title_new, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMultipleTitleNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order is first, fourth, second, third. If both second and fourth are missing,
      // fourth is reported because it is checked earlier.
      id = R.id.item_view_multiple_title_first;
      TextView itemViewMultipleTitleFirst = rootView.findViewById(id);
      if (itemViewMultipleTitleFirst == null) {
        break missingId;
      }

      id = R.id.item_view_multiple_title_fourth;
      TextView itemViewMultipleTitleFourth = rootView.findViewById(id);
      if (itemViewMultipleTitleFourth == null) {
        break missingId;
      }

      id = R.id.item_view_multiple_title_second;
      TextView itemViewMultipleTitleSecond = rootView.findViewById(id);
      if (itemViewMultipleTitleSecond == null) {
        break missingId;
      }

      id = R.id.item_view_multiple_title_third;
      TextView itemViewMultipleTitleThird = rootView.findViewById(id);
      if (itemViewMultipleTitleThird == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. That happens only
      // after all four lookups succeeded.
      return new ItemViewMultipleTitleNewBinding((LinearLayout) rootView,
          itemViewMultipleTitleFirst, itemViewMultipleTitleFourth, itemViewMultipleTitleSecond,
          itemViewMultipleTitleThird);
    }
    // id names the first missing view in lookup order; its resource name forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
