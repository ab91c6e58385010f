/*
 * Gives typed access to the views of the main_item_holder_sell_house_detail_intention layout,
 * whose root is a ConstraintLayout. inflate builds the tree and hands the root to bind. bind
 * checks six child ids in order, throwing on the first that is absent, and builds the binding only
 * when all are present. The layout_2 field does not come from a lookup: it is the root itself, so
 * it and getRoot return the same object.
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

public final class MainItemHolderSellHouseDetailIntentionBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView applyTime;

  public final CircleImageView itemHolderIntentionAvatar;

  public final ImageView itemHolderIntentionCall;

  public final ImageView itemHolderIntentionFavor;

  public final TextView itemHolderIntentionName;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns the cast root to it
   * rather than searching for a child.
   */
  public final ConstraintLayout layout_2;

  public final TextView userStatusView;

  /**
   * Private. bind calls it only after every child lookup has succeeded, and it passes the root
   * twice, once as rootView and once as layout_2.
   */
  private MainItemHolderSellHouseDetailIntentionBinding(ConstraintLayout rootView,
      TextView applyTime, CircleImageView itemHolderIntentionAvatar,
      ImageView itemHolderIntentionCall, ImageView itemHolderIntentionFavor,
      TextView itemHolderIntentionName, ConstraintLayout layout_2, TextView userStatusView) {
    this.rootView = rootView;
    this.applyTime = applyTime;
    this.itemHolderIntentionAvatar = itemHolderIntentionAvatar;
    this.itemHolderIntentionCall = itemHolderIntentionCall;
    this.itemHolderIntentionFavor = itemHolderIntentionFavor;
    this.itemHolderIntentionName = itemHolderIntentionName;
    this.layout_2 = layout_2;
    this.userStatusView = userStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHolderSellHouseDetailIntentionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHolderSellHouseDetailIntentionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root. The parent is still used
    // for LayoutParams, and addView attaches the view only on request.
    View root = inflater.inflate(R.layout.main_item_holder_sell_house_detail_intention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHolderSellHouseDetailIntentionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block lets the
    // code below name the view that was missing.
    missingId: {
      id = R.id.apply_time;
      TextView applyTime = rootView.findViewById(id);
      if (applyTime == null) {
        break missingId;
      }

      id = R.id.item_holder_intention_avatar;
      CircleImageView itemHolderIntentionAvatar = rootView.findViewById(id);
      if (itemHolderIntentionAvatar == null) {
        break missingId;
      }

      id = R.id.item_holder_intention_call;
      ImageView itemHolderIntentionCall = rootView.findViewById(id);
      if (itemHolderIntentionCall == null) {
        break missingId;
      }

      id = R.id.item_holder_intention_favor;
      ImageView itemHolderIntentionFavor = rootView.findViewById(id);
      if (itemHolderIntentionFavor == null) {
        break missingId;
      }

      id = R.id.item_holder_intention_name;
      TextView itemHolderIntentionName = rootView.findViewById(id);
      if (itemHolderIntentionName == null) {
        break missingId;
      }

      // No lookup or null check is needed here: the root is cast directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, before user_status_view is
      // checked.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.user_status_view;
      TextView userStatusView = rootView.findViewById(id);
      if (userStatusView == null) {
        break missingId;
      }

      // The same root reference is cast again for rootView. Both constructor arguments therefore
      // point to one object.
      return new MainItemHolderSellHouseDetailIntentionBinding((ConstraintLayout) rootView, applyTime,
          itemHolderIntentionAvatar, itemHolderIntentionCall, itemHolderIntentionFavor,
          itemHolderIntentionName, layout2, userStatusView);
    }
    // The message carries the resource name of the first id that was not found. For example, if
    // user_status_view is absent, the name ends in id/user_status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
