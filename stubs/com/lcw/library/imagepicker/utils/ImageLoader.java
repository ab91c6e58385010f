package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker, not served by any
 * registry here): how the picker loads pictures into its views; the app passes its own loader.
 */
public interface ImageLoader extends Serializable {

    /**
     * A thumbnail in the picker's grid.
     */
    void loadImage(ImageView imageView, String imagePath);

    /**
     * The full-size preview of one picture.
     */
    void loadPreImage(ImageView imageView, String imagePath);

    /**
     * Called when the picker closes.
     */
    void clearMemoryCache();
}
