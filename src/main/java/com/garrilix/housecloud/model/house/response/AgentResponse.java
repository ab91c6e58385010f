/*
 * Holds a ranked list of agents, each with an avatar, a name and an organisation name.
 */
package com.garrilix.housecloud.model.house.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人排行: agents in rank order.
 */
public class AgentResponse {

    private List<RowsBean> rows;

    /**
     * Replaces a missing list with an empty one and keeps it, so callers never get null and
     * repeated calls share one list.
     */
    public List<RowsBean> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }

    public static class RowsBean {
        private String avatar;
        private String name;
        private String orgName;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
