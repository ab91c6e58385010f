package com.garrilix.main.mine.request;

/**
 * One section of the personal assets page: its type (the row it is drawn as) and its data.
 */
public class PersonalAssetsEntity {

    private final int type;
    private final Object data;

    public PersonalAssetsEntity(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
