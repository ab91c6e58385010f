/*
 * View binding for one row of the main_item_holder_house_show_visit_data layout: it inflates the
 * row, finds ten required views by id and keeps them in public final fields. Inflate always leads
 * to bind. Bind either builds the binding with every view present or throws a NullPointerException
 * naming the first missing id, so callers can use each field without a null check.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.CircleImageView;

/**
 * Binding for R.layout.main_item_holder_house_show_visit_data.
 */
public final class MainItemHolderHouseShowVisitDataBinding implements ViewBinding {
  /**
   * The row's root view, returned by getRoot and cast from the inflated root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView houseRecommendListCount;

  @NonNull
  public final ImageView houseRecommendListImage;

  @NonNull
  public final TextView houseRecommendListIntroduction;

  @NonNull
  public final TextView houseRecommendListPerPrice;

  @NonNull
  public final TextView houseRecommendListPrice;

  /**
   * ivAvatar is typed as the library's CircleImageView, so the layout must declare that class for
   * this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCoverFront;

  @NonNull
  public final ImageView ivIm;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private MainItemHolderHouseShowVisitDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView houseRecommendListCount,
      @NonNull ImageView houseRecommendListImage,
      @NonNull TextView houseRecommendListIntroduction,
      @NonNull TextView houseRecommendListPerPrice,
      @NonNull TextView houseRecommendListPrice,
      @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivCoverFront,
      @NonNull ImageView ivIm,
      @NonNull TextView tvAgentName,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.houseRecommendListCount = houseRecommendListCount;
    this.houseRecommendListImage = houseRecommendListImage;
    this.houseRecommendListIntroduction = houseRecommendListIntroduction;
    this.houseRecommendListPerPrice = houseRecommendListPerPrice;
    this.houseRecommendListPrice = houseRecommendListPrice;
    this.ivAvatar = ivAvatar;
    this.ivCoverFront = ivCoverFront;
    this.ivIm = ivIm;
    this.tvAgentName = tvAgentName;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHolderHouseShowVisitDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHolderHouseShowVisitDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent while
    // attachToRoot stays false. A RecyclerView adapter passes false so the list can attach the row
    // itself.
    View root = inflater.inflate(R.layout.main_item_holder_house_show_visit_data, parent, false);
    if (attachToParent) {
      // This line is only reached with attachToParent true, and a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHolderHouseShowVisitDataBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById, so after a break it holds the id whose view was
    // null. The checks run top to bottom and stop at the first failure.
    missingId: {
      id = R.id.house_recommend_list_count;
      TextView houseRecommendListCount = rootView.findViewById(id);
      if (houseRecommendListCount == null) {
        break missingId;
      }

      id = R.id.house_recommend_list_image;
      ImageView houseRecommendListImage = rootView.findViewById(id);
      if (houseRecommendListImage == null) {
        break missingId;
      }

      id = R.id.house_recommend_list_introduction;
      TextView houseRecommendListIntroduction = rootView.findViewById(id);
      if (houseRecommendListIntroduction == null) {
        break missingId;
      }

      id = R.id.house_recommend_list_per_price;
      TextView houseRecommendListPerPrice = rootView.findViewById(id);
      if (houseRecommendListPerPrice == null) {
        break missingId;
      }

      id = R.id.house_recommend_list_price;
      TextView houseRecommendListPrice = rootView.findViewById(id);
      if (houseRecommendListPrice == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover_front;
      ImageView ivCoverFront = rootView.findViewById(id);
      if (ivCoverFront == null) {
        break missingId;
      }

      id = R.id.iv_im;
      ImageView ivIm = rootView.findViewById(id);
      if (ivIm == null) {
        break missingId;
      }

      id = R.id.tv_agent_name;
      TextView tvAgentName = rootView.findViewById(id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a ConstraintLayout for this
      // cast to pass.
      return new MainItemHolderHouseShowVisitDataBinding((ConstraintLayout) rootView, houseRecommendListCount, houseRecommendListImage, houseRecommendListIntroduction, houseRecommendListPerPrice, houseRecommendListPrice, ivAvatar, ivCoverFront, ivIm, tvAgentName, tvCompanyName);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text. For
    // example, a missing iv_im view gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
