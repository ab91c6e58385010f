/*
 * Binds the focus fragment layout to typed references for its title bar, browse text, tab
 * indicator, search tab container with its condition and favorites texts, and a pager. Callers use
 * an inflate overload, which ends in bind, or call bind on a view they already have. bind resolves
 * the seven views in a fixed order and builds the instance only when all are present. Otherwise it
 * throws on the first absent id, so every field of a constructed binding is non-null.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentFocusBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, which fails with
   * ClassCastException for a layout rooted in another class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentFocusBrowse;

  /**
   * Typed as MagicIndicator from the net.lucode library, so the element behind
   * fragment_focus_indicator must be that class. The binding does not link it to the pager field;
   * that wiring, if any, happens in the calling code.
   */
  @NonNull
  public final MagicIndicator fragmentFocusIndicator;

  @NonNull
  public final TextView fragmentFocusSearchCondition;

  @NonNull
  public final TextView fragmentFocusSearchFavorites;

  /**
   * A second ConstraintLayout, separate from the root and found by its own id,
   * fragment_focus_search_tab.
   */
  @NonNull
  public final ConstraintLayout fragmentFocusSearchTab;

  /**
   * The library TitleBar type, resolved from fragment_focus_title.
   */
  @NonNull
  public final TitleBar fragmentFocusTitle;

  /**
   * The pager resolved from fragment_focus_viewpager. It is required like every other field.
   */
  @NonNull
  public final ViewPager2 fragmentFocusViewpager;

  private MainFragmentFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentFocusBrowse, @NonNull MagicIndicator fragmentFocusIndicator,
      @NonNull TextView fragmentFocusSearchCondition,
      @NonNull TextView fragmentFocusSearchFavorites,
      @NonNull ConstraintLayout fragmentFocusSearchTab, @NonNull TitleBar fragmentFocusTitle,
      @NonNull ViewPager2 fragmentFocusViewpager) {
    this.rootView = rootView;
    this.fragmentFocusBrowse = fragmentFocusBrowse;
    this.fragmentFocusIndicator = fragmentFocusIndicator;
    this.fragmentFocusSearchCondition = fragmentFocusSearchCondition;
    this.fragmentFocusSearchFavorites = fragmentFocusSearchFavorites;
    this.fragmentFocusSearchTab = fragmentFocusSearchTab;
    this.fragmentFocusTitle = fragmentFocusTitle;
    this.fragmentFocusViewpager = fragmentFocusViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as layout params, and the
   * view is not attached.
   */
  @NonNull
  public static MainFragmentFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Attaching only happens through the later
   * addView, and only when attachToParent is true, which also requires a non-null parent to avoid
   * a NullPointerException.
   */
  @NonNull
  public static MainFragmentFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order runs from browse to viewpager and decides which id is reported. If
   * fragment_focus_indicator and fragment_focus_title are both absent, the exception names only
   * fragment_focus_indicator.
   */
  @NonNull
  public static MainFragmentFocusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.fragment_focus_browse;
      TextView fragmentFocusBrowse = rootView.findViewById(id);
      if (fragmentFocusBrowse == null) {
        break missingId;
      }

      id = R.id.fragment_focus_indicator;
      MagicIndicator fragmentFocusIndicator = rootView.findViewById(id);
      if (fragmentFocusIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_focus_search_condition;
      TextView fragmentFocusSearchCondition = rootView.findViewById(id);
      if (fragmentFocusSearchCondition == null) {
        break missingId;
      }

      id = R.id.fragment_focus_search_favorites;
      TextView fragmentFocusSearchFavorites = rootView.findViewById(id);
      if (fragmentFocusSearchFavorites == null) {
        break missingId;
      }

      id = R.id.fragment_focus_search_tab;
      ConstraintLayout fragmentFocusSearchTab = rootView.findViewById(id);
      if (fragmentFocusSearchTab == null) {
        break missingId;
      }

      id = R.id.fragment_focus_title;
      TitleBar fragmentFocusTitle = rootView.findViewById(id);
      if (fragmentFocusTitle == null) {
        break missingId;
      }

      id = R.id.fragment_focus_viewpager;
      ViewPager2 fragmentFocusViewpager = rootView.findViewById(id);
      if (fragmentFocusViewpager == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views. The arguments are passed in field order,
      // together with the root cast to ConstraintLayout.
      return new MainFragmentFocusBinding((ConstraintLayout) rootView, fragmentFocusBrowse,
          fragmentFocusIndicator, fragmentFocusSearchCondition, fragmentFocusSearchFavorites,
          fragmentFocusSearchTab, fragmentFocusTitle, fragmentFocusViewpager);
    }
    // id still holds the failed lookup's value. getResourceName renders it as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
