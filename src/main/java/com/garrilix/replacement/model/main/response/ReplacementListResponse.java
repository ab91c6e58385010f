/*
 * One page of swap listings with its paging state: the page's index and size, the total row count
 * and whether another page follows.
 */
package com.garrilix.replacement.model.main.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * 置换好房: one page of the houses offered for a swap.
 */
public class ReplacementListResponse {

    private int pageIndex;
    private int pageSize;
    private int totalRows;
    private boolean hasNext;
    /**
     * The houses on this page. getRows returns this field itself, which is null if it was never
     * set.
     */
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
