package com.wellerel.library.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.activity.X5WebViewActivity;
import com.wellerel.library.webview.entity.WebViewEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens H5 pages in the in-app browser (X5WebViewActivity). A page given as a path is taken from
 * the base URL; the tool pages (house map, loan calculator ...) are paths under it that carry the
 * user's token as Auth. The callback hears success once the browser is started, failed when there
 * is no page to open.
 */
public class WebViewBuilder {
    /**
     * Base of the H5 pages when the builder is given none.
     */
    public static final String DEFAULT_BASE_URL = "https://map.example/#/";

    private final Builder builder;

    private WebViewBuilder(Builder builder) {
        this.builder = builder;
    }

    //region 页面地址
    /**
     * The stored login token, URL-encoded for the Auth parameter.
     */
    public static String getEncodeAuth() {
        return encode(SPUtil.getString("SP_KEY_TOKEN", ""));
    }

    public static String getHomeURL(String token) {
        return DEFAULT_BASE_URL + "home?Auth=" + encode(token);
    }

    public static String getFindHouse(String token) {
        return DEFAULT_BASE_URL + "findHouse?Auth=" + encode(token);
    }

    public static String getCommunityNear(String communityId, String token) {
        return DEFAULT_BASE_URL + "communityNear?id=" + encode(communityId) + "&Auth=" + encode(token);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
    //endregion

    //region 打开页面
    public void openH5(String url) {
        open(builder.title, resolve(url), true);
    }

    public void openH5NOTitleBar(String url) {
        open(builder.title, resolve(url), false);
    }

    /**
     * Opens the page with the logged-in phone number added as the phone parameter.
     */
    public void jumpToH5(String title, String url) {
        String page = resolve(url);
        String phone = SPUtil.getString("sp.key.login.phone", "");
        if (Utils.isNotNullOrZeroLength(page) && Utils.isNotNullOrZeroLength(phone)) {
            page = addParam(page, "phone", phone);
        }
        open(title, page, true);
    }

    public void jumpToH5WithoutPhone(String title, String url) {
        open(title, resolve(url), true);
    }

    public void openHouseMap(String city, String cityCode) {
        open(builder.title, builder.baseUrl + "houseMap?city=" + encode(city) + "&cityCode=" + encode(cityCode) + "&Auth=" + getEncodeAuth(), true);
    }

    public void openHouseOwner() {
        open(builder.title, builder.baseUrl + "houseOwner?Auth=" + getEncodeAuth(), true);
    }

    public void openLoanCalculate() {
        open(builder.title, builder.baseUrl + "loanCalculate?Auth=" + getEncodeAuth(), true);
    }

    public void openProvidentFund() {
        open(builder.title, builder.baseUrl + "providentFund?Auth=" + getEncodeAuth(), true);
    }

    public void openCommunity(String communityId) {
        open(builder.title, builder.baseUrl + "communityDetail?id=" + encode(communityId) + "&Auth=" + getEncodeAuth(), true);
    }

    public void openValuation(String houseId, String communityId) {
        open(builder.title, builder.baseUrl + "valuation?houseId=" + encode(houseId) + "&communityId=" + encode(communityId)
                + "&Auth=" + getEncodeAuth(), true);
    }

    /**
     * A full address stays as it is; anything else is a path under the base URL.
     */
    private String resolve(String url) {
        if (Utils.isNullOrZeroLength(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        return builder.baseUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    private static String addParam(String url, String key, String value) {
        return url + (url.contains("?") ? "&" : "?") + key + "=" + encode(value);
    }

    private void open(String title, String url, boolean needToolBar) {
        if (Utils.isNullOrZeroLength(url)) {
            if (builder.callback != null) {
                builder.callback.failed("页面地址为空");
            }
            return;
        }
        Intent intent = new Intent(builder.context, X5WebViewActivity.class);
        intent.putExtra(X5WebViewActivity.INTENT_KEY_WEB_VIEW,
                new WebViewEntity(title == null ? "" : title, url, WebViewEntity.TYPE_NORMAL, needToolBar, false));
        if (!(builder.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        builder.context.startActivity(intent);
        if (builder.callback != null) {
            builder.callback.success();
        }
    }
    //endregion

    public static class Builder {
        private final Context context;
        private String title = "";
        private String baseUrl = DEFAULT_BASE_URL;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Base of the page paths, ending with "/" (e.g. "https://map.example/#/").
         */
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public WebViewBuilder build() {
            return new WebViewBuilder(this);
        }
    }

    public interface Callback {
        void success();

        void failed(String msg);
    }
}
