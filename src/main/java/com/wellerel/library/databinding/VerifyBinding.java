/*
 * Binds the verify layout to typed fields. inflate builds the view tree and passes its root to
 * bind, which finds two EditTexts, one LinearLayout, four TextViews and four plain Views by ID and
 * throws if any of them is missing. The views it finds are kept in final public fields alongside
 * the RelativeLayout root that getRoot returns. Nothing here reads or writes the views' content;
 * that is left to callers.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

public final class VerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  /**
   * Declared as plain View, so callers need a cast to use any subtype-specific method on v1 to v4.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private, so every instance comes from bind, with all eleven children taken from the same root.
   */
  private VerifyBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etCode2, @NonNull LinearLayout llCode, @NonNull TextView tvCode1,
      @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etCode2 = etCode2;
    this.llCode = llCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the call returns the layout's root rather than the
    // parent, which bind requires. If attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eleven lookups run in a fixed order. id is set before each search, so a null result breaks
    // out with id holding the ID of the first missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_code2;
      EditText etCode2 = rootView.findViewById(id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_code1;
      TextView tvCode1 = rootView.findViewById(id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      TextView tvCode2 = rootView.findViewById(id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      TextView tvCode3 = rootView.findViewById(id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      TextView tvCode4 = rootView.findViewById(id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new VerifyBinding((RelativeLayout) rootView, etCode, etCode2, llCode, tvCode1, tvCode2,
          tvCode3, tvCode4, v1, v2, v3, v4);
    }
    // Turns the failing ID into its resource name for the exception message. For example, a layout
    // lacking tv_code3 but holding everything before it fails here with a name ending in tv_code3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
