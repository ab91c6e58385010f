/*
 * Carries one house's detail as plain strings and flags, with nested beans for images, schools,
 * valuation, contact and the last comment. Most getters return their fields as they are, so a
 * missing value reads as null. The tag, image, valuation and contact getters build empty defaults
 * instead; some of these are stored on the first call and the tag labels are rebuilt on each call.
 * getSchoolList and getLastOuterComment have no default and may return null.
 */
package com.garrilix.housecloud.model.house.response;

import com.wellerel.library.view.label.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情 (legacy detail): the house, its community, the schools it belongs to, its valuation and
 * the person to contact.
 */
public class HouseOneResponse {
    private String area;
    private String buildArea;
    private String buildCompany;
    private String buildYear;
    private String carpetArea;
    private String city;
    private String communityAddress;
    private String communityFacility;
    private String communityName;
    private String createTenantId;
    private String decorationLevelDesc;
    private String district;
    private String electricTypeDesc;
    private String floorInfo;
    private String floorTypeDesc;
    private String greenRate;
    private String hallNumber;
    private String houseFacility;
    private String houseYearDesc;
    private String householdType;
    private String id;
    private String landArea;
    private String liftAndHouseHoldStr;
    private String mainImage;
    private String name;
    private String parkNum;
    private String plotRatio;
    private String priceWan;
    private String propertyCompany;
    private String propertyRightTypeDesc;
    private String propertyYuan;
    private String province;
    private String purpose;
    private String roomNumber;
    private String tenantId;
    private String towardsDesc;
    private String unitPriceYuan;
    /**
     * A boolean, so it reads false unless it is set.
     */
    private boolean mySelfHouse;
    /**
     * true when the owner hides the real number behind a virtual one.
     */
    private boolean openNumProtect;
    /**
     * Raw tag strings; they are shown through getTagLabelList rather than a getter of their own.
     */
    private List<String> tagList;
    private List<HouseImageListBean> houseImageList;
    private List<SchoolBean> schoolList;
    private ValuateBean valuate;
    private LinkmanBean linkman;

    public String getArea() {
        return area;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public String getCarpetArea() {
        return carpetArea;
    }

    public String getCity() {
        return city;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public String getCommunityFacility() {
        return communityFacility;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCreateTenantId() {
        return createTenantId;
    }

    public String getDecorationLevelDesc() {
        return decorationLevelDesc;
    }

    public String getDistrict() {
        return district;
    }

    public String getElectricTypeDesc() {
        return electricTypeDesc;
    }

    public String getFloorInfo() {
        return floorInfo;
    }

    public String getFloorTypeDesc() {
        return floorTypeDesc;
    }

    public String getGreenRate() {
        return greenRate;
    }

    public String getHallNumber() {
        return hallNumber;
    }

    public String getHouseFacility() {
        return houseFacility;
    }

    public String getHouseYearDesc() {
        return houseYearDesc;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public String getId() {
        return id;
    }

    public String getLandArea() {
        return landArea;
    }

    public String getLiftAndHouseHoldStr() {
        return liftAndHouseHoldStr;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getName() {
        return name;
    }

    public String getParkNum() {
        return parkNum;
    }

    public String getPlotRatio() {
        return plotRatio;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getPropertyRightTypeDesc() {
        return propertyRightTypeDesc;
    }

    public String getPropertyYuan() {
        return propertyYuan;
    }

    public String getProvince() {
        return province;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTowardsDesc() {
        return towardsDesc;
    }

    public String getUnitPriceYuan() {
        return unitPriceYuan;
    }

    public boolean isMySelfHouse() {
        return mySelfHouse;
    }

    public boolean isOpenNumProtect() {
        return openNumProtect;
    }

    /**
     * The tags as labels for a LabelView; no tags give an empty list.
     */
    public List<LabelEntity> getTagLabelList() {
        // A new list is built on each call, so changes to it never reach tagList; tags 学区 and 满五
        // give two labels in that order.
        List<LabelEntity> labels = new ArrayList<>();
        if (tagList != null) {
            for (String tag : tagList) {
                labels.add(new LabelEntity(tag));
            }
        }
        return labels;
    }

    /**
     * Stores the empty list it creates, so a caller may add images to it and later calls see them.
     */
    public List<HouseImageListBean> getHouseImageList() {
        if (houseImageList == null) {
            houseImageList = new ArrayList<>();
        }
        return houseImageList;
    }

    /**
     * Unlike the other lists, returned as it is and may be null.
     */
    public List<SchoolBean> getSchoolList() {
        return schoolList;
    }

    /**
     * Never null: a house not valued yet gives an empty valuation.
     */
    public ValuateBean getValuate() {
        // The created valuation is kept, so every call returns the same object, and its own fields
        // start as null.
        if (valuate == null) {
            valuate = new ValuateBean();
        }
        return valuate;
    }

    /**
     * Never null: a house without a contact gives an empty one.
     */
    public LinkmanBean getLinkman() {
        // Kept after it is first created; an empty contact has a null id, name and avatar, and
        // getPhone returns an empty string for it.
        if (linkman == null) {
            linkman = new LinkmanBean();
        }
        return linkman;
    }

    public static class HouseImageListBean {
        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class SchoolBean {
        private String name;
        private String typeDesc;

        public String getName() {
            return name;
        }

        public String getTypeDesc() {
            return typeDesc;
        }
    }

    public static class LinkmanBean {
        private String id;
        private String name;
        private String hideName;
        private String avatar;
        private String orgName;
        private String phone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The name with all but its first character masked, shown on the owner's own listing.
         */
        public String getHideName() {
            return hideName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOrgName() {
            return orgName;
        }

        /**
         * Never null, so callers can compare it with "".
         */
        public String getPhone() {
            return phone == null ? "" : phone;
        }
    }

    /**
     * Valuation of the house: a price, a score list, a separate encoded score string and the last
     * outer comment.
     */
    public static class ValuateBean {
        private String priceYuan;
        private List<String> h5Scores;
        private String h5ScoresEncodeStr;
        private CommentBean lastOuterComment;

        public String getPriceYuan() {
            return priceYuan;
        }

        public List<String> getH5Scores() {
            // Stored once it is created, so the caller gets the same list on each call.
            if (h5Scores == null) {
                h5Scores = new ArrayList<>();
            }
            return h5Scores;
        }

        public String getH5ScoresEncodeStr() {
            // A null value is returned as an empty string but is not stored.
            return h5ScoresEncodeStr == null ? "" : h5ScoresEncodeStr;
        }

        public CommentBean getLastOuterComment() {
            // Not defaulted: null when there is no comment, so check it before reading its score.
            return lastOuterComment;
        }
    }

    public static class CommentBean {
        private String score;

        /**
         * The score is kept as text.
         */
        public String getScore() {
            return score;
        }
    }
}
