/*
 * A bottom sheet with edit, delete and cancel buttons. Edit and delete close the sheet first and
 * then call the matching OnDelete method; cancel only closes it. The listener has to be set
 * through setOnDelete before a tap, since it is only a plain field.
 */
package com.garrilix.main.mine.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garrilix.main.databinding.MainDialogFragmentCommitBinding;

/**
 * Bottom sheet managing one of my houses (argument "id"): edit it or delete it.
 */
public class CommitDialogFragment extends DialogFragment {

    /**
     * The listener is held only in memory. A fragment recreated by the system comes back without
     * it, and then edit and delete only close the sheet.
     */
    private OnDelete onDelete;

    public interface OnDelete {
        void onDelete();

        void onEdit();
    }

    /**
     * Arguments are attached before the fragment is shown, so the system can restore them together
     * with the fragment.
     */
    public static CommitDialogFragment newInstance(Bundle bundle) {
        CommitDialogFragment fragment = new CommitDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDelete(OnDelete onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainDialogFragmentCommitBinding binding = MainDialogFragmentCommitBinding.inflate(inflater, container, false);
        binding.commitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, so it is already closing when the callback runs.
                dismiss();
                if (onDelete != null) {
                    onDelete.onEdit();
                }
            }
        });
        binding.commitDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDelete != null) {
                    onDelete.onDelete();
                }
            }
        });
        binding.commitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is the same window setup as the call chooser: bottom gravity, a transparent
        // background and full width, applied once the dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
