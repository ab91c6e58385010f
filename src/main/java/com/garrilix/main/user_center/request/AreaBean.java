package com.garrilix.main.user_center.request;

/**
 * One business district chosen for a house card: its code, its name and its value.
 */
public class AreaBean {

    private String code;
    private String name;
    private String value;

    public AreaBean(String code, String name, String value) {
        this.code = code;
        this.name = name;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
