package com.kongzue.dialog.interfaces;

/**
 * Stand-in for the kongzue DialogV3 library (not served by any registry here): the choice made
 * in a BottomMenu.
 */
public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}
