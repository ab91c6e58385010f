/*
 * Holds typed references to the four text views of the fuzzy-search list item layout. The inflate
 * overloads build the view tree and pass it to bind, which looks up each child by id, fails fast
 * if any is absent and creates the immutable holder; getRoot returns the layout root.
 */
package com.garrilix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.search.R;

public final class LayoutFuzzySearchItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvCommunityName;

  @NonNull
  public final TextView tvCommunityTag;

  private LayoutFuzzySearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvAlias, @NonNull TextView tvCommunityName,
      @NonNull TextView tvCommunityTag) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAlias = tvAlias;
    this.tvCommunityName = tvCommunityName;
    this.tvCommunityTag = tvCommunityTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuzzySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuzzySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are resolved from it; attaching happens below
    // only when asked, and asking with a null parent throws.
    View root = inflater.inflate(R.layout.layout_fuzzy_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuzzySearchItemBinding bind(@NonNull View rootView) {
    // Holds the id being checked so that a break out of the block names the first missing view,
    // e.g. tv_alias when tv_address was found but tv_alias was not.
    int id;
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      TextView tvAlias = (TextView) rootView.findViewById(id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_community_name;
      TextView tvCommunityName = (TextView) rootView.findViewById(id);
      if (tvCommunityName == null) {
        break missingId;
      }

      id = R.id.tv_community_tag;
      TextView tvCommunityTag = (TextView) rootView.findViewById(id);
      if (tvCommunityTag == null) {
        break missingId;
      }

      return new LayoutFuzzySearchItemBinding((ConstraintLayout) rootView, tvAddress, tvAlias,
          tvCommunityName, tvCommunityTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
