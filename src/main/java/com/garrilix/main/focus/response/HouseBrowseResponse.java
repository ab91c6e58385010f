/*
 * One page of viewed houses: pageIndex, pageSize and totalRows describe the paging, and hasNext
 * tells whether another page follows. rows holds HouseBrowseResponseItem entries and is null
 * unless filled.
 */
package com.garrilix.main.focus.response;

import java.util.List;

/**
 * 浏览历史: one page of the houses the user viewed, the latest first.
 */
public class HouseBrowseResponse {

    private int pageIndex;
    private int pageSize;
    private int totalRows;
    private boolean hasNext;
    private List<HouseBrowseResponseItem> rows;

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

    public List<HouseBrowseResponseItem> getRows() {
        return rows;
    }
}
