/*
 * Binds the fragment_new_house layout to nine typed view fields plus its root. The inflate
 * overloads create the view tree and delegate to bind, which resolves each required child with
 * findViewById in a fixed order, then builds the instance through the private constructor; callers
 * with an already inflated tree can call bind directly. Each reference is fixed at construction,
 * so the object stays tied to that one tree. Lookup stops at the first missing id and throws, and
 * the root must be a LinearLayout for the cast to succeed.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garrilix.housecloud.R;
import com.wellerel.library.recyclerview.ExpandRecyclerview;
import com.wellerel.library.view.FullEditTextView;
import com.wellerel.library.view.RoundedImageView;
import com.wellerel.library.view.multisearch.NMultipleTitleView;
import com.wellerel.library.view.status.StatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewHouseBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView fragmentNewHouseBanner;

  @NonNull
  public final CoordinatorLayout fragmentNewHouseCoordinator;

  @NonNull
  public final FullEditTextView fragmentNewHouseEdit;

  @NonNull
  public final ExpandRecyclerview fragmentNewHouseList;

  @NonNull
  public final RecyclerView fragmentNewHouseMenu;

  @NonNull
  public final SmartRefreshLayout fragmentNewHouseRefreshLayout;

  @NonNull
  public final NMultipleTitleView fragmentNewHouseSearchConditionTitle;

  @NonNull
  public final StatusView fragmentNewHouseStatus;

  @NonNull
  public final AppBarLayout fragmentNewHouseToolbar;

  private FragmentNewHouseBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView fragmentNewHouseBanner,
      @NonNull CoordinatorLayout fragmentNewHouseCoordinator,
      @NonNull FullEditTextView fragmentNewHouseEdit,
      @NonNull ExpandRecyclerview fragmentNewHouseList, @NonNull RecyclerView fragmentNewHouseMenu,
      @NonNull SmartRefreshLayout fragmentNewHouseRefreshLayout,
      @NonNull NMultipleTitleView fragmentNewHouseSearchConditionTitle,
      @NonNull StatusView fragmentNewHouseStatus, @NonNull AppBarLayout fragmentNewHouseToolbar) {
    this.rootView = rootView;
    this.fragmentNewHouseBanner = fragmentNewHouseBanner;
    this.fragmentNewHouseCoordinator = fragmentNewHouseCoordinator;
    this.fragmentNewHouseEdit = fragmentNewHouseEdit;
    this.fragmentNewHouseList = fragmentNewHouseList;
    this.fragmentNewHouseMenu = fragmentNewHouseMenu;
    this.fragmentNewHouseRefreshLayout = fragmentNewHouseRefreshLayout;
    this.fragmentNewHouseSearchConditionTitle = fragmentNewHouseSearchConditionTitle;
    this.fragmentNewHouseStatus = fragmentNewHouseStatus;
    this.fragmentNewHouseToolbar = fragmentNewHouseToolbar;
  }

  /**
   * Returns the same object that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root instead of parent; parent
    // only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_new_house, parent, false);
    // parent is dereferenced without a check, so passing true with a null parent fails here before
    // any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after addView, leaving the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNewHouseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks to the code after this block with id still holding the id just tried;
    // for example, if fragment_new_house_list is absent, id is R.id.fragment_new_house_list, the
    // banner, coordinator and edit views already found are dropped, and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.fragment_new_house_banner;
      RoundedImageView fragmentNewHouseBanner = rootView.findViewById(id);
      if (fragmentNewHouseBanner == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_coordinator;
      CoordinatorLayout fragmentNewHouseCoordinator = rootView.findViewById(id);
      if (fragmentNewHouseCoordinator == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_edit;
      FullEditTextView fragmentNewHouseEdit = rootView.findViewById(id);
      if (fragmentNewHouseEdit == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_list;
      ExpandRecyclerview fragmentNewHouseList = rootView.findViewById(id);
      if (fragmentNewHouseList == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_menu;
      RecyclerView fragmentNewHouseMenu = rootView.findViewById(id);
      if (fragmentNewHouseMenu == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_refresh_layout;
      SmartRefreshLayout fragmentNewHouseRefreshLayout = rootView.findViewById(id);
      if (fragmentNewHouseRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_search_condition_title;
      NMultipleTitleView fragmentNewHouseSearchConditionTitle = rootView.findViewById(id);
      if (fragmentNewHouseSearchConditionTitle == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_status;
      StatusView fragmentNewHouseStatus = rootView.findViewById(id);
      if (fragmentNewHouseStatus == null) {
        break missingId;
      }

      id = R.id.fragment_new_house_toolbar;
      AppBarLayout fragmentNewHouseToolbar = rootView.findViewById(id);
      if (fragmentNewHouseToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new FragmentNewHouseBinding((LinearLayout) rootView, fragmentNewHouseBanner,
          fragmentNewHouseCoordinator, fragmentNewHouseEdit, fragmentNewHouseList,
          fragmentNewHouseMenu, fragmentNewHouseRefreshLayout, fragmentNewHouseSearchConditionTitle,
          fragmentNewHouseStatus, fragmentNewHouseToolbar);
    }
    // getResourceName expands the numeric id into its full package:type/entry form so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
