/*
 * Binds the item_holder_jing_value_house layout to typed fields, with inflate delegating to bind
 * and bind building the instance only after every required child is found. Unlike the other
 * children, valueLayout is not looked up: it is the root itself, so it and getRoot return the same
 * object.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;

public final class ItemHolderJingValueHouseBinding implements ViewBinding {
  /**
   * Same object as valueLayout, since bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView scoreList;

  @NonNull
  public final TextView tvJingAiValue;

  @NonNull
  public final TextView tvJingValue;

  @NonNull
  public final TextView tvValueCommunity;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final LinearLayout valueTitleLayout;

  @NonNull
  public final LinearLayout webHouseScore;

  private ItemHolderJingValueHouseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView scoreList, @NonNull TextView tvJingAiValue,
      @NonNull TextView tvJingValue, @NonNull TextView tvValueCommunity,
      @NonNull LinearLayout valueLayout, @NonNull LinearLayout valueTitleLayout,
      @NonNull LinearLayout webHouseScore) {
    this.rootView = rootView;
    this.scoreList = scoreList;
    this.tvJingAiValue = tvJingAiValue;
    this.tvJingValue = tvJingValue;
    this.tvValueCommunity = tvValueCommunity;
    this.valueLayout = valueLayout;
    this.valueTitleLayout = valueTitleLayout;
    this.webHouseScore = webHouseScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderJingValueHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderJingValueHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root for bind; parent, if
    // given, only supplies layout params, and a true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_holder_jing_value_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderJingValueHouseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the first absent id in this order is reported; if tv_jing_value is missing, id is
    // R.id.tv_jing_value when control leaves the block and the remaining lookups never run.
    missingId: {
      id = R.id.score_list;
      RecyclerView scoreList = rootView.findViewById(id);
      if (scoreList == null) {
        break missingId;
      }

      id = R.id.tv_jing_ai_value;
      TextView tvJingAiValue = rootView.findViewById(id);
      if (tvJingAiValue == null) {
        break missingId;
      }

      id = R.id.tv_jing_value;
      TextView tvJingValue = rootView.findViewById(id);
      if (tvJingValue == null) {
        break missingId;
      }

      id = R.id.tv_value_community;
      TextView tvValueCommunity = rootView.findViewById(id);
      if (tvValueCommunity == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, but if it is not a LinearLayout the cast
      // here throws ClassCastException before value_title_layout and web_house_score are checked.
      LinearLayout valueLayout = (LinearLayout) rootView;

      id = R.id.value_title_layout;
      LinearLayout valueTitleLayout = rootView.findViewById(id);
      if (valueTitleLayout == null) {
        break missingId;
      }

      id = R.id.web_house_score;
      LinearLayout webHouseScore = rootView.findViewById(id);
      if (webHouseScore == null) {
        break missingId;
      }

      return new ItemHolderJingValueHouseBinding((LinearLayout) rootView, scoreList, tvJingAiValue,
          tvJingValue, tvValueCommunity, valueLayout, valueTitleLayout, webHouseScore);
    }
    // id is not reassigned at the valueLayout step, so it always names the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
