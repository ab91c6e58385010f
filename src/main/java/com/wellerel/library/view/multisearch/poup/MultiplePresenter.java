/*
 * Routes clicks from the popup's confirm button, reset button and background to the matching
 * IMultipleView method, by comparing the clicked view's id with the binding's views. Other ids are
 * ignored.
 */
package com.wellerel.library.view.multisearch.poup;

import android.view.View;

import com.wellerel.library.databinding.ItemViewMultiplePopupwindowBinding;

public class MultiplePresenter implements View.OnClickListener {
    private static final String TAG = "MultiplePresenter";
    private IMultipleView iMultipleView;
    private ItemViewMultiplePopupwindowBinding binding;

    public MultiplePresenter(IMultipleView iMultipleView, ItemViewMultiplePopupwindowBinding binding) {
        this.iMultipleView = iMultipleView;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // With no view attached, clicks are dropped.
        if (iMultipleView == null)
            return;
        if (v.getId() == binding.multipleSubmitConfirm.getId()) {
            iMultipleView.onConfirm();
        } else if (v.getId() == binding.multipleSubmitReset.getId()) {
            iMultipleView.onReset();
        } else if (v.getId() == binding.multipleParent.getId()) {
            iMultipleView.parentClick();
        }
    }
}
