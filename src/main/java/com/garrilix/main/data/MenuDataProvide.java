/*
 * Holds three static menu lists shared across the whole process. init fills only the home menu,
 * with four icon-and-title entries, and the new-house and four-grid lists start empty. The getters
 * return the live lists, not copies, so changes a caller makes are seen everywhere.
 */
package com.garrilix.main.data;

import com.garrilix.main.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDataProvide {

    private static List<MenuDta> homeMenuList = new ArrayList<MenuDta>();

    //新房顶部菜单
    private static List<MenuDta> newHouseMenuList = new ArrayList<MenuDta>();
    //首页四宫格
    private static List<MenuDta> homeFourGridList = new ArrayList<MenuDta>();

    /**
     * Entries are appended without clearing first, so calling init twice leaves eight entries in
     * the home menu.
     */
    public static void init() {

        homeMenuList.add(new MenuDta(R.mipmap.ic_main_sell, "我要卖房"));
        homeMenuList.add(new MenuDta(R.mipmap.ic_main_transaction, "交易服务"));
        homeMenuList.add(new MenuDta(R.mipmap.ic_main_valuation, "房产估值"));
        homeMenuList.add(new MenuDta(R.mipmap.ic_main_insurance, "保险市场"));
    }


    public static List<MenuDta> getHomeMenu() {
        return homeMenuList;
    }

    public static List<MenuDta> getNewHouseMenuList() {
        return newHouseMenuList;
    }

    public static List<MenuDta> getHomeFourGridList() {
        return homeFourGridList;
    }

    /**
     * One menu entry: a drawable resource id, a title and an optional subtitle. The two-argument
     * constructor leaves SubTitle null.
     */
    public static class MenuDta {
        private int Icon;
        private String Title;
        private String SubTitle;

        public MenuDta(int Icon, String Title) {
            this.Icon = Icon;
            this.Title = Title;
        }

        public MenuDta(int Icon, String Title, String SubTitle) {
            this.Icon = Icon;
            this.Title = Title;
            this.SubTitle = SubTitle;
        }

        public int getIcon() {
            return Icon;
        }

        public void setIcon(int icon) {
            Icon = icon;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String subTitle) {
            SubTitle = subTitle;
        }
    }

}
