/*
 * Gives the add-house form typed access to its views: a TitleBar, seven TableItemView rows (city,
 * community name, building, unit, number, phone and call) and a SaveButtonView submit. inflate
 * builds R.layout.activity_house_add_new and always passes the result to bind. bind resolves the
 * nine ids in a fixed order inside a labeled block. It either returns a binding holding all of
 * them or throws naming the first id that was not found, so a caller holding a binding never sees
 * a null field.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.garrilix.housecloud.model.house.view.SaveButtonView;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.form.TableItemView;

/**
 * Binding for R.layout.activity_house_add_new.
 */
public final class ActivityHouseAddNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableItemView addCommunityCity;

  @NonNull
  public final TableItemView addCommunityName;

  @NonNull
  public final TableItemView addHouseBuild;

  @NonNull
  public final TableItemView addHouseCall;

  @NonNull
  public final TableItemView addHouseNumber;

  @NonNull
  public final TableItemView addHousePhone;

  /**
   * The only field typed as SaveButtonView, a view from the house module, instead of a library
   * form row.
   */
  @NonNull
  public final SaveButtonView addHouseSubmit;

  @NonNull
  public final TableItemView addHouseUnit;

  @NonNull
  public final TitleBar addToolbar;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityHouseAddNewBinding(@NonNull LinearLayout rootView,
      @NonNull TableItemView addCommunityCity,
      @NonNull TableItemView addCommunityName,
      @NonNull TableItemView addHouseBuild,
      @NonNull TableItemView addHouseCall,
      @NonNull TableItemView addHouseNumber,
      @NonNull TableItemView addHousePhone,
      @NonNull SaveButtonView addHouseSubmit,
      @NonNull TableItemView addHouseUnit,
      @NonNull TitleBar addToolbar) {
    this.rootView = rootView;
    this.addCommunityCity = addCommunityCity;
    this.addCommunityName = addCommunityName;
    this.addHouseBuild = addHouseBuild;
    this.addHouseCall = addHouseCall;
    this.addHouseNumber = addHouseNumber;
    this.addHousePhone = addHousePhone;
    this.addHouseSubmit = addHouseSubmit;
    this.addHouseUnit = addHouseUnit;
    this.addToolbar = addToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says; parent only supplies layout params
    // here, and attaching is done by addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_house_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseAddNewBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to resolve, so after a break the code below the block
    // knows which view was absent.
    int id;
    missingId: {
      id = R.id.add_community_city;
      TableItemView addCommunityCity = rootView.findViewById(id);
      if (addCommunityCity == null) {
        break missingId;
      }

      id = R.id.add_community_name;
      TableItemView addCommunityName = rootView.findViewById(id);
      if (addCommunityName == null) {
        break missingId;
      }

      id = R.id.add_house_build;
      TableItemView addHouseBuild = rootView.findViewById(id);
      if (addHouseBuild == null) {
        break missingId;
      }

      id = R.id.add_house_call;
      TableItemView addHouseCall = rootView.findViewById(id);
      if (addHouseCall == null) {
        break missingId;
      }

      id = R.id.add_house_number;
      TableItemView addHouseNumber = rootView.findViewById(id);
      if (addHouseNumber == null) {
        break missingId;
      }

      id = R.id.add_house_phone;
      TableItemView addHousePhone = rootView.findViewById(id);
      if (addHousePhone == null) {
        break missingId;
      }

      id = R.id.add_house_submit;
      SaveButtonView addHouseSubmit = rootView.findViewById(id);
      if (addHouseSubmit == null) {
        break missingId;
      }

      id = R.id.add_house_unit;
      TableItemView addHouseUnit = rootView.findViewById(id);
      if (addHouseUnit == null) {
        break missingId;
      }

      id = R.id.add_toolbar;
      TitleBar addToolbar = rootView.findViewById(id);
      if (addToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The arguments must follow the
      // constructor's order; swapping two TableItemView arguments still compiles but ties rows to
      // the wrong fields.
      return new ActivityHouseAddNewBinding((LinearLayout) rootView, addCommunityCity, addCommunityName, addHouseBuild, addHouseCall, addHouseNumber, addHousePhone, addHouseSubmit, addHouseUnit, addToolbar);
    }
    // Example: if add_house_phone is absent from the layout, the first six lookups succeed, id
    // still holds R.id.add_house_phone, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
