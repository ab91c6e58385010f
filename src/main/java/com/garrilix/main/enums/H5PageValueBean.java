package com.garrilix.main.enums;

/**
 * Page, token and name that an H5 deep link hands to the app.
 */
public class H5PageValueBean {

    private final String page;
    private final String token;
    private final String name;

    public H5PageValueBean(String page, String token, String name) {
        this.page = page;
        this.token = token;
        this.name = name;
    }
}
