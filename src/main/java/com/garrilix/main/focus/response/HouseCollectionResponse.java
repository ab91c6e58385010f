/*
 * One page of collected houses with the same paging fields as the browse history. rows holds
 * HouseCollectionResponseItem entries and stays null unless filled, since nothing initialises it.
 */
package com.garrilix.main.focus.response;

import java.util.List;

/**
 * 收藏列表: one page of the user's collected houses.
 */
public class HouseCollectionResponse {

    private int pageIndex;
    private int pageSize;
    private int totalRows;
    private boolean hasNext;
    private List<HouseCollectionResponseItem> rows;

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

    public List<HouseCollectionResponseItem> getRows() {
        return rows;
    }
}
