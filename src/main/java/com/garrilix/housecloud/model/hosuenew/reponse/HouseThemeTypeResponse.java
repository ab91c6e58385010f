package com.garrilix.housecloud.model.hosuenew.reponse;

/**
 * 房源主题: one theme of a theme type.
 */
public class HouseThemeTypeResponse {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
