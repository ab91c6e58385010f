package com.wellerel.library.dialog.entity;

/**
 * An entry of a dialog's multiple-choice list (BaseDialog.Builder.multipleList).
 */
public class BaseBean {
}
