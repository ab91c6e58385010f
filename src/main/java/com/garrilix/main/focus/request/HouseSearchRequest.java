package com.garrilix.main.focus.request;

import com.wellerel.library.view.multisearch.provide.SelectRequest;

/**
 * 房源查询条件: the filters of a search plus its keyword and community, as a saved watch condition
 * holds them.
 */
public class HouseSearchRequest extends SelectRequest {

    private String keyword;
    private String communityId;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
