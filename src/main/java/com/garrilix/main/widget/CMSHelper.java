/*
 * Turns a jump-type string into a screen change. Each case either navigates an ARouter path with
 * fixed extras, or builds a WebViewBuilder that opens an H5 page and toasts any failure message on
 * the given activity. Several types first read the login flag from SPUtil and send logged-out
 * users to the login route instead. Types with no matching case do nothing, and a null type throws
 * NullPointerException from the string switch.
 */
package com.garrilix.main.widget;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.webview.WebViewBuilder;

public class CMSHelper {
    private static final String TAG="CMSHelper";

    /**
     * Passes empty title and url, so it suits types whose cases read neither; only H5_LINK,
     * SUN_ANALYSE and LOAD_FUND read title, and only H5_LINK reads url.
     */
    public static void jump(String jumpType, Activity activity) {
        jump(jumpType,"","",activity);
    }

    /**
     * Matching is exact and case-sensitive. Every case ends in break or return, so each call opens
     * at most one destination.
     */
    public static void jump(String jumpType,String title,String url, Activity activity) {
        switch (jumpType){
            //H5链接
            case "H5_LINK":
                // Opens the caller's url against the shared H5 base and shows the caller's title.
                // Success does nothing, and failure toasts the message on activity.
                new WebViewBuilder.Builder(activity)
                        .setBaseUrl("https://map.house-h5.example/#/")
                        .setTitle(title)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {}

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(activity, msg);
                            }
                        }).build()
                        .openH5(url);
                break;
            //新房首页
            case "NEW_HOUSE_BANNER":
                // The banner type and the theme type for new houses both open this same route with
                // no extras.
                ARouter.getInstance().build("/app/house_new").navigation();

                break;
            case "NEW_HOUSE_THEME"://新房专题页面
                ARouter.getInstance().build("/app/house_new").navigation();

                break;
            //二手首页
            case "SECOND_HOUSE_BANNER":
                ARouter.getInstance().build("/app/house_second").navigation();

                break;
            //二手专题页面
            case "SECOND_HOUSE_THEME":
                // The theme page always receives the fixed theme code and themeType 1, whatever
                // title or url were passed.
                Postcard postcard= ARouter.getInstance().build("/app/house_theme")
                        .withString("themeCode", "SAVE_TAX_HOUSE")
                        .withInt("themeType", 1);
                postcard.navigation();
                break;
            case "REPLACE_GOOD_HOUSE"://有利换房
                // This login gate repeats in four cases. If the cached flag is false or missing,
                // the user gets a toast and the login route, and the return skips the target
                // screen, so the jump must be triggered again after logging in.
                if(!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
                    Toasts.showToast(activity,"您需要先登录");
                    ARouter.getInstance().build("/app/app_login").navigation();
                    return;
                }
                ARouter.getInstance().build("/replacement/ReplacementActivity").navigation();
                break;
            case "PUBLISH_HOUSE"://发布房源
                if(!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
                    Toasts.showToast(activity,"您需要先登录");
                    ARouter.getInstance().build("/app/app_login").navigation();
                    return;
                }
                // Logged-in users are split by the real-name flag. Verified users go straight to
                // the publish list, and the rest go to real-name verification with jump set to
                // true and the same viewType 1.
                if(SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)){
                    ARouter.getInstance().build("/house_pub/PUB_HOUSE_LIST")
                            .withInt("viewType",1)
                            .navigation();
                }else {
                    ARouter.getInstance().build("/house_pub/PUB_REAL_NAME")
                            .withBoolean("jump", true)
                            .withInt("viewType",1)
                            .navigation();

                }
                break;
            case "MAP_FIND_ROOM"://地图找房
                // Both values come from SPUtil with fallbacks, so with no stored location the map
                // still opens with a default city name and code.
                String city = SPUtil.getString("sp.key.locate.city", "杭州");
                String cityCode=SPUtil.getString("SP_KEY_CITY_CODE", "3301");
                new WebViewBuilder.Builder(activity).setBaseUrl("https://map.house-h5.example/#/").setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {

                    }
                    @Override
                    public void failed(String msg) {
                        Toasts.showToast(activity, msg);
                    }
                }).build().openHouseMap(city,cityCode);
                break;
            case "HELP_FIND_HOUSE"://帮我找房
                if(!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
                    Toasts.showToast(activity,"您需要先登录");
                    ARouter.getInstance().build("/app/app_login").navigation();
                    return;
                }
                ARouter.getInstance().build("/find/HelpFindMainActivity").navigation();
                break;
            case "ROOM_CHANGE_CALCULATE"://换房计算器
                if(!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
                    Toasts.showToast(activity,"您需要先登录");
                    ARouter.getInstance().build("/app/app_login").navigation();
                    return;
                }
                ARouter.getInstance().build("/app/house_choose")
                        .withInt("viewModel",0).navigation();
                break;
            case "INFORMATION"://资讯
                ARouter.getInstance().build("/main/main_advisory").withBoolean("showBack", true).navigation();
                break;
            case "SUN_ANALYSE"://阳光分析
                // This page address is fixed in code rather than taken from url, so every
                // SUN_ANALYSE jump opens the same page under the caller's title, through
                // jumpToH5WithoutPhone.
                final String sunUrl= "http://203.0.113.20:8010/sunlight/Sunlight_Analysis_Release_2.html?name=阳光美第2幢";
                new WebViewBuilder.Builder(activity).setBaseUrl("https://map.house-h5.example/#/").setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {
                    }
                    @Override
                    public void failed(String msg) {
                        Toasts.showToast(activity, msg);
                    }
                }).build().jumpToH5WithoutPhone(title,sunUrl);
                break;
            case "MORTGAGE_CALCULATE"://按揭计算
                // A dedicated builder method opens the loan calculator, so this case reads neither
                // title nor url.
                new WebViewBuilder.Builder(activity).setBaseUrl("https://map.house-h5.example/#/").setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {
                    }
                    @Override
                    public void failed(String msg) {
                        Toasts.showToast(activity, msg);
                    }
                }).build().openLoanCalculate();
                break;
            case "INSURANCE_CENTER"://保险中心
                ARouter.getInstance().build("/house_pub/HOUSE_PUB_INSURANCE").navigation();
                break;
            case "LOAD_FUND"://公积金计算
                // Unlike the loan calculator, this case sets the caller's title before opening the
                // provident fund page.
                new WebViewBuilder.Builder(activity).setTitle(title).setBaseUrl("https://map.house-h5.example/#/").setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {
                    }
                    @Override
                    public void failed(String msg) {
                        Toasts.showToast(activity, msg);
                    }
                }).build().openProvidentFund();
                break;
            case "FIND_COMMUNITY"://找小区
                // FIND_COMMUNITY and FIND_SCHOOL_HOUSE open the same search screen and differ only
                // in the position extra, 2 versus 3.
                ARouter.getInstance().build("/search/GlobalSearchActivity").withInt("position",2).navigation();
                break;
            case "FIND_SCHOOL_HOUSE"://找学区
                ARouter.getInstance().build("/search/GlobalSearchActivity").withInt("position",3).navigation();
                break;
            case "HOUSE_OWNER"://户主证明
                new WebViewBuilder.Builder(activity).setBaseUrl("https://map.house-h5.example/#/").setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {
                    }
                    @Override
                    public void failed(String msg) {
                        Toasts.showToast(activity, msg);
                    }
                }).build().openHouseOwner();
                break;
            case "HOUSE_PURCHASE_QUALIFICATION"://购房资格
                // The encoded Auth value is appended as a query parameter. A cached city name of
                // 南京市 or 扬州市 selects that city's path, and any other name keeps this first path.
                // The fallback 杭州 matches neither name, so the first path is used.
                String purchaseUrl = "https://map.house-h5.example/#/nanjing?Auth="+WebViewBuilder.getEncodeAuth();
                String cityName = SPUtil.getString("sp.key.locate.city", "杭州");
                if (cityName.equals("南京市")) {
                    purchaseUrl = "https://map.house-h5.example/#/nanjing?Auth="+WebViewBuilder.getEncodeAuth();
                }else if (cityName.equals("扬州市")){
                    purchaseUrl = "https://map.house-h5.example/#/yangzhou?Auth="+WebViewBuilder.getEncodeAuth();

                }
                // This builder sets a fixed title and no base URL and opens the absolute
                // purchaseUrl. Its failed callback is empty, so an error here shows no toast.
                new WebViewBuilder.Builder(activity).setTitle("购房资格").setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {
                    }
                    @Override
                    public void failed(String msg) {

                    }
                }).build().openH5(purchaseUrl);

                break;
        }
    }
}
