package com.garrilix.main.user_center.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向单列表: one page of the intentions left on a house.
 */
public class QueryIntentionOrderResponse {

    private int pageIndex;
    private int totalPage;
    private int totalRows;
    private boolean hasNext;
    private List<RowsBean> rows;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * Never null: a page without rows gives an empty list.
     */
    public List<RowsBean> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String userName;
        private String phone;
        private String avatar;
        private String applyTime;
        /**
         * 1 when the owner follows this intention, 0 when not.
         */
        private int concernFlag;
        /**
         * 1 when the applicant passed real-name verification.
         */
        private int realFlag;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getConcernFlag() {
            return concernFlag;
        }

        public void setConcernFlag(int concernFlag) {
            this.concernFlag = concernFlag;
        }

        /**
         * The flag a tap on the follow icon asks for: 0 for a followed row, 1 otherwise.
         */
        public int getReserveConcernFlag() {
            return concernFlag == 1 ? 0 : 1;
        }

        public int getRealFlag() {
            return realFlag;
        }
    }
}
