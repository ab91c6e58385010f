package com.garrilix.housecloud.model.focus.response;

import com.wellerel.library.house.BaseHouseListBean;

/**
 * A collected or viewed house offered for the swap plan; isChecked marks it chosen to buy.
 */
public class HouseCollectionItemResponse {

    public boolean isChecked;
    private BaseHouseListBean houseResource;

    public HouseCollectionItemResponse(BaseHouseListBean houseResource) {
        this.houseResource = houseResource;
    }

    public BaseHouseListBean getHouseResource() {
        return houseResource;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
