/*
 * Shows a web page in an X5 WebView under an optional title bar and lets the page call into the
 * app through a JavaScript bridge. onCreate reads a WebViewEntity from the intent, registers
 * event-bus observers, wires the title bar, the chrome client, the view client and the bridge, and
 * then loads the entity's URL. The bridge turns page calls into routes, shares, event-bus posts
 * and a broadcast; the navigation and phone events come back to this activity through the bus. The
 * view client records pageUrl as each page starts, and the bridge checks it before handing over
 * login data. A navigation to the callback URL returns a picked location as the activity result.
 */
package com.wellerel.library.webview.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garrilix.dataprovider.sp.SPUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.leaf.library.StatusBarUtil;
import com.wellerel.library.R;
import com.wellerel.library.databinding.ActivityX5webviewBinding;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.utils.PQUtils;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.wellerel.library.webview.JSBridge;
import com.wellerel.library.webview.dialog.ShareDialog;
import com.wellerel.library.webview.entity.WebViewEntity;
import com.mob.MobSDK;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class X5WebViewActivity extends AppCompatActivity implements BaseConstraintLayout.OnErrorViewCallBack {

    /**
     * Result extras filled from the callback URL in shouldOverrideUrlLoading; this one and the
     * lat, lng and name keys below carry the four parsed values.
     */
    public static final String INTENT_KEY_ADD = "locate_address";
    /**
     * Extra under which the caller passes the serializable WebViewEntity read in initBundleData.
     */
    public static final String INTENT_KEY_WEB_VIEW = "web_view";
    public static final String INTENT_KEY_WEB_LOCATE = "web_locate";
    public static final String INTENT_KEY_LAT = "locate_lat";
    public static final String INTENT_KEY_LNG = "locate_lng";
    public static final String INTENT_KEY_NAME = "locate_name";
    /**
     * Event-bus key that openMapAndNavigation posts and that initLiveDataEvent observes to open
     * ShareDialog with the GPS payload.
     */
    public static final String OPEN_NAVIGATION = "OPEN_NAVIGATION";
    public static final int REQUEST_LOCATE = 1111;
    public static final int RELOAD = 1;

    private static final String TAG = X5WebViewActivity.class.getName();

    private BaseDialog progressDialog;

    private boolean showDownload = false;

    /**
     * Read once from the intent and null when the extra is absent; setConfig and initData then
     * return early, so no page loads.
     */
    private WebViewEntity webViewEntity;

    /**
     * Set in onCreate before any other step runs; every view access in this class goes through it.
     */
    private ActivityX5webviewBinding binding;

    private String url;

    /**
     * The page loading or shown, set as each page starts.
     */
    private volatile String pageUrl;

    /**
     * The order matters: initBundleData must come before initView because setConfig reads the
     * entity, and initView must come before initData so the clients and the bridge are attached
     * before the first load.
     */
    @SuppressLint({"JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Gives dark status-bar icons on API 23 and up, to match the white status bar set
            // above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding = ActivityX5webviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBundleData();
        initView();
        initData();
    }

    /**
     * The observers registered here are bound to this activity's lifecycle, so their events are
     * delivered only while it is active.
     */
    protected void initBundleData() {
        webViewEntity = (WebViewEntity) getIntent().getSerializableExtra(INTENT_KEY_WEB_VIEW);
        initLiveDataEvent();
    }

    protected void initView() {
        // Pads the title bar below the status bar and uses dark status and navigation icons over a
        // white navigation bar.
        ImmersionBar.with(this)
                .titleBar(binding.activityWebviewTitlebar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.garrilix.base.R.color.white)
                .init();
        setConfig();
        binding.titleBarLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.titleBarRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the toolbar flag on, the entity itself goes to ShareDialog. With it off,
                // the share uses the JSON the page last stored through getshareInfo.
                if (webViewEntity.isNeedToolBar()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key", webViewEntity);
                    ShareDialog.newInstance(bundle).show(getSupportFragmentManager(), "sharedialog");
                } else {
                    Log.d(TAG, "onClick: " + communityShareJson);
                    try {
                        // Expects an object with url and mainImage strings. Any failure in parsing
                        // or sharing, including when the page never sent share info, is caught and
                        // printed, and the click does nothing more.
                        Map map = GsonClient.jsonToMap(communityShareJson);
                        String url = (String) map.get("url");
                        String mainImage = (String) map.get("mainImage");
                        OnekeyShare onekeyShare = new OnekeyShare();
                        onekeyShare.setPlatform(Wechat.NAME);
                        onekeyShare.setTitle("来自示例应用的分享");
                        onekeyShare.setText("房源分享");
                        onekeyShare.setImageUrl(mainImage);
                        onekeyShare.setUrl(url);
                        onekeyShare.show(MobSDK.getContext());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
        // Attached before initData loads, so onPageStarted already records pageUrl for the very
        // first page.
        binding.activityWebviewWebview.setWebChromeClient(webChromeClient);
        binding.activityWebviewWebview.setWebViewClient(webViewClient);
        // The page reaches these methods as window.WebViewJavaScripBridge.<method>; the name must
        // match the one the page's script uses.
        binding.activityWebviewWebview.addJavascriptInterface(new MainJsBridge(X5WebViewActivity.this), "WebViewJavaScripBridge");
        // The root layout calls errorViewRefresh when its error view asks for a refresh.
        binding.getRoot().setOnErrorViewCallBack(this);
    }

    /**
     * True while the page is on the site this screen opened (same scheme, host and port), not on
     * another site navigated to from it.
     */
    private boolean showsOpenedSite() {
        // Before the first page starts, pageUrl is null, so getUser and getPhone return an empty
        // string.
        if (webViewEntity == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri opened = Uri.parse(webViewEntity.getUrl());
        return TextUtils.equals(page.getScheme(), opened.getScheme()) && TextUtils.equals(page.getHost(), opened.getHost())
                && page.getPort() == opened.getPort();
    }

    @Override
    public void errorViewRefresh() {
        // Reloads whatever page the WebView currently holds, which may not be the URL first
        // opened.
        binding.activityWebviewWebview.reload();
    }

    private void setConfig() {
        if (webViewEntity == null) {
            return;
        }
        // The title bar, with its back, share and title views, shows only when the entity asks for
        // a toolbar.
        if (webViewEntity.isNeedToolBar()) {
            binding.activityWebviewTitlebar.setVisibility(View.VISIBLE);
        } else {
            binding.activityWebviewTitlebar.setVisibility(View.GONE);
        }
    }

    protected void initData() {
        if (webViewEntity == null) {
            return;
        }
        binding.activityWebviewWebview.loadUrl(webViewEntity.getUrl());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the WebView so that the page's work follows
        // the screen's visibility.
        binding.activityWebviewWebview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.activityWebviewWebview.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through onBackPressed, so it steps back in web history
        // before closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView when the activity goes away; the bridge and clients stop with it.
        if (binding.activityWebviewWebview != null) {
            binding.activityWebviewWebview.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's own history first, and finishes the activity only once
        // there is no page left to return to.
        if (binding.activityWebviewWebview.canGoBack()) {
            binding.activityWebviewWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * 与h5交互需要使用的类
     */
    public static class MainJsBridge {

        /**
         * Extra keys of the explicit broadcast sent by contactWithIM.
         */
        public static final String INTENT_VALUE = "INTENT_VALUE";
        public static final String INTENT_TYPE = "INTENT_TYPE";
        /**
         * Must be an X5WebViewActivity, because getUser, getPhone and getshareInfo cast it to
         * reach showsOpenedSite and communityShareJson.
         */
        private Activity context;

        public MainJsBridge(Activity con) {
            this.context = con;
        }

        /**
         * The login and phone go only to the site the screen opened.
         */
        @JavascriptInterface
        public String getUser() {
            LogUtils.d(TAG, "getUser: ");
            // The check reads pageUrl, so a page that navigated to another host gets an empty
            // string instead of the stored login response.
            if (!((X5WebViewActivity) context).showsOpenedSite()) {
                return "";
            }
            // Returns the stored login response string as saved, or an empty string when none is
            // saved.
            return SPUtil.getString("sp.key.login.response", "");
        }

        @JavascriptInterface
        public String getPhone() {
            LogUtils.d(TAG, "getPhone: " + SPUtil.getString("sp.key.login.phone", ""));
            if (!((X5WebViewActivity) context).showsOpenedSite()) {
                return "";
            }
            return SPUtil.getString("sp.key.login.phone", "");
        }

        @JavascriptInterface
        public void goBack(String json) {
            Log.d(TAG, "goBack: ");
            // The JSON argument is ignored, and the whole activity closes rather than stepping
            // back in web history.
            context.finish();
        }

        @JavascriptInterface
        public void goHomePage() {
            LogUtils.d(TAG, "goHomePage: ");
            context.finish();
        }

        @JavascriptInterface
        public void goHomePage(String houseId) {
            context.finish();
            LogUtils.d(TAG, "goHomePage: " + houseId);
        }

        @JavascriptInterface
        public void goHousedetail(String houseDetailJSON) {
            LogUtils.d(TAG, "goHousedetail: " + houseDetailJSON);
            try {
                // Expects an object with an id, e.g. {"id":"42"} opens the house details route
                // with houseId "42". A missing id or invalid JSON throws JSONException, which is
                // caught, so nothing opens.
                JSONObject jsonObject = new JSONObject(houseDetailJSON);
                String json = jsonObject.getString("id");
                ARouter.getInstance()
                        .build("/app/house_details")
                        .withString("houseId", json)
                        .navigation();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void contactWithPhone(String phoneNum) {
            LogUtils.d(TAG, "contactWithPhone: " + phoneNum);
            // Handled by the observer registered in initLiveDataEvent, which dials the number
            // through PQUtils.callPhone.
            LiveEventBus.get(JSBridge.OPEN_CALL_PHONE, String.class).post(phoneNum);

        }

        @JavascriptInterface
        public void contactWithIM(String phoneNum) {
            LogUtils.d(TAG, "contactWithIM: " + phoneNum);
            // Explicit broadcast to one fixed receiver component. The type extra names the action
            // and the value extra carries the page's argument.
            Intent broadIntent = new Intent("com.garrilix.housecloud.receive");
            broadIntent.putExtra(INTENT_VALUE, phoneNum);
            broadIntent.putExtra(INTENT_TYPE, "contactWithIM");
            broadIntent.setComponent(new ComponentName("com.garrilix.housecloud", "com.garrilix.housecloud.service.MainReceiver"));
            // A null permission means no receiving permission is required of that receiver.
            context.sendBroadcast(broadIntent, null);
        }

        @JavascriptInterface
        public String goHouseList() {
            return "";
        }

        @JavascriptInterface
        public void shareHouseToWeChat(String info) {
            LogUtils.d(TAG, "shareHouseToWeChat: " + info);
            try {
                // The same flow as the title bar's share button, but it uses the JSON given in
                // this call. Parsing or share failures are caught and printed.
                Map map = GsonClient.jsonToMap(info);
                String url = (String) map.get("url");
                String mainImage = (String) map.get("mainImage");
                OnekeyShare onekeyShare = new OnekeyShare();
                onekeyShare.setPlatform(Wechat.NAME);
                onekeyShare.setTitle("来自示例应用的分享");
                onekeyShare.setText("房源分享");
                onekeyShare.setImageUrl(mainImage);
                onekeyShare.setUrl(url);
                onekeyShare.show(MobSDK.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gomyCenter(String info) {
            LogUtils.d(TAG, "gomyCenter: " + info);
        }

        @JavascriptInterface
        public void changeHouseCounter(String info) {
            LogUtils.d(TAG, "changeHouseCounter: " + info);
            // Only posts the raw JSON on the bus. This class registers no observer for this key or
            // for the information and sold keys below.
            LiveEventBus.get(JSBridge.OPEN_HOUSE_CALCULATE, String.class).post(info);
        }

        @JavascriptInterface
        public void goinformationPage(String jsonInfo) {
            LogUtils.d(TAG, "goinformationPage: " + jsonInfo);
            LiveEventBus.get(JSBridge.OPEN_INFORMATION, String.class).post(jsonInfo);
        }

        @JavascriptInterface
        public void goExchangeHousePage(String info) {
            LogUtils.d(TAG, "goExchangeHousePage: " + info);
            ARouter.getInstance()
                    .build("/app/house_replacement")
                    .navigation();
        }

        @JavascriptInterface
        public void goExchangeHouseCalculate(String info) {
            LogUtils.d(TAG, "goExchangeHouseCalculate: " + info);
            ARouter.getInstance()
                    .build("/app/house_choose")
                    .navigation();
        }

        @JavascriptInterface
        public void goMyHousePage(String info) {
            LogUtils.d(TAG, "goMyHousePage: " + info);
            try {
                // Expects an object with an id, e.g. {"id":"7"} opens the house resource route
                // with houseId "7". A missing or empty id, or JSON that fails to parse, shows the
                // same empty-info toast instead.
                Map map = GsonClient.jsonToMap(info);
                String houseId = (String) map.get("id");
                if (houseId == null || houseId.equals("")) {
                    Toasts.showToast(context, "房源信息为空");
                } else {
                    ARouter.getInstance()
                            .build("/app/house_resource")
                            .withString("houseId", houseId)
                            .navigation();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toasts.showToast(context, "房源信息为空");
            }
        }

        @JavascriptInterface
        public void goMySell() {
            // Posts an empty string, since the event carries no data.
            LiveEventBus.get(JSBridge.OPEN_MY_SOLD, String.class).post("");
        }

        @JavascriptInterface
        public void getNearByComunity(String communityInfo) {
            LogUtils.d(TAG, "getNearByComunity: " + communityInfo);
            try {
                // Expects lat, lng and name as string values; each value is cast to String. Any
                // exception while parsing or casting is caught and printed, and no screen opens.
                Map map = GsonClient.jsonToMap(communityInfo);
                String lat = (String) map.get("lat");
                String lng = (String) map.get("lng");
                String name = (String) map.get("name");
                ARouter.getInstance()
                        .build("/app/CommunityListActivity")
                        .withString("communityName", name)
                        .withString("nearByLat", lat)
                        .withString("nearByLng", lng)
                        .withInt("type", 0)
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getMoreComunity(String comunityId) {
            LogUtils.d(TAG, "getMoreComunity: " + comunityId);
            try {
                Map map = GsonClient.jsonToMap(comunityId);
                // Reads id and name from the JSON and opens the community's listing route with
                // both.
                String id = (String) map.get("id");
                String name = (String) map.get("name");
                ARouter.getInstance()
                        .build("/app/app_nearby_house_sell_list")
                        .withString("communityID", id)
                        .withString("communityName", name)
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toDetails(String communityId) {
            // Unlike the other routes, the argument is used as the id directly and is not parsed
            // as JSON.
            ARouter.getInstance()
                    .build("/app/APP_COMMUNITY_DETAILS")
                    .withString("communityId", communityId)
                    .navigation();
        }

        @JavascriptInterface
        public void openMapAndNavigation(String gpsInfo) {
            LogUtils.d(TAG, "openMapAndNavigation: " + gpsInfo);
            // The activity's own OPEN_NAVIGATION observer receives this and opens ShareDialog with
            // the GPS string.
            LiveEventBus.get(OPEN_NAVIGATION, String.class).post(gpsInfo);
        }

        @JavascriptInterface
        public void getshareInfo(String info) {
            // Stores the raw JSON that the title bar's right button shares when the toolbar flag
            // is off. The field is volatile so that the value written by this call is seen by the
            // click handler.
            LogUtils.d(TAG, "openMapAndNavigation: " + info);
            ((X5WebViewActivity) context).communityShareJson = info;
        }

    }

    /**
     * The chrome client sets the title from page titles, grants geolocation and swallows console
     * messages. All other overrides defer to the default behaviour.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            if (!TextUtils.isEmpty(s)&&!webView.getUrl().contains(s)) {
                binding.titleBarTitle.setText(s);
            }
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            return super.onCreateWindow(webView, b, b1, message);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            LogUtils.d(TAG, "onJsConfirm: ");
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            LogUtils.d(TAG, "onJsPrompt: ");
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            LogUtils.d(TAG, "onRequestFocus: ");
            super.onRequestFocus(webView);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissionsCallback geolocationPermissionsCallback) {
            geolocationPermissionsCallback.invoke(s, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks every console message as handled, so it is not passed on for
            // default handling.
            return true;
        }

    };

    /**
     * The view client handles custom URL schemes, shows a wait dialog while a page loads, records
     * pageUrl and sets the title when a page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // The request's URL is taken whole, with scheme, host and query, and checked against
            // the prefixes below.
            String url = webResourceRequest.getUrl().toString();
            LogUtils.d(TAG, "shouldOverrideUrlLoading: " + url);
            try {
                if (url.startsWith("http://callback")) {
                    Uri uri = Uri.parse(URLDecoder.decode(url, "UTF-8"));
                    String[] split = uri.getQueryParameter("latng").split(",");
                    String lat = split[0];
                    String lng = split[1];
                    String addr = uri.getQueryParameter("addr");
                    String name = uri.getQueryParameter("name");
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_KEY_LAT, lat);
                    intent.putExtra(INTENT_KEY_LNG, lng);
                    intent.putExtra(INTENT_KEY_ADD, addr);
                    intent.putExtra(INTENT_KEY_NAME, name);
                    setResult(RESULT_OK, intent);
                    // Goes through onBackPressed, so the screen finishes only when the WebView has
                    // no history left; otherwise it steps back to the previous page with the
                    // result already set.
                    onBackPressed();
                } else if (url.startsWith("alipays://platformapi")) {
                    // This scheme is handed to the system as a VIEW intent. If no app can handle
                    // it, the exception is caught and the page stays as it is.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Every other URL is loaded in this same WebView, and returning true stops the
                    // engine from loading it a second time.
                    webView.loadUrl(url);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Set before anything else so that bridge calls made during the new page's load are
            // checked against the new page, not the previous one.
            pageUrl = s;
            super.onPageStarted(webView, s, bitmap);
            // Shown on each page start and dismissed in onPageFinished, so one dialog covers each
            // load.
            WaitDialog.show(X5WebViewActivity.this, "加载中....");

        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, url);
            Log.d(TAG, "onPageFinished: " + webView.getTitle());
            // Besides the rule in onReceivedTitle, titles containing "Webpage" are also skipped,
            // and the title bar keeps its previous text.
            if (!TextUtils.isEmpty(webView.getTitle())&&!webView.getUrl().contains(webView.getTitle())&&!webView.getTitle().contains("Webpage")) {
                binding.titleBarTitle.setText(webView.getTitle());
            }
            // Dismisses the wait dialog shown in onPageStarted.
            WaitDialog.dismiss();
            LogUtils.d(TAG, "onPageFinished: " + s);
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            webResourceResponse.getStatusCode();
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // default handling cancels the load on certificate errors
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    };
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {

            return false;
        }
    });

    /**
     * Called from initBundleData during onCreate. Both observers are tied to this activity's
     * lifecycle and are removed when it is destroyed.
     */
    public void initLiveDataEvent() {
        LiveEventBus.get(OPEN_NAVIGATION, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String info) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("GPS_KEY", info);
                    // Type 0 and the GPS string under GPS_KEY tell ShareDialog to show navigation
                    // options rather than a house share.
                    ShareDialog.newInstance(bundle).show(getSupportFragmentManager(), "sharedialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus.get(JSBridge.OPEN_CALL_PHONE, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String phoneNum) {
                // Receives the number posted by the bridge's contactWithPhone and dials it.
                PQUtils.callPhone(X5WebViewActivity.this, phoneNum);
            }
        });
    }

    /**
     * Written by the bridge's getshareInfo and read by the title bar's share click. It stays null
     * until the page calls getshareInfo.
     */
    public volatile String communityShareJson;

}
