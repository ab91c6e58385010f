/*
 * Binds item_holder_search_condition_price, the price condition row: a title, a ConditionView of
 * preset prices, and two EditTexts for a typed minimum and maximum. inflate builds the layout and
 * hands the root to bind, which looks the four views up in a fixed order and wraps them with the
 * root. Lookups stop at the first miss, so the exception names only the first absent id in the
 * order content, max, min, title, even if later ones are also missing.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;
import com.wellerel.library.view.multisearch.ConditionView;

/**
 * Holds the title, the preset price grid and the min and max inputs of
 * item_holder_search_condition_price.
 */
public final class ItemHolderSearchConditionPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConditionView searchConditionContent;

  @NonNull
  public final EditText searchConditionPriceMax;

  @NonNull
  public final EditText searchConditionPriceMin;

  @NonNull
  public final TextView searchConditionPriceTitle;

  private ItemHolderSearchConditionPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ConditionView searchConditionContent, @NonNull EditText searchConditionPriceMax,
      @NonNull EditText searchConditionPriceMin, @NonNull TextView searchConditionPriceTitle) {
    this.rootView = rootView;
    this.searchConditionContent = searchConditionContent;
    this.searchConditionPriceMax = searchConditionPriceMax;
    this.searchConditionPriceMin = searchConditionPriceMin;
    this.searchConditionPriceTitle = searchConditionPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderSearchConditionPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderSearchConditionPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added to parent only when attachToParent is true, so a
    // null parent is allowed only with false.
    View root = inflater.inflate(R.layout.item_holder_search_condition_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderSearchConditionPriceBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; its id is named in the exception.
    int id;
    missingId: {
      id = R.id.search_condition_content;
      ConditionView searchConditionContent = rootView.findViewById(id);
      if (searchConditionContent == null) {
        break missingId;
      }

      // max is looked up before min, so if both inputs are missing, the max id is the one
      // reported.
      id = R.id.search_condition_price_max;
      EditText searchConditionPriceMax = rootView.findViewById(id);
      if (searchConditionPriceMax == null) {
        break missingId;
      }

      id = R.id.search_condition_price_min;
      EditText searchConditionPriceMin = rootView.findViewById(id);
      if (searchConditionPriceMin == null) {
        break missingId;
      }

      id = R.id.search_condition_price_title;
      TextView searchConditionPriceTitle = rootView.findViewById(id);
      if (searchConditionPriceTitle == null) {
        break missingId;
      }

      // The constructor stores the four found views as they are; the root must be a LinearLayout
      // or the cast throws.
      return new ItemHolderSearchConditionPriceBinding((LinearLayout) rootView,
          searchConditionContent, searchConditionPriceMax, searchConditionPriceMin,
          searchConditionPriceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
