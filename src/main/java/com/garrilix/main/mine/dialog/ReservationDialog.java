/*
 * A contact form dialog that a Builder configures and creates. build() fills the fields from a
 * ReservationResponse, shows the price row only for viewType 1, and wires cancel and commit.
 * Commit trims the inputs and checks the contact, then the phone, then the price for the sell
 * type, reporting only the first failure. On success, the same response object is filled in and
 * passed on.
 */
package com.garrilix.main.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.garrilix.main.databinding.MainDialogReservationBinding;
import com.garrilix.main.mine.response.ReservationResponse;

/**
 * Contact form: contact name and phone, and for viewType 1 (sell) the asking price. A complete
 * form is handed to onCommit, an incomplete one reports what is missing through onError.
 */
public class ReservationDialog extends Dialog {

    private final MainDialogReservationBinding binding;

    /**
     * The constructor is private, so dialogs come only from Builder.build(), which fills the
     * binding inflated here.
     */
    private ReservationDialog(@NonNull Context context) {
        super(context);
        binding = MainDialogReservationBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // The window's default background is cleared, so only the layout's own background is
            // drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        show();
    }

    public interface OnDialogInterface {
        void onCommit(Dialog dialog, ReservationResponse response);

        void onError(String msg);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * This field is read when build() sets the price row's visibility. It is read again on
         * each commit click, because the click handler reads the builder's field rather than a
         * copy.
         */
        private int viewType;
        private ReservationResponse reservationResponse;
        private OnDialogInterface onDialogInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 0: reservation (contact and phone), 1: sell (also the price).
         */
        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        /**
         * The form starts from this response and fills it in.
         */
        public Builder setReservationResponse(ReservationResponse reservationResponse) {
            this.reservationResponse = reservationResponse;
            return this;
        }

        public Builder setOnDialogInterface(OnDialogInterface onDialogInterface) {
            this.onDialogInterface = onDialogInterface;
            return this;
        }

        public ReservationDialog build() {
            final ReservationDialog dialog = new ReservationDialog(context);
            // Without a supplied response, a fresh one is used. With one, the caller's own object
            // is the one that gets filled in and handed back.
            final ReservationResponse response = reservationResponse == null ? new ReservationResponse() : reservationResponse;
            final MainDialogReservationBinding binding = dialog.binding;
            binding.reservationTitle.setText(title);
            binding.reservationContact.setText(response.getContact());
            binding.reservationPhone.setText(response.getPhone());
            binding.reservationPrice.setText(response.getPrice());
            // The price row is hidden for any type but 1. Its text is still read on commit and
            // then dropped.
            binding.reservationPriceParent.setVisibility(viewType == 1 ? View.VISIBLE : View.GONE);
            binding.reservationCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            binding.reservationCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String contact = binding.reservationContact.getText().toString().trim();
                    String phone = binding.reservationPhone.getText().toString().trim();
                    String price = binding.reservationPrice.getText().toString().trim();
                    String error = null;
                    // Checks stop at the first failure: an empty contact is reported even if the
                    // phone is also wrong.
                    if (TextUtils.isEmpty(contact)) {
                        error = "请输入联系人";
                    } else if (!phone.matches("^1\\d{10}$")) {
                        error = "请输入正确的手机号";
                    } else if (viewType == 1 && (TextUtils.isEmpty(price) || !price.matches("^\\d+(\\.\\d+)?$"))) {
                        error = "请输入期望售价";
                    }
                    if (error != null) {
                        if (onDialogInterface != null) {
                            onDialogInterface.onError(error);
                        }
                        return;
                    }
                    response.setContact(contact);
                    response.setPhone(phone);
                    // The price is cleared for the reservation type, so a value carried in from
                    // the starting response is not sent back.
                    response.setPrice(viewType == 1 ? price : null);
                    // The dialog is left open for onCommit to dismiss. Without a listener, commit
                    // just closes it.
                    if (onDialogInterface != null) {
                        onDialogInterface.onCommit(dialog, response);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
