/*
 * Gives typed, non-null references to the twelve identified views of the pub_activity_real_name
 * layout and to its ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * every id with findViewById and passes the results to the private constructor. That makes bind
 * the only way an instance is made. The object holds final references only and does no work after
 * construction.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.form.TableItemView;

public final class PubActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once. bind calls the constructor only after every lookup
   * returned non-null, so none of them is null on a returned instance.
   */
  @NonNull
  public final TableItemView realName;

  @NonNull
  public final TextView realNameCancel;

  @NonNull
  public final TextView realNameCityInfo;

  @NonNull
  public final ImageView realNameHeader;

  @NonNull
  public final TableItemView realNameId;

  @NonNull
  public final ImageView realNameIntroductionImage;

  @NonNull
  public final TextView realNameNext;

  @NonNull
  public final EvaluationPhotoView realNamePhoto;

  @NonNull
  public final TextView realNamePhotoTitle;

  @NonNull
  public final TextView realNameSellTitle;

  @NonNull
  public final TitleBar realNameTitleBar;

  @NonNull
  public final ConstraintLayout realNameTopContainer;

  private PubActivityRealNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableItemView realName, @NonNull TextView realNameCancel,
      @NonNull TextView realNameCityInfo, @NonNull ImageView realNameHeader,
      @NonNull TableItemView realNameId, @NonNull ImageView realNameIntroductionImage,
      @NonNull TextView realNameNext, @NonNull EvaluationPhotoView realNamePhoto,
      @NonNull TextView realNamePhotoTitle, @NonNull TextView realNameSellTitle,
      @NonNull TitleBar realNameTitleBar, @NonNull ConstraintLayout realNameTopContainer) {
    this.rootView = rootView;
    this.realName = realName;
    this.realNameCancel = realNameCancel;
    this.realNameCityInfo = realNameCityInfo;
    this.realNameHeader = realNameHeader;
    this.realNameId = realNameId;
    this.realNameIntroductionImage = realNameIntroductionImage;
    this.realNameNext = realNameNext;
    this.realNamePhoto = realNamePhoto;
    this.realNamePhotoTitle = realNamePhotoTitle;
    this.realNameSellTitle = realNameSellTitle;
    this.realNameTitleBar = realNameTitleBar;
    this.realNameTopContainer = realNameTopContainer;
  }

  /**
   * Returns the same view object that was passed to bind; after inflate, that is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout attributes are not
   * turned into LayoutParams and nothing is attached.
   */
  @NonNull
  public static PubActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams. The addView below
    // does the attaching, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pub_activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view works as long as its subtree, including the view itself, holds all twelve ids. The
   * root must also be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static PubActivityRealNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // A break leaves the labelled block, skips the return and reaches the throw. id lives outside
    // the block, so it still holds the id of the failed lookup.
    missingId: {
      id = R.id.real_name;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but an unrelated class throws ClassCastException instead of reaching the null check.
      TableItemView realName = rootView.findViewById(id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.real_name_cancel;
      TextView realNameCancel = rootView.findViewById(id);
      if (realNameCancel == null) {
        break missingId;
      }

      id = R.id.real_name_city_info;
      TextView realNameCityInfo = rootView.findViewById(id);
      if (realNameCityInfo == null) {
        break missingId;
      }

      id = R.id.real_name_header;
      ImageView realNameHeader = rootView.findViewById(id);
      if (realNameHeader == null) {
        break missingId;
      }

      id = R.id.real_name_id;
      TableItemView realNameId = rootView.findViewById(id);
      if (realNameId == null) {
        break missingId;
      }

      id = R.id.real_name_introduction_image;
      ImageView realNameIntroductionImage = rootView.findViewById(id);
      if (realNameIntroductionImage == null) {
        break missingId;
      }

      id = R.id.real_name_next;
      TextView realNameNext = rootView.findViewById(id);
      if (realNameNext == null) {
        break missingId;
      }

      id = R.id.real_name_photo;
      EvaluationPhotoView realNamePhoto = rootView.findViewById(id);
      if (realNamePhoto == null) {
        break missingId;
      }

      id = R.id.real_name_photo_title;
      TextView realNamePhotoTitle = rootView.findViewById(id);
      if (realNamePhotoTitle == null) {
        break missingId;
      }

      id = R.id.real_name_sell_title;
      TextView realNameSellTitle = rootView.findViewById(id);
      if (realNameSellTitle == null) {
        break missingId;
      }

      id = R.id.real_name_title_bar;
      TitleBar realNameTitleBar = rootView.findViewById(id);
      if (realNameTitleBar == null) {
        break missingId;
      }

      id = R.id.real_name_top_container;
      ConstraintLayout realNameTopContainer = rootView.findViewById(id);
      if (realNameTopContainer == null) {
        break missingId;
      }

      return new PubActivityRealNameBinding((ConstraintLayout) rootView, realName, realNameCancel,
          realNameCityInfo, realNameHeader, realNameId, realNameIntroductionImage, realNameNext,
          realNamePhoto, realNamePhotoTitle, realNameSellTitle, realNameTitleBar,
          realNameTopContainer);
    }
    // Lookups run in field order, so only the first absent id is named. If real_name_city_info and
    // real_name_header are both absent, id stops at real_name_city_info and getResourceName yields
    // its package:id/real_name_city_info form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
