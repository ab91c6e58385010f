/*
 * A binding whose layout root is itself the text view. inflate never lets the inflater attach the
 * root; it adds the root to the parent itself when attachToParent is set, which then needs a
 * non-null parent.
 */
package com.garrilix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.search.R;

/**
 * View binding for search_item_history: the layout is a single TextView, the root and
 * tvHistoryName are the same view.
 */
public final class SearchItemHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHistoryName;

  private SearchItemHistoryBinding(@NonNull TextView rootView, @NonNull TextView tvHistoryName) {
    this.rootView = rootView;
    this.tvHistoryName = tvHistoryName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemHistoryBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null view is rejected here with a named exception
    // rather than failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView tvHistoryName = (TextView) rootView;

    return new SearchItemHistoryBinding((TextView) rootView, tvHistoryName);
  }
}
