package com.garrilix.housecloud.model.personal.bean;

/**
 * One entry of a menu grid: an icon and its label.
 */
public class MineMenuBean {
    private final int icon;
    private final String title;

    public MineMenuBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
