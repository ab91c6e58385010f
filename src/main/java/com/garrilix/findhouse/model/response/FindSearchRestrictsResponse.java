package com.garrilix.findhouse.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 找房条件: the buying purposes to choose from and the answers the user gave last time (null when
 * there are none).
 */
public class FindSearchRestrictsResponse {

    private List<PreferenceBean> preferenceList;
    private QueryConditions lastConditions;

    public List<PreferenceBean> getPreferenceList() {
        if (preferenceList == null) {
            preferenceList = new ArrayList<>();
        }
        return preferenceList;
    }

    public QueryConditions getLastConditions() {
        return lastConditions;
    }

    public static class PreferenceBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
