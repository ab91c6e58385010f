/*
 * Holds fifteen typed child views of the main_activity_find_house_restrict layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind. bind searches the fifteen
 * ids in a fixed order and builds the object only if every one is found; otherwise it throws with
 * the resource name of the first missing id. The object keeps no state beyond these final
 * references.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.select.SelectWithTitleView;
import com.wellerel.library.view.status.StatusView;

/**
 * The private constructor means every instance has passed bind's checks.
 */
public final class MainActivityFindHouseRestrictBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatusView activityCardStatus;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * budgetBig and budgetSmall are both EditTexts, so bind throws ClassCastException if the layout
   * declares another class under either id.
   */
  @NonNull
  public final EditText budgetBig;

  @NonNull
  public final EditText budgetSmall;

  /**
   * bind's findViewById search reaches descendants at any depth, so views held inside this scroll
   * container are found as well.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  /**
   * goalSelectView, otherSelectView and roomSelectView are all the library SelectWithTitleView
   * type, and bind casts each lookup to it.
   */
  @NonNull
  public final SelectWithTitleView goalSelectView;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final SelectWithTitleView otherSelectView;

  @NonNull
  public final SelectWithTitleView roomSelectView;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView selectedLocation;

  @NonNull
  public final TextView sendView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only assigns the fifteen references that bind has already checked.
   */
  private MainActivityFindHouseRestrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatusView activityCardStatus, @NonNull RelativeLayout bottomLayout,
      @NonNull EditText budgetBig, @NonNull EditText budgetSmall,
      @NonNull NestedScrollView contentLayout, @NonNull SelectWithTitleView goalSelectView,
      @NonNull ConstraintLayout locationLayout, @NonNull SelectWithTitleView otherSelectView,
      @NonNull SelectWithTitleView roomSelectView, @NonNull TextView selectTitle,
      @NonNull TextView selectedLocation, @NonNull TextView sendView, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.activityCardStatus = activityCardStatus;
    this.bottomLayout = bottomLayout;
    this.budgetBig = budgetBig;
    this.budgetSmall = budgetSmall;
    this.contentLayout = contentLayout;
    this.goalSelectView = goalSelectView;
    this.locationLayout = locationLayout;
    this.otherSelectView = otherSelectView;
    this.roomSelectView = roomSelectView;
    this.selectTitle = selectTitle;
    this.selectedLocation = selectedLocation;
    this.sendView = sendView;
    this.title1 = title1;
    this.title2 = title2;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root narrowed from ViewBinding's View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityFindHouseRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the view is returned detached and with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFindHouseRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attach stays false so the returned view is the
    // layout root and is not given a parent twice.
    View root = inflater.inflate(R.layout.main_activity_find_house_restrict, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static MainActivityFindHouseRestrictBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id is set before each search. For example, if activity_card_status is found but
      // bottom_layout is not, id holds R.id.bottom_layout when the block ends.
      id = R.id.activity_card_status;
      StatusView activityCardStatus = (StatusView) rootView.findViewById(id);
      if (activityCardStatus == null) {
        break missingId;
      }

      // MainActivityAppraisementOfHouseResultBinding uses the same R.id.bottom_layout constant;
      // the search is scoped to this root, so only this layout's view is matched.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.budget_big;
      EditText budgetBig = (EditText) rootView.findViewById(id);
      if (budgetBig == null) {
        break missingId;
      }

      id = R.id.budget_small;
      EditText budgetSmall = (EditText) rootView.findViewById(id);
      if (budgetSmall == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = (NestedScrollView) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The R.id constant carries the layout id as written, in camel case here, so the lookup
      // depends on the XML keeping that exact spelling.
      id = R.id.goalSelectView;
      SelectWithTitleView goalSelectView = (SelectWithTitleView) rootView.findViewById(id);
      if (goalSelectView == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.otherSelectView;
      SelectWithTitleView otherSelectView = (SelectWithTitleView) rootView.findViewById(id);
      if (otherSelectView == null) {
        break missingId;
      }

      id = R.id.roomSelectView;
      SelectWithTitleView roomSelectView = (SelectWithTitleView) rootView.findViewById(id);
      if (roomSelectView == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = (TextView) rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.selected_location;
      TextView selectedLocation = (TextView) rootView.findViewById(id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.send_view;
      TextView sendView = (TextView) rootView.findViewById(id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All fifteen references are non-null at this point.
      return new MainActivityFindHouseRestrictBinding((ConstraintLayout) rootView, activityCardStatus,
          bottomLayout, budgetBig, budgetSmall, contentLayout, goalSelectView, locationLayout,
          otherSelectView, roomSelectView, selectTitle, selectedLocation, sendView, title1, title2,
          titleBar);
    }
    // The resource name, such as com.garrilix.main:id/title_bar, makes the crash log point at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown out of bind and both inflate methods, so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
