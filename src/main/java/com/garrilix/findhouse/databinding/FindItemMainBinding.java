/*
 * Holds direct references to the views of the find_item_main layout so a caller can read and set
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind, which looks up each required child by id in a fixed order. If any child is missing,
 * bind throws a NullPointerException naming the first id it could not find. The root must be a
 * ConstraintLayout, and it serves both as getRoot() and as layoutBackground. Every reference is
 * final and set once in the private constructor, so a binding never changes which views it points
 * at.
 */
package com.garrilix.findhouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.R;
import com.wellerel.library.view.RoundedImageView;
import com.wellerel.library.view.TagTextView;
import com.wellerel.library.view.label.LabelView;

/**
 * Instances can only come from inflate or bind, because the constructor is private; both paths
 * guarantee that every field is non-null.
 */
public final class FindItemMainBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is the same object as layoutBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView findRecommendNearRecycleView;

  @NonNull
  public final RecyclerView findRecycleViewScore;

  @NonNull
  public final TagTextView findSecondHouseTag;

  @NonNull
  public final TextView houseRecommendArea;

  @NonNull
  public final TextView houseRecommendCommunity;

  @NonNull
  public final RoundedImageView houseRecommendImage;

  @NonNull
  public final LabelView houseRecommendLabel;

  @NonNull
  public final TextView houseRecommendPrice;

  @NonNull
  public final TextView houseRecommendSellCount;

  @NonNull
  public final TextView houseRecommendTip;

  @NonNull
  public final ImageView ivFindVoteNo;

  @NonNull
  public final RelativeLayout ivFindVoteNoLayout;

  @NonNull
  public final ImageView ivFindVoteYes;

  @NonNull
  public final RelativeLayout ivFindVoteYesLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final ConstraintLayout layoutRecommend;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final TextView tvAiValue;

  @NonNull
  public final TextView tvAiValueTag;

  @NonNull
  public final TextView tvFindRecommendIndex;

  @NonNull
  public final TextView tvFindTitleRecommend;

  @NonNull
  public final TextView tvTotalValueTag;

  @NonNull
  public final TextView tvVoteNo;

  @NonNull
  public final TextView tvVoteYes;

  /**
   * Only stores the references; all null checks and the root cast have already happened in bind.
   */
  private FindItemMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView findRecommendNearRecycleView,
      @NonNull RecyclerView findRecycleViewScore, @NonNull TagTextView findSecondHouseTag,
      @NonNull TextView houseRecommendArea, @NonNull TextView houseRecommendCommunity,
      @NonNull RoundedImageView houseRecommendImage, @NonNull LabelView houseRecommendLabel,
      @NonNull TextView houseRecommendPrice, @NonNull TextView houseRecommendSellCount,
      @NonNull TextView houseRecommendTip, @NonNull ImageView ivFindVoteNo,
      @NonNull RelativeLayout ivFindVoteNoLayout, @NonNull ImageView ivFindVoteYes,
      @NonNull RelativeLayout ivFindVoteYesLayout, @NonNull ConstraintLayout layoutBackground,
      @NonNull ConstraintLayout layoutRecommend, @NonNull ConstraintLayout scoreLayout,
      @NonNull TextView tvAiValue, @NonNull TextView tvAiValueTag,
      @NonNull TextView tvFindRecommendIndex, @NonNull TextView tvFindTitleRecommend,
      @NonNull TextView tvTotalValueTag, @NonNull TextView tvVoteNo, @NonNull TextView tvVoteYes) {
    this.rootView = rootView;
    this.findRecommendNearRecycleView = findRecommendNearRecycleView;
    this.findRecycleViewScore = findRecycleViewScore;
    this.findSecondHouseTag = findSecondHouseTag;
    this.houseRecommendArea = houseRecommendArea;
    this.houseRecommendCommunity = houseRecommendCommunity;
    this.houseRecommendImage = houseRecommendImage;
    this.houseRecommendLabel = houseRecommendLabel;
    this.houseRecommendPrice = houseRecommendPrice;
    this.houseRecommendSellCount = houseRecommendSellCount;
    this.houseRecommendTip = houseRecommendTip;
    this.ivFindVoteNo = ivFindVoteNo;
    this.ivFindVoteNoLayout = ivFindVoteNoLayout;
    this.ivFindVoteYes = ivFindVoteYes;
    this.ivFindVoteYesLayout = ivFindVoteYesLayout;
    this.layoutBackground = layoutBackground;
    this.layoutRecommend = layoutRecommend;
    this.scoreLayout = scoreLayout;
    this.tvAiValue = tvAiValue;
    this.tvAiValueTag = tvAiValueTag;
    this.tvFindRecommendIndex = tvFindRecommendIndex;
    this.tvFindTitleRecommend = tvFindTitleRecommend;
    this.tvTotalValueTag = tvTotalValueTag;
    this.tvVoteNo = tvVoteNo;
    this.tvVoteYes = tvVoteYes;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no layout params from a parent, and the caller
   * must attach it.
   */
  @NonNull
  public static FindItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * view.
   */
  @NonNull
  public static FindItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type. Passing
    // false keeps the inflater from attaching the view, so the call returns the item's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.find_item_main, parent, false);
    // Attaching is done by hand after inflation, so the returned root is always the inflated view
    // whatever the flag is.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated tree gets the same missing-view check as a view
    // bound directly.
    return bind(root);
  }

  /**
   * rootView must be the root of a find_item_main layout, or an equivalent ConstraintLayout tree;
   * findViewById searches it and all of its descendants.
   */
  @NonNull
  public static FindItemMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return. Control then falls
    // through to the exception, with id still holding the id that failed.
    missingId: {
      // id is reassigned before each lookup, so it always names the view currently being searched
      // for. For example, if house_recommend_area is absent, the loop breaks while id equals
      // R.id.house_recommend_area.
      id = R.id.find_recommend_near_recycleView;
      RecyclerView findRecommendNearRecycleView = rootView.findViewById(id);
      // Checks run in field order, so when several views are missing only the first one in this
      // sequence is reported.
      if (findRecommendNearRecycleView == null) {
        break missingId;
      }

      id = R.id.find_recycleView_score;
      RecyclerView findRecycleViewScore = rootView.findViewById(id);
      if (findRecycleViewScore == null) {
        break missingId;
      }

      id = R.id.find_second_house_tag;
      TagTextView findSecondHouseTag = rootView.findViewById(id);
      if (findSecondHouseTag == null) {
        break missingId;
      }

      id = R.id.house_recommend_area;
      TextView houseRecommendArea = rootView.findViewById(id);
      if (houseRecommendArea == null) {
        break missingId;
      }

      id = R.id.house_recommend_community;
      TextView houseRecommendCommunity = rootView.findViewById(id);
      if (houseRecommendCommunity == null) {
        break missingId;
      }

      id = R.id.house_recommend_image;
      RoundedImageView houseRecommendImage = rootView.findViewById(id);
      if (houseRecommendImage == null) {
        break missingId;
      }

      id = R.id.house_recommend_label;
      LabelView houseRecommendLabel = rootView.findViewById(id);
      if (houseRecommendLabel == null) {
        break missingId;
      }

      id = R.id.house_recommend_price;
      TextView houseRecommendPrice = rootView.findViewById(id);
      if (houseRecommendPrice == null) {
        break missingId;
      }

      id = R.id.house_recommend_sell_count;
      TextView houseRecommendSellCount = rootView.findViewById(id);
      if (houseRecommendSellCount == null) {
        break missingId;
      }

      id = R.id.house_recommend_tip;
      TextView houseRecommendTip = rootView.findViewById(id);
      if (houseRecommendTip == null) {
        break missingId;
      }

      id = R.id.iv_find_vote_no;
      ImageView ivFindVoteNo = rootView.findViewById(id);
      if (ivFindVoteNo == null) {
        break missingId;
      }

      id = R.id.iv_find_vote_no_layout;
      RelativeLayout ivFindVoteNoLayout = rootView.findViewById(id);
      if (ivFindVoteNoLayout == null) {
        break missingId;
      }

      id = R.id.iv_find_vote_yes;
      ImageView ivFindVoteYes = rootView.findViewById(id);
      if (ivFindVoteYes == null) {
        break missingId;
      }

      id = R.id.iv_find_vote_yes_layout;
      RelativeLayout ivFindVoteYesLayout = rootView.findViewById(id);
      if (ivFindVoteYesLayout == null) {
        break missingId;
      }

      // No lookup or null check is needed here. The cast throws a ClassCastException if the root
      // is not a ConstraintLayout, before any later lookups run.
      ConstraintLayout layoutBackground = (ConstraintLayout) rootView;

      id = R.id.layout_recommend;
      ConstraintLayout layoutRecommend = rootView.findViewById(id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.score_layout;
      ConstraintLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_value;
      TextView tvAiValue = rootView.findViewById(id);
      if (tvAiValue == null) {
        break missingId;
      }

      id = R.id.tv_ai_value_tag;
      TextView tvAiValueTag = rootView.findViewById(id);
      if (tvAiValueTag == null) {
        break missingId;
      }

      id = R.id.tv_find_recommend_index;
      TextView tvFindRecommendIndex = rootView.findViewById(id);
      if (tvFindRecommendIndex == null) {
        break missingId;
      }

      id = R.id.tv_find_title_recommend;
      TextView tvFindTitleRecommend = rootView.findViewById(id);
      if (tvFindTitleRecommend == null) {
        break missingId;
      }

      id = R.id.tv_total_value_tag;
      TextView tvTotalValueTag = rootView.findViewById(id);
      if (tvTotalValueTag == null) {
        break missingId;
      }

      id = R.id.tv_vote_no;
      TextView tvVoteNo = rootView.findViewById(id);
      if (tvVoteNo == null) {
        break missingId;
      }

      id = R.id.tv_vote_yes;
      TextView tvVoteYes = rootView.findViewById(id);
      if (tvVoteYes == null) {
        break missingId;
      }

      // This is reached only after all 24 lookups have returned non-null views. The same cast of
      // rootView supplies both the root field and layoutBackground.
      return new FindItemMainBinding((ConstraintLayout) rootView, findRecommendNearRecycleView,
          findRecycleViewScore, findSecondHouseTag, houseRecommendArea, houseRecommendCommunity,
          houseRecommendImage, houseRecommendLabel, houseRecommendPrice, houseRecommendSellCount,
          houseRecommendTip, ivFindVoteNo, ivFindVoteNoLayout, ivFindVoteYes, ivFindVoteYesLayout,
          layoutBackground, layoutRecommend, scoreLayout, tvAiValue, tvAiValueTag,
          tvFindRecommendIndex, tvFindTitleRecommend, tvTotalValueTag, tvVoteNo, tvVoteYes);
    }
    // Turns the failed numeric id into its full resource name of the form package:id/entry. The
    // message then reads like "...:id/house_recommend_area" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that catch only inflation
    // errors will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
