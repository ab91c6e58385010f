/*
 * Binds a horizontal list item: a LinearLayout root holding one TextView. inflate builds the item
 * and passes it to bind, which finds the text by id. If the text is absent, bind throws with its
 * resource name. Callers use valueView to set the item text.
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

public final class ItemHorizontalRecyclerviedwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child the binding exposes; it must be present under the root or bind fails.
   */
  @NonNull
  public final TextView valueView;

  private ItemHorizontalRecyclerviedwBinding(@NonNull LinearLayout rootView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalRecyclerviedwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalRecyclerviedwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters; attaching is left to the branch below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_horizontal_recyclerviedw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalRecyclerviedwBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.value_view;
      // A null result breaks out with id still set to value_view, so that is the name in the
      // error.
      TextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemHorizontalRecyclerviedwBinding((LinearLayout) rootView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
