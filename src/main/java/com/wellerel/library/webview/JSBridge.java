/*
 * Exposes @JavascriptInterface methods that a web page calls to read stored login data and to
 * start native actions. Most action methods log their argument, then publish the raw string on a
 * LiveEventBus channel for native subscribers, parse the JSON argument and open a native screen
 * through an ARouter path with extras, or do both. Channel names are the public static fields plus
 * one literal, OPEN_NAVIGATION. Where parsing is done, failures are caught and printed, so a
 * malformed argument means no navigation instead of an exception.
 */
package com.wellerel.library.webview;

import android.webkit.JavascriptInterface;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.mob.MobSDK;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static final String TAG = "JSBridge";
    /**
     * Channel keys shared with LiveEventBus subscribers. A subscriber must call LiveEventBus.get
     * with the same key and the String type to receive these posts. The fields are not final, so
     * reassigning one changes the key used here.
     */
    public static String OPEN_IM_ACCOUNT = "OPEN_IM_ACCOUNT";
    public static String OPEN_CALL_PHONE = "OPEN_CALL_PHONE";
    public static String OPEN_HOUSE_DETAILS = "OPEN_HOUSE_DETAILS";
    public static String OPEN_HOUSE_EXCHANGE_CALCULATE = "OPEN_HOUSE_EXCHANGE_CALCULATE";
    public static String OPEN_HOUSE_CALCULATE = "OPEN_HOUSE_CALCULATE";
    public static String OPEN_MY_HOUSE = "OPEN_MY_HOUSE";
    public static String OPEN_HOUSE_SHARE = "OPEN_HOUSE_SHARE";
    public static String OPEN_HOUSE_EXCHANGE = "OPEN_HOUSE_EXCHANGE";
    public static String OPEN_NEAR_BY = "OPEN_NEAR_BY";
    public static String OPEN_MORE_COMMUNITY = "OPEN_MORE_COMMUNITY";
    public static String OPEN_INFORMATION = "OPEN_INFORMATION";
    public static String OPEN_MY_SOLD = "OPEN_MY_SOLD";

    @JavascriptInterface
    public String getUser() {
        LogUtils.d(TAG, "getUser");
        return SPUtil.getString("sp.key.login.response", "");
    }

    @JavascriptInterface
    public String getPhone() {
        // Reads the stored phone twice, once for the log and once for the return value; both reads
        // default to an empty string.
        LogUtils.d(TAG, "getPhone: " + SPUtil.getString("sp.key.login.phone", ""));
        return SPUtil.getString("sp.key.login.phone", "");
    }

    @JavascriptInterface
    public void goHousedetail(String housedetail) {
        LogUtils.d(TAG, "goHousedetail: " + housedetail);
        JSONObject jsonObject = null;
        try {
            // Expects a JSON object with an id field, for example {"id":"42"}, which becomes the
            // houseId extra. getString also turns a numeric id into text. Invalid JSON or a
            // missing id throws JSONException, and the method returns without navigating.
            jsonObject = new JSONObject(housedetail);
            String id = jsonObject.getString("id");
            ARouter.getInstance().build("/app/house_details").withString("houseId", id).navigation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void contactWithIM(String imAccount) {
        LogUtils.d(TAG, "contactWithIM: " + imAccount);
        // Forwards the account string unchanged; opening the chat is up to whatever observes
        // OPEN_IM_ACCOUNT.
        LiveEventBus.get(OPEN_IM_ACCOUNT, String.class).post(imAccount);
    }

    @JavascriptInterface
    public void contactWithPhone(String imAccount) {
        LogUtils.d(TAG, "contactWithPhone: " + imAccount);
        // The imAccount value is posted on OPEN_CALL_PHONE, so that channel's subscribers receive
        // it as the phone data.
        LiveEventBus.get(OPEN_CALL_PHONE, String.class).post(imAccount);
    }

    @JavascriptInterface
    public void shareHouseToWeChat(String share) {
        LogUtils.d(TAG, "shareHouseToWeChat: " + share);
        try {
            // The JSON must hold url and mainImage as strings. A non-string value makes the cast
            // throw, and the catch below drops the share. Title and text are fixed; only the link
            // and the image come from the page.
            Map stringStringMap = GsonClient.jsonToMap(share);
            String url = (String) stringStringMap.get("url");
            String mainImage = (String) stringStringMap.get("mainImage");
            OnekeyShare oks = new OnekeyShare();

            oks.setPlatform(Wechat.NAME);
            oks.setTitle("来自鲸估的分享");
            oks.setText("房源分享");
            oks.setImageUrl(mainImage);
            //网友点击链接后，可以看到分享的详情
            oks.setUrl(url);
            //启动分享GUI
            oks.show(MobSDK.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gomyCenter(String data) {
        LogUtils.d(TAG, "gomyCenter: " + data);

    }

    @JavascriptInterface
    public void changeHouseCounter(String data) {
        LogUtils.d(TAG, "changeHouseCounter: " + data);
        // Posts the whole data string; any parsing is left to the OPEN_HOUSE_CALCULATE
        // subscribers.
        LiveEventBus.get(OPEN_HOUSE_CALCULATE, String.class).post(data);
    }

    @JavascriptInterface
    public void goinformationPage(String data) {
        LogUtils.d(TAG, "goinformationPage: " + data);
        LiveEventBus.get(OPEN_INFORMATION, String.class).post(data);
    }

    @JavascriptInterface
    public void goExchangeHousePage(String data) {
        LogUtils.d(TAG, "goExchangeHousePage: " + data);
        // The data argument is only logged; the target screen opens with no extras.
        ARouter.getInstance().build("/app/house_replacement").navigation();
    }

    @JavascriptInterface
    public void goExchangeHouseCalculate(String data) {
        LogUtils.d(TAG, "goExchangeHouseCalculate: " + data);
        // As in goExchangeHousePage, data is only logged and the route gets no extras.
        ARouter.getInstance().build("/app/house_choose").navigation();
    }

    @JavascriptInterface
    public void goMyHousePage(String data) {
        LogUtils.d(TAG, "goMyHousePage: ");
        LiveEventBus.get(OPEN_MY_HOUSE, String.class).post(data);
    }

    @JavascriptInterface
    public void goMySell() {
        // Posts an empty string because the channel is typed as String and the page supplies no
        // data.
        LiveEventBus.get(OPEN_MY_SOLD, String.class).post("");
    }

    @JavascriptInterface
    public void goHomePage() {
        LogUtils.d(TAG, "goHomePage: ");
    }

    @JavascriptInterface
    public void goHomePage(String page) {
        LogUtils.d(TAG, "goHomePage: " + page);
    }

    @JavascriptInterface
    public void goBack() {

    }

    @JavascriptInterface
    public String goHouseList() {
        return "";
    }


    @JavascriptInterface
    public void getNearByComunity(String comunity) {
        LogUtils.d(TAG, "getNearByComunity: " + comunity);
        // The raw JSON is posted before parsing, so OPEN_NEAR_BY subscribers are told even when
        // the fields below fail to parse.
        LiveEventBus.get(OPEN_NEAR_BY, String.class).post(comunity);
        try {
            Map stringStringMap = GsonClient.jsonToMap(comunity);
            String lat = (String) stringStringMap.get("lat");
            String lng = (String) stringStringMap.get("lng");
            String name = (String) stringStringMap.get("name");
            // Opens the community list with type 0. For {"lat":"31.2","lng":"121.4","name":"A"}
            // the extras are nearByLat 31.2, nearByLng 121.4 and communityName A.
            ARouter.getInstance().build("/app/CommunityListActivity").withString("communityName", name).withString("nearByLat", lat).withString("nearByLng", lng).withInt("type", 0).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getMoreComunity(String comunity) {
        LogUtils.d(TAG, "getMoreComunity: " + comunity);
        // Same post-then-parse order as getNearByComunity, but id and name feed the nearby-sale
        // list screen.
        LiveEventBus.get(OPEN_MORE_COMMUNITY, String.class).post(comunity);
        try {
            Map stringStringMap = GsonClient.jsonToMap(comunity);
            String id = (String) stringStringMap.get("id");
            String name = (String) stringStringMap.get("name");
            ARouter.getInstance().build("/app/app_nearby_house_sell_list").withString("communityID", id).withString("communityName", name).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openMapAndNavigation(String house) {
        LogUtils.d(TAG, "openMapAndNavigation: " + house);
        // Uses a literal channel name with no matching constant above, so subscribers must spell
        // OPEN_NAVIGATION exactly.
        LiveEventBus.get("OPEN_NAVIGATION", String.class).post(house);
    }
}
