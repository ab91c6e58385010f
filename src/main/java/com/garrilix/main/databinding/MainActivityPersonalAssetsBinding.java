/*
 * Binds the views of the main_activity_personal_assets layout to typed fields: a commit text view,
 * a list, a refresh layout and a title bar under a ConstraintLayout root. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the four children by id and constructs
 * the binding only when all of them are found; otherwise it throws, naming the missing id.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainActivityPersonalAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView personalAssetsCommit;

  @NonNull
  public final RecyclerView personalAssetsList;

  @NonNull
  public final SmartRefreshLayout personalAssetsRefresh;

  @NonNull
  public final TitleBar personalAssetsTitleBar;

  private MainActivityPersonalAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView personalAssetsCommit, @NonNull RecyclerView personalAssetsList,
      @NonNull SmartRefreshLayout personalAssetsRefresh,
      @NonNull TitleBar personalAssetsTitleBar) {
    this.rootView = rootView;
    this.personalAssetsCommit = personalAssetsCommit;
    this.personalAssetsList = personalAssetsList;
    this.personalAssetsRefresh = personalAssetsRefresh;
    this.personalAssetsTitleBar = personalAssetsTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPersonalAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPersonalAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. Adding the view to
    // the parent is done separately, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.main_activity_personal_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPersonalAssetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw after this block. Checks run in field order, so if
    // both the list and the title bar are absent, only personal_assets_list is named.
    missingId: {
      id = R.id.personal_assets_commit;
      TextView personalAssetsCommit = rootView.findViewById(id);
      if (personalAssetsCommit == null) {
        break missingId;
      }

      id = R.id.personal_assets_list;
      RecyclerView personalAssetsList = rootView.findViewById(id);
      if (personalAssetsList == null) {
        break missingId;
      }

      id = R.id.personal_assets_refresh;
      SmartRefreshLayout personalAssetsRefresh = rootView.findViewById(id);
      if (personalAssetsRefresh == null) {
        break missingId;
      }

      id = R.id.personal_assets_title_bar;
      TitleBar personalAssetsTitleBar = rootView.findViewById(id);
      if (personalAssetsTitleBar == null) {
        break missingId;
      }

      // All four views were found; the cast requires the root to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new MainActivityPersonalAssetsBinding((ConstraintLayout) rootView,
          personalAssetsCommit, personalAssetsList, personalAssetsRefresh, personalAssetsTitleBar);
    }
    // Uses the id of the failed lookup, resolved to its full resource name, so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
