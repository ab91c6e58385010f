/*
 * Groups the search constants as annotation types with SOURCE retention, so they serve as
 * compile-time constant holders and leave nothing in the compiled classes. They cover ordering
 * fields and directions, sort and search modes, tab titles, condition types and house themes. The
 * SearchType values are used by MultipleAdapter both as view types and to compare against the
 * provider's current mode.
 */
package com.wellerel.library.view.multisearch.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 枚举
 */
public class MultipleEnums {

    /**
     * The MODEL_SORT_* strings here have the same values as those in SortModel, so either group
     * yields equal strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryCondition {
        String ORDER_BY_CREATE_TIME = "create_time";
        String ORDER_BY_PRICE = "price";
        String ORDER_BY_AVG_PRICE = "avg_price";
        String ORDER_BY_UNIT_PRICE = "unitPrice";
        String ORDER_BY_BUILD_YEARS = "build_year";
        String ORDER_BY_AVERAGE_PRICE = "average_price";

        String MODEL_SORT_SECOND_HOUSE = "second_house_sort"; // 二手房排序
        String MODEL_SORT_NEW_HOUSE = "new_house_sort"; // 新房排序
        String MODEL_SORT_COMMUNITY = "community_sort"; // 小区排序


        String SORT_DESC = "desc"; // 降序
        String SORT_ASC = "asc"; // 升序

        /**
         * The 不限 label, meaning no limit, is kept alongside the ordering values.
         */
        String LIMIT = "不限";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortModel {
        String MODEL_SORT_SECOND_HOUSE = "second_house_sort"; // 二手房排序
        String MODEL_SORT_NEW_HOUSE = "new_house_sort"; // 新房排序
        String MODEL_SORT_COMMUNITY = "community_sort"; // 小区排序

    }


    /**
     * Values are hex and not in order; 0x08 is 8 and 0x10 is 16, and no two members share a value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchModel {
        // 二手房
        int MODEL_SECOND_HOUSE = 0x00;
        // 新房
        int MODEL_NEW_HOUSE = 0x08;
        // 小换大置换
        int MODEL_REPLACEMENT_SMALL2LARGE = 0x04;
        // 旧换新置换
        int MODEL_REPLACEMENT_OLD2NEW = 0x05;
        // 学区置换
        int MODEL_REPLACEMENT_EDUCATION_AREA = 0x06;
        //二手房交换
        int MODEL_EXCHANGE = 0x02;

        int MODEL_SORT = 0x03;
        // 小区
        int MODEL_COMMUNITY = 0x01;
        //学区排序
        int MODEL_SORT_SCHOOL = 0x10;
    }


    /**
     * Display titles for the search tabs, one for each kind of condition.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchTitle {
        String TITLE_REGION = "区域";
        String TITLE_BUILD_AGE = "楼龄";
        String TITLE_BUILD_AREA = "面积";
        String TITLE_PRICE = "售价";
        String TITLE_AVG_PRICE = "均价";
        String TITLE_SCHOOL_DISTRICT = "学区";
        String TITLE_ROOM = "户型";
        String TITLE_MORE = "更多";
        String TITLE_SORT = "排序";
    }


    /**
     * Besides naming the current mode, these values select MultipleAdapter's holder layout, where
     * only TYPE_PRICE and TYPE_AVG_PRICE lead to the price layout.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType {
        // 区域
        int TYPE_REGION = 0x00;
        // 价格
        int TYPE_PRICE = 0x01;
        // 房型
        int TYPE_ROOM = 0x02;
        // 更多
        int TYPE_MORE = 0x03;
        // 排序
        int TYPE_SORT = 0x04;
        // 商圈plus小区
        int TYPE_BUSINESS = 0x05;
        // 楼龄
        int TYPE_BUILD_AGES = 0x06;
        // 面积
        int TYPE_BUILD_AREA = 0x07;

        int TYPE_BUILD_SCHOOL = 0x08;

        /**
         * 0x0B is 11, so 9 and 10 are unused in this group.
         */
        int TYPE_AVG_PRICE = 0x0B;

    }

    /**
     * Each constant's value equals its own name; all ten are declared in one comma-separated
     * statement, with each comment placed after its declarator.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HouseTheme {
        String
                POPULAR_HOUSE = "POPULAR_HOUSE" //流行房源
                ,
        ALL_BUILDING = "ALL_BUILDING" //全部楼盘
                ,
        BRAND_REAL_ESTATE = "BRAND_REAL_ESTATE" //品牌地产
                ,
        REPLACE_GOOD_HOUSE = "REPLACE_GOOD_HOUSE" //换大换好房
                ,
        SAVE_TAX_HOUSE = "SAVE_TAX_HOUSE" //省税房源
                ,
        RECENT_QUOTE = "RECENT_QUOTE" //近期报价
                ,
        FAMOUS_SCHOOL_HOUSE = "FAMOUS_SCHOOL_HOUSE" //名校资源
                ,
        LOWPRICE_HOTSALE_HOUSE = "LOWPRICE_HOTSALE_HOUSE" //低价热销房源
                ,
        SALING_BUILDING = "SALING_BUILDING" //在售楼盘
                ,
        HOT_BUILDING = "HOT_BUILDING" //热销楼盘
        ;
    }

}
