/*
 * Declares an empty DialogFragment subclass with no behavior of its own.
 */
package com.wellerel.library.dialog;

import androidx.fragment.app.DialogFragment;

public class BottomDialog extends DialogFragment {
}
