/*
 * Holds paging and sort values for a request. The page index is 1-based with 10 items per page;
 * pageAdd steps forward and pageReset goes back to page 1. For example, two pageAdd calls from a
 * fresh object give page 3.
 */
package com.garrilix.base.base;

/**
 * 分页请求基类: page index and size, sort field and order.
 */
public class BaseRequest {

    private int pageIndex = 1;
    private int pageSize = 10;
    protected String orderBy;
    protected String sort;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void pageAdd() {
        pageIndex++;
    }

    public void pageReset() {
        pageIndex = 1;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
