/*
 * A page of recommended communities as parsed from the server. HomePresenter saves getRows() as
 * JSON, and CommunityRecommendProvider reads it back into RowsBean objects for the community
 * floor.
 */
package com.garrilix.main.home.response;

import java.util.List;

/**
 * Answer of app/community/getCommunityCommendList: a page of recommended communities.
 */
public class CommunityRecommendResponse {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String communityName;
        private String address;
        /**
         * Kept as text; the community floor passes it to Utils.formatStringValue with "--" as the
         * fallback, then appends 元/m².
         */
        private String unitPriceYuan;

        public String getId() {
            return id;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getAddress() {
            return address;
        }

        public String getUnitPriceYuan() {
            return unitPriceYuan;
        }
    }
}
