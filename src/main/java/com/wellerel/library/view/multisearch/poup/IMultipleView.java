package com.wellerel.library.view.multisearch.poup;

/**
 * What the filter popup's presenter can ask of the popup: confirm, reset, or close on a tap
 * outside the panel.
 */
public interface IMultipleView {
    void onConfirm();

    void onReset();

    void parentClick();
}
