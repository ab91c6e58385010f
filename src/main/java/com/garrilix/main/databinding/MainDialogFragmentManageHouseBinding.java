/*
 * Binds the manage-house dialog layout to typed references for its four text views. Callers use
 * either inflate overload, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks each required view up once and throws, with the resource name of the missing
 * view, before building anything. As a result, a constructed instance never holds a null view.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;

public final class MainDialogFragmentManageHouseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelOperation;

  @NonNull
  public final TextView tvDeleteIndo;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvOffSell;

  private MainDialogFragmentManageHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelOperation, @NonNull TextView tvDeleteIndo,
      @NonNull TextView tvEditInfo, @NonNull TextView tvOffSell) {
    this.rootView = rootView;
    this.tvCancelOperation = tvCancelOperation;
    this.tvDeleteIndo = tvDeleteIndo;
    this.tvEditInfo = tvEditInfo;
    this.tvOffSell = tvOffSell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
   * and nothing is attached.
   */
  @NonNull
  public static MainDialogFragmentManageHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built against it.
   * Attaching happens separately through addView, after inflation and before bind. attachToParent
   * set to true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static MainDialogFragmentManageHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_fragment_manage_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so when several views are absent only
   * the earliest one is named.
   */
  @NonNull
  public static MainDialogFragmentManageHouseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tv_cancel_operation;
      TextView tvCancelOperation = rootView.findViewById(id);
      if (tvCancelOperation == null) {
        break missingId;
      }

      id = R.id.tv_delete_indo;
      TextView tvDeleteIndo = rootView.findViewById(id);
      if (tvDeleteIndo == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = rootView.findViewById(id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_off_sell;
      TextView tvOffSell = rootView.findViewById(id);
      if (tvOffSell == null) {
        break missingId;
      }

      return new MainDialogFragmentManageHouseBinding((ConstraintLayout) rootView,
          tvCancelOperation, tvDeleteIndo, tvEditInfo, tvOffSell);
    }
    // getResourceName returns the package:type/entry form, for example a name ending in
    // id/tv_edit_info when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
