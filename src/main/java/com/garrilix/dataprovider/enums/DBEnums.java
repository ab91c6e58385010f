/*
 * Groups sets of constants that Android lint uses to check arguments: each nested annotation lists
 * its allowed values through @StringDef or @IntDef. Because each annotation is kept only in
 * source, it adds nothing at run time. Lint flags a value outside the set when it is passed where
 * the annotation is applied. The constants themselves are plain static fields and can be used
 * anywhere.
 */
package com.garrilix.dataprovider.enums;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DBEnums {


    /**
     * 枚举字典
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({EnumDictionary.buy_house_purpose, EnumDictionary.property_type, EnumDictionary.product_type
            , EnumDictionary.property_right_type, EnumDictionary.sell_status, EnumDictionary.room_type
            , EnumDictionary.towards, EnumDictionary.decoration_level, EnumDictionary.rent
            , EnumDictionary.multiple_choose, EnumDictionary.limit,EnumDictionary.ownership_type
            , EnumDictionary.floor_type, EnumDictionary.has_lift, EnumDictionary.community_facility
            , EnumDictionary.house_facility, EnumDictionary.house_type, EnumDictionary.only_house
            , EnumDictionary.house_tag, EnumDictionary.house_price, EnumDictionary.sort_house
            , EnumDictionary.house_area, EnumDictionary.house_year, EnumDictionary.house_region
            , EnumDictionary.sort, EnumDictionary.insurer, EnumDictionary.age_limit
            , EnumDictionary.house_avg_price, EnumDictionary.house_remove_reason,EnumDictionary.certificate_type
            ,EnumDictionary.house_features,EnumDictionary.build_age,EnumDictionary.sort_community
            ,EnumDictionary.house_map_tag})
    public @interface EnumDictionary {
        // Each key below equals its own constant name except multiple_choose and limit, whose
        // values are the text shown in their comments. The three sort keys stay distinct strings
        // even though they share a comment.
        String buy_house_purpose = "buy_house_purpose"; //   购房目的
        String property_type = "property_type";   //物业
        String product_type = "product_type";//产品类型
        String property_right_type = "property_right_type";//产权类型
        String sell_status = "sell_status";//销售状态
        String room_type = "room_type";//户型
        String towards = "towards";//朝向
        String decoration_level = "decoration_level"; //装修
        String rent = "rent"; //租金
        String multiple_choose = "多选";//多选
        String limit = "不限";//不限
        String ownership_type = "ownership_type";//所有制
        String floor_type = "floor_type";//楼层类型
        String has_lift = "has_lift";//电梯
        String community_facility = "community_facility";//社区配套
        String house_facility = "house_facility";//房屋配套
        String house_type = "house_type";//房屋户型
        String only_house = "only_house";
        String house_tag = "house_tag";//房屋标签
        String house_price = "house_price";//房屋总价
        String sort = "sort";//排序
        String sort_house = "sort_house";//排序
        String sort_community = "sort_community";//排序
        String house_area = "house_area";//房屋面积
        String house_year = "house_year";//房屋年限
        String house_region = "house_region";//房屋地点
        String insurer = "insurer";
        String age_limit = "age_limit";
        String house_avg_price = "house_avg_price";
        String house_remove_reason = "house_remove_reason";
        String certificate_type = "certificate_type";
        String house_features = "house_features";
        String build_age = "build_age";
        String house_map_tag = "house_map_tag";
    }



    /**
     * 城市级别
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CityLevel.LEVEL_PROVINCE, CityLevel.LEVEL_CITY, CityLevel.LEVEL_COUNTY
            , CityLevel.LEVEL_BUSINESS})
    public @interface CityLevel {
        // The levels are not contiguous: 3 and 4 are outside the set, so lint rejects them, and a
        // plain range check from 0 to 3 would not match these values.
        int LEVEL_PROVINCE = 0; //省
        int LEVEL_CITY = 1;//市
        int LEVEL_COUNTY = 2;//县
        int LEVEL_BUSINESS = 5;//区
    }

    /**
     * 地铁级别
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SubWayLevel.LEVEL_LINE, SubWayLevel.LEVEL_STATION})
    public @interface SubWayLevel {
        // These strings must stay equal to the literals that SubwayEntity's constructor compares
        // against, or entries built with them get a null subwayId.
        String LEVEL_LINE = "LINE"; //线路
        String LEVEL_STATION = "STATION"; //站点
    }


    /**
     * 查询类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SearchType.TYPE_SECOND_HOUSE, SearchType.TYPE_NEW_HOUSE, SearchType.TYPE_COMMUNITY
            , SearchType.TYPE_SCHOOL, SearchType.TYPE_NEWS, SearchType.TYPE_SEARCH})
    public @interface SearchType {
        // The values run from 0 to 5 with no gaps.
        int TYPE_SECOND_HOUSE = 0;
        int TYPE_NEW_HOUSE = 1;
        int TYPE_COMMUNITY = 2;
        int TYPE_SCHOOL = 3;
        int TYPE_NEWS = 4;
        int TYPE_SEARCH = 5;
    }


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ChatType.CHAT_GROUP, ChatType.CHAT_SINGLE,ChatType.CHAT_ROBOT})
    public @interface ChatType {
        int CHAT_SINGLE = 0; //单聊
        int CHAT_GROUP = 1; //群聊
        int CHAT_ROBOT = 2; //机器人

    }
}
