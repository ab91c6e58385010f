/*
 * Holds the ARouter route paths for the app's screens as string constants, grouped into nested
 * classes that each own one private prefix. Every public value is that prefix plus a second
 * segment, e.g. Widget.PREVIEW_PAGE = "/WIDGET" + "/PREVIEW_PAGE" = "/WIDGET/PREVIEW_PAGE", and
 * ARouter reads the first segment as the route group. Because each part is a static final String
 * literal, every value is a compile-time constant, usable as an @Route annotation value on the
 * destination as well as at the caller.
 */
package com.garrilix.base.router;

public class RouterActivityPath {

    /**
     * Route group /WIDGET is upper case, unlike the other prefixes, and paths match only when
     * spelled exactly this way.
     */
    public static class Widget {


        private static final String WIDGET = "/WIDGET";
        //预览主页
        public static final String PREVIEW_PAGE = WIDGET + "/PREVIEW_PAGE";
    }
    /**
     * Its value /house_test/test sits in its own group, so it cannot clash with App.TEST, which is
     * /app/TEST.
     */
    public static class Test {


        private static final String test = "/house_test";

        public static final String TEST = test + "/test";

    }

    /**
     * Publishing-flow routes, all under /house_pub.
     */
    public static class HousePublish {


        private static final String public_house = "/house_pub";

        /**
         * Resolves to /house_pub/PUB_HOUSE_LIST.
         */
        public static final String PUB_HOUSE_LIST = public_house + "/PUB_HOUSE_LIST";

        /**
         * One declaration with comma-separated declarators that all share public static final
         * String; a new entry needs a trailing comma unless it takes the last place, whose line
         * ends the declaration with the semicolon.
         */
        public static final String

                //房源额外信息
                HOUSE_PUB_MORE_INFO = public_house + "/HOUSE_PUB_MORE_INFO",
        //房源标签
        HOUSE_TAG_ACTIVITY = public_house + "/HOUSE_TAG_ACTIVITY",
        //新增图片
        HOUSE_PUB_ADD_IMAGE = public_house + "/HOUSE_PUB_ADD_IMAGE",
        //交易周期
        HOUSE_PUB_RESULT_REPLY = public_house + "/HOUSE_PUB_RESULT_REPLY",
        //委托
        HOUSE_PUB_INSURANCE = public_house + "/HOUSE_PUB_INSURANCE",
        //发布房源
        HOUSE_PUB_MAIN = public_house + "/HOUSE_PUB_MAIN",
        //发布结果
        HOUSE_PUB_RESULT = public_house + "/HOUSE_PUB_RESULT",
        PUB_REAL_NAME = public_house + "/PUB_REAL_NAME",
        SELECT_HOUSE_ATTRIBUTE = public_house + "/SelectHouseAttributeActivity",
        SEARCH_COMMUNITY_ACTIVITY = public_house + "/SearchCommunityActivity",
                PUB_HOUSE_DETAIL = public_house+ "/PUB_HOUSE_DETAIL";

    }
    /**
     * Single route /replacement/ReplacementActivity, a separate path from
     * App.APP_HOUSE_REPLACEMENT, which is /app/house_replacement.
     */
    public static class Replacement {

        private static final String Replacement = "/replacement";

        public static final String REPLACEMENT_HOUSE_ACTIVITY = Replacement + "/ReplacementActivity";
    }

    public static class Search {

        /**
         * The group segment is /search, so GLOBAL_SEARCH is /search/GlobalSearchActivity.
         */
        private static final String Search = "/search";

        public static final String GLOBAL_SEARCH = Search + "/GlobalSearchActivity";
    }
    public static class Find {

        /**
         * All five help-find-house steps share the /find group; the room-number step's path ends
         * in /HelpFindHouseActivity.
         */
        private static final String Find = "/find";

        //帮我找房-地址
        public static final String FIND_HOUSE_LOCATION_ACTIVITY = Find + "/HelpFindHouseLocationActivity";
        //帮我找房-预算
        public static final String FIND_HOUSE_BUDGET_ACTIVITY = Find + "/HelpFindHouseBudgetActivity";
        //帮我找房-户型
        public static final String FIND_HOUSE_ROOM_NUMBER_ACTIVITY = Find + "/HelpFindHouseActivity";
        //帮我找房-选房结果页
        public static final String FIND_HOUSE_RESULT_ACTIVITY = Find + "/HelpFindHouseResultActivity";
        //帮我找房主页面
        public static final String FIND_HOUSE_MAIN_ACTIVITY = Find + "/HelpFindMainActivity";
    }


    /**
     * The largest group; every route here resolves to /main plus its own second segment.
     */
    public static class Main {

        private static final String Main = "/main";

        public static final String MAIN_ADVISORY = Main + "/main_advisory";
        //主页activity
        public static final String MAIN_ACTIVITY = Main + "/mainActivity";
        //业务服务页
        public static final String TRADE_SERVICE_PAGE = Main + "/TRADE_SERVICE_PAGE";
        //网签中介列表-授权
        public static final String AUTHORIZE_AGREEMENT_ACTIVITY = Main + "/AuthorizeAgreementActivity";
        //代委托帮卖列表
        public static final String COMMISSIONED_AGENT_LIST_ACTIVITY = Main + "/CommissionedAgentListActivity";
        //帮卖列表
        public static final String HEIP_SELL_AGENT_LIST_ACTIVITY = Main + "/HelpSellAgentListActivity";
        //中介选择列表
        public static final String MEDIUM_SELECT_LIST_ACTIVITY = Main + "/MediumSelectListActivity";
        //中介列表
        public static final String MEDIUM_LIST_ACTIVITY = Main + "/MediumListActivity";
        /**
         * Resolves to /main/MediumSearchActivity, a different path from SEARCH_AGENT_ACTIVITY
         * below.
         */
        public static final String MEDIUM_SEARCH_ACTIVITY = Main + "/MediumSearchActivity";
        //中介搜索
        public static final String SEARCH_AGENT_ACTIVITY = Main + "/SearchAgentActivity";


        //待推荐-卡片推荐
        public static final String MY_RECOMMEND_CARD_HOUSE_LIST = Main + "/MY_RECOMMEND_CARD_HOUSE_LIST";
        //置业顾问推荐房源
        public static final String MY_RECOMMEND_OTHER_HOUSE_LIST = Main + "/MY_RECOMMEND_OTHER_HOUSE_LIST";
        //系统消息
        public static final String SYSTEM_MESSAGE_LIST = Main + "/SYSTEM_MESSAGE_LIST";
        /**
         * Resolves to /main/MY_PUBLISH_HOUSE_LIST; the second segment may repeat the constant name
         * or an activity class name, and the destination must use the very same string.
         */
        public static final String MY_PUBLISH_HOUSE_LIST = Main + "/MY_PUBLISH_HOUSE_LIST";
        //推荐详情
        public static final String MY_PUBLISH_HOUSE_DETAIL = Main + "/MY_PUBLISH_HOUSE_DETAIL";
        //我的关注
        public static final String MY_FAVOR_HOUSE_LIST = Main + "/MY_FAVOR_HOUSE_LIST";
        //三选一
        public static final String HOUSE_SELECTS_SET = Main + "/HOUSE_SELECTS_SET";
        //联系名片
        public static final String CONNECT_ATTENTION_LIST = Main + "/CONNECT_ATTENTION_LIST";
        //买家成交明细页
        public static final String APP_HOUSE_SELL_DETAIL_LIST = Main + "/SellDetailListActivity";
        //买家成交明细页
        public static final String APP_HOUSE_SELL_HOUSE_DETAIL_LIST = Main + "/APP_HOUSE_SELL_HOUSE_DETAIL_LIST";
        //代理首页
        public static final String AGENT_MAIN_ACTIVITY = Main + "/AGENT_MAIN_ACTIVITY";
        //代理页进入发布房源
        public static final String APP_PERSONAL_ASSETS = Main + "/APP_PERSONAL_ASSETS";
        //法拍房详情
        public static final String PAGE_HOUSE_DETAIL = Main + "/PAGE_HOUSE_DETAIL";
        //估值记录列表
        public static final String APPRAISEMENT_HOUSE_DETAIL_RESULT = Main + "/APPRAISEMENT_HOUSE_DETAIL_RESULT";
        //估值详情
        public static final String APPRAISEMENT_HOUSE_DETAIL = Main + "/APPRAISEMENT_HOUSE_DETAIL";
    }

    /**
     * Routes registered under the /app group, even though the prefix field is named Main.
     */
    public static class App {

        /**
         * Inside App, the simple name Main in an expression means this field, not the sibling
         * class Main, because Java prefers a variable over a type; so these paths start with /app,
         * not /main.
         */
        private static final String Main = "/app";
        /**
         * The second segment need not match the constant name: APP_AGENT is /app/agent_rank.
         */
        public static final String APP_AGENT = Main + "/agent_rank";
        public static final String APP_WELCOME = Main + "/welcome";
        public static final String TEST = Main + "/TEST";
        public static final String APP_PERSONAL_INFO = Main + "/person_info";
        public static final String APP_INFO_EDIT = Main + "/info_edit";
        /**
         * Resolves to /app/app_login.
         */
        public static final String APP_LOGIN = Main + "/app_login";
        public static final String APP_ALIBABA_REAL_NAME = Main + "/APP_ALIBABA_REAL_NAME";
        public static final String APP_REAL_NAME = Main + "/APP_REAL_NAME";
        public static final String APP_IDENTITY_CHECK = Main + "/APP_IDENTITY_CHECK";
        /**
         * Resolves to /app/PersonSetPasswordActivity, a class-style segment unlike its neighbours.
         */
        public static final String APP_PERSONAL_SET_PSD = Main + "/PersonSetPasswordActivity";
        public static final String APP_CHANGE_PHONE = Main + "/APP_CHANGE_PHONE";
        public static final String APP_SAFE_CHECK = Main + "/APP_SAFE_CHECK";
        public static final String APP_INPUT_SMS_CODE = Main + "/APP_INPUT_SMS_CODE";
        public static final String APP_ABOUT = Main + "/about_us";
        public static final String APP_FEEDBACK = Main + "/feedback";
        public static final String APP_VIDEO = Main + "/house_video";

        /**
         * 房屋相关
         **/

        //房屋详情
        public static final String APP_HOUSE_DETAILS = Main + "/house_details";
        //委托售房
        public static final String APP_HOUSE_CHOOSE = Main + "/house_choose";
        //新房引入
        public static final String APP_HOUSE_NEW = Main + "/house_new";
        //二手房
        public static final String APP_HOUSE_SECOND = Main + "/house_second";
        //资源共享
        public static final String APP_HOUSE_RESOURCE = Main + "/house_resource";
        //楼盘专题
        public static final String APP_HOUSE_THEME = Main + "/house_theme";
        //已售楼盘
        public static final String APP_HOUSE_SOLD = Main + "/house_sold";
        //预约看房
        public static final String APP_HOUSE_RESERVATION = Main + "/house_reservation";
        //委托售房-换房
        public static final String APP_HOUSE_REPLACEMENT = Main + "/house_replacement";
        //发布房源
        public static final String APP_HOUSE_ADD = Main + "/house_add";
        //小区列表
        public static final String APP_COMMUNITY_LIST_ACTIVITY = Main + "/CommunityListActivity";
        //小区详情
        public static final String APP_COMMUNITY_DETAILS = Main + "/APP_COMMUNITY_DETAILS";
        //附近二手房
        public static final String APP_NEARBY_HOUSE_SELL_LIST = Main + "/app_nearby_house_sell_list";
        //设置第三方登录类型
        public static final String SET_THIRD_ACCOUNT = Main + "/SET_THIRD_ACCOUNT";
    }
}
