package com.wellerel.library.dialog.impl;

import android.app.Dialog;

/**
 * Click on a dialog button; the dialog is passed so the listener can dismiss it.
 */
public interface OnDialogClickListener {
    void onClick(Dialog dialog);
}
