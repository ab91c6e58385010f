/*
 * Groups string constants into four annotation types, each marked with @StringDef and source
 * retention, so Android lint can flag a String field or parameter that carries one of these
 * annotations and is given a value outside its listed set. The annotations are dropped at compile
 * time, so at run time the values are plain strings compared with equals and nothing is checked.
 */
package com.garrilix.main.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only nested annotation types and has no fields or methods of its own.
 */
public class MainEnums {

    /**
     * Every value here equals its constant's name, so a type code received as text matches these
     * constants directly.
     */
    @StringDef({CMSType.H5_LINK, CMSType.HELP_FIND_HOUSE, CMSType.PUBLISH_HOUSE, CMSType.MAP_FIND_ROOM, CMSType.FIND_COMMUNITY, CMSType.FIND_SCHOOL_HOUSE, CMSType.INSURANCE_CENTER,
            CMSType.MORTGAGE_CALCULATE, CMSType.ROOM_CHANGE_CALCULATE, CMSType.HOUSE_PURCHASE_QUALIFICATION, CMSType.REPLACE_GOOD_HOUSE, CMSType.SUN_ANALYSE, CMSType.LOAD_FUND, CMSType.INFORMATION
            , CMSType.NEW_HOUSE_BANNER,CMSType.NEW_HOUSE_THEME,CMSType.SECOND_HOUSE_BANNER,CMSType.SECOND_HOUSE_THEME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CMSType {
        String H5_LINK = "H5_LINK";
        String HELP_FIND_HOUSE = "HELP_FIND_HOUSE";
        String PUBLISH_HOUSE = "PUBLISH_HOUSE";
        String HOUSE_OWNER = "HOUSE_OWNER";
        String MAP_FIND_ROOM = "MAP_FIND_ROOM";
        String FIND_COMMUNITY = "FIND_COMMUNITY";
        String FIND_SCHOOL_HOUSE = "FIND_SCHOOL_HOUSE";
        String INSURANCE_CENTER = "INSURANCE_CENTER";
        String MORTGAGE_CALCULATE = "MORTGAGE_CALCULATE";
        String ROOM_CHANGE_CALCULATE = "ROOM_CHANGE_CALCULATE";
        String HOUSE_PURCHASE_QUALIFICATION = "HOUSE_PURCHASE_QUALIFICATION";
        String REPLACE_GOOD_HOUSE = "REPLACE_GOOD_HOUSE";
        String SUN_ANALYSE = "SUN_ANALYSE";
        String LOAD_FUND = "LOAD_FUND";
        String INFORMATION = "INFORMATION"; //精选资讯
        String NEW_HOUSE_BANNER = "NEW_HOUSE_BANNER";    //新房-banner
        String NEW_HOUSE_THEME = "NEW_HOUSE_THEME";    //新房-中部-专题
        String SECOND_HOUSE_BANNER = "SECOND_HOUSE_BANNER";    //二手房-banner
        String SECOND_HOUSE_THEME = "SECOND_HOUSE_THEME";    //二手房-中部-专题
    }


    /**
     * Most values equal their names, but COMPLAINT and EDITORDELETE carry longer message-style
     * keys, so raw strings must be compared with the constant and not with its name.
     */
    @StringDef({HouseDetailType.CALL_WITH_VIRTUAL_NUMBER, HouseDetailType.CALL_WITH_REAL_NUMBER, HouseDetailType.EDIT_SELL_HOUSE, HouseDetailType.EDIT_OFF_SELL, HouseDetailType.DELETE_HOUSE_SELL, HouseDetailType.SWITCH_PHONE_PROTECT, HouseDetailType.COMPLAINT, HouseDetailType.SEND_INTENTION_FLAG, HouseDetailType.EDITORDELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HouseDetailType {
        String CALL_WITH_VIRTUAL_NUMBER = "CALL_WITH_VIRTUAL_NUMBER";  //通过虚拟号
        String CALL_WITH_REAL_NUMBER = "CALL_WITH_REAL_NUMBER";  //通过真实号码
        String EDIT_SELL_HOUSE = "EDIT_SELL_HOUSE";  //编辑房源
        String EDIT_OFF_SELL = "EDIT_OFF_SELL";  //下架房源
        String DELETE_HOUSE_SELL = "DELETE_HOUSE_SELL";  //删除房源
        String SWITCH_PHONE_PROTECT = "SWITCH_PHONE_PROTECT";  //切换电话保护
        // The value is not "COMPLAINT", so a check against that literal would never match this
        // constant.
        String COMPLAINT = "MESSAGE_START_COMPLAINT_HOUSE_INFO";//房源投诉
        String SEND_INTENTION_FLAG = "SEND_INTENTION_FLAG";//申请标签
        String EDITORDELETE = "MESSAGE_START_EDIT_HOUSE_DETAIL_INFO";//编辑或删除房源
    }


    /**
     * Five listing states; comparisons must use the exact upper-case strings, since equals is
     * case-sensitive.
     */
    @StringDef({HouseState.PENDING, HouseState.NOAUDIT, HouseState.HANG, HouseState.REMOVED, HouseState.DRAFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HouseState {
        String PENDING = "PENDING";  //待审核
        String NOAUDIT = "NOAUDIT";  //未通过
        String HANG = "HANG";  //挂上
        String REMOVED = "REMOVED";  //已下线
        String DRAFT = "DRAFT";  //草稿
    }


    /**
     * Four recommendation categories whose values equal their names.
     */
    @StringDef({CommunityRecommendType.TRANSPORTATION, CommunityRecommendType.EDUCATION, CommunityRecommendType.TREATMENT, CommunityRecommendType.CONVENIENCE_OF_LIFE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommunityRecommendType {
        String TRANSPORTATION = "TRANSPORTATION";
        String EDUCATION = "EDUCATION";
        String TREATMENT = "TREATMENT";
        String CONVENIENCE_OF_LIFE = "CONVENIENCE_OF_LIFE";
    }

}
