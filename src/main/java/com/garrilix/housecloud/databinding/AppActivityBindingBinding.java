/*
 * Binds the ten views of the app_activity_binding layout under a ConstraintLayout root: a back
 * image, a button, two text inputs, a checkbox, a container and several text labels. inflate
 * creates the layout and hands the root to bind, which resolves each id in turn and builds the
 * binding only when all ten exist; the first missing id stops the lookups and is reported by name
 * in a NullPointerException. Every view field is final and assigned once in the private
 * constructor, so the references stay fixed for the binding's life.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;

public final class AppActivityBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityBindingBack;

  @NonNull
  public final Button activityBindingButton;

  @NonNull
  public final TextView activityBindingGetVerifycode;

  @NonNull
  public final TextView activityBindingHintMessage;

  @NonNull
  public final TextView activityBindingHintTitle;

  @NonNull
  public final EditText activityBindingPhoneEdittext;

  @NonNull
  public final LinearLayout activityBindingPhoneParent;

  @NonNull
  public final EditText activityBindingVerifyCode;

  @NonNull
  public final TextView activityOtherPhonePrivacyAgreement;

  @NonNull
  public final CheckBox activityOtherPhonePrivacyAgreementCheckbox;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AppActivityBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityBindingBack, @NonNull Button activityBindingButton,
      @NonNull TextView activityBindingGetVerifycode, @NonNull TextView activityBindingHintMessage,
      @NonNull TextView activityBindingHintTitle, @NonNull EditText activityBindingPhoneEdittext,
      @NonNull LinearLayout activityBindingPhoneParent, @NonNull EditText activityBindingVerifyCode,
      @NonNull TextView activityOtherPhonePrivacyAgreement,
      @NonNull CheckBox activityOtherPhonePrivacyAgreementCheckbox) {
    this.rootView = rootView;
    this.activityBindingBack = activityBindingBack;
    this.activityBindingButton = activityBindingButton;
    this.activityBindingGetVerifycode = activityBindingGetVerifycode;
    this.activityBindingHintMessage = activityBindingHintMessage;
    this.activityBindingHintTitle = activityBindingHintTitle;
    this.activityBindingPhoneEdittext = activityBindingPhoneEdittext;
    this.activityBindingPhoneParent = activityBindingPhoneParent;
    this.activityBindingVerifyCode = activityBindingVerifyCode;
    this.activityOtherPhonePrivacyAgreement = activityOtherPhonePrivacyAgreement;
    // All ten view fields are assigned; adding a view to the layout means adding a field, a
    // parameter and an assignment here plus a lookup in bind.
    this.activityOtherPhonePrivacyAgreementCheckbox = activityOtherPhonePrivacyAgreementCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside inflate; the parent only supplies layout params, and adding happens
    // below.
    View root = inflater.inflate(R.layout.app_activity_binding, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityBindingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so a break leaves it pointing at the missing view; for
    // example, if the checkbox id is absent, nine lookups pass and id is
    // R.id.activity_other_phone_privacy_agreement_checkbox when the block exits.
    missingId: {
      id = R.id.activity_binding_back;
      ImageView activityBindingBack = rootView.findViewById(id);
      if (activityBindingBack == null) {
        break missingId;
      }

      id = R.id.activity_binding_button;
      Button activityBindingButton = rootView.findViewById(id);
      if (activityBindingButton == null) {
        break missingId;
      }

      id = R.id.activity_binding_get_verifycode;
      TextView activityBindingGetVerifycode = rootView.findViewById(id);
      if (activityBindingGetVerifycode == null) {
        break missingId;
      }

      id = R.id.activity_binding_hint_message;
      TextView activityBindingHintMessage = rootView.findViewById(id);
      if (activityBindingHintMessage == null) {
        break missingId;
      }

      id = R.id.activity_binding_hint_title;
      TextView activityBindingHintTitle = rootView.findViewById(id);
      if (activityBindingHintTitle == null) {
        break missingId;
      }

      // findViewById casts generically to the declared type, so if the layout holds another view
      // type under this id, a ClassCastException surfaces at this assignment.
      id = R.id.activity_binding_phone_edittext;
      EditText activityBindingPhoneEdittext = rootView.findViewById(id);
      if (activityBindingPhoneEdittext == null) {
        break missingId;
      }

      id = R.id.activity_binding_phone_parent;
      LinearLayout activityBindingPhoneParent = rootView.findViewById(id);
      if (activityBindingPhoneParent == null) {
        break missingId;
      }

      id = R.id.activity_binding_verify_code;
      EditText activityBindingVerifyCode = rootView.findViewById(id);
      if (activityBindingVerifyCode == null) {
        break missingId;
      }

      id = R.id.activity_other_phone_privacy_agreement;
      TextView activityOtherPhonePrivacyAgreement = rootView.findViewById(id);
      if (activityOtherPhonePrivacyAgreement == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds can the constructor run.
      id = R.id.activity_other_phone_privacy_agreement_checkbox;
      CheckBox activityOtherPhonePrivacyAgreementCheckbox = rootView.findViewById(id);
      if (activityOtherPhonePrivacyAgreementCheckbox == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor parameters; the root
      // cast requires a ConstraintLayout.
      return new AppActivityBindingBinding((ConstraintLayout) rootView, activityBindingBack,
          activityBindingButton, activityBindingGetVerifycode, activityBindingHintMessage,
          activityBindingHintTitle, activityBindingPhoneEdittext, activityBindingPhoneParent,
          activityBindingVerifyCode, activityOtherPhonePrivacyAgreement,
          activityOtherPhonePrivacyAgreementCheckbox);
    }
    // Maps the failing numeric id back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
