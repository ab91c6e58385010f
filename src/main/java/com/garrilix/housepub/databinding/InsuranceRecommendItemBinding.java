/*
 * Binds one insurance_recommend_item layout, a ConstraintLayout root with a RoundedImageView and
 * three TextViews, to typed fields. The inflate methods create the view tree and hand it to bind.
 * bind checks the four ids in order and either builds the binding or throws a NullPointerException
 * for the first id it does not find. Each instance covers one inflated tree, so inflating again
 * yields a separate tree and a separate binding.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.RoundedImageView;

public final class InsuranceRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivInsuranceLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInsuranceName;

  @NonNull
  public final TextView tvPriceSuggestion;

  private InsuranceRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivInsuranceLogo, @NonNull TextView tvDesc,
      @NonNull TextView tvInsuranceName, @NonNull TextView tvPriceSuggestion) {
    this.rootView = rootView;
    this.ivInsuranceLogo = ivInsuranceLogo;
    this.tvDesc = tvDesc;
    this.tvInsuranceName = tvInsuranceName;
    this.tvPriceSuggestion = tvPriceSuggestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Because attachToRoot is false, the call returns the
    // item's own root, which bind needs, and the item is added to parent afterwards only when
    // asked.
    View root = inflater.inflate(R.layout.insurance_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // With a tree that lacks both tv_desc and tv_price_suggestion, the logo lookup passes and
      // the second lookup breaks out, so only tv_desc is reported.
      id = R.id.iv_insurance_logo;
      RoundedImageView ivInsuranceLogo = rootView.findViewById(id);
      if (ivInsuranceLogo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_insurance_name;
      TextView tvInsuranceName = rootView.findViewById(id);
      if (tvInsuranceName == null) {
        break missingId;
      }

      id = R.id.tv_price_suggestion;
      TextView tvPriceSuggestion = rootView.findViewById(id);
      if (tvPriceSuggestion == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. The root cast throws ClassCastException if
      // the view given to bind is not a ConstraintLayout.
      return new InsuranceRecommendItemBinding((ConstraintLayout) rootView, ivInsuranceLogo, tvDesc,
          tvInsuranceName, tvPriceSuggestion);
    }
    // Names the first absent view with its package and type prefix, such as
    // com.garrilix.housepub:id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
