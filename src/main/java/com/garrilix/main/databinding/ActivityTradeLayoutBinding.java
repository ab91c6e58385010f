/*
 * View binding for a scrolling form screen with a NestedScrollView root. It holds name and phone
 * inputs, price and trade-process sections, background images and a submit control. inflate builds
 * the tree and hands it to bind. bind looks up all thirteen children in a fixed order and either
 * returns them together or throws NullPointerException naming the first id that could not be
 * found.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;

/**
 * A view binding class for the layout {@code R.layout.activity_trade_layout} that
 * allows statically referencing its subviews and avoids findViewById.
 */
public final class ActivityTradeLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout clTradeProcess;

  @NonNull
  public final EditText etName;

  /**
   * etTel is bound as a TextView, not an EditText like etName, so callers get only the TextView
   * API through this field.
   */
  @NonNull
  public final TextView etTel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTradeBg;

  @NonNull
  public final ImageView ivTradeProcessGuide;

  /**
   * submit is bound as a plain TextView, so click handling has to be attached to it by callers.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final ConstraintLayout tradeBottom;

  @NonNull
  public final TextView tvNameInput;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTelInput;

  private ActivityTradeLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clPrice, @NonNull ConstraintLayout clTradeProcess,
      @NonNull EditText etName, @NonNull TextView etTel, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivTradeBg, @NonNull ImageView ivTradeProcessGuide,
      @NonNull TextView submit, @NonNull ConstraintLayout tradeBottom,
      @NonNull TextView tvNameInput, @NonNull TextView tvPrice, @NonNull TextView tvTelInput) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.clTradeProcess = clTradeProcess;
    this.etName = etName;
    this.etTel = etTel;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivTradeBg = ivTradeBg;
    this.ivTradeProcessGuide = ivTradeProcessGuide;
    this.submit = submit;
    this.tradeBottom = tradeBottom;
    this.tvNameInput = tvNameInput;
    this.tvPrice = tvPrice;
    this.tvTelInput = tvTelInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only on request, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_trade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // No later lookup runs after that.
    missingId: {
      id = R.id.cl_price;
      ConstraintLayout clPrice = rootView.findViewById(id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.cl_trade_process;
      ConstraintLayout clTradeProcess = rootView.findViewById(id);
      if (clTradeProcess == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_tel;
      TextView etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The lookups follow declaration order, so if both iv_bg and submit are missing, only iv_bg
      // is reported.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_trade_bg;
      ImageView ivTradeBg = rootView.findViewById(id);
      if (ivTradeBg == null) {
        break missingId;
      }

      id = R.id.iv_trade_process_guide;
      ImageView ivTradeProcessGuide = rootView.findViewById(id);
      if (ivTradeProcessGuide == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.trade_bottom;
      ConstraintLayout tradeBottom = rootView.findViewById(id);
      if (tradeBottom == null) {
        break missingId;
      }

      id = R.id.tv_name_input;
      TextView tvNameInput = rootView.findViewById(id);
      if (tvNameInput == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tel_input;
      TextView tvTelInput = rootView.findViewById(id);
      if (tvTelInput == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root type makes this cast throw
      // ClassCastException.
      return new ActivityTradeLayoutBinding((NestedScrollView) rootView, clPrice, clTradeProcess,
          etName, etTel, ivBack, ivBg, ivTradeBg, ivTradeProcessGuide, submit, tradeBottom,
          tvNameInput, tvPrice, tvTelInput);
    }
    // The resource name of the last id tried is read from the root's resources. That id is the
    // missing one, because the block is left right after its failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
