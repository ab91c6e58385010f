/*
 * Gives typed, non-null references to the twenty-nine identified views of the
 * pub_fragment_house_pub layout and to its ConstraintLayout root. A caller inflates the layout
 * through either inflate overload, or hands an already inflated view to bind. Both paths converge
 * on bind, which resolves each id in turn and only then calls the private constructor. The ids and
 * declared view types here must stay in step with that single layout resource. Once built, the
 * object is a fixed set of references and does nothing further.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.RoundedImageView;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.form.TableItemView;

/**
 * Final with a private constructor, so instances come only from bind and the class cannot be
 * subclassed.
 */
public final class PubFragmentHousePubBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; getRoot
   * is its only reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public fields are final and assigned exactly once in the constructor. bind
   * reaches the constructor only after each lookup returned non-null.
   */
  @NonNull
  public final TableItemView housePubBaseArea;

  @NonNull
  public final TableItemView housePubBaseCommunity;

  /**
   * Container views such as this ConstraintLayout are bound like any other id. bind does not check
   * whether the other bound views lie inside them.
   */
  @NonNull
  public final ConstraintLayout housePubBaseContainer;

  @NonNull
  public final TableItemView housePubBaseFloor;

  @NonNull
  public final TableItemView housePubBaseOrientation;

  @NonNull
  public final TableItemView housePubBasePrice;

  @NonNull
  public final TableItemView housePubBaseProperty;

  @NonNull
  public final TableItemView housePubBaseRoom;

  @NonNull
  public final TableItemView housePubBaseTotalFloor;

  @NonNull
  public final ImageView housePubExit;

  @NonNull
  public final TextView housePubGoBack;

  @NonNull
  public final ImageView housePubHeader;

  @NonNull
  public final TextView housePubHeaderSubtitle;

  @NonNull
  public final TextView housePubHeaderTitle;

  @NonNull
  public final ConstraintLayout housePubHouseIntroduction;

  @NonNull
  public final TextView housePubHouseIntroductionCount;

  /**
   * Typed as EditText, so callers can read and change its text directly; the binding adds no
   * listeners or state of its own.
   */
  @NonNull
  public final EditText housePubHouseIntroductionEdit;

  @NonNull
  public final ConstraintLayout housePubHouseTitle;

  @NonNull
  public final TextView housePubHouseTitleCount;

  @NonNull
  public final EditText housePubHouseTitleEdit;

  @NonNull
  public final ConstraintLayout housePubMoreContainer;

  @NonNull
  public final TableItemView housePubMoreInfo;

  /**
   * Typed as the library RoundedImageView, so the layout must declare that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView housePubMoreInsurance;

  @NonNull
  public final TextView housePubNext;

  @NonNull
  public final EvaluationPhotoView housePubPhoto;

  /**
   * Bound as NestedScrollView; any subclass declared in the layout also satisfies the cast in
   * bind.
   */
  @NonNull
  public final NestedScrollView housePubScroll;

  @NonNull
  public final TextView housePubTitle;

  @NonNull
  public final ConstraintLayout housePubTitleBar;

  /**
   * Unlike the root and the other containers, this one is a LinearLayout, and bind casts to
   * exactly that hierarchy.
   */
  @NonNull
  public final LinearLayout housePubTopContainer;

  /**
   * Only stores its arguments; all presence and type checks happen in bind before this runs.
   */
  private PubFragmentHousePubBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableItemView housePubBaseArea, @NonNull TableItemView housePubBaseCommunity,
      @NonNull ConstraintLayout housePubBaseContainer, @NonNull TableItemView housePubBaseFloor,
      @NonNull TableItemView housePubBaseOrientation, @NonNull TableItemView housePubBasePrice,
      @NonNull TableItemView housePubBaseProperty, @NonNull TableItemView housePubBaseRoom,
      @NonNull TableItemView housePubBaseTotalFloor, @NonNull ImageView housePubExit,
      @NonNull TextView housePubGoBack, @NonNull ImageView housePubHeader,
      @NonNull TextView housePubHeaderSubtitle, @NonNull TextView housePubHeaderTitle,
      @NonNull ConstraintLayout housePubHouseIntroduction,
      @NonNull TextView housePubHouseIntroductionCount,
      @NonNull EditText housePubHouseIntroductionEdit, @NonNull ConstraintLayout housePubHouseTitle,
      @NonNull TextView housePubHouseTitleCount, @NonNull EditText housePubHouseTitleEdit,
      @NonNull ConstraintLayout housePubMoreContainer, @NonNull TableItemView housePubMoreInfo,
      @NonNull RoundedImageView housePubMoreInsurance, @NonNull TextView housePubNext,
      @NonNull EvaluationPhotoView housePubPhoto, @NonNull NestedScrollView housePubScroll,
      @NonNull TextView housePubTitle, @NonNull ConstraintLayout housePubTitleBar,
      @NonNull LinearLayout housePubTopContainer) {
    this.rootView = rootView;
    this.housePubBaseArea = housePubBaseArea;
    this.housePubBaseCommunity = housePubBaseCommunity;
    this.housePubBaseContainer = housePubBaseContainer;
    this.housePubBaseFloor = housePubBaseFloor;
    this.housePubBaseOrientation = housePubBaseOrientation;
    this.housePubBasePrice = housePubBasePrice;
    this.housePubBaseProperty = housePubBaseProperty;
    this.housePubBaseRoom = housePubBaseRoom;
    this.housePubBaseTotalFloor = housePubBaseTotalFloor;
    this.housePubExit = housePubExit;
    this.housePubGoBack = housePubGoBack;
    this.housePubHeader = housePubHeader;
    this.housePubHeaderSubtitle = housePubHeaderSubtitle;
    this.housePubHeaderTitle = housePubHeaderTitle;
    this.housePubHouseIntroduction = housePubHouseIntroduction;
    this.housePubHouseIntroductionCount = housePubHouseIntroductionCount;
    this.housePubHouseIntroductionEdit = housePubHouseIntroductionEdit;
    this.housePubHouseTitle = housePubHouseTitle;
    this.housePubHouseTitleCount = housePubHouseTitleCount;
    this.housePubHouseTitleEdit = housePubHouseTitleEdit;
    this.housePubMoreContainer = housePubMoreContainer;
    this.housePubMoreInfo = housePubMoreInfo;
    this.housePubMoreInsurance = housePubMoreInsurance;
    this.housePubNext = housePubNext;
    this.housePubPhoto = housePubPhoto;
    this.housePubScroll = housePubScroll;
    this.housePubTitle = housePubTitle;
    this.housePubTitleBar = housePubTitleBar;
    this.housePubTopContainer = housePubTopContainer;
  }

  /**
   * Returns the instance passed to bind, which inflate has already attached to its parent when
   * attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root's layout attributes
   * produce no LayoutParams and the root is left unattached.
   */
  @NonNull
  public static PubFragmentHousePubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubFragmentHousePubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate lets parent supply LayoutParams without attaching. The explicit
    // addView below attaches instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pub_fragment_house_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated layouts still go through bind, so a resource missing one of the ids fails here with
    // the same exception as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree, the view itself included, holds all twenty-nine ids.
   * findViewById searches depth first and returns the first match, so a repeated id in the subtree
   * binds whichever occurrence is found first.
   */
  @NonNull
  public static PubFragmentHousePubBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // break missingId leaves the labelled block, skipping the return and landing on the throw. id
    // is declared before the block, so it still names the failed lookup.
    missingId: {
      id = R.id.house_pub_base_area;
      // Assigning the generic findViewById result casts it to TableItemView, so a view with this
      // id but an unrelated class throws ClassCastException before the null check runs.
      TableItemView housePubBaseArea = rootView.findViewById(id);
      if (housePubBaseArea == null) {
        break missingId;
      }

      id = R.id.house_pub_base_community;
      TableItemView housePubBaseCommunity = rootView.findViewById(id);
      if (housePubBaseCommunity == null) {
        break missingId;
      }

      id = R.id.house_pub_base_container;
      // Each step overwrites id before its lookup, which lets the code after the block report
      // exactly the id that came back null.
      ConstraintLayout housePubBaseContainer = rootView.findViewById(id);
      if (housePubBaseContainer == null) {
        break missingId;
      }

      id = R.id.house_pub_base_floor;
      TableItemView housePubBaseFloor = rootView.findViewById(id);
      if (housePubBaseFloor == null) {
        break missingId;
      }

      id = R.id.house_pub_base_orientation;
      TableItemView housePubBaseOrientation = rootView.findViewById(id);
      if (housePubBaseOrientation == null) {
        break missingId;
      }

      id = R.id.house_pub_base_price;
      TableItemView housePubBasePrice = rootView.findViewById(id);
      if (housePubBasePrice == null) {
        break missingId;
      }

      id = R.id.house_pub_base_property;
      TableItemView housePubBaseProperty = rootView.findViewById(id);
      if (housePubBaseProperty == null) {
        break missingId;
      }

      id = R.id.house_pub_base_room;
      TableItemView housePubBaseRoom = rootView.findViewById(id);
      if (housePubBaseRoom == null) {
        break missingId;
      }

      id = R.id.house_pub_base_total_floor;
      TableItemView housePubBaseTotalFloor = rootView.findViewById(id);
      if (housePubBaseTotalFloor == null) {
        break missingId;
      }

      id = R.id.house_pub_exit;
      ImageView housePubExit = rootView.findViewById(id);
      if (housePubExit == null) {
        break missingId;
      }

      id = R.id.house_pub_go_back;
      TextView housePubGoBack = rootView.findViewById(id);
      if (housePubGoBack == null) {
        break missingId;
      }

      id = R.id.house_pub_header;
      ImageView housePubHeader = rootView.findViewById(id);
      if (housePubHeader == null) {
        break missingId;
      }

      id = R.id.house_pub_header_subtitle;
      TextView housePubHeaderSubtitle = rootView.findViewById(id);
      if (housePubHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.house_pub_header_title;
      TextView housePubHeaderTitle = rootView.findViewById(id);
      if (housePubHeaderTitle == null) {
        break missingId;
      }

      id = R.id.house_pub_house_introduction;
      ConstraintLayout housePubHouseIntroduction = rootView.findViewById(id);
      if (housePubHouseIntroduction == null) {
        break missingId;
      }

      id = R.id.house_pub_house_introduction_count;
      TextView housePubHouseIntroductionCount = rootView.findViewById(id);
      if (housePubHouseIntroductionCount == null) {
        break missingId;
      }

      id = R.id.house_pub_house_introduction_edit;
      // The same cast applies to EditText here: a plain TextView declared with this id would be
      // returned by findViewById but fail the assignment.
      EditText housePubHouseIntroductionEdit = rootView.findViewById(id);
      if (housePubHouseIntroductionEdit == null) {
        break missingId;
      }

      id = R.id.house_pub_house_title;
      ConstraintLayout housePubHouseTitle = rootView.findViewById(id);
      if (housePubHouseTitle == null) {
        break missingId;
      }

      id = R.id.house_pub_house_title_count;
      TextView housePubHouseTitleCount = rootView.findViewById(id);
      if (housePubHouseTitleCount == null) {
        break missingId;
      }

      id = R.id.house_pub_house_title_edit;
      EditText housePubHouseTitleEdit = rootView.findViewById(id);
      if (housePubHouseTitleEdit == null) {
        break missingId;
      }

      id = R.id.house_pub_more_container;
      ConstraintLayout housePubMoreContainer = rootView.findViewById(id);
      if (housePubMoreContainer == null) {
        break missingId;
      }

      id = R.id.house_pub_more_info;
      TableItemView housePubMoreInfo = rootView.findViewById(id);
      if (housePubMoreInfo == null) {
        break missingId;
      }

      id = R.id.house_pub_more_insurance;
      RoundedImageView housePubMoreInsurance = rootView.findViewById(id);
      if (housePubMoreInsurance == null) {
        break missingId;
      }

      id = R.id.house_pub_next;
      TextView housePubNext = rootView.findViewById(id);
      if (housePubNext == null) {
        break missingId;
      }

      id = R.id.house_pub_photo;
      EvaluationPhotoView housePubPhoto = rootView.findViewById(id);
      if (housePubPhoto == null) {
        break missingId;
      }

      id = R.id.house_pub_scroll;
      NestedScrollView housePubScroll = rootView.findViewById(id);
      if (housePubScroll == null) {
        break missingId;
      }

      id = R.id.house_pub_title;
      TextView housePubTitle = rootView.findViewById(id);
      if (housePubTitle == null) {
        break missingId;
      }

      id = R.id.house_pub_title_bar;
      ConstraintLayout housePubTitleBar = rootView.findViewById(id);
      if (housePubTitleBar == null) {
        break missingId;
      }

      id = R.id.house_pub_top_container;
      // Last lookup; when it succeeds every local is non-null and control falls through to the
      // return.
      LinearLayout housePubTopContainer = rootView.findViewById(id);
      if (housePubTopContainer == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even though every child view was found.
      return new PubFragmentHousePubBinding((ConstraintLayout) rootView, housePubBaseArea,
          housePubBaseCommunity, housePubBaseContainer, housePubBaseFloor, housePubBaseOrientation,
          housePubBasePrice, housePubBaseProperty, housePubBaseRoom, housePubBaseTotalFloor,
          housePubExit, housePubGoBack, housePubHeader, housePubHeaderSubtitle, housePubHeaderTitle,
          housePubHouseIntroduction, housePubHouseIntroductionCount, housePubHouseIntroductionEdit,
          housePubHouseTitle, housePubHouseTitleCount, housePubHouseTitleEdit, housePubMoreContainer,
          housePubMoreInfo, housePubMoreInsurance, housePubNext, housePubPhoto, housePubScroll,
          housePubTitle, housePubTitleBar, housePubTopContainer);
    }
    // Lookups run in field order, so only the first absent id is reported. If house_pub_exit and
    // house_pub_next are both missing, id stops at house_pub_exit and getResourceName gives it in
    // package:id/house_pub_exit form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller never gets a binding with a null field; the
    // message carries the resolved name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
