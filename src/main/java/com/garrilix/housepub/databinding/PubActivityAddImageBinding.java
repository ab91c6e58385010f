/*
 * Binds the pub_activity_add_image layout to typed fields: a TitleBar, two EvaluationPhotoView
 * fields, three TextViews and a LinearLayout, all under a ConstraintLayout root. inflate creates
 * the view tree without attaching it, adds it to parent afterwards if asked, and passes the
 * layout's own root to bind. bind resolves the seven ids in a fixed order and constructs the
 * binding only when all of them are present. The first absent id stops the search and becomes the
 * subject of the NullPointerException message.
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
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;

/**
 * Every field is final and set by the private constructor, so a binding never points at views
 * other than those found in the tree it was bound to.
 */
public final class PubActivityAddImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar activityAddImageTitleBar;

  @NonNull
  public final TextView addImageCommit;

  @NonNull
  public final LinearLayout addImageCommitParent;

  @NonNull
  public final EvaluationPhotoView addImageRoom;

  @NonNull
  public final TextView addImageRoomTitle;

  @NonNull
  public final EvaluationPhotoView addImageUnitType;

  @NonNull
  public final TextView addImageUnitTypeTitle;

  private PubActivityAddImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar activityAddImageTitleBar, @NonNull TextView addImageCommit,
      @NonNull LinearLayout addImageCommitParent, @NonNull EvaluationPhotoView addImageRoom,
      @NonNull TextView addImageRoomTitle, @NonNull EvaluationPhotoView addImageUnitType,
      @NonNull TextView addImageUnitTypeTitle) {
    this.rootView = rootView;
    this.activityAddImageTitleBar = activityAddImageTitleBar;
    this.addImageCommit = addImageCommit;
    this.addImageCommitParent = addImageCommitParent;
    this.addImageRoom = addImageRoom;
    this.addImageRoomTitle = addImageRoomTitle;
    this.addImageUnitType = addImageUnitType;
    this.addImageUnitTypeTitle = addImageUnitTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubActivityAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root's layout attributes then get no
    // LayoutParams from a parent, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubActivityAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. Passing true would make inflate return parent instead of the
    // layout root, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.pub_activity_add_image, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubActivityAddImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. The title bar is tested first, so a
      // tree that has none of these views reports activity_add_image_title_bar.
      id = R.id.activity_add_image_title_bar;
      TitleBar activityAddImageTitleBar = rootView.findViewById(id);
      if (activityAddImageTitleBar == null) {
        break missingId;
      }

      id = R.id.add_image_commit;
      TextView addImageCommit = rootView.findViewById(id);
      if (addImageCommit == null) {
        break missingId;
      }

      id = R.id.add_image_commit_parent;
      LinearLayout addImageCommitParent = rootView.findViewById(id);
      if (addImageCommitParent == null) {
        break missingId;
      }

      id = R.id.add_image_room;
      EvaluationPhotoView addImageRoom = rootView.findViewById(id);
      if (addImageRoom == null) {
        break missingId;
      }

      id = R.id.add_image_room_title;
      TextView addImageRoomTitle = rootView.findViewById(id);
      if (addImageRoomTitle == null) {
        break missingId;
      }

      id = R.id.add_image_unit_type;
      EvaluationPhotoView addImageUnitType = rootView.findViewById(id);
      if (addImageUnitType == null) {
        break missingId;
      }

      id = R.id.add_image_unit_type_title;
      TextView addImageUnitTypeTitle = rootView.findViewById(id);
      if (addImageUnitTypeTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root throws
      // ClassCastException even when all seven views were found.
      return new PubActivityAddImageBinding((ConstraintLayout) rootView, activityAddImageTitleBar,
          addImageCommit, addImageCommitParent, addImageRoom, addImageRoomTitle, addImageUnitType,
          addImageUnitTypeTitle);
    }
    // getResourceName gives the full name, for example com.garrilix.housepub:id/add_image_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
