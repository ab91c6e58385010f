/*
 * Binds the views of layout item_view_multiple_popupwindow into typed fields: three RecyclerViews,
 * two TextViews, a Guideline, a LinearLayout and the root. inflate inflates the layout and
 * delegates to bind, and bind looks up each id once and builds the instance through the private
 * constructor. multipleParent is not looked up; it is the root, cast to ConstraintLayout. A
 * missing id ends bind with a NullPointerException that names the first id not found.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class ItemViewMultiplePopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView multipleFirstList;

  /**
   * bind assigns the root view here, so this field and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout multipleParent;

  @NonNull
  public final RecyclerView multipleSecondList;

  @NonNull
  public final TextView multipleSubmitConfirm;

  @NonNull
  public final Guideline multipleSubmitLine;

  @NonNull
  public final LinearLayout multipleSubmitParent;

  @NonNull
  public final TextView multipleSubmitReset;

  @NonNull
  public final RecyclerView multipleThirdList;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemViewMultiplePopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView multipleFirstList, @NonNull ConstraintLayout multipleParent,
      @NonNull RecyclerView multipleSecondList, @NonNull TextView multipleSubmitConfirm,
      @NonNull Guideline multipleSubmitLine, @NonNull LinearLayout multipleSubmitParent,
      @NonNull TextView multipleSubmitReset, @NonNull RecyclerView multipleThirdList) {
    this.rootView = rootView;
    this.multipleFirstList = multipleFirstList;
    this.multipleParent = multipleParent;
    this.multipleSecondList = multipleSecondList;
    this.multipleSubmitConfirm = multipleSubmitConfirm;
    this.multipleSubmitLine = multipleSubmitLine;
    this.multipleSubmitParent = multipleSubmitParent;
    this.multipleSubmitReset = multipleSubmitReset;
    this.multipleThirdList = multipleThirdList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMultiplePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMultiplePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, serves only to build LayoutParams; attachment is always done separately
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_view_multiple_popupwindow, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMultiplePopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, and the first id that returns null is the one reported.
      id = R.id.multiple_first_list;
      RecyclerView multipleFirstList = rootView.findViewById(id);
      if (multipleFirstList == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A root that is not a ConstraintLayout and also
      // lacks multiple_first_list gets the missing-id NullPointerException, not a
      // ClassCastException.
      ConstraintLayout multipleParent = (ConstraintLayout) rootView;

      id = R.id.multiple_second_list;
      RecyclerView multipleSecondList = rootView.findViewById(id);
      if (multipleSecondList == null) {
        break missingId;
      }

      id = R.id.multiple_submit_confirm;
      TextView multipleSubmitConfirm = rootView.findViewById(id);
      if (multipleSubmitConfirm == null) {
        break missingId;
      }

      id = R.id.multiple_submit_line;
      Guideline multipleSubmitLine = rootView.findViewById(id);
      if (multipleSubmitLine == null) {
        break missingId;
      }

      id = R.id.multiple_submit_parent;
      LinearLayout multipleSubmitParent = rootView.findViewById(id);
      if (multipleSubmitParent == null) {
        break missingId;
      }

      id = R.id.multiple_submit_reset;
      TextView multipleSubmitReset = rootView.findViewById(id);
      if (multipleSubmitReset == null) {
        break missingId;
      }

      id = R.id.multiple_third_list;
      RecyclerView multipleThirdList = rootView.findViewById(id);
      if (multipleThirdList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. multipleParent and the private root field
      // receive the same view.
      return new ItemViewMultiplePopupwindowBinding((ConstraintLayout) rootView, multipleFirstList,
          multipleParent, multipleSecondList, multipleSubmitConfirm, multipleSubmitLine,
          multipleSubmitParent, multipleSubmitReset, multipleThirdList);
    }
    // For example, if the three RecyclerViews are found in order but multiple_submit_confirm is
    // missing, id was last set to that id, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
