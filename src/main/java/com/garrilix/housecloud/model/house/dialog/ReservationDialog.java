/*
 * Builds a one-button result dialog. Builder collects the title, message, confirm text and
 * listener, and builder() inflates a new dialog, fills its views and wires the confirm button. The
 * dialog's constructor is private, so Builder is the way to create one.
 */
package com.garrilix.housecloud.model.house.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.garrilix.housecloud.databinding.AppDialogReservationBinding;
import com.wellerel.library.dialog.CommonDialog;

/**
 * 预约结果: a title, a message and one confirm button, built with {@link Builder}.
 */
public class ReservationDialog extends Dialog {

    private final AppDialogReservationBinding binding;

    private ReservationDialog(@NonNull Context context) {
        super(context);
        binding = AppDialogReservationBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background leaves the dialog's look to the layout's own
            // background.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        show();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String confirmText;
        private CommonDialog.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The confirm button's text and what a tap on it does; without a listener the tap only
         * closes the dialog.
         */
        public Builder onConfirmCLick(String confirmText, CommonDialog.OnClickListener listener) {
            this.confirmText = confirmText;
            this.confirmListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * make several dialogs.
         */
        public ReservationDialog builder() {
            ReservationDialog dialog = new ReservationDialog(context);
            dialog.binding.reservationTitle.setText(title);
            dialog.binding.reservationMessage.setText(message);
            // Only null hides the message; an empty string keeps the view shown with no text.
            dialog.binding.reservationMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
            // Without confirm text, the button keeps the text set in the layout.
            if (confirmText != null) {
                dialog.binding.reservationConfirm.setText(confirmText);
            }
            // With a listener set, nothing here dismisses the dialog; the listener receives the
            // dialog, and it stays open unless the listener closes it.
            dialog.binding.reservationConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onClick(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
