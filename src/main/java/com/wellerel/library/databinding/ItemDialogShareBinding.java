/*
 * Binds the views of the item_dialog_share layout. inflate builds the row from the layout
 * resource, then hands it to bind. bind looks up the cancel text and the list by id and wraps them
 * together with the root. Callers either inflate a fresh row or call bind on a view that is
 * already inflated; both paths end in bind, so a missing id fails the same way on each. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.wellerel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;

/**
 * Holds the views of item_dialog_share: the share or navigation list and the cancel button.
 */
public final class ItemDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDialogShareExit;

  @NonNull
  public final RecyclerView itemDialogShareList;

  private ItemDialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDialogShareExit, @NonNull RecyclerView itemDialogShareList) {
    this.rootView = rootView;
    this.itemDialogShareExit = itemDialogShareExit;
    this.itemDialogShareList = itemDialogShareList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked to; the view is added to parent afterwards by
    // hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShareBinding bind(@NonNull View rootView) {
    // The first view not found ends the block; its id is named in the exception.
    int id;
    missingId: {
      id = R.id.item_dialog_share_exit;
      TextView itemDialogShareExit = rootView.findViewById(id);
      if (itemDialogShareExit == null) {
        break missingId;
      }

      id = R.id.item_dialog_share_list;
      RecyclerView itemDialogShareList = rootView.findViewById(id);
      if (itemDialogShareList == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemDialogShareBinding((LinearLayout) rootView, itemDialogShareExit,
          itemDialogShareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
