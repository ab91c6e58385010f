/*
 * Binds the pub_house_more_info layout, a ConstraintLayout root holding a RecyclerView and a
 * TitleBar. Both inflate overloads end in bind. bind looks up each child by id and either returns
 * a binding with direct references to them or throws, naming the first id it could not find, so no
 * binding is built with a null view.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.TitleBar;

public final class PubHouseMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pubHouseInfoList;

  @NonNull
  public final TitleBar pubHouseInfoTitle;

  private PubHouseMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pubHouseInfoList, @NonNull TitleBar pubHouseInfoTitle) {
    this.rootView = rootView;
    this.pubHouseInfoList = pubHouseInfoList;
    this.pubHouseInfoTitle = pubHouseInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubHouseMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubHouseMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand afterwards, so bind always
    // receives the layout's own root rather than the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pub_house_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubHouseMoreInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so the code
    // after it reports exactly which view was missing.
    missingId: {
      id = R.id.pub_house_info_list;
      RecyclerView pubHouseInfoList = rootView.findViewById(id);
      if (pubHouseInfoList == null) {
        break missingId;
      }

      id = R.id.pub_house_info_title;
      TitleBar pubHouseInfoTitle = rootView.findViewById(id);
      if (pubHouseInfoTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PubHouseMoreInfoBinding((ConstraintLayout) rootView, pubHouseInfoList,
          pubHouseInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
