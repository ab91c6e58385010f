package com.wellerel.library.view.multisearch.entity;

import java.util.List;

/**
 * A title of the filter bar: its text (the panel's name, or what is picked in it), the panel type
 * it opens (viewType), whether it is highlighted (select) and whether its panel holds a choice
 * (haveData).
 */
public class MultipleTitleEntity {
    private String value;
    private int viewType;
    private boolean select;
    private boolean haveData;
    private List<SearchEntity> list;

    public MultipleTitleEntity(String value, int viewType, boolean select) {
        this.value = value;
        this.viewType = viewType;
        this.select = select;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isHaveData() {
        return haveData;
    }

    public void setHaveData(boolean haveData) {
        this.haveData = haveData;
    }

    public List<SearchEntity> getList() {
        return list;
    }

    public void setList(List<SearchEntity> list) {
        this.list = list;
    }
}
