/*
 * Gives typed access to the views of the main_fragment_mine_hz layout, whose root is a ScrollView,
 * so callers read fields instead of searching the tree. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every required id in a fixed order and stops at the
 * first one that is absent. Only when all lookups succeed does it call the private constructor.
 * Every field is final and set once there, so a binding keeps pointing at the same views for its
 * whole life.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.CircleImageView;
import com.wellerel.library.view.RoundedImageView;

public final class MainFragmentMineHzBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot. bind casts to ScrollView, so the layout's root
   * element must be a ScrollView.
   */
  private final ScrollView rootView;

  public final ConstraintLayout aboutView;

  public final RoundedImageView advertiseView;

  public final ConstraintLayout favorView;

  /**
   * line1 through line7 are typed as plain View, so only the base View API is available on them.
   */
  public final View line1;

  public final View line2;

  public final View line3;

  public final View line4;

  public final View line5;

  public final View line6;

  public final View line7;

  public final ConstraintLayout mainMineContactService;

  public final ConstraintLayout mainMineFindHouse;

  public final ConstraintLayout mainMineHouseValue;

  public final ConstraintLayout mainMineMortgageCalculation;

  public final TextView mainMineOther;

  public final ConstraintLayout mainMinePublish;

  public final TextView mainMineToolTitle;

  public final TextView mainMineTradeTitle;

  public final ConstraintLayout messageView;

  public final TextView msgRight;

  // 消息
  public final TextView unReadMessageCount;

  public final CircleImageView userInfoAvatar;

  public final LinearLayout userInfoLayout;

  public final TextView userInfoNickname;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so none of the
   * public fields can be null.
   */
  private MainFragmentMineHzBinding(ScrollView rootView, ConstraintLayout aboutView,
      RoundedImageView advertiseView, ConstraintLayout favorView, View line1, View line2,
      View line3, View line4, View line5, View line6, View line7,
      ConstraintLayout mainMineContactService, ConstraintLayout mainMineFindHouse,
      ConstraintLayout mainMineHouseValue, ConstraintLayout mainMineMortgageCalculation,
      TextView mainMineOther, ConstraintLayout mainMinePublish, TextView mainMineToolTitle,
      TextView mainMineTradeTitle, ConstraintLayout messageView, TextView msgRight,
      TextView unReadMessageCount, CircleImageView userInfoAvatar, LinearLayout userInfoLayout,
      TextView userInfoNickname) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.advertiseView = advertiseView;
    this.favorView = favorView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.mainMineContactService = mainMineContactService;
    this.mainMineFindHouse = mainMineFindHouse;
    this.mainMineHouseValue = mainMineHouseValue;
    this.mainMineMortgageCalculation = mainMineMortgageCalculation;
    this.mainMineOther = mainMineOther;
    this.mainMinePublish = mainMinePublish;
    this.mainMineToolTitle = mainMineToolTitle;
    this.mainMineTradeTitle = mainMineTradeTitle;
    this.messageView = messageView;
    this.msgRight = msgRight;
    this.unReadMessageCount = unReadMessageCount;
    this.userInfoAvatar = userInfoAvatar;
    this.userInfoLayout = userInfoLayout;
    this.userInfoNickname = userInfoNickname;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMineHzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root's layout_ attributes therefore get no LayoutParams
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMineHzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. The parent is
    // still used to build LayoutParams, and the returned view is the layout root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.main_fragment_mine_hz, parent, false);
    // Attachment is done here by addView, so a caller passing true has to supply a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMineHzBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // A labelled block: any failed lookup breaks out to the exception below. The return inside is
    // reached only when all lookups succeed.
    missingId: {
      id = R.id.about_view;
      // findViewById searches the root and its descendants. The assignment to a typed local casts
      // the result, so a view with this id but a different class fails with ClassCastException
      // rather than null.
      ConstraintLayout aboutView = rootView.findViewById(id);
      if (aboutView == null) {
        break missingId;
      }

      id = R.id.advertise_view;
      RoundedImageView advertiseView = rootView.findViewById(id);
      if (advertiseView == null) {
        break missingId;
      }

      id = R.id.favor_view;
      ConstraintLayout favorView = rootView.findViewById(id);
      if (favorView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = rootView.findViewById(id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.main_mine_contact_service;
      ConstraintLayout mainMineContactService = rootView.findViewById(id);
      if (mainMineContactService == null) {
        break missingId;
      }

      id = R.id.main_mine_find_house;
      ConstraintLayout mainMineFindHouse = rootView.findViewById(id);
      if (mainMineFindHouse == null) {
        break missingId;
      }

      id = R.id.main_mine_house_value;
      ConstraintLayout mainMineHouseValue = rootView.findViewById(id);
      if (mainMineHouseValue == null) {
        break missingId;
      }

      id = R.id.main_mine_mortgage_calculation;
      ConstraintLayout mainMineMortgageCalculation = rootView.findViewById(id);
      if (mainMineMortgageCalculation == null) {
        break missingId;
      }

      id = R.id.main_mine_other;
      TextView mainMineOther = rootView.findViewById(id);
      if (mainMineOther == null) {
        break missingId;
      }

      id = R.id.main_mine_publish;
      ConstraintLayout mainMinePublish = rootView.findViewById(id);
      if (mainMinePublish == null) {
        break missingId;
      }

      id = R.id.main_mine_tool_title;
      TextView mainMineToolTitle = rootView.findViewById(id);
      if (mainMineToolTitle == null) {
        break missingId;
      }

      id = R.id.main_mine_trade_title;
      TextView mainMineTradeTitle = rootView.findViewById(id);
      if (mainMineTradeTitle == null) {
        break missingId;
      }

      id = R.id.message_view;
      ConstraintLayout messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.msg_right;
      TextView msgRight = rootView.findViewById(id);
      if (msgRight == null) {
        break missingId;
      }

      id = R.id.un_read_message_count;
      TextView unReadMessageCount = rootView.findViewById(id);
      if (unReadMessageCount == null) {
        break missingId;
      }

      id = R.id.user_info_avatar;
      CircleImageView userInfoAvatar = rootView.findViewById(id);
      if (userInfoAvatar == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_info_nickname;
      TextView userInfoNickname = rootView.findViewById(id);
      if (userInfoNickname == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups pass. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new MainFragmentMineHzBinding((ScrollView) rootView, aboutView, advertiseView,
          favorView, line1, line2, line3, line4, line5, line6, line7, mainMineContactService,
          mainMineFindHouse, mainMineHouseValue, mainMineMortgageCalculation, mainMineOther,
          mainMinePublish, mainMineToolTitle, mainMineTradeTitle, messageView, msgRight,
          unReadMessageCount, userInfoAvatar, userInfoLayout, userInfoNickname);
    }
    // Turns the numeric id into its full resource name for the message. For example, a layout
    // without msg_right yields a name ending in id/msg_right.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, although nothing was dereferenced, so the message is the
    // only place that identifies the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
