/*
 * Plugs Glide into the image picker's loader interface: thumbnails and previews load through
 * GlideApp, and clearing the cache goes to Glide's memory cache.
 */
package com.wellerel.library.imagepicker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.base.base.BaseApplication;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.wellerel.library.R;
import com.wellerel.library.glide.GlideApp;

/**
 * Loads the image picker's pictures with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // The same placeholder shows while loading and on failure, and centerCrop fills the
        // ImageView's bounds.
        GlideApp.with(imageView.getContext())
                .load(imagePath)
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        // The preview skips the disk cache, so each preview decodes from the path again; no
        // placeholder or crop is set.
        GlideApp.with(imageView.getContext())
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(BaseApplication.getInstance()).clearMemory();
    }
}
