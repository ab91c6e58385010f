/*
 * Gives typed access to the views of the main_layout_main_header layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * eight child ids in a fixed order and throws on the first one that is absent. Only when all eight
 * are found does it call the private constructor, so the final public fields are never null.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.wellerel.library.view.multisearch.NMultipleTitleView;
import com.wellerel.library.webview.NoScrollWebView;

public final class MainLayoutMainHeaderBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * The exact view class matters: bind casts the found view to NMultipleTitleView, and a different
   * class with this id throws ClassCastException.
   */
  public final NMultipleTitleView mainHeaderInnerTitle;

  public final TextView mainHeaderInnerTitleText;

  public final TextView mainHeaderMapTitle;

  /**
   * Typed as NoScrollWebView, so callers get that class's API directly without casting.
   */
  public final NoScrollWebView mainHeaderMapView;

  public final ImageView mainHeaderServerImage;

  public final TextView mainHeaderServerSubtitle;

  public final TextView mainHeaderServerTitle;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set here and
   * must be supplied by the caller.
   */
  public final RecyclerView mainHeaderTools;

  private MainLayoutMainHeaderBinding(ConstraintLayout rootView,
      NMultipleTitleView mainHeaderInnerTitle, TextView mainHeaderInnerTitleText,
      TextView mainHeaderMapTitle, NoScrollWebView mainHeaderMapView,
      ImageView mainHeaderServerImage, TextView mainHeaderServerSubtitle,
      TextView mainHeaderServerTitle, RecyclerView mainHeaderTools) {
    this.rootView = rootView;
    this.mainHeaderInnerTitle = mainHeaderInnerTitle;
    this.mainHeaderInnerTitleText = mainHeaderInnerTitleText;
    this.mainHeaderMapTitle = mainHeaderMapTitle;
    this.mainHeaderMapView = mainHeaderMapView;
    this.mainHeaderServerImage = mainHeaderServerImage;
    this.mainHeaderServerSubtitle = mainHeaderServerSubtitle;
    this.mainHeaderServerTitle = mainHeaderServerTitle;
    this.mainHeaderTools = mainHeaderTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind expects, and
    // the parent still supplies LayoutParams. addView attaches the view only on request.
    View root = inflater.inflate(R.layout.main_layout_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labelled block, with id still naming the failed view.
    // Falling through to the return means every view was found.
    missingId: {
      id = R.id.main_header_inner_title;
      NMultipleTitleView mainHeaderInnerTitle = rootView.findViewById(id);
      if (mainHeaderInnerTitle == null) {
        break missingId;
      }

      id = R.id.main_header_inner_title_text;
      TextView mainHeaderInnerTitleText = rootView.findViewById(id);
      if (mainHeaderInnerTitleText == null) {
        break missingId;
      }

      id = R.id.main_header_map_title;
      TextView mainHeaderMapTitle = rootView.findViewById(id);
      if (mainHeaderMapTitle == null) {
        break missingId;
      }

      id = R.id.main_header_map_view;
      NoScrollWebView mainHeaderMapView = rootView.findViewById(id);
      if (mainHeaderMapView == null) {
        break missingId;
      }

      id = R.id.main_header_server_image;
      ImageView mainHeaderServerImage = rootView.findViewById(id);
      if (mainHeaderServerImage == null) {
        break missingId;
      }

      id = R.id.main_header_server_subtitle;
      TextView mainHeaderServerSubtitle = rootView.findViewById(id);
      if (mainHeaderServerSubtitle == null) {
        break missingId;
      }

      id = R.id.main_header_server_title;
      TextView mainHeaderServerTitle = rootView.findViewById(id);
      if (mainHeaderServerTitle == null) {
        break missingId;
      }

      id = R.id.main_header_tools;
      RecyclerView mainHeaderTools = rootView.findViewById(id);
      if (mainHeaderTools == null) {
        break missingId;
      }

      // The root is cast only after all eight children are present. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new MainLayoutMainHeaderBinding((ConstraintLayout) rootView, mainHeaderInnerTitle,
          mainHeaderInnerTitleText, mainHeaderMapTitle, mainHeaderMapView, mainHeaderServerImage,
          mainHeaderServerSubtitle, mainHeaderServerTitle, mainHeaderTools);
    }
    // Converts the numeric id to its resource name for the message. For example, a layout lacking
    // main_header_tools produces a name ending in id/main_header_tools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
