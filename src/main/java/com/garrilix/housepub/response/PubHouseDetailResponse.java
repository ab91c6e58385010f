/*
 * Holds one published house as read back for the edit and republish form: its certificate,
 * community, layout, floor, price, orientation and image fields, plus a list of tag beans. The
 * class has getters only and no constructor of its own, so each field keeps its Java default (null
 * strings and lists, 0 numbers) unless something writes it directly. IPubMainView.houseDetails
 * receives an instance of it.
 */
package com.garrilix.housepub.response;

import java.util.List;

/**
 * 已发布房源的详情，编辑和重新发布时回显到表单
 */
public class PubHouseDetailResponse {

    private String id;
    private String area;
    private String certificateNo;
    /**
     * Several settings come in pairs, a code string and a Desc text: certificate type, property
     * type and towards. Decoration, houseYears, isOnly and rentType carry only one string each.
     */
    private String certificateType;
    private String certificateTypeDesc;
    private List<String> certificateImageList;
    private String communityId;
    private String communityName;
    private String decoration;
    /**
     * Floor and layout counts are plain ints, so an absent value reads as 0 rather than null.
     */
    private int floorNo;
    private int floorTotalNo;
    private int roomNumber;
    private int hallNumber;
    private int toiletNumber;
    private String houseTitle;
    private String houseDescription;
    private String houseYears;
    private String isOnly;
    /**
     * The price is held twice, as the long price and as the string priceWan, and this class
     * derives neither from the other.
     */
    private long price;
    private String priceWan;
    private String propertyType;
    private String propertyTypeDesc;
    private String rentType;
    private String towards;
    private String towardsDesc;
    /**
     * The image getters return the held list itself, so a caller that changes the list changes
     * this response.
     */
    private List<String> innerImageList;
    private List<String> houseTypeImageList;
    private List<TagListBean> tagBeanList;

    public String getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getCertificateTypeDesc() {
        return certificateTypeDesc;
    }

    public List<String> getCertificateImageList() {
        return certificateImageList;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDecoration() {
        return decoration;
    }

    public int getFloorNo() {
        return floorNo;
    }

    public int getFloorTotalNo() {
        return floorTotalNo;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public int getHallNumber() {
        return hallNumber;
    }

    public int getToiletNumber() {
        return toiletNumber;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getHouseDescription() {
        return houseDescription;
    }

    public String getHouseYears() {
        return houseYears;
    }

    public String getIsOnly() {
        return isOnly;
    }

    public long getPrice() {
        return price;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public String getRentType() {
        return rentType;
    }

    public String getTowards() {
        return towards;
    }

    public String getTowardsDesc() {
        return towardsDesc;
    }

    public List<String> getInnerImageList() {
        return innerImageList;
    }

    public List<String> getHouseTypeImageList() {
        return houseTypeImageList;
    }

    public List<TagListBean> getTagBeanList() {
        return tagBeanList;
    }

    /**
     * 房源标签：code 为字典项的键，name 为显示文字
     */
    public static class TagListBean {
        private String code;
        private String name;

        /**
         * Both fields are set only here and have no setters, so a tag is fixed once it is built.
         */
        public TagListBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
