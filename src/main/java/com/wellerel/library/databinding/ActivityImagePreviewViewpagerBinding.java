/*
 * Wraps the image-preview layout so callers reach its root and its size text, title bar and pager
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves each child once and throws if one is absent. bind can
 * also be called on a tree that was inflated elsewhere. An instance holds only view references and
 * never changes after construction.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.photoview.PhotoCompatViewPager;

public final class ActivityImagePreviewViewpagerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as activityImagePreviewParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always refers to the
   * same view as rootView.
   */
  @NonNull
  public final ConstraintLayout activityImagePreviewParent;

  @NonNull
  public final TextView activityImagePreviewSize;

  @NonNull
  public final TitleBar activityImagePreviewToolbar;

  @NonNull
  public final PhotoCompatViewPager activityImagePreviewViewpager;

  private ActivityImagePreviewViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityImagePreviewParent,
      @NonNull TextView activityImagePreviewSize, @NonNull TitleBar activityImagePreviewToolbar,
      @NonNull PhotoCompatViewPager activityImagePreviewViewpager) {
    this.rootView = rootView;
    this.activityImagePreviewParent = activityImagePreviewParent;
    this.activityImagePreviewSize = activityImagePreviewSize;
    this.activityImagePreviewToolbar = activityImagePreviewToolbar;
    this.activityImagePreviewViewpager = activityImagePreviewViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere; the caller must add it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach false, so the root still gets layout parameters from
    // parent while attaching stays under this method's control. A true attachToParent with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_preview_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewViewpagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout activityImagePreviewParent = (ConstraintLayout) rootView;

      id = R.id.activity_image_preview_size;
      TextView activityImagePreviewSize = rootView.findViewById(id);
      if (activityImagePreviewSize == null) {
        break missingId;
      }

      id = R.id.activity_image_preview_toolbar;
      TitleBar activityImagePreviewToolbar = rootView.findViewById(id);
      if (activityImagePreviewToolbar == null) {
        break missingId;
      }

      id = R.id.activity_image_preview_viewpager;
      PhotoCompatViewPager activityImagePreviewViewpager = rootView.findViewById(id);
      if (activityImagePreviewViewpager == null) {
        break missingId;
      }

      return new ActivityImagePreviewViewpagerBinding((ConstraintLayout) rootView,
          activityImagePreviewParent, activityImagePreviewSize, activityImagePreviewToolbar,
          activityImagePreviewViewpager);
    }
    // Reached only through a break. id still holds the lookup that returned null, and
    // getResourceName turns that number into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
