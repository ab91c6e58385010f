/*
 * View binding for a list screen with a title bar, two tab headers and a ViewPager2. inflate
 * builds the view tree and passes it to bind. bind looks up each required child by id and either
 * returns a binding holding them all or throws NullPointerException naming the first id it could
 * not find. The root is a BaseConstraintLayout and is exposed twice: privately as rootView and
 * publicly as connectAttentionParent.
 */
package com.garrilix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.main.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.error.BaseConstraintLayout;

/**
 * A view binding class for the layout {@code R.layout.activity_connect_attention_list} that
 * allows statically referencing its subviews and avoids findViewById.
 */
public final class ActivityConnectAttentionListBinding implements ViewBinding {
  @NonNull
  private final BaseConstraintLayout rootView;

  @NonNull
  public final TextView attentionTitle;

  /**
   * This is the same object as the root. bind casts it from rootView instead of looking it up by
   * id.
   */
  @NonNull
  public final BaseConstraintLayout connectAttentionParent;

  @NonNull
  public final TitleBar connectAttentionTitleBar;

  @NonNull
  public final RelativeLayout favorLine;

  @NonNull
  public final ViewPager2 mediumContentViewpager;

  @NonNull
  public final LinearLayout pagerTitle;

  @NonNull
  public final RelativeLayout totalLine;

  @NonNull
  public final TextView totalTitle;

  private ActivityConnectAttentionListBinding(@NonNull BaseConstraintLayout rootView,
      @NonNull TextView attentionTitle, @NonNull BaseConstraintLayout connectAttentionParent,
      @NonNull TitleBar connectAttentionTitleBar, @NonNull RelativeLayout favorLine,
      @NonNull ViewPager2 mediumContentViewpager, @NonNull LinearLayout pagerTitle,
      @NonNull RelativeLayout totalLine, @NonNull TextView totalTitle) {
    this.rootView = rootView;
    this.attentionTitle = attentionTitle;
    this.connectAttentionParent = connectAttentionParent;
    this.connectAttentionTitleBar = connectAttentionTitleBar;
    this.favorLine = favorLine;
    this.mediumContentViewpager = mediumContentViewpager;
    this.pagerTitle = pagerTitle;
    this.totalLine = totalLine;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public BaseConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand when requested. parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_connect_attention_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectAttentionListBinding bind(@NonNull View rootView) {
    // id always holds the id being checked. When a lookup returns null, the break leaves the block
    // with id still pointing at the missing view, and the error message uses that id.
    int id;
    missingId: {
      id = R.id.attention_title;
      TextView attentionTitle = rootView.findViewById(id);
      if (attentionTitle == null) {
        break missingId;
      }

      // The root must be a BaseConstraintLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      BaseConstraintLayout connectAttentionParent = (BaseConstraintLayout) rootView;

      id = R.id.connect_attention_title_bar;
      TitleBar connectAttentionTitleBar = rootView.findViewById(id);
      if (connectAttentionTitleBar == null) {
        break missingId;
      }

      id = R.id.favor_line;
      RelativeLayout favorLine = rootView.findViewById(id);
      if (favorLine == null) {
        break missingId;
      }

      id = R.id.medium_content_viewpager;
      ViewPager2 mediumContentViewpager = rootView.findViewById(id);
      if (mediumContentViewpager == null) {
        break missingId;
      }

      id = R.id.pager_title;
      LinearLayout pagerTitle = rootView.findViewById(id);
      if (pagerTitle == null) {
        break missingId;
      }

      id = R.id.total_line;
      RelativeLayout totalLine = rootView.findViewById(id);
      if (totalLine == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = rootView.findViewById(id);
      if (totalTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded.
      return new ActivityConnectAttentionListBinding((BaseConstraintLayout) rootView,
          attentionTitle, connectAttentionParent, connectAttentionTitleBar, favorLine,
          mediumContentViewpager, pagerTitle, totalLine, totalTitle);
    }
    // Views are checked in declaration order, so only the first missing one is reported. If
    // favor_line is absent, the message names the resource id favor_line, even if later ids are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
