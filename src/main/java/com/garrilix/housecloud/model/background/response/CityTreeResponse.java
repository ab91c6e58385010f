package com.garrilix.housecloud.model.background.response;

import java.util.List;

/**
 * A node of the region tree (app/sys-system/region/lazy-tree): a province, city or county with
 * its code as id, its parent's code and the nodes under it.
 */
public class CityTreeResponse {

    private String id;
    private String parentId;
    private String title;
    private List<CityTreeResponse> children;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public List<CityTreeResponse> getChildren() {
        return children;
    }
}
