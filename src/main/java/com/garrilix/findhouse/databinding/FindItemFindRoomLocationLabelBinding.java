/*
 * Wraps a one-view layout whose root TextView is itself the label, so bind does no id lookup. It
 * checks the root for null and casts it, and both fields point to that one view. inflate creates
 * the view unattached and adds it to parent only when asked.
 */
package com.garrilix.findhouse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.R;
import android.widget.TextView;

/**
 * View binding for find_item_find_room_location_label: the layout is a single TextView, so the root and
 * tvRoomLocation are the same view.
 */
public final class FindItemFindRoomLocationLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvRoomLocation;

  private FindItemFindRoomLocationLabelBinding(@NonNull TextView rootView, @NonNull TextView tvRoomLocation) {
    this.rootView = rootView;
    this.tvRoomLocation = tvRoomLocation;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FindItemFindRoomLocationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindItemFindRoomLocationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_item_find_room_location_label, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindItemFindRoomLocationLabelBinding bind(@NonNull View rootView) {
    // This is the only check; a non-null root that is a TextView always yields a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type fails here with ClassCastException, not with a missing-view error.
    TextView tvRoomLocation = (TextView) rootView;

    return new FindItemFindRoomLocationLabelBinding((TextView) rootView, tvRoomLocation);
  }
}
