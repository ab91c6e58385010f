package com.garrilix.findhouse.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域: one district of the city with its business districts (children) and which of them are
 * chosen.
 */
public class DistrictBean {

    private String code;
    private String name;
    private List<DistrictChildBean> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Never null: a district without business districts gives an empty list.
     */
    public List<DistrictChildBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<DistrictChildBean> children) {
        this.children = children;
    }

    /**
     * The chosen business districts, in list order.
     */
    public List<DistrictChildBean> getSelectedChildren() {
        List<DistrictChildBean> selected = new ArrayList<>();
        for (DistrictChildBean child : getChildren()) {
            if (child.isSelected()) {
                selected.add(child);
            }
        }
        return selected;
    }

    public int getCheckedChildNumber() {
        return getSelectedChildren().size();
    }
}
