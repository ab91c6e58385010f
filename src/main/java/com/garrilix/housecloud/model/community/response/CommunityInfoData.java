/*
 * Holds one key/value pair of text; the shown code does not use it.
 */
package com.garrilix.housecloud.model.community.response;

public class CommunityInfoData {

    private String communityKey;
    private String communityValue;

    /**
     * This is the only constructor, so both values must be given when the object is created. They
     * are stored exactly as passed, including null.
     */
    public CommunityInfoData(String communityKey, String communityValue) {
        this.communityKey = communityKey;
        this.communityValue = communityValue;
    }

    public String getCommunityKey() {
        return communityKey;
    }

    public void setCommunityKey(String communityKey) {
        this.communityKey = communityKey;
    }

    public String getCommunityValue() {
        return communityValue;
    }

    public void setCommunityValue(String communityValue) {
        this.communityValue = communityValue;
    }
}
