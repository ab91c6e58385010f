package com.garrilix.housecloud.model.background.response;

import java.util.List;

/**
 * A district of the city with its business circles as children (app/searchCard/businessDistrict).
 */
public class BusinessDistrictResponse {

    private String name;
    private String value;
    private List<BusinessDistrictResponse> children;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<BusinessDistrictResponse> getChildren() {
        return children;
    }
}
