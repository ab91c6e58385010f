/*
 * Holds direct, typed references to the views of the public house detail screen layout, so callers
 * use fields instead of repeated lookups. Either inflate the layout through one of the two inflate
 * overloads, which pass the new view to bind, or call bind on a view already inflated from that
 * layout. bind walks a fixed list of IDs and stops at the first one not found under the root,
 * throwing with that ID's resource name. Only when all are found does it call the private
 * constructor. The root must be a BaseConstraintLayout, which is both returned by getRoot and
 * exposed as houseDetailsParent.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.banner.Banner;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.wellerel.library.view.label.LabelView;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and final once a binding exists. The fields point at live views, so changes made through them
 * show on screen; the binding keeps no other state of its own.
 */
public final class MainActivityPublicHouseDetailBinding implements ViewBinding {
  /**
   * The view bind received, kept under its BaseConstraintLayout type; houseDetailsParent refers to
   * the same object, since bind casts the root for both.
   */
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final StatusView activityHouseDetailStatus;

  @NonNull
  public final LinearLayout attentionLayout;

  @NonNull
  public final Banner bannerHouseDetail;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout communityDetailLayout;

  @NonNull
  public final TextView communityInfoExpand;

  @NonNull
  public final LinearLayout communityInfoExpandLayout;

  @NonNull
  public final TextView detailsBannerSize;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final LinearLayout favorLayout;

  @NonNull
  public final TextView feePrice;

  @NonNull
  public final NestedScrollView houseDetailLayout;

  @NonNull
  public final SmartRefreshLayout houseDetailRefresh;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final BaseConstraintLayout houseDetailsParent;

  @NonNull
  public final ImageView houseExit;

  @NonNull
  public final TextView houseTitle;

  @NonNull
  public final ConstraintLayout houseTitleBar;

  @NonNull
  public final LabelView itemTagLabel;

  @NonNull
  public final ImageView ivExpandAll;

  @NonNull
  public final ConstraintLayout layoutBannerInfo;

  @NonNull
  public final LinearLayout layoutHouseInfo;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final TextView openServiceView;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final TextView toCommunityPage;

  @NonNull
  public final TextView toConnectOwner;

  @NonNull
  public final TextView tvAiPrice;

  @NonNull
  public final TextView tvArea;

  /**
   * Despite its prefix this is an ImageView, and bind looks it up as one; assigning it to a
   * TextView variable would not compile.
   */
  @NonNull
  public final ImageView tvBannerRealOwner;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityPrice;

  @NonNull
  public final ImageView tvCompareLastMonthIv;

  @NonNull
  public final TextView tvCompareLastMonthTag;

  @NonNull
  public final TextView tvConnectList;

  @NonNull
  public final TextView tvFloors;

  @NonNull
  public final TextView tvFloorsTotal;

  @NonNull
  public final TextView tvHouseInfoDetail1;

  @NonNull
  public final TextView tvHouseInfoDetail2;

  @NonNull
  public final TextView tvHouseInfoTitle;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvManageOperation;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleState;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTowards;

  @NonNull
  public final TextView tvTypePrice;

  @NonNull
  public final LinearLayout wuYeLayout;

  /**
   * Only stores the references, because bind has already checked each one for null. Argument order
   * must match the call in bind exactly. Many neighbouring parameters share a type (TextView,
   * LinearLayout), so a swapped pair would still compile and wire the wrong view to a field.
   */
  private MainActivityPublicHouseDetailBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull StatusView activityHouseDetailStatus, @NonNull LinearLayout attentionLayout,
      @NonNull Banner bannerHouseDetail, @NonNull ImageView bannerImage,
      @NonNull LinearLayout communityDetailLayout, @NonNull TextView communityInfoExpand,
      @NonNull LinearLayout communityInfoExpandLayout, @NonNull TextView detailsBannerSize,
      @NonNull ImageView favorIcon, @NonNull LinearLayout favorLayout, @NonNull TextView feePrice,
      @NonNull NestedScrollView houseDetailLayout, @NonNull SmartRefreshLayout houseDetailRefresh,
      @NonNull BaseConstraintLayout houseDetailsParent, @NonNull ImageView houseExit,
      @NonNull TextView houseTitle, @NonNull ConstraintLayout houseTitleBar,
      @NonNull LabelView itemTagLabel, @NonNull ImageView ivExpandAll,
      @NonNull ConstraintLayout layoutBannerInfo, @NonNull LinearLayout layoutHouseInfo,
      @NonNull TextView monthPrice, @NonNull TextView openServiceView,
      @NonNull LinearLayout operationLayout, @NonNull TextView toCommunityPage,
      @NonNull TextView toConnectOwner, @NonNull TextView tvAiPrice, @NonNull TextView tvArea,
      @NonNull ImageView tvBannerRealOwner, @NonNull TextView tvChangeRate,
      @NonNull TextView tvCommunityName, @NonNull TextView tvCommunityPrice,
      @NonNull ImageView tvCompareLastMonthIv, @NonNull TextView tvCompareLastMonthTag,
      @NonNull TextView tvConnectList, @NonNull TextView tvFloors, @NonNull TextView tvFloorsTotal,
      @NonNull TextView tvHouseInfoDetail1, @NonNull TextView tvHouseInfoDetail2,
      @NonNull TextView tvHouseInfoTitle, @NonNull TextView tvHouseType,
      @NonNull TextView tvManageOperation, @NonNull TextView tvPurpose, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleState, @NonNull TextView tvTotalPrice, @NonNull TextView tvTowards,
      @NonNull TextView tvTypePrice, @NonNull LinearLayout wuYeLayout) {
    this.rootView = rootView;
    this.activityHouseDetailStatus = activityHouseDetailStatus;
    this.attentionLayout = attentionLayout;
    this.bannerHouseDetail = bannerHouseDetail;
    this.bannerImage = bannerImage;
    this.communityDetailLayout = communityDetailLayout;
    this.communityInfoExpand = communityInfoExpand;
    this.communityInfoExpandLayout = communityInfoExpandLayout;
    this.detailsBannerSize = detailsBannerSize;
    this.favorIcon = favorIcon;
    this.favorLayout = favorLayout;
    this.feePrice = feePrice;
    this.houseDetailLayout = houseDetailLayout;
    this.houseDetailRefresh = houseDetailRefresh;
    this.houseDetailsParent = houseDetailsParent;
    this.houseExit = houseExit;
    this.houseTitle = houseTitle;
    this.houseTitleBar = houseTitleBar;
    this.itemTagLabel = itemTagLabel;
    this.ivExpandAll = ivExpandAll;
    this.layoutBannerInfo = layoutBannerInfo;
    this.layoutHouseInfo = layoutHouseInfo;
    this.monthPrice = monthPrice;
    this.openServiceView = openServiceView;
    this.operationLayout = operationLayout;
    this.toCommunityPage = toCommunityPage;
    this.toConnectOwner = toConnectOwner;
    this.tvAiPrice = tvAiPrice;
    this.tvArea = tvArea;
    this.tvBannerRealOwner = tvBannerRealOwner;
    this.tvChangeRate = tvChangeRate;
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityPrice = tvCommunityPrice;
    this.tvCompareLastMonthIv = tvCompareLastMonthIv;
    this.tvCompareLastMonthTag = tvCompareLastMonthTag;
    this.tvConnectList = tvConnectList;
    this.tvFloors = tvFloors;
    this.tvFloorsTotal = tvFloorsTotal;
    this.tvHouseInfoDetail1 = tvHouseInfoDetail1;
    this.tvHouseInfoDetail2 = tvHouseInfoDetail2;
    this.tvHouseInfoTitle = tvHouseInfoTitle;
    this.tvHouseType = tvHouseType;
    this.tvManageOperation = tvManageOperation;
    this.tvPurpose = tvPurpose;
    this.tvTitle = tvTitle;
    this.tvTitleState = tvTitleState;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTowards = tvTowards;
    this.tvTypePrice = tvTypePrice;
    this.wuYeLayout = wuYeLayout;
  }

  /**
   * Returns the root the binding was made from, typed as BaseConstraintLayout rather than plain
   * View, so its own methods are reachable without a cast.
   */
  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * and the view is left unattached; the caller must attach it, for example through
   * setContentView.
   */
  @NonNull
  public static MainActivityPublicHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static MainActivityPublicHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is wanted. With false the inflater
    // returns the layout's own root rather than the parent, which is the view bind needs, while a
    // non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.main_activity_public_house_detail, parent, false);
    if (attachToParent) {
      // Added after inflation and before binding, so the view already belongs to parent when bind
      // runs; if an ID is missing, bind throws with the view still attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. findViewById searches the root and its
   * descendants, so if a nested view reuses one of these IDs, the first match found is the one
   * bound.
   */
  @NonNull
  public static MainActivityPublicHouseDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. Each step writes it before the lookup, so on a break
    // it names exactly the view that was missing.
    int id;
    // Labeled block used as the single exit for failures: any null lookup breaks to the code after
    // the block and skips the constructor call. Lookups run in a fixed order, so if several IDs
    // are absent only the first is reported; for example, with both favor_icon and tv_area gone,
    // the message names favor_icon.
    missingId: {
      id = R.id.activity_house_detail_status;
      // The generic result of findViewById is cast to the declared type at assignment. A view that
      // exists under this ID but has another class therefore throws ClassCastException here
      // instead of reaching the missing-ID error.
      StatusView activityHouseDetailStatus = rootView.findViewById(id);
      if (activityHouseDetailStatus == null) {
        break missingId;
      }

      id = R.id.attention_layout;
      LinearLayout attentionLayout = rootView.findViewById(id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.banner_house_detail;
      Banner bannerHouseDetail = rootView.findViewById(id);
      if (bannerHouseDetail == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.community_detail_layout;
      LinearLayout communityDetailLayout = rootView.findViewById(id);
      if (communityDetailLayout == null) {
        break missingId;
      }

      id = R.id.community_info_expand;
      TextView communityInfoExpand = rootView.findViewById(id);
      if (communityInfoExpand == null) {
        break missingId;
      }

      id = R.id.community_info_expand_layout;
      LinearLayout communityInfoExpandLayout = rootView.findViewById(id);
      if (communityInfoExpandLayout == null) {
        break missingId;
      }

      id = R.id.details_banner_size;
      TextView detailsBannerSize = rootView.findViewById(id);
      if (detailsBannerSize == null) {
        break missingId;
      }

      id = R.id.favor_icon;
      ImageView favorIcon = rootView.findViewById(id);
      if (favorIcon == null) {
        break missingId;
      }

      id = R.id.favor_layout;
      LinearLayout favorLayout = rootView.findViewById(id);
      if (favorLayout == null) {
        break missingId;
      }

      id = R.id.fee_price;
      TextView feePrice = rootView.findViewById(id);
      if (feePrice == null) {
        break missingId;
      }

      id = R.id.house_detail_layout;
      NestedScrollView houseDetailLayout = rootView.findViewById(id);
      if (houseDetailLayout == null) {
        break missingId;
      }

      id = R.id.house_detail_refresh;
      SmartRefreshLayout houseDetailRefresh = rootView.findViewById(id);
      if (houseDetailRefresh == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the root is not a BaseConstraintLayout this
      // throws ClassCastException, not the missing-ID NullPointerException, and only after the
      // thirteen lookups above it have succeeded.
      BaseConstraintLayout houseDetailsParent = (BaseConstraintLayout) rootView;

      id = R.id.house_exit;
      ImageView houseExit = rootView.findViewById(id);
      if (houseExit == null) {
        break missingId;
      }

      id = R.id.house_title;
      TextView houseTitle = rootView.findViewById(id);
      if (houseTitle == null) {
        break missingId;
      }

      id = R.id.house_title_bar;
      ConstraintLayout houseTitleBar = rootView.findViewById(id);
      if (houseTitleBar == null) {
        break missingId;
      }

      id = R.id.item_tag_label;
      LabelView itemTagLabel = rootView.findViewById(id);
      if (itemTagLabel == null) {
        break missingId;
      }

      id = R.id.iv_expand_all;
      ImageView ivExpandAll = rootView.findViewById(id);
      if (ivExpandAll == null) {
        break missingId;
      }

      id = R.id.layout_banner_info;
      ConstraintLayout layoutBannerInfo = rootView.findViewById(id);
      if (layoutBannerInfo == null) {
        break missingId;
      }

      id = R.id.layout_house_info;
      LinearLayout layoutHouseInfo = rootView.findViewById(id);
      if (layoutHouseInfo == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = rootView.findViewById(id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.open_service_view;
      TextView openServiceView = rootView.findViewById(id);
      if (openServiceView == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      LinearLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.to_community_page;
      TextView toCommunityPage = rootView.findViewById(id);
      if (toCommunityPage == null) {
        break missingId;
      }

      id = R.id.to_connect_owner;
      TextView toConnectOwner = rootView.findViewById(id);
      if (toConnectOwner == null) {
        break missingId;
      }

      id = R.id.tv_ai_price;
      TextView tvAiPrice = rootView.findViewById(id);
      if (tvAiPrice == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_banner_real_owner;
      ImageView tvBannerRealOwner = rootView.findViewById(id);
      if (tvBannerRealOwner == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = rootView.findViewById(id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_community_price;
      TextView tvCommunityPrice = rootView.findViewById(id);
      if (tvCommunityPrice == null) {
        break missingId;
      }

      id = R.id.tv_compare_last_month_iv;
      ImageView tvCompareLastMonthIv = rootView.findViewById(id);
      if (tvCompareLastMonthIv == null) {
        break missingId;
      }

      id = R.id.tv_compare_last_month_tag;
      TextView tvCompareLastMonthTag = rootView.findViewById(id);
      if (tvCompareLastMonthTag == null) {
        break missingId;
      }

      id = R.id.tv_connect_list;
      TextView tvConnectList = rootView.findViewById(id);
      if (tvConnectList == null) {
        break missingId;
      }

      id = R.id.tv_floors;
      TextView tvFloors = rootView.findViewById(id);
      if (tvFloors == null) {
        break missingId;
      }

      id = R.id.tv_floors_total;
      TextView tvFloorsTotal = rootView.findViewById(id);
      if (tvFloorsTotal == null) {
        break missingId;
      }

      id = R.id.tv_house_info_detail1;
      TextView tvHouseInfoDetail1 = rootView.findViewById(id);
      if (tvHouseInfoDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_house_info_detail2;
      TextView tvHouseInfoDetail2 = rootView.findViewById(id);
      if (tvHouseInfoDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_house_info_title;
      TextView tvHouseInfoTitle = rootView.findViewById(id);
      if (tvHouseInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_house_type;
      TextView tvHouseType = rootView.findViewById(id);
      if (tvHouseType == null) {
        break missingId;
      }

      id = R.id.tv_manage_operation;
      TextView tvManageOperation = rootView.findViewById(id);
      if (tvManageOperation == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = rootView.findViewById(id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_state;
      TextView tvTitleState = rootView.findViewById(id);
      if (tvTitleState == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_towards;
      TextView tvTowards = rootView.findViewById(id);
      if (tvTowards == null) {
        break missingId;
      }

      id = R.id.tv_type_price;
      TextView tvTypePrice = rootView.findViewById(id);
      if (tvTypePrice == null) {
        break missingId;
      }

      // Last of the 48 lookups; reaching the return below means every one of them found a view of
      // the expected class.
      id = R.id.wu_ye_layout;
      LinearLayout wuYeLayout = rootView.findViewById(id);
      if (wuYeLayout == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as houseDetailsParent; both are the same
      // BaseConstraintLayout instance.
      return new MainActivityPublicHouseDetailBinding((BaseConstraintLayout) rootView,
          activityHouseDetailStatus, attentionLayout, bannerHouseDetail, bannerImage,
          communityDetailLayout, communityInfoExpand, communityInfoExpandLayout, detailsBannerSize,
          favorIcon, favorLayout, feePrice, houseDetailLayout, houseDetailRefresh,
          houseDetailsParent, houseExit, houseTitle, houseTitleBar, itemTagLabel, ivExpandAll,
          layoutBannerInfo, layoutHouseInfo, monthPrice, openServiceView, operationLayout,
          toCommunityPage, toConnectOwner, tvAiPrice, tvArea, tvBannerRealOwner, tvChangeRate,
          tvCommunityName, tvCommunityPrice, tvCompareLastMonthIv, tvCompareLastMonthTag,
          tvConnectList, tvFloors, tvFloorsTotal, tvHouseInfoDetail1, tvHouseInfoDetail2,
          tvHouseInfoTitle, tvHouseType, tvManageOperation, tvPurpose, tvTitle, tvTitleState,
          tvTotalPrice, tvTowards, tvTypePrice, wuYeLayout);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that integer into its full name in package:type/entry form, such as <package>:id/fee_price,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been constructed at this point, so no partial binding is left behind; any views
    // already found are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
