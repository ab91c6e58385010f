/*
 * Maps the app_item_holder_community_banner layout onto typed fields so callers can reach its 26
 * child views without doing their own lookups. Either inflate overload creates the view tree and
 * hands the root to bind. bind looks up each required child by id in a fixed order and only then
 * calls the private constructor; it can also be called directly on a root that is already
 * inflated. A successful bind yields a binding whose fields are all non-null, while the first
 * absent id ends bind with a NullPointerException that names it.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.SwitchMultiButton;
import com.youth.banner.Banner;

/**
 * Holds one final reference per required child, so later updates reuse the lookups that bind made
 * once instead of searching the tree again.
 */
public final class AppItemHolderCommunityBannerBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View members are available on it without a cast; the same holds
   * for centerLine2 and communityBannerLine.
   */
  @NonNull
  public final View centerLine1;

  @NonNull
  public final View centerLine2;

  @NonNull
  public final TextView communityAddress;

  @NonNull
  public final Banner communityBanner;

  @NonNull
  public final View communityBannerLine;

  @NonNull
  public final TextView communityBannerSize;

  @NonNull
  public final TextView communityGuidancePrice;

  @NonNull
  public final TextView communityGuidancePriceTitle;

  @NonNull
  public final TextView communityName;

  /**
   * One of three nested ConstraintLayout fields, with communityPriceParent and communitySellInfo;
   * each is a separate view from the root, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout communityNews;

  @NonNull
  public final TextView communityNewsInfo;

  @NonNull
  public final TextView communityPrice;

  @NonNull
  public final TextView communityPriceChange;

  @NonNull
  public final TextView communityPriceChangeTitle;

  /**
   * The only ImageView field, so image members can be used on it directly; bind needs an ImageView
   * or subclass under community_price_line.
   */
  @NonNull
  public final ImageView communityPriceLine;

  @NonNull
  public final TextView communityPriceMonth;

  @NonNull
  public final ConstraintLayout communityPriceParent;

  @NonNull
  public final TextView communityPriceYuan;

  @NonNull
  public final TextView communityRentingCount;

  /**
   * Bound to the separate id community_renting_count1, not community_renting_count, so these are
   * two distinct views and both must exist; communitySellCount1 follows the same rule.
   */
  @NonNull
  public final TextView communityRentingCount1;

  @NonNull
  public final TextView communityRentingTitle;

  @NonNull
  public final TextView communitySellCount;

  @NonNull
  public final TextView communitySellCount1;

  @NonNull
  public final TextView communitySellCountTitle;

  @NonNull
  public final ConstraintLayout communitySellInfo;

  /**
   * SwitchMultiButton comes from the imported view library; this class only checks that the view
   * exists and has this type.
   */
  @NonNull
  public final SwitchMultiButton communitySwitchButton;

  private AppItemHolderCommunityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerLine1, @NonNull View centerLine2, @NonNull TextView communityAddress,
      @NonNull Banner communityBanner, @NonNull View communityBannerLine,
      @NonNull TextView communityBannerSize, @NonNull TextView communityGuidancePrice,
      @NonNull TextView communityGuidancePriceTitle, @NonNull TextView communityName,
      @NonNull ConstraintLayout communityNews, @NonNull TextView communityNewsInfo,
      @NonNull TextView communityPrice, @NonNull TextView communityPriceChange,
      @NonNull TextView communityPriceChangeTitle, @NonNull ImageView communityPriceLine,
      @NonNull TextView communityPriceMonth, @NonNull ConstraintLayout communityPriceParent,
      @NonNull TextView communityPriceYuan, @NonNull TextView communityRentingCount,
      @NonNull TextView communityRentingCount1, @NonNull TextView communityRentingTitle,
      @NonNull TextView communitySellCount, @NonNull TextView communitySellCount1,
      @NonNull TextView communitySellCountTitle, @NonNull ConstraintLayout communitySellInfo,
      @NonNull SwitchMultiButton communitySwitchButton) {
    // Stores the references with no further checks; many parameters are TextViews, so a swapped
    // argument order in bind would still compile but put views in the wrong fields.
    this.rootView = rootView;
    this.centerLine1 = centerLine1;
    this.centerLine2 = centerLine2;
    this.communityAddress = communityAddress;
    this.communityBanner = communityBanner;
    this.communityBannerLine = communityBannerLine;
    this.communityBannerSize = communityBannerSize;
    this.communityGuidancePrice = communityGuidancePrice;
    this.communityGuidancePriceTitle = communityGuidancePriceTitle;
    this.communityName = communityName;
    this.communityNews = communityNews;
    this.communityNewsInfo = communityNewsInfo;
    this.communityPrice = communityPrice;
    this.communityPriceChange = communityPriceChange;
    this.communityPriceChangeTitle = communityPriceChangeTitle;
    this.communityPriceLine = communityPriceLine;
    this.communityPriceMonth = communityPriceMonth;
    this.communityPriceParent = communityPriceParent;
    this.communityPriceYuan = communityPriceYuan;
    this.communityRentingCount = communityRentingCount;
    this.communityRentingCount1 = communityRentingCount1;
    this.communityRentingTitle = communityRentingTitle;
    this.communitySellCount = communitySellCount;
    this.communitySellCount1 = communitySellCount1;
    this.communitySellCountTitle = communitySellCountTitle;
    this.communitySellInfo = communitySellInfo;
    this.communitySwitchButton = communitySwitchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, so a caller that inflated through this class gets the
    // root of the newly inflated tree.
    return rootView;
  }

  @NonNull
  public static AppItemHolderCommunityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and the false
    // keeps the three-argument path from calling addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemHolderCommunityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the inflater
    // returns this layout's own root rather than the parent; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.app_item_holder_community_banner, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, lets bind still receive the inflated root while the view
      // is added to the parent when asked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemHolderCommunityBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any break jumps past the return to the error code below, so reaching the constructor call
    // proves all 26 lookups succeeded.
    missingId: {
      // Each step writes id before its lookup, so when a break happens id still names the view
      // that failed. For example, if community_address is absent, the first two lookups pass, id
      // holds R.id.community_address at the break and the message names it, while the later views
      // are never searched.
      id = R.id.center_line1;
      // findViewById searches rootView and all its descendants, so each child may sit at any depth
      // in the layout.
      View centerLine1 = rootView.findViewById(id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.center_line2;
      View centerLine2 = rootView.findViewById(id);
      if (centerLine2 == null) {
        break missingId;
      }

      id = R.id.community_address;
      TextView communityAddress = rootView.findViewById(id);
      if (communityAddress == null) {
        break missingId;
      }

      id = R.id.community_banner;
      // findViewById is generic, so its result is cast to the declared type on assignment; a view
      // with this id but of another class throws ClassCastException here instead of breaking out.
      Banner communityBanner = rootView.findViewById(id);
      if (communityBanner == null) {
        break missingId;
      }

      id = R.id.community_banner_line;
      View communityBannerLine = rootView.findViewById(id);
      if (communityBannerLine == null) {
        break missingId;
      }

      id = R.id.community_banner_size;
      TextView communityBannerSize = rootView.findViewById(id);
      if (communityBannerSize == null) {
        break missingId;
      }

      id = R.id.community_guidance_price;
      TextView communityGuidancePrice = rootView.findViewById(id);
      if (communityGuidancePrice == null) {
        break missingId;
      }

      id = R.id.community_guidance_price_title;
      TextView communityGuidancePriceTitle = rootView.findViewById(id);
      if (communityGuidancePriceTitle == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.community_news;
      ConstraintLayout communityNews = rootView.findViewById(id);
      if (communityNews == null) {
        break missingId;
      }

      id = R.id.community_news_info;
      TextView communityNewsInfo = rootView.findViewById(id);
      if (communityNewsInfo == null) {
        break missingId;
      }

      id = R.id.community_price;
      TextView communityPrice = rootView.findViewById(id);
      if (communityPrice == null) {
        break missingId;
      }

      id = R.id.community_price_change;
      TextView communityPriceChange = rootView.findViewById(id);
      if (communityPriceChange == null) {
        break missingId;
      }

      id = R.id.community_price_change_title;
      TextView communityPriceChangeTitle = rootView.findViewById(id);
      if (communityPriceChangeTitle == null) {
        break missingId;
      }

      id = R.id.community_price_line;
      ImageView communityPriceLine = rootView.findViewById(id);
      if (communityPriceLine == null) {
        break missingId;
      }

      id = R.id.community_price_month;
      TextView communityPriceMonth = rootView.findViewById(id);
      if (communityPriceMonth == null) {
        break missingId;
      }

      id = R.id.community_price_parent;
      ConstraintLayout communityPriceParent = rootView.findViewById(id);
      if (communityPriceParent == null) {
        break missingId;
      }

      id = R.id.community_price_yuan;
      TextView communityPriceYuan = rootView.findViewById(id);
      if (communityPriceYuan == null) {
        break missingId;
      }

      id = R.id.community_renting_count;
      TextView communityRentingCount = rootView.findViewById(id);
      if (communityRentingCount == null) {
        break missingId;
      }

      id = R.id.community_renting_count1;
      TextView communityRentingCount1 = rootView.findViewById(id);
      if (communityRentingCount1 == null) {
        break missingId;
      }

      id = R.id.community_renting_title;
      TextView communityRentingTitle = rootView.findViewById(id);
      if (communityRentingTitle == null) {
        break missingId;
      }

      id = R.id.community_sell_count;
      TextView communitySellCount = rootView.findViewById(id);
      if (communitySellCount == null) {
        break missingId;
      }

      id = R.id.community_sell_count1;
      TextView communitySellCount1 = rootView.findViewById(id);
      if (communitySellCount1 == null) {
        break missingId;
      }

      id = R.id.community_sell_count_title;
      TextView communitySellCountTitle = rootView.findViewById(id);
      if (communitySellCountTitle == null) {
        break missingId;
      }

      id = R.id.community_sell_info;
      ConstraintLayout communitySellInfo = rootView.findViewById(id);
      if (communitySellInfo == null) {
        break missingId;
      }

      id = R.id.community_switch_button;
      SwitchMultiButton communitySwitchButton = rootView.findViewById(id);
      if (communitySwitchButton == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; a root of any other
      // class throws ClassCastException even when all children were found.
      return new AppItemHolderCommunityBannerBinding((ConstraintLayout) rootView, centerLine1,
          centerLine2, communityAddress, communityBanner, communityBannerLine, communityBannerSize,
          communityGuidancePrice, communityGuidancePriceTitle, communityName, communityNews,
          communityNewsInfo, communityPrice, communityPriceChange, communityPriceChangeTitle,
          communityPriceLine, communityPriceMonth, communityPriceParent, communityPriceYuan,
          communityRentingCount, communityRentingCount1, communityRentingTitle, communitySellCount,
          communitySellCount1, communitySellCountTitle, communitySellInfo, communitySwitchButton);
    }
    // Turns the failing numeric id back into its resource name, in the package:type/entry form, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see null in a @NonNull
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
