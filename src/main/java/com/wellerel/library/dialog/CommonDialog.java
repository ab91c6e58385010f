package com.wellerel.library.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.wellerel.library.R;

/**
 * Base of the app's simple message dialogs, in the library's dialog style.
 */
public class CommonDialog extends AppCompatDialog {

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    /**
     * Click on a dialog button; the dialog is passed so the listener can dismiss it.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }
}
