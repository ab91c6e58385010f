/*
 * Binds the advisory main fragment layout to typed references for its app bar, banner with
 * indicator, message and title, tab strip, video entrance view, pager, search field, title bar and
 * a divider view. The inflate overloads inflate the layout, optionally attach it to a parent, and
 * then delegate to bind. bind finds eleven views in a fixed order and throws on the first absent
 * one. Each lookup result is assigned to a typed local, so an id that resolves to a view of
 * another class fails with ClassCastException rather than the missing-view exception. Fields are
 * final and set once in the private constructor.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garrilix.main.R;
import com.garrilix.main.view.VideoEntranceView;
import com.wellerel.library.view.FocusTextView;
import com.wellerel.library.view.FullTextView;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.banner.Banner;
import com.wellerel.library.view.banner.IndicatorView;

public final class MainFragmentAdvisoryMainBinding implements ViewBinding {
  /**
   * Held as LinearLayout and returned by getRoot. bind's cast requires the layout's top element to
   * be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Material app bar of this layout, resolved from advisory_appbar_layout and required like
   * every other field.
   */
  @NonNull
  public final AppBarLayout advisoryAppbarLayout;

  /**
   * The banner field and the three below it come from separate ids. bind checks each one on its
   * own, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Banner advisoryBanner;

  @NonNull
  public final IndicatorView advisoryBannerIndicator;

  /**
   * Declared with the library's FocusTextView type, so the element behind advisory_banner_message
   * must be that class or a subclass.
   */
  @NonNull
  public final FocusTextView advisoryBannerMessage;

  @NonNull
  public final TextView advisoryBannerTitle;

  @NonNull
  public final TabLayout advisoryNewTab;

  /**
   * Typed as VideoEntranceView from this module's view package, and resolved by
   * advisory_new_video.
   */
  @NonNull
  public final VideoEntranceView advisoryNewVideo;

  /**
   * The pager and the tab strip above it are separate fields. The binding does nothing to link
   * them; any pairing is left to the code that uses these fields.
   */
  @NonNull
  public final ViewPager2 advisoryNewViewpager;

  @NonNull
  public final FullTextView advisorySearch;

  @NonNull
  public final TitleBar advisoryTitleBar;

  /**
   * Declared as a plain View, so this is the only lookup here that accepts an element of any class
   * under the line id.
   */
  @NonNull
  public final View line;

  private MainFragmentAdvisoryMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout advisoryAppbarLayout, @NonNull Banner advisoryBanner,
      @NonNull IndicatorView advisoryBannerIndicator,
      @NonNull FocusTextView advisoryBannerMessage, @NonNull TextView advisoryBannerTitle,
      @NonNull TabLayout advisoryNewTab, @NonNull VideoEntranceView advisoryNewVideo,
      @NonNull ViewPager2 advisoryNewViewpager, @NonNull FullTextView advisorySearch,
      @NonNull TitleBar advisoryTitleBar, @NonNull View line) {
    this.rootView = rootView;
    this.advisoryAppbarLayout = advisoryAppbarLayout;
    this.advisoryBanner = advisoryBanner;
    this.advisoryBannerIndicator = advisoryBannerIndicator;
    this.advisoryBannerMessage = advisoryBannerMessage;
    this.advisoryBannerTitle = advisoryBannerTitle;
    this.advisoryNewTab = advisoryNewTab;
    this.advisoryNewVideo = advisoryNewVideo;
    this.advisoryNewViewpager = advisoryNewViewpager;
    this.advisorySearch = advisorySearch;
    this.advisoryTitleBar = advisoryTitleBar;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes are therefore not turned into layout
   * params, and the view stays unattached.
   */
  @NonNull
  public static MainFragmentAdvisoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so layout params come from the
   * parent while attaching stays a separate addView step. If attachToParent is true and the parent
   * is null, addView throws a NullPointerException.
   */
  @NonNull
  public static MainFragmentAdvisoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_advisory_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go from the app bar to the divider. Each null jumps out of the labelled block with id
   * still holding the id that failed. For example, if both advisory_banner and line are absent,
   * only advisory_banner is reported.
   */
  @NonNull
  public static MainFragmentAdvisoryMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.advisory_appbar_layout;
      AppBarLayout advisoryAppbarLayout = rootView.findViewById(id);
      if (advisoryAppbarLayout == null) {
        break missingId;
      }

      id = R.id.advisory_banner;
      Banner advisoryBanner = rootView.findViewById(id);
      if (advisoryBanner == null) {
        break missingId;
      }

      id = R.id.advisory_banner_indicator;
      IndicatorView advisoryBannerIndicator = rootView.findViewById(id);
      if (advisoryBannerIndicator == null) {
        break missingId;
      }

      id = R.id.advisory_banner_message;
      FocusTextView advisoryBannerMessage = rootView.findViewById(id);
      if (advisoryBannerMessage == null) {
        break missingId;
      }

      id = R.id.advisory_banner_title;
      TextView advisoryBannerTitle = rootView.findViewById(id);
      if (advisoryBannerTitle == null) {
        break missingId;
      }

      id = R.id.advisory_new_tab;
      TabLayout advisoryNewTab = rootView.findViewById(id);
      if (advisoryNewTab == null) {
        break missingId;
      }

      id = R.id.advisory_new_video;
      VideoEntranceView advisoryNewVideo = rootView.findViewById(id);
      if (advisoryNewVideo == null) {
        break missingId;
      }

      id = R.id.advisory_new_viewpager;
      ViewPager2 advisoryNewViewpager = rootView.findViewById(id);
      if (advisoryNewViewpager == null) {
        break missingId;
      }

      id = R.id.advisory_search;
      FullTextView advisorySearch = rootView.findViewById(id);
      if (advisorySearch == null) {
        break missingId;
      }

      id = R.id.advisory_title_bar;
      TitleBar advisoryTitleBar = rootView.findViewById(id);
      if (advisoryTitleBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The constructor arguments follow the same
      // order as the fields, and the root cast happens here, after the lookups.
      return new MainFragmentAdvisoryMainBinding((LinearLayout) rootView, advisoryAppbarLayout,
          advisoryBanner, advisoryBannerIndicator, advisoryBannerMessage, advisoryBannerTitle,
          advisoryNewTab, advisoryNewVideo, advisoryNewViewpager, advisorySearch, advisoryTitleBar,
          line);
    }
    // getResourceName formats the failing id as package:type/entry, and that text becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
