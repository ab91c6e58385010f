/*
 * Gives typed, non-null references to the views of the activity_about_us layout. Both inflate
 * overloads inflate that layout and pass its root to bind, which looks up nine child views by id
 * in a fixed order and, only when all are found, builds the binding with the root cast to
 * ConstraintLayout. The first id that finds no view ends the lookups and is reported by name in a
 * NullPointerException. All fields are final and set once in the private constructor, so a binding
 * never switches to other views.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityAboutAppName;

  @NonNull
  public final TextView activityAboutCompanyChinese;

  @NonNull
  public final TextView activityAboutCompanyEnglish;

  @NonNull
  public final ImageView activityAboutIcon;

  @NonNull
  public final TextView activityAboutPrivacyAgreement;

  @NonNull
  public final TextView activityAboutServiceAgreement;

  @NonNull
  public final TitleBar activityAboutTitleBar;

  @NonNull
  public final TextView activityAboutVersionName;

  @NonNull
  public final TextView phoneView;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityAboutAppName, @NonNull TextView activityAboutCompanyChinese,
      @NonNull TextView activityAboutCompanyEnglish, @NonNull ImageView activityAboutIcon,
      @NonNull TextView activityAboutPrivacyAgreement,
      @NonNull TextView activityAboutServiceAgreement, @NonNull TitleBar activityAboutTitleBar,
      @NonNull TextView activityAboutVersionName, @NonNull TextView phoneView) {
    this.rootView = rootView;
    this.activityAboutAppName = activityAboutAppName;
    this.activityAboutCompanyChinese = activityAboutCompanyChinese;
    this.activityAboutCompanyEnglish = activityAboutCompanyEnglish;
    this.activityAboutIcon = activityAboutIcon;
    this.activityAboutPrivacyAgreement = activityAboutPrivacyAgreement;
    this.activityAboutServiceAgreement = activityAboutServiceAgreement;
    this.activityAboutTitleBar = activityAboutTitleBar;
    this.activityAboutVersionName = activityAboutVersionName;
    this.phoneView = phoneView;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View type that the ViewBinding
   * interface method declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root; attaching
    // is done by hand below, so the third argument stays false.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id tried last, so after a break it names exactly the view that was
    // missing; for example, if phone_view is absent, the eight earlier lookups succeed and id ends
    // as R.id.phone_view.
    missingId: {
      id = R.id.activity_about_app_name;
      TextView activityAboutAppName = rootView.findViewById(id);
      if (activityAboutAppName == null) {
        break missingId;
      }

      id = R.id.activity_about_company_chinese;
      TextView activityAboutCompanyChinese = rootView.findViewById(id);
      if (activityAboutCompanyChinese == null) {
        break missingId;
      }

      id = R.id.activity_about_company_english;
      TextView activityAboutCompanyEnglish = rootView.findViewById(id);
      if (activityAboutCompanyEnglish == null) {
        break missingId;
      }

      id = R.id.activity_about_icon;
      ImageView activityAboutIcon = rootView.findViewById(id);
      if (activityAboutIcon == null) {
        break missingId;
      }

      id = R.id.activity_about_privacy_agreement;
      TextView activityAboutPrivacyAgreement = rootView.findViewById(id);
      if (activityAboutPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.activity_about_service_agreement;
      TextView activityAboutServiceAgreement = rootView.findViewById(id);
      if (activityAboutServiceAgreement == null) {
        break missingId;
      }

      id = R.id.activity_about_title_bar;
      TitleBar activityAboutTitleBar = rootView.findViewById(id);
      if (activityAboutTitleBar == null) {
        break missingId;
      }

      id = R.id.activity_about_version_name;
      TextView activityAboutVersionName = rootView.findViewById(id);
      if (activityAboutVersionName == null) {
        break missingId;
      }

      id = R.id.phone_view;
      TextView phoneView = rootView.findViewById(id);
      if (phoneView == null) {
        break missingId;
      }

      // Reached only once all nine lookups found a view; the cast requires the root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, activityAboutAppName,
          activityAboutCompanyChinese, activityAboutCompanyEnglish, activityAboutIcon,
          activityAboutPrivacyAgreement, activityAboutServiceAgreement, activityAboutTitleBar,
          activityAboutVersionName, phoneView);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
