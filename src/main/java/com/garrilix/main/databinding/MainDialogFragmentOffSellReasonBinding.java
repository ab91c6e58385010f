/*
 * Binds the off-sell reason dialog layout to typed references: a close image, offView, four
 * numbered reason texts and a result text. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and then hand off to bind. bind resolves all
 * seven views in declaration order and builds the instance only if every one is found. Otherwise
 * it throws, naming the first absent id, so no field of a constructed binding is ever null.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;

public final class MainDialogFragmentOffSellReasonBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout. bind casts the incoming view to that type, so a layout with a
   * different root class fails with ClassCastException instead of binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only ImageView here, so the layout element behind close_dialog must be an ImageView or a
   * subclass of it; the assignment in bind casts the lookup result.
   */
  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView offView;

  /**
   * reason1 to reason4 are separate fields, each tied to its own id. Code that treats the reasons
   * as a set has to name all four explicitly.
   */
  @NonNull
  public final TextView reason1;

  @NonNull
  public final TextView reason2;

  @NonNull
  public final TextView reason3;

  @NonNull
  public final TextView reason4;

  @NonNull
  public final TextView tvResult;

  private MainDialogFragmentOffSellReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextView offView, @NonNull TextView reason1,
      @NonNull TextView reason2, @NonNull TextView reason3, @NonNull TextView reason4,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.offView = offView;
    this.reason1 = reason1;
    this.reason2 = reason2;
    this.reason3 = reason3;
    this.reason4 = reason4;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied as layout params, and the view
   * is left unattached.
   */
  @NonNull
  public static MainDialogFragmentOffSellReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. The root is built with the parent's layout params and then
   * added by addView when attachToParent is true. That path needs a non-null parent, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static MainDialogFragmentOffSellReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_fragment_off_sell_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order runs from close_dialog to tv_result. If both reason2 and tv_result are missing,
   * the search stops at reason2, and only reason2 appears in the exception.
   */
  @NonNull
  public static MainDialogFragmentOffSellReasonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.off_view;
      TextView offView = rootView.findViewById(id);
      if (offView == null) {
        break missingId;
      }

      id = R.id.reason1;
      TextView reason1 = rootView.findViewById(id);
      if (reason1 == null) {
        break missingId;
      }

      id = R.id.reason2;
      TextView reason2 = rootView.findViewById(id);
      if (reason2 == null) {
        break missingId;
      }

      id = R.id.reason3;
      TextView reason3 = rootView.findViewById(id);
      if (reason3 == null) {
        break missingId;
      }

      id = R.id.reason4;
      TextView reason4 = rootView.findViewById(id);
      if (reason4 == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      return new MainDialogFragmentOffSellReasonBinding((RelativeLayout) rootView, closeDialog,
          offView, reason1, reason2, reason3, reason4, tvResult);
    }
    // The id still holds the value from the failed lookup, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
