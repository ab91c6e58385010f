package com.wellerel.library.view.select;

/**
 * An option of the select grid and whether it is picked.
 */
public class SelectBean {
    private String name;
    boolean isSelect;

    public SelectBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
