/*
 * One page of saved watch conditions: the paging fields plus rows of RowsBean. Each row carries a
 * display name, a condition text, the current matching house count and a QueryVOBean with the
 * conditions themselves. SearchConditionAdapter reads the name, text and count of each row. The
 * class has getters only, so unset fields stay null or 0.
 */
package com.garrilix.main.focus.response;

import com.wellerel.library.view.multisearch.provide.SelectRequest;

import java.util.List;

/**
 * AI盯房: the user's saved watch conditions, each with how many houses meet it now.
 */
public class HouseFocusResponse {

    private int pageIndex;
    private int pageSize;
    private int totalRows;
    private boolean hasNext;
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
     * houseCount is an int, so an absent count reads as 0. stareName may be empty, in which case
     * the adapter shows a default label.
     */
    public static class RowsBean {
        private String id;
        private String stareName;
        private String conditionDesc;
        private int houseCount;
        private String createTime;
        /**
         * queryVO is the stored condition itself, while conditionDesc is only its text form;
         * nothing here keeps the two in step.
         */
        private QueryVOBean queryVO;

        public String getId() {
            return id;
        }

        public String getStareName() {
            return stareName;
        }

        public String getConditionDesc() {
            return conditionDesc;
        }

        public int getHouseCount() {
            return houseCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public QueryVOBean getQueryVO() {
            return queryVO;
        }

        /**
         * 盯房条件, in the form of the house search request.
         */
        public static class QueryVOBean {
            /**
             * keyword, cityCode, areaCode, communityId and orderBy are single values. Every other
             * field is a list that stays null when the condition leaves it out, so callers must
             * not assume an empty list.
             */
            private String keyword;
            private String cityCode;
            private String areaCode;
            private String communityId;
            private String orderBy;
            private List<String> towards;
            /**
             * Price, area, build-age and tag entries use SelectRequest's own nested bean types
             * rather than types of their own.
             */
            private List<SelectRequest.PriceListBean> priceList;
            private List<SelectRequest.AreaListBean> areaList;
            private List<SelectRequest.BuildAgeListBean> buildAgeList;
            private List<String> decorationLevelList;
            private List<String> floorTypeList;
            private List<String> hasLiftList;
            private List<String> houseOwnershipList;
            private List<String> housePurposeList;
            /**
             * Room numbers are Integers, unlike the other code lists, which hold Strings.
             */
            private List<Integer> roomNumberList;
            private List<SelectRequest.TagListBean> tagList;

            public String getKeyword() {
                return keyword;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getCommunityId() {
                return communityId;
            }

            public String getOrderBy() {
                return orderBy;
            }

            public List<String> getTowards() {
                return towards;
            }

            public List<SelectRequest.PriceListBean> getPriceList() {
                return priceList;
            }

            public List<SelectRequest.AreaListBean> getAreaList() {
                return areaList;
            }

            public List<SelectRequest.BuildAgeListBean> getBuildAgeList() {
                return buildAgeList;
            }

            public List<String> getDecorationLevelList() {
                return decorationLevelList;
            }

            public List<String> getFloorTypeList() {
                return floorTypeList;
            }

            public List<String> getHasLiftList() {
                return hasLiftList;
            }

            public List<String> getHouseOwnershipList() {
                return houseOwnershipList;
            }

            public List<String> getHousePurposeList() {
                return housePurposeList;
            }

            public List<Integer> getRoomNumberList() {
                return roomNumberList;
            }

            public List<SelectRequest.TagListBean> getTagList() {
                return tagList;
            }
        }
    }
}
