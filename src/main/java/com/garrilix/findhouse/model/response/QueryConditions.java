package com.garrilix.findhouse.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮我找房的回答: the business districts to live in (their codes; a district's "不限" code stands
 * for the whole district), the budget (a price range "min-max" in fen), the room numbers and the
 * buying purpose.
 */
public class QueryConditions {

    private List<String> addLocation = new ArrayList<>();
    private String budget;
    private List<String> unitType = new ArrayList<>();
    private String preference;

    public List<String> getAddLocation() {
        return addLocation;
    }

    public void setAddLocation(List<String> addLocation) {
        this.addLocation = addLocation;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public List<String> getUnitType() {
        return unitType;
    }

    public void setUnitType(List<String> unitType) {
        this.unitType = unitType;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }
}
