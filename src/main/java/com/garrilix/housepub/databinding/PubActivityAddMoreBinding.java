/*
 * Binds pub_activity_add_more, a ConstraintLayout root with a TextView, a LinearLayout, a
 * RecyclerView and a TitleBar, to typed fields. Callers either inflate through one of the inflate
 * overloads or pass an existing tree to bind. bind checks the four ids in order and either returns
 * a binding that holds all of them or throws a NullPointerException naming the first missing one.
 */
package com.garrilix.housepub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.TitleBar;

public final class PubActivityAddMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pubMoreCommit;

  @NonNull
  public final LinearLayout pubMoreCommitParent;

  @NonNull
  public final RecyclerView pubMoreList;

  @NonNull
  public final TitleBar pubMoreTitleBar;

  private PubActivityAddMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pubMoreCommit, @NonNull LinearLayout pubMoreCommitParent,
      @NonNull RecyclerView pubMoreList, @NonNull TitleBar pubMoreTitleBar) {
    this.rootView = rootView;
    this.pubMoreCommit = pubMoreCommit;
    this.pubMoreCommitParent = pubMoreCommitParent;
    this.pubMoreList = pubMoreList;
    this.pubMoreTitleBar = pubMoreTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubActivityAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params from a parent, for callers that add the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubActivityAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which is what bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.pub_activity_add_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubActivityAddMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // If only pub_more_title_bar is absent, the first three lookups succeed and the message
      // names the title bar, the last id checked.
      id = R.id.pub_more_commit;
      TextView pubMoreCommit = rootView.findViewById(id);
      if (pubMoreCommit == null) {
        break missingId;
      }

      id = R.id.pub_more_commit_parent;
      LinearLayout pubMoreCommitParent = rootView.findViewById(id);
      if (pubMoreCommitParent == null) {
        break missingId;
      }

      id = R.id.pub_more_list;
      RecyclerView pubMoreList = rootView.findViewById(id);
      if (pubMoreList == null) {
        break missingId;
      }

      id = R.id.pub_more_title_bar;
      TitleBar pubMoreTitleBar = rootView.findViewById(id);
      if (pubMoreTitleBar == null) {
        break missingId;
      }

      // Runs only once every lookup has returned a view. The root cast throws ClassCastException
      // for any root that is not a ConstraintLayout.
      return new PubActivityAddMoreBinding((ConstraintLayout) rootView, pubMoreCommit,
          pubMoreCommitParent, pubMoreList, pubMoreTitleBar);
    }
    // The message ends with the full resource name of the first missing view, such as
    // com.garrilix.housepub:id/pub_more_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
