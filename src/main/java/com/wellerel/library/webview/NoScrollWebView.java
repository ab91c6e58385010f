/*
 * Wraps a WebView built in code inside a vertical LinearLayout and makes it act as a tap target,
 * not an interactive page. initWebViewSettings turns on JavaScript, zoom and storage, sets cache
 * and database paths, and installs clients that mostly log and defer to the defaults. It also
 * installs a touch listener that swallows presses and reports each release to the listener given
 * through setOnClickListener. Callers load pages through loadUrl; the inner WebView is not
 * exposed.
 */
package com.wellerel.library.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.wellerel.library.utils.LogUtils;

public class NoScrollWebView extends LinearLayout {
    private static final String TAG = "X5WebView";
    private ProgressBar progressBar;

    private WebView webView;
    private boolean moveEnable = false;

    public NoScrollWebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时由默认实现取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(TAG, "onPageStarted: " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d(TAG, "onPageFinished: " + url);

        }

        // getDescription and getErrorCode need API 23, hence the guard; super keeps the default
        // handling.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d(TAG, "onReceivedError: " + error.getDescription());
                Log.d(TAG, "onReceivedError: " + error.getErrorCode());
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Logs the status code of any failing resource the page requests, then keeps the
            // default handling.
            Log.d(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading: " + url);
            // The default returns false, so the WebView itself loads each link the page navigates
            // to.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // Left empty, so page titles are ignored.
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden. Any lower value shows it again if hidden and sets the
            // level, so the bar reappears on a second load.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d(TAG, "onConsoleMessage: " + consoleMessage);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            // The default returns false, so requests for new windows are declined even though
            // multiple windows are enabled in the settings.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onRequestFocus(WebView view) {
            LogUtils.d(TAG, "onRequestFocus: ");
            super.onRequestFocus(view);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Denies location to every origin and passes false for retain, so the answer is not
            // remembered and later requests prompt again.
            callback.invoke(origin, false, false);
        }
    };

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Stores the listener instead of registering it on this layout. The WebView's touch
        // listener calls it on ACTION_UP, so clicks are reported only for touches on the WebView.
        onClickListener = l;
    }

    private OnClickListener onClickListener;

    private void initWebViewSettings() {
        progressBar = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyleHorizontal);
        // Height is 8 raw pixels, not dp, so the bar looks thinner on denser screens.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 8));
        webView=new WebView(getContext());
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有JavaScript,则WebView必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许javascript脚本运行自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置允许访问文件
        webSettings.setAllowFileAccess(true);
//设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
//设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
//设置使用网页自身比例
        webSettings.setUseWideViewPort(true);
//设置支持多窗口
        webSettings.setSupportMultipleWindows(true);
//设置缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Geolocation is on, but the chrome client's prompt handler refuses every request.
        webSettings.setGeolocationEnabled(true);
        // Keeps built-in zoom enabled but hides its on-screen buttons.
        webSettings.setDisplayZoomControls(false);


        // Long.MAX_VALUE removes any size cap on the application cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (private) creates the folder under the app's data directory if it is
        // missing and returns it.
        webSettings.setAppCachePath(getContext().getDir("appcache", 0).getPath());


        webSettings.setDatabasePath(getContext().getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(getContext().getDir("geolocation", 0)
                .getPath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists from API 21; compatibility mode lets an https page load
            // some http content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A static, process-wide switch that applies to every WebView in the app, not only
            // this one.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Neither focusable nor clickable, so taps are handled only through the touch listener
        // below.
        webView.setFocusable(false);
        webView.setClickable(false);
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN keeps the press from the WebView, so a tap does not reach
                // page links.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.d(TAG, "onTouchEvent: ACTION_MOVE");
                    // Moves go on to the WebView's own handling.
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d(TAG, "onTouchEvent: ACTION_UP");
                    Log.d(TAG, "onTouchEvent: ACTION_DOWN");
                    // Every release fires the click, including one that ends a drag, and the
                    // listener receives this wrapper layout as the clicked view.
                    if (onClickListener != null)
                        onClickListener.onClick(NoScrollWebView.this);

                    return true;
                }

                // Other actions, such as ACTION_CANCEL, go on to the WebView's own handling.
                return false;
            }
        });


        setOrientation(VERTICAL);
        addView(webView);

        // addView without params gives the WebView default LinearLayout params, which is why this
        // cast succeeds.
        LayoutParams layoutParams = (LayoutParams) webView.getLayoutParams();

        layoutParams.weight = LayoutParams.MATCH_PARENT;
        // Height fills the parent instead of the wrap_content default of a vertical LinearLayout.
        layoutParams.height = LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);

    }

    public void loadUrl(String url) {
        // Forwards to the inner WebView, so the settings and clients above apply to every load.
        webView.loadUrl(url);
    }

    public void setMoveEnable(boolean moveEnable) {

    }
}
