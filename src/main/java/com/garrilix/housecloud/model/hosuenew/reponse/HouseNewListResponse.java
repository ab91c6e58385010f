/*
 * Holds one page of new-house projects with its paging figures; NewHousePresenter reads only
 * hasNext to decide whether more pages can be loaded.
 */
package com.garrilix.housecloud.model.hosuenew.reponse;

import java.util.List;

/**
 * 新房列表: one page of new-house projects.
 */
public class HouseNewListResponse {

    private int pageIndex;
    private int pageSize;
    private int totalRows;
    /**
     * There are no setters, so unless the parsed answer fills it this stays false, which the
     * presenter treats as the last page.
     */
    private boolean hasNext;
    /**
     * Stays null if the answer has no rows.
     */
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * 楼盘: a new-house project with its average price per m² (元) and sale state.
     */
    public static class RowsBean {
        private String id;
        private String name;
        private String address;
        /**
         * Held as a String, so it is shown as given rather than computed on.
         */
        private String averagePrice;
        private String saleState;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public String getSaleState() {
            return saleState;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
