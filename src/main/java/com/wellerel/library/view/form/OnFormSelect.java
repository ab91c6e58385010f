package com.wellerel.library.view.form;

/**
 * Tap on the text of a FormItemView row.
 */
public interface OnFormSelect {
    void onSelect(FormItemView formItemView);
}
