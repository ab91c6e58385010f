/*
 * Holds one subway line from the response, identified by id, lineCode and lineName, with its
 * stations as SubwayListBean entries. The class offers only getters, plus a toString used for a
 * short summary.
 */
package com.garrilix.housecloud.model.background.response;

import java.util.List;

/**
 * A subway line with its stations (app/subway/getSubwayList).
 */
public class SubwayResponse {

    private String id;
    private String lineCode;
    private String lineName;
    private List<SubwayListBean> subwayList;

    public String getId() {
        return id;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getLineName() {
        return lineName;
    }

    public List<SubwayListBean> getSubwayList() {
        return subwayList;
    }

    @Override
    public String toString() {
        // Prints the station count instead of the stations; a null list prints 0, so a line with
        // 12 stations ends in stations=12.
        return "SubwayResponse{id='" + id + "', lineCode='" + lineCode + "', lineName='" + lineName
                + "', stations=" + (subwayList == null ? 0 : subwayList.size()) + "}";
    }

    /**
     * One station on the line: an id, a stationCode and a stationName.
     */
    public static class SubwayListBean {
        private String id;
        private String stationCode;
        private String stationName;

        public String getId() {
            return id;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getStationName() {
            return stationName;
        }
    }
}
