/*
 * Plain holder of a valuation's inputs. Every value is a string, including the area and the room
 * counts, and each is set and read through a paired setter and getter.
 */
package com.garrilix.housepub.request;

/**
 * 估价请求：小区、面积和户型。估价页填好后以 JSON 带到发布页，发布表单据此预填。
 */
public class ValuationRequest {

    /**
     * Kept alongside communityName: the id identifies the community that the name refers to.
     */
    private String communityId;
    private String communityName;
    private String area;
    /**
     * The number of rooms; hallNumber and toiletNumber hold the other counts of the layout, all as
     * strings.
     */
    private String roomNumber;
    private String hallNumber;
    private String toiletNumber;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getHallNumber() {
        return hallNumber;
    }

    public void setHallNumber(String hallNumber) {
        this.hallNumber = hallNumber;
    }

    public String getToiletNumber() {
        return toiletNumber;
    }

    public void setToiletNumber(String toiletNumber) {
        this.toiletNumber = toiletNumber;
    }
}
