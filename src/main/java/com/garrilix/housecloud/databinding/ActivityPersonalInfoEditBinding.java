/*
 * Binds the single-field edit screen: a LinearLayout root holding an EditText and a TitleBar.
 * inflate builds R.layout.activity_personal_info_edit and passes it to bind. bind looks up both
 * ids in order and throws NullPointerException naming the first missing one, so a caller that gets
 * a binding can use both fields without null checks.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;

/**
 * View binding for R.layout.activity_personal_info_edit.
 */
public final class ActivityPersonalInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityPersonalInfoEditText;

  @NonNull
  public final TitleBar activityPersonalInfoEditTitleBar;

  private ActivityPersonalInfoEditBinding(@NonNull LinearLayout rootView, @NonNull EditText
      activityPersonalInfoEditText, @NonNull TitleBar activityPersonalInfoEditTitleBar) {
    this.rootView = rootView;
    this.activityPersonalInfoEditText = activityPersonalInfoEditText;
    this.activityPersonalInfoEditTitleBar = activityPersonalInfoEditTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the add happens below only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_personal_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoEditBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so the code after the labeled block reports the right view when
    // the text field or the title bar is missing.
    int id;
    missingId: {
      id = R.id.activity_personal_info_edit_text;
      EditText activityPersonalInfoEditText = rootView.findViewById(id);
      if (activityPersonalInfoEditText == null) {
        break missingId;
      }

      id = R.id.activity_personal_info_edit_title_bar;
      TitleBar activityPersonalInfoEditTitleBar = rootView.findViewById(id);
      if (activityPersonalInfoEditTitleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityPersonalInfoEditBinding((LinearLayout) rootView,
          activityPersonalInfoEditText, activityPersonalInfoEditTitleBar);
    }
    // Example: a layout without the title bar fails on the second lookup, and the message names
    // activity_personal_info_edit_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
