package com.garrilix.housecloud.model.personal.bean;

/**
 * One entry of a menu grid: an icon and its label, and the label's colour when it has its own.
 */
public class MineMenuBean {
    private final int icon;
    private final String title;
    private final Integer titleColor;

    public MineMenuBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
        this.titleColor = null;
    }

    public MineMenuBean(int icon, String title, int titleColor) {
        this.icon = icon;
        this.title = title;
        this.titleColor = titleColor;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * null: the grid's default colour.
     */
    public Integer getTitleColor() {
        return titleColor;
    }
}
