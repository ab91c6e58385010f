package com.wellerel.library.view.preview;

import android.graphics.Rect;

/**
 * A picture of the preview: its address and where its thumbnail sits on screen.
 */
public class PreviewInfoEntity {
    private String url;
    private Rect bounds;

    public PreviewInfoEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
