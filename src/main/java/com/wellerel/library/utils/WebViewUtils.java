package com.wellerel.library.utils;

import android.view.View;

import com.wellerel.library.webview.X5WebView;

/**
 * Loads small embedded pages (score radar, charts) into list rows.
 */
public class WebViewUtils {

    /**
     * Loads url unless the view already shows it for the same row, so a rebind does not reload the
     * page. A page that may not scroll has its scroll bars and over-scroll turned off.
     */
    public static void loadSingleContent(X5WebView webView, String url, boolean canScroll, int position) {
        if (webView == null || Utils.isNullOrZeroLength(url)) {
            return;
        }
        String key = position + "|" + url;
        if (key.equals(webView.getTag())) {
            return;
        }
        webView.setTag(key);
        webView.setVerticalScrollBarEnabled(canScroll);
        webView.setHorizontalScrollBarEnabled(canScroll);
        if (!canScroll) {
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            webView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        }
        webView.loadUrl(url);
    }
}
