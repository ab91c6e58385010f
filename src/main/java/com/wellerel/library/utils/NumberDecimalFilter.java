package com.wellerel.library.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for a decimal number with at most the set number of digits after the point.
 */
public class NumberDecimalFilter implements InputFilter {
    private int digits = 2;

    public NumberDecimalFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // A leading point becomes "0."
        if (result.equals(".")) {
            return "0.";
        }
        if (!result.matches("\\d*\\.?\\d*")) {
            return "";
        }
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > digits) {
            return "";
        }
        return null;
    }
}
