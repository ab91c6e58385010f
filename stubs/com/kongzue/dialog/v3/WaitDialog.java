package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the kongzue DialogV3 library (not served by any registry here): a modal loading
 * dialog with a spinner and a message. One is shown at a time; showing again replaces it, and
 * dismiss() closes it. Not cancelable by the back key unless setCancelable(true).
 */
public class WaitDialog {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WaitDialog current;

    private final AppCompatActivity activity;
    private final String message;
    private Dialog dialog;
    private boolean cancelable;

    private WaitDialog(AppCompatActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static WaitDialog show(AppCompatActivity context, String message) {
        final WaitDialog waitDialog = new WaitDialog(context, message);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.close();
                }
                current = waitDialog;
                waitDialog.open();
            }
        });
        return waitDialog;
    }

    public static void dismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.close();
                    current = null;
                }
            }
        });
    }

    public WaitDialog setCancelable(final boolean cancelable) {
        this.cancelable = cancelable;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.setCancelable(cancelable);
                }
            }
        });
        return this;
    }

    private void open() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) (12 * density);
            box.addView(text, lp);
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
        }
        dialog.show();
    }

    private void close() {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // The activity's window is already gone.
        }
        dialog = null;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
