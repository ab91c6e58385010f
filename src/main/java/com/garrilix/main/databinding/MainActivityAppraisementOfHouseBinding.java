/*
 * Wraps the main_activity_appraisement_of_house layout, whose root is a LinearLayout, in an object
 * with one final field for each of seven child views. inflate builds the view tree and passes it
 * to bind. bind searches the seven ids in turn and stops at the first one that is not found,
 * throwing with its resource name; otherwise it builds the object. Callers then reach the views
 * through the fields and the root through getRoot.
 */
package com.garrilix.main.databinding;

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

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;

public final class MainActivityAppraisementOfHouseBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar activityFavorHouseListTitleBar;

  @NonNull
  public final RelativeLayout communityLayout;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final TextView roomTypeView;

  @NonNull
  public final RelativeLayout sellHouseType;

  @NonNull
  public final TextView sendView;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private MainActivityAppraisementOfHouseBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activityFavorHouseListTitleBar, @NonNull RelativeLayout communityLayout,
      @NonNull TextView communityName, @NonNull EditText etArea, @NonNull TextView roomTypeView,
      @NonNull RelativeLayout sellHouseType, @NonNull TextView sendView) {
    this.rootView = rootView;
    this.activityFavorHouseListTitleBar = activityFavorHouseListTitleBar;
    this.communityLayout = communityLayout;
    this.communityName = communityName;
    this.etArea = etArea;
    this.roomTypeView = roomTypeView;
    this.sellHouseType = sellHouseType;
    this.sendView = sendView;
  }

  /**
   * Returns the root with its LinearLayout type, narrowing ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAppraisementOfHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to derive layout params from and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAppraisementOfHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // class, and returns the root itself so bind receives the right view.
    View root = inflater.inflate(R.layout.main_activity_appraisement_of_house, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAppraisementOfHouseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id changes before each search. For example, if the title bar and community_layout are
      // found but community_name is not, id is left as R.id.community_name, and that name goes
      // into the exception.
      id = R.id.activity_favor_house_list_title_bar;
      TitleBar activityFavorHouseListTitleBar = (TitleBar) rootView.findViewById(id);
      if (activityFavorHouseListTitleBar == null) {
        break missingId;
      }

      id = R.id.community_layout;
      RelativeLayout communityLayout = (RelativeLayout) rootView.findViewById(id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = (TextView) rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = (EditText) rootView.findViewById(id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.room_type_view;
      TextView roomTypeView = (TextView) rootView.findViewById(id);
      if (roomTypeView == null) {
        break missingId;
      }

      id = R.id.sell_house_type;
      RelativeLayout sellHouseType = (RelativeLayout) rootView.findViewById(id);
      if (sellHouseType == null) {
        break missingId;
      }

      id = R.id.send_view;
      TextView sendView = (TextView) rootView.findViewById(id);
      if (sendView == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point.
      return new MainActivityAppraisementOfHouseBinding((LinearLayout) rootView,
          activityFavorHouseListTitleBar, communityLayout, communityName, etArea, roomTypeView,
          sellHouseType, sendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws here, both inflate methods also throw, and no partly filled binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
