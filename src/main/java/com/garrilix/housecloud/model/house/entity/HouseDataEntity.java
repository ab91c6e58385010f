package com.garrilix.housecloud.model.house.entity;

/**
 * One label and value line of the house detail (a community fact, a school).
 */
public class HouseDataEntity {

    private String title;
    private String value;

    public HouseDataEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
