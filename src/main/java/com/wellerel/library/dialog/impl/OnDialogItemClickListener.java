package com.wellerel.library.dialog.impl;

import android.app.Dialog;

/**
 * Click on an item of a dialog's list.
 */
public interface OnDialogItemClickListener {
    void onItemClick(Dialog dialog, int position);
}
