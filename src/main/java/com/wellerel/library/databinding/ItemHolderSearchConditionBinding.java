/*
 * Binds item_holder_search_condition, a row with a single option button. inflate builds the layout
 * and calls bind, which finds the button by id and pairs it with the root LinearLayout. If the
 * layout lacks the button, bind throws a NullPointerException naming the id instead of returning a
 * binding with a null field.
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

/**
 * Holds the option button of item_holder_search_condition.
 */
public final class ItemHolderSearchConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHolderSearchConditionButton;

  private ItemHolderSearchConditionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHolderSearchConditionButton) {
    this.rootView = rootView;
    this.itemHolderSearchConditionButton = itemHolderSearchConditionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSearchConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSearchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_holder_search_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSearchConditionBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; its id is named in the exception.
    int id;
    missingId: {
      id = R.id.item_holder_search_condition_button;
      TextView itemHolderSearchConditionButton = rootView.findViewById(id);
      if (itemHolderSearchConditionButton == null) {
        break missingId;
      }

      return new ItemHolderSearchConditionBinding((LinearLayout) rootView,
          itemHolderSearchConditionButton);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
