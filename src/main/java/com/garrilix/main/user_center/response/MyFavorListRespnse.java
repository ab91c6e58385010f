package com.garrilix.main.user_center.response;

import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: one page of favourite houses.
 */
public class MyFavorListRespnse {

    private int pageIndex;
    private int totalPage;
    private boolean hasNext;
    private List<BaseHouseListBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * Never null: a page without rows gives an empty list.
     */
    public List<BaseHouseListBean> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }
}
