/*
 * Describes one subway item, either a whole line or a single station, through public fields with
 * matching accessors. The constructor builds subwayId from a caller-given prefix and the code that
 * fits the level, so line entries and station entries get their IDs from different codes.
 */
package com.garrilix.dataprovider.db.entity;

/**
 * 地铁列表信息实体
 */
public class SubwayEntity {

    public String subwayId;  //地铁数据编号
    public String lineName;
    public String lineCode;
    public String stationName;
    public String stationCode;
    public String subwayLevel;  //LINE STATION
    public String cityCode;

    public SubwayEntity() {
    }

    public SubwayEntity(String prefix, String lineName, String lineCode, String stationName, String stationCode, String subwayLevel,
                        String cityCode) {
        // The level test is exact and case-sensitive against "LINE" and "STATION". Any other level
        // leaves subwayId null, and a null level throws a NullPointerException. For example,
        // prefix "p" with level "LINE" and lineCode "10" gives "p10", and level "STATION" with
        // stationCode "7" gives "p7".
        if (subwayLevel.equals("LINE")) {
            this.subwayId = prefix + lineCode;
        } else if (subwayLevel.equals("STATION")) {
            this.subwayId = prefix + stationCode;
        }
        this.lineName = lineName;
        this.lineCode = lineCode;
        this.stationName = stationName;
        this.stationCode = stationCode;
        this.subwayLevel = subwayLevel;
        this.cityCode = cityCode;
    }

    public String getSubwayId() {
        return subwayId;
    }

    /**
     * The ID is set on its own here; changing lineCode or stationCode later does not rebuild it.
     */
    public void setSubwayId(String subwayId) {
        this.subwayId = subwayId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getSubwayLevel() {
        return subwayLevel;
    }

    public void setSubwayLevel(String subwayLevel) {
        this.subwayLevel = subwayLevel;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
