/*
 * Routes a CMS item type string to a destination. Most types open a route through ARouter. Web
 * types build a WebViewBuilder, usually with a fixed base URL and a callback that shows failures
 * as a toast, and then call a specific open method on it. Matching is on exact strings, so an
 * unknown type does nothing, and a null type throws NullPointerException because a switch on a
 * String calls hashCode. The title and link arguments matter only for the few web cases that read
 * them, and the city and login state come from shared preferences.
 */
package com.garrilix.replacement.model.main.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.webview.WebViewBuilder;

public class CMSHelper {
    private static final String TAG = "CMSHelper";

    /**
     * Each web case builds its own builder and callback. No state is shared between calls or
     * between cases.
     */
    public static void jump(String typeStr, String title, String linkUrl, Activity context) {
        LogUtils.d(TAG, "jump: type:" + typeStr + " title:" + title + " linkUrl:" + linkUrl);
        switch (typeStr) {
            // The theme type and the banner type both open the same new-house route.
            case "NEW_HOUSE_THEME":
                ARouter.getInstance().build("/app/house_new").navigation();
                break;
            case "NEW_HOUSE_BANNER":
                ARouter.getInstance().build("/app/house_new").navigation();
                break;
            case "H5_LINK":
                // Failures are shown as a toast through the Activity. success is left empty.
                WebViewBuilder.Builder builder = new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(context, msg);
                            }
                        });

                String currentUrl = "https://map.example/#/";

                WebViewBuilder webViewBuilder = builder.setBaseUrl(currentUrl)
                        .build();
                // Of all the cases, only this one opens the caller's linkUrl, with the caller's
                // title.
                webViewBuilder.jumpToH5(title, linkUrl);
                break;
            case "SECOND_HOUSE_BANNER":
                ARouter.getInstance().build("/app/house_second").navigation();
                break;
            case "SECOND_HOUSE_THEME":
                // Adds a fixed theme code and theme type as extras. These values do not come from
                // the arguments.
                ARouter.getInstance().build("/app/house_theme")
                        .withString("themeCode", "SAVE_TAX_HOUSE")
                        .withInt("themeType", 1).navigation();
                break;

            case "FIND_COMMUNITY":
                // Opens global search with a fixed position extra.
                ARouter.getInstance()
                        .build("/search/GlobalSearchActivity")
                        .withInt("position", 2)
                        .navigation();
                break;
            case "HOUSE_PURCHASE_QUALIFICATION":
                // pick the qualification page for the located city, Nanjing by default
                String url = "https://map.example/#/nanjing?Auth=" + WebViewBuilder.getEncodeAuth();
                // The stored located-city value is read once per comparison. A value that matches
                // neither name, including when nothing is stored, keeps the URL assigned above.
                if (SPUtil.getString("sp.key.locate.city", "杭州").equals("南京市")) {
                    url = "https://map.example/#/nanjing?Auth=" + WebViewBuilder.getEncodeAuth();
                } else if (SPUtil.getString("sp.key.locate.city", "杭州").equals("扬州市")) {
                    url = "https://map.example/#/yangzhou?Auth=" + WebViewBuilder.getEncodeAuth();
                }
                // This builder's failure callback is empty and no base URL is set, so a failure
                // here shows no toast, unlike the other web cases.
                WebViewBuilder.Builder builder2 = new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {

                            }
                        });

                WebViewBuilder webViewBuilder2 = builder2.build();
                // Uses a fixed page title. The caller's title and linkUrl are ignored.
                webViewBuilder2.jumpToH5WithoutPhone("购房资格", url);
                break;
            case "REPLACE_GOOD_HOUSE":
                ARouter.getInstance().build("/replacement/ReplacementActivity").navigation();
                break;
            case "MAP_FIND_ROOM":
                // City name and city code are read separately, each with its own fallback, and
                // passed to the map page.
                String cityName = SPUtil.getString("sp.key.locate.city", "杭州");
                String cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");
                WebViewBuilder.Builder builder3 = new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(context, msg);
                            }
                        });

                String currentUrl3 = "https://map.example/#/";

                WebViewBuilder webViewBuilder3 = builder3.setBaseUrl(currentUrl3)
                        .build();
                webViewBuilder3.openHouseMap(cityName, cityCode);
                break;
            case "SUN_ANALYSE":
                WebViewBuilder.Builder builder4 = new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(context, msg);
                            }
                        });

                String currentUrl4 = "https://map.example/#/";

                WebViewBuilder webViewBuilder4 = builder4.setBaseUrl(currentUrl4)
                        .build();
                // Opens a fixed page. Only the caller's title is used, and linkUrl is ignored.
                webViewBuilder4.jumpToH5WithoutPhone(title, "http://203.0.113.10:8010/sunlight/Sunlight_Analysis_Release_2.html?name=阳光美第2幢");
                break;
            case "MORTGAGE_CALCULATE":
                WebViewBuilder.Builder builder5 = new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(context, msg);
                            }
                        });

                String currentUrl5 = "https://map.example/#/";

                WebViewBuilder webViewBuilder5 = builder5.setBaseUrl(currentUrl5)
                        .build();
                // The loan calculator page comes from a dedicated builder method, so no URL from
                // the caller is involved.
                webViewBuilder5.openLoanCalculate();
                break;
            case "LOAD_FUND":
                WebViewBuilder.Builder builder6 = new WebViewBuilder.Builder(context)
                        .setTitle(title)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(context, msg);
                            }
                        });

                String currentUrl6 = "https://map.example/#/";

                WebViewBuilder webViewBuilder6 = builder6.setBaseUrl(currentUrl6)
                        .build();
                webViewBuilder6.openProvidentFund();
                break;
            case "HOUSE_OWNER":
                WebViewBuilder.Builder builder7 = new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {
                                Toasts.showToast(context, msg);
                            }
                        });

                String currentUrl7 = "https://map.example/#/";

                WebViewBuilder webViewBuilder7 = builder7.setBaseUrl(currentUrl7)
                        .build();
                // Opens the house-owner page through its own builder method. title and linkUrl are
                // not used.
                webViewBuilder7.openHouseOwner();
                break;
            case "HELP_FIND_HOUSE":
                ARouter.getInstance().build("/find/HelpFindMainActivity").navigation();
                break;
            case "ROOM_CHANGE_CALCULATE":
                // Login gate: when the stored flag is false or missing, it shows a toast, opens
                // the login route and returns without opening the calculator.
                if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                    Toasts.showToast(context, "您需要先登录");
                    ARouter.getInstance().build("/app/app_login").navigation();
                    return;
                }
                // The calculator opens with a fixed viewModel extra of 0.
                ARouter.getInstance().build("/app/house_choose").withInt("viewModel", 0).navigation();
                break;
            case "INFORMATION":
                // Opens the advisory route with showBack set to true.
                ARouter.getInstance().build("/main/main_advisory")
                        .withBoolean("showBack", true)
                        .navigation();
                break;
            case "PUBLISH_HOUSE":
                // Publishing opens the real-name route first. No login check is made here, unlike
                // the calculator case.
                ARouter.getInstance().build("/house_pub/PUB_REAL_NAME").navigation();
                break;
        }
    }

    /**
     * Passes empty strings for title and link. This is enough for route-only types, but H5_LINK
     * called through this overload passes an empty link to jumpToH5.
     */
    public static void jump(String type, Activity context) {
        jump(type, "", "", context);
    }
}
