/*
 * Binds the insurance_detail_activity_new layout to typed references for twelve views under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up each id
 * in a fixed order and builds an instance only when every view is found. Otherwise it throws a
 * NullPointerException that names the first id it could not find. All fields are final and set
 * once in the private constructor, so an instance keeps the views that were found at bind time.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garrilix.housepub.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.banner.Banner;
import com.wellerel.library.view.banner.IndicatorView;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so that code which only knows the interface can still reach the inflated
 * tree through getRoot.
 */
public final class InsuranceDetailActivityNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout csInsuranceRecommend;

  @NonNull
  public final View decorationSplitLine;

  @NonNull
  public final IndicatorView indicatorInsurance;

  @NonNull
  public final Banner insuranceBanner;

  @NonNull
  public final RecyclerView insuranceList;

  @NonNull
  public final ConstraintLayout insuranceListParent;

  @NonNull
  public final SmartRefreshLayout insuranceRefresh;

  @NonNull
  public final StatusView insuranceStatus;

  @NonNull
  public final MagicIndicator insuranceTab;

  @NonNull
  public final ImageView ivInsuranceRecommendLogo;

  @NonNull
  public final TitleBar pubInsuranceTitleBar;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; it stores the arguments without checking them again.
   */
  private InsuranceDetailActivityNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout csInsuranceRecommend,
      @NonNull View decorationSplitLine, @NonNull IndicatorView indicatorInsurance,
      @NonNull Banner insuranceBanner, @NonNull RecyclerView insuranceList,
      @NonNull ConstraintLayout insuranceListParent, @NonNull SmartRefreshLayout insuranceRefresh,
      @NonNull StatusView insuranceStatus, @NonNull MagicIndicator insuranceTab,
      @NonNull ImageView ivInsuranceRecommendLogo, @NonNull TitleBar pubInsuranceTitleBar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.csInsuranceRecommend = csInsuranceRecommend;
    this.decorationSplitLine = decorationSplitLine;
    this.indicatorInsurance = indicatorInsurance;
    this.insuranceBanner = insuranceBanner;
    this.insuranceList = insuranceList;
    this.insuranceListParent = insuranceListParent;
    this.insuranceRefresh = insuranceRefresh;
    this.insuranceStatus = insuranceStatus;
    this.insuranceTab = insuranceTab;
    this.ivInsuranceRecommendLogo = ivInsuranceRecommendLogo;
    this.pubInsuranceTitleBar = pubInsuranceTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceDetailActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceDetailActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the layout's own root. With true, inflate would return the parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.insurance_detail_activity_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceDetailActivityNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // findViewById searches rootView and all its descendants. If a view with the right id has a
    // different class, the assignment throws ClassCastException instead of yielding null.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cs_insurance_recommend;
      ConstraintLayout csInsuranceRecommend = rootView.findViewById(id);
      if (csInsuranceRecommend == null) {
        break missingId;
      }

      id = R.id.decoration_split_line;
      View decorationSplitLine = rootView.findViewById(id);
      if (decorationSplitLine == null) {
        break missingId;
      }

      id = R.id.indicator_insurance;
      IndicatorView indicatorInsurance = rootView.findViewById(id);
      if (indicatorInsurance == null) {
        break missingId;
      }

      id = R.id.insurance_banner;
      Banner insuranceBanner = rootView.findViewById(id);
      if (insuranceBanner == null) {
        break missingId;
      }

      id = R.id.insurance_list;
      RecyclerView insuranceList = rootView.findViewById(id);
      if (insuranceList == null) {
        break missingId;
      }

      id = R.id.insurance_list_parent;
      ConstraintLayout insuranceListParent = rootView.findViewById(id);
      if (insuranceListParent == null) {
        break missingId;
      }

      id = R.id.insurance_refresh;
      SmartRefreshLayout insuranceRefresh = rootView.findViewById(id);
      if (insuranceRefresh == null) {
        break missingId;
      }

      id = R.id.insurance_status;
      StatusView insuranceStatus = rootView.findViewById(id);
      if (insuranceStatus == null) {
        break missingId;
      }

      id = R.id.insurance_tab;
      MagicIndicator insuranceTab = rootView.findViewById(id);
      if (insuranceTab == null) {
        break missingId;
      }

      id = R.id.iv_insurance_recommend_logo;
      ImageView ivInsuranceRecommendLogo = rootView.findViewById(id);
      if (ivInsuranceRecommendLogo == null) {
        break missingId;
      }

      id = R.id.pub_insurance_title_bar;
      TitleBar pubInsuranceTitleBar = rootView.findViewById(id);
      if (pubInsuranceTitleBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires rootView itself to be a
      // ConstraintLayout, and any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new InsuranceDetailActivityNewBinding((ConstraintLayout) rootView, appbarLayout,
          csInsuranceRecommend, decorationSplitLine, indicatorInsurance, insuranceBanner,
          insuranceList, insuranceListParent, insuranceRefresh, insuranceStatus, insuranceTab,
          ivInsuranceRecommendLogo, pubInsuranceTitleBar);
    }
    // Reports only the first missing id in check order, even if later views are also absent. For
    // example: "Missing required view with ID: com.garrilix.housepub:id/appbar_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a handler for this case must catch that type
    // and read the message to learn which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
