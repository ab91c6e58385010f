/*
 * Gives the personal-information screen typed access to its thirteen views: nine TableItemView
 * rows (about, account cancellation, authentication, cache clear, feedback, mobile, nickname,
 * password, third-party authorize), an avatar ImageView inside a ConstraintLayout, a logout
 * TextView and a TitleBar. inflate builds R.layout.activity_personal_information and always passes
 * the root to bind. bind looks up every id in alphabetical order of the id names and returns a
 * binding only if all thirteen were found. Otherwise it throws for the first missing one, so every
 * public field of a returned binding is non-null.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.form.TableItemView;

/**
 * View binding for R.layout.activity_personal_information.
 */
public final class ActivityPersonalInformationBinding implements ViewBinding {
  /**
   * The layout's top view; bind requires it to be a LinearLayout because of the cast before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableItemView activityPersonalInformationAboutCompany;

  @NonNull
  public final TableItemView activityPersonalInformationAccountCancellation;

  @NonNull
  public final TableItemView activityPersonalInformationAuthentication;

  /**
   * The avatar picture, bound apart from its container so the image and the tappable area can be
   * handled separately.
   */
  @NonNull
  public final ImageView activityPersonalInformationAvatar;

  /**
   * Container of the avatar; it is bound as its own field, so listeners can sit on the whole area
   * instead of only the image.
   */
  @NonNull
  public final ConstraintLayout activityPersonalInformationAvatarParent;

  @NonNull
  public final TableItemView activityPersonalInformationCacheClear;

  @NonNull
  public final TableItemView activityPersonalInformationFeedback;

  /**
   * A plain TextView, unlike the TableItemView rows around it, so it carries no row label or arrow
   * of its own.
   */
  @NonNull
  public final TextView activityPersonalInformationLogout;

  @NonNull
  public final TableItemView activityPersonalInformationMobile;

  @NonNull
  public final TableItemView activityPersonalInformationNickname;

  @NonNull
  public final TableItemView activityPersonalInformationPassword;

  @NonNull
  public final TableItemView activityPersonalInformationThirdAuthorize;

  @NonNull
  public final TitleBar activityPersonalInformationToolbar;

  /**
   * Private; bind is the only path in, and it passes views it has already checked, in the same
   * order as the field declarations.
   */
  private ActivityPersonalInformationBinding(@NonNull LinearLayout rootView, @NonNull TableItemView
      activityPersonalInformationAboutCompany, @NonNull TableItemView
      activityPersonalInformationAccountCancellation, @NonNull TableItemView
      activityPersonalInformationAuthentication, @NonNull ImageView
      activityPersonalInformationAvatar, @NonNull ConstraintLayout
      activityPersonalInformationAvatarParent, @NonNull TableItemView
      activityPersonalInformationCacheClear, @NonNull TableItemView
      activityPersonalInformationFeedback, @NonNull TextView activityPersonalInformationLogout,
      @NonNull TableItemView activityPersonalInformationMobile, @NonNull TableItemView
      activityPersonalInformationNickname, @NonNull TableItemView
      activityPersonalInformationPassword, @NonNull TableItemView
      activityPersonalInformationThirdAuthorize, @NonNull TitleBar
      activityPersonalInformationToolbar) {
    this.rootView = rootView;
    this.activityPersonalInformationAboutCompany = activityPersonalInformationAboutCompany;
    this.activityPersonalInformationAccountCancellation = activityPersonalInformationAccountCancellation;
    this.activityPersonalInformationAuthentication = activityPersonalInformationAuthentication;
    this.activityPersonalInformationAvatar = activityPersonalInformationAvatar;
    this.activityPersonalInformationAvatarParent = activityPersonalInformationAvatarParent;
    this.activityPersonalInformationCacheClear = activityPersonalInformationCacheClear;
    this.activityPersonalInformationFeedback = activityPersonalInformationFeedback;
    this.activityPersonalInformationLogout = activityPersonalInformationLogout;
    this.activityPersonalInformationMobile = activityPersonalInformationMobile;
    this.activityPersonalInformationNickname = activityPersonalInformationNickname;
    this.activityPersonalInformationPassword = activityPersonalInformationPassword;
    this.activityPersonalInformationThirdAuthorize = activityPersonalInformationThirdAuthorize;
    this.activityPersonalInformationToolbar = activityPersonalInformationToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, no attaching, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInformationBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails and the labeled block is left, it holds
    // that view's id for the error message.
    int id;
    missingId: {
      id = R.id.activity_personal_information_about_company;
      TableItemView activityPersonalInformationAboutCompany = rootView.findViewById(id);
      if (activityPersonalInformationAboutCompany == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_account_cancellation;
      TableItemView activityPersonalInformationAccountCancellation = rootView.findViewById(id);
      if (activityPersonalInformationAccountCancellation == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_authentication;
      TableItemView activityPersonalInformationAuthentication = rootView.findViewById(id);
      if (activityPersonalInformationAuthentication == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so the avatar is found even though
      // it sits inside its ConstraintLayout parent.
      id = R.id.activity_personal_information_avatar;
      ImageView activityPersonalInformationAvatar = rootView.findViewById(id);
      if (activityPersonalInformationAvatar == null) {
        break missingId;
      }

      // The parent is resolved after its child, because lookups go by id name and not by nesting;
      // both must be present or bind fails.
      id = R.id.activity_personal_information_avatar_parent;
      ConstraintLayout activityPersonalInformationAvatarParent = rootView.findViewById(id);
      if (activityPersonalInformationAvatarParent == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_cache_clear;
      TableItemView activityPersonalInformationCacheClear = rootView.findViewById(id);
      if (activityPersonalInformationCacheClear == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_feedback;
      TableItemView activityPersonalInformationFeedback = rootView.findViewById(id);
      if (activityPersonalInformationFeedback == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_logout;
      TextView activityPersonalInformationLogout = rootView.findViewById(id);
      if (activityPersonalInformationLogout == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_mobile;
      TableItemView activityPersonalInformationMobile = rootView.findViewById(id);
      if (activityPersonalInformationMobile == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_nickname;
      TableItemView activityPersonalInformationNickname = rootView.findViewById(id);
      if (activityPersonalInformationNickname == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_password;
      TableItemView activityPersonalInformationPassword = rootView.findViewById(id);
      if (activityPersonalInformationPassword == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_third_authorize;
      TableItemView activityPersonalInformationThirdAuthorize = rootView.findViewById(id);
      if (activityPersonalInformationThirdAuthorize == null) {
        break missingId;
      }

      id = R.id.activity_personal_information_toolbar;
      TitleBar activityPersonalInformationToolbar = rootView.findViewById(id);
      if (activityPersonalInformationToolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The arguments follow the constructor's
      // order; because nine share the TableItemView type, a swap would compile and attach the
      // wrong rows to the fields.
      return new ActivityPersonalInformationBinding((LinearLayout) rootView,
          activityPersonalInformationAboutCompany, activityPersonalInformationAccountCancellation,
          activityPersonalInformationAuthentication, activityPersonalInformationAvatar,
          activityPersonalInformationAvatarParent, activityPersonalInformationCacheClear,
          activityPersonalInformationFeedback, activityPersonalInformationLogout,
          activityPersonalInformationMobile, activityPersonalInformationNickname,
          activityPersonalInformationPassword, activityPersonalInformationThirdAuthorize,
          activityPersonalInformationToolbar);
    }
    // Example: a layout without the logout view passes the first seven lookups, then id is
    // R.id.activity_personal_information_logout and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
