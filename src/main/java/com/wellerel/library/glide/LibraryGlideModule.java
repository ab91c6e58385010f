package com.wellerel.library.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; GlideApp, GlideRequests and GlideRequest are the API Glide's annotation
 * processor generates from it.
 */
@GlideModule
public final class LibraryGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
