/*
 * Binds the pub_item_holder_more layout, a LinearLayout root holding one ConditionView. Both
 * inflate overloads funnel into bind. bind returns a binding with a direct reference to that view,
 * or throws a NullPointerException naming its resource id when the lookup fails.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.multisearch.ConditionView;

public final class PubItemHolderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConditionView pubItemHolderMore;

  private PubItemHolderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConditionView pubItemHolderMore) {
    this.rootView = rootView;
    this.pubItemHolderMore = pubItemHolderMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubItemHolderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubItemHolderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand so bind gets the
    // inflated root, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.pub_item_holder_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubItemHolderMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    missingId: {
      id = R.id.pub_item_holder_more;
      ConditionView pubItemHolderMore = rootView.findViewById(id);
      if (pubItemHolderMore == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new PubItemHolderMoreBinding((LinearLayout) rootView, pubItemHolderMore);
    }
    // Reached only when the lookup breaks out of the block; getResourceName turns the numeric id
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
