/*
 * One page of a house search result, read only through getters since nothing here sets the fields:
 * pageIndex and pageSize place the page, totalRows counts every match, hasNext tells whether
 * another page follows, and rows holds this page's houses.
 */
package com.garrilix.main.focus.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * 房源列表: one page of the houses that meet a search.
 */
public class HouseListResponse {

    private int pageIndex;
    private int pageSize;
    private int totalRows;
    private boolean hasNext;
    private List<BaseHouseListBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public List<BaseHouseListBean> getRows() {
        return rows;
    }
}
