/*
 * Builds the filter-tab setups for the multi-search bar: each static getter returns a new map from
 * tab title to the option-group ids that NDataProvide.initData turns into tabs, and records in the
 * shared static model which getter ran last. A null value and an empty array both give a tab with
 * no option groups there.
 */
package com.wellerel.library.view.multisearch.provide;

import com.garrilix.dataprovider.sp.SPUtil;

import java.util.HashMap;

public class DataProvideConfig {

    /**
     * Set by each getter to 0, 8, 1 or 2, so it only reflects the most recent call; nothing in
     * this class clears it.
     */
    public static int model;

    public static HashMap<String, String[]> getSecondHouse(){
        model = 0;
        HashMap<String, String[]> configMap = new HashMap<>();
        configMap.put("区域",new String[]{"house_region"});
        configMap.put("售价",new String[]{"house_price"});
        configMap.put("户型",new String[]{"room_type"});
        // Each id here becomes its own option group under the single 更多 tab once initData runs.
        configMap.put("更多",new String[]{"house_area",
                        "towards",
                        "house_tag",
                        "build_age",
                        "floor_type",
                        "decoration_level",
                        "has_lift",
                        "house_type",
                        "ownership_type"});
        configMap.put("排序",null);
        return configMap;
    }

    public static HashMap<String,String[]> getNewHouse(){
        model = 8;
        HashMap<String, String[]> configMap = new HashMap<>();
        // With no stored city code this gives house_avg_price_3301, so the price group id follows
        // the selected city.
        String avg_price = "house_avg_price_" + SPUtil.getString("SP_KEY_CITY_CODE","3301");
        configMap.put("区域",new String[]{"house_region"});
        configMap.put("售价",new String[]{avg_price});
        configMap.put("户型",new String[]{"room_type"});
        configMap.put("更多",new String[]{"house_area",
                "sell_status",
                "house_type"});
        configMap.put("排序",new String[]{"sort"});
        return configMap;
    }

    public static HashMap<String, String[]> getCommunity(){
        model = 1;
        HashMap<String, String[]> configMap = new HashMap<>();
        String avg_price = "house_avg_price_" + SPUtil.getString("SP_KEY_CITY_CODE","3301");
        configMap.put("区域",new String[]{});
        configMap.put("均价",new String[]{avg_price});
        configMap.put("楼龄",new String[]{"build_age"});
        configMap.put("排序",null);

        return configMap;
    }

    public static HashMap<String, String[]> getHouseExchange(int id) {
        model = 2;
        HashMap<String, String[]> configMap = new HashMap<>();

        configMap.put("区域",new String[]{});
        configMap.put("售价",new String[]{"house_price"});
        configMap.put("户型",new String[]{"room_type"});
        // 区域, 售价, 户型 and 排序 are present for every id; 5 adds 楼龄, 6 adds 学区 with no groups, and 4
        // or any other id adds nothing new, since 户型 is already set. HashMap keeps no insertion
        // order, so tab order in initData does not follow these puts.
        switch (id) {
            case 4:
                configMap.put("户型",new String[]{"room_type"});
                break;
            case 5:
                configMap.put("楼龄",new String[]{"build_age"});
                break;
            case 6:
                configMap.put("学区",null);
                break;
        }
        configMap.put("排序",null);
        return configMap;
    }

}
