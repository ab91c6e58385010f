/*
 * Gives typed, non-null references to the fourteen identified views of the pub_fragment_real_name
 * layout and to its ConstraintLayout root. Eleven of its ids are the same ones
 * PubActivityRealNameBinding resolves. This layout adds real_name_certificate_type,
 * real_name_header_subtitle and real_name_header_title, and lacks real_name. Both inflate
 * overloads finish in bind, which looks up each id and only then runs the private constructor, so
 * a returned instance never holds a null view.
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

public final class PubFragmentRealNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once in the constructor, after bind has checked each one for
   * null.
   */
  @NonNull
  public final TextView realNameCancel;

  /**
   * A TableItemView like realNameId; the layout must declare that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TableItemView realNameCertificateType;

  @NonNull
  public final TextView realNameCityInfo;

  @NonNull
  public final ImageView realNameHeader;

  @NonNull
  public final TextView realNameHeaderSubtitle;

  @NonNull
  public final TextView realNameHeaderTitle;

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

  /**
   * Only stores its arguments; presence and type checks all happen in bind.
   */
  private PubFragmentRealNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView realNameCancel, @NonNull TableItemView realNameCertificateType,
      @NonNull TextView realNameCityInfo, @NonNull ImageView realNameHeader,
      @NonNull TextView realNameHeaderSubtitle, @NonNull TextView realNameHeaderTitle,
      @NonNull TableItemView realNameId, @NonNull ImageView realNameIntroductionImage,
      @NonNull TextView realNameNext, @NonNull EvaluationPhotoView realNamePhoto,
      @NonNull TextView realNamePhotoTitle, @NonNull TextView realNameSellTitle,
      @NonNull TitleBar realNameTitleBar, @NonNull ConstraintLayout realNameTopContainer) {
    this.rootView = rootView;
    this.realNameCancel = realNameCancel;
    this.realNameCertificateType = realNameCertificateType;
    this.realNameCityInfo = realNameCityInfo;
    this.realNameHeader = realNameHeader;
    this.realNameHeaderSubtitle = realNameHeaderSubtitle;
    this.realNameHeaderTitle = realNameHeaderTitle;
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
   * Returns the view given to bind, typed as ConstraintLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no LayoutParams from a parent and stays
   * unattached.
   */
  @NonNull
  public static PubFragmentRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubFragmentRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies LayoutParams. The addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pub_fragment_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose subtree, itself included, holds all fourteen ids. findViewById searches
   * depth first and binds the first match for each id.
   */
  @NonNull
  public static PubFragmentRealNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // A break skips the return and reaches the throw. id is declared outside the block, so it
    // still names the lookup that failed.
    missingId: {
      id = R.id.real_name_cancel;
      // The assignment casts the generic result, so a view with this id but an unrelated class
      // throws ClassCastException before the null check.
      TextView realNameCancel = rootView.findViewById(id);
      if (realNameCancel == null) {
        break missingId;
      }

      id = R.id.real_name_certificate_type;
      TableItemView realNameCertificateType = rootView.findViewById(id);
      if (realNameCertificateType == null) {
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

      id = R.id.real_name_header_subtitle;
      TextView realNameHeaderSubtitle = rootView.findViewById(id);
      if (realNameHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.real_name_header_title;
      TextView realNameHeaderTitle = rootView.findViewById(id);
      if (realNameHeaderTitle == null) {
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

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all fourteen lookups succeed.
      return new PubFragmentRealNameBinding((ConstraintLayout) rootView, realNameCancel,
          realNameCertificateType, realNameCityInfo, realNameHeader, realNameHeaderSubtitle,
          realNameHeaderTitle, realNameId, realNameIntroductionImage, realNameNext, realNamePhoto,
          realNamePhotoTitle, realNameSellTitle, realNameTitleBar, realNameTopContainer);
    }
    // Only the first absent id in field order is reported. If real_name_header_title and
    // real_name_id are both missing, id stops at real_name_header_title and getResourceName gives
    // its package:id/real_name_header_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
