/*
 * A paged result: page counters and a list of RowsBean entries, one for each house row. The
 * counters are stored exactly as the setters receive them, so nothing here keeps hasNext,
 * pageIndex and totalPage consistent with each other. Each RowsBean holds a row's state, view
 * count and prices, with price and unitPrice as long values beside string variants. Unlike the
 * detail response, getRows can return null, and only getReason substitutes a default.
 */
package com.garrilix.main.user_center.response;

import com.wellerel.library.utils.Utils;

import java.util.List;

public class OwnerHouseListResponse {


    private int pageIndex;
    private int totalPage;
    private int pageSize;
    /**
     * Set directly rather than computed from pageIndex and totalPage, so it reflects only what was
     * stored.
     */
    private boolean hasNext;
    private int totalRows;
    /**
     * No lazy default: stays null until setRows is called.
     */
    private List<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * May return null when no rows were set, so callers must check before iterating.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One listed house row. The numeric fields default to 0 when never set, and the string fields
     * default to null.
     */
    public static class RowsBean {

        private String id;
        /**
         * Kept as a long, unlike the string priceYuan and priceWan variants, and nothing in this
         * class converts between them.
         */
        private long price;
        private String houseTitle;
        private String houseState;
        private int viewRecords;
        private String reason;
        private String path;
        private String area;
        private String houseStateDesc;
        private String priceYuan;
        private String priceWan;
        private String unitPriceYuan;
        private String unitPriceWan;
        private boolean selfFlag;
        private long unitPrice;
        /**
         * Plain counter with no derived text. It reads 0 when never set.
         */
        private int want;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public boolean isSelfFlag() {
            return selfFlag;
        }

        public void setSelfFlag(boolean selfFlag) {
            this.selfFlag = selfFlag;
        }

        public long getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(long unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getPriceWan() {
            return priceWan;
        }

        public void setPriceWan(String priceWan) {
            this.priceWan = priceWan;
        }

        public String getHouseStateDesc() {
            return houseStateDesc;
        }

        public void setHouseStateDesc(String houseStateDesc) {
            this.houseStateDesc = houseStateDesc;
        }

        public String getUnitPriceYuan() {
            return unitPriceYuan;
        }

        public void setUnitPriceYuan(String unitPriceYuan) {
            this.unitPriceYuan = unitPriceYuan;
        }

        public int getWant() {
            return want;
        }

        public void setWant(int want) {
            this.want = want;
        }

        /**
         * Falls back to "无" when Utils.isNotNullOrZeroLength rejects the value: a null reason
         * reads as "无", while "sold" is returned unchanged. The field itself is not modified.
         */
        public String getReason() {
            return Utils.isNotNullOrZeroLength(reason) ? reason : "无"; // 本地写死
        }

        public void setReason(String reason) {
            this.reason = reason;
        }


        public String getHouseState() {
            return houseState;
        }

        public void setHouseState(String houseState) {
            this.houseState = houseState;
        }

        public int getViewRecords() {
            return viewRecords;
        }

        public void setViewRecords(int viewRecords) {
            this.viewRecords = viewRecords;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUnitPriceWan() {
            return unitPriceWan;
        }

        public void setUnitPriceWan(String unitPriceWan) {
            this.unitPriceWan = unitPriceWan;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getHouseTitle() {
            return houseTitle;
        }

        public void setHouseTitle(String houseTitle) {
            this.houseTitle = houseTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPriceYuan() {
            return priceYuan;
        }

        public void setPriceYuan(String priceYuan) {
            this.priceYuan = priceYuan;
        }
    }
}
