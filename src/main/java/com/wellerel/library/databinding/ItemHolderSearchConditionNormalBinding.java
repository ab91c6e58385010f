/*
 * Binds item_holder_search_condition_normal, a condition group made of a title and a ConditionView
 * of options. inflate turns the layout into views and passes the root to bind. bind finds the
 * content grid first and the title second, so when both are missing the error names the content
 * id. The returned binding keeps the root LinearLayout and both children as final fields.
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
import com.wellerel.library.view.multisearch.ConditionView;

/**
 * Holds the group title and the option grid of item_holder_search_condition_normal.
 */
public final class ItemHolderSearchConditionNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConditionView searchConditionNormalContent;

  @NonNull
  public final TextView searchConditionNormalTitle;

  private ItemHolderSearchConditionNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ConditionView searchConditionNormalContent,
      @NonNull TextView searchConditionNormalTitle) {
    this.rootView = rootView;
    this.searchConditionNormalContent = searchConditionNormalContent;
    this.searchConditionNormalTitle = searchConditionNormalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSearchConditionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSearchConditionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; it is added to only when attachToParent is
    // true, and then it must be non-null.
    View root = inflater.inflate(R.layout.item_holder_search_condition_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSearchConditionNormalBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; its id is named in the exception.
    int id;
    missingId: {
      id = R.id.search_condition_normal_content;
      // The generic findViewById result is cast to ConditionView on assignment, so another view
      // type under this id throws ClassCastException.
      ConditionView searchConditionNormalContent = rootView.findViewById(id);
      if (searchConditionNormalContent == null) {
        break missingId;
      }

      id = R.id.search_condition_normal_title;
      TextView searchConditionNormalTitle = rootView.findViewById(id);
      if (searchConditionNormalTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root itself is cast to LinearLayout here.
      return new ItemHolderSearchConditionNormalBinding((LinearLayout) rootView,
          searchConditionNormalContent, searchConditionNormalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
