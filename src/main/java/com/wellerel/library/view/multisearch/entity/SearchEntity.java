package com.wellerel.library.view.multisearch.entity;

import java.util.List;

/**
 * An option of the filter panels, or a group of options (childList). Area options carry their
 * level (1 the area/subway switch, 2 district or line, 5 business circle or station) and their
 * type (TYPE_REGION, TYPE_SUBWAY); sort options carry the sort direction and the field.
 */
public class SearchEntity {
    private String id;
    private String name;
    private boolean select;
    private int level;
    private String type;
    private String sort;
    private String orderBy;
    private List<SearchEntity> childList;

    public SearchEntity(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public SearchEntity(String id, String name, List<SearchEntity> childList) {
        this.id = id;
        this.name = name;
        this.childList = childList;
    }

    public SearchEntity(String id, String name, boolean select, int level, List<SearchEntity> childList) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.level = level;
        this.childList = childList;
    }

    public SearchEntity(String id, String name, boolean select, int level, String type, List<SearchEntity> childList) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.level = level;
        this.type = type;
        this.childList = childList;
    }

    /**
     * A sort option: sort is "asc" or "desc", orderBy the field sorted on; both empty for the
     * default order.
     */
    public SearchEntity(String id, String name, boolean select, String sort, String orderBy) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.sort = sort;
        this.orderBy = orderBy;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getLevel() {
        return level;
    }

    public String getSort() {
        return sort;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public List<SearchEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<SearchEntity> childList) {
        this.childList = childList;
    }
}
