/*
 * Room entity for table region_entity, built only through its six-argument constructor. Room can
 * use that constructor too, because its parameter names match the fields. city_code and
 * county_code have no getters and are read through the public fields.
 */
package com.garrilix.dataprovider.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 区域字典：regionLevel 2 为行政区，5 为商圈；商圈的 county_code 为所属行政区的编码
 */
@Entity(tableName = "region_entity")
public class RegionEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "region_id")
    public String regionId;

    @NonNull
    @ColumnInfo(name = "region_name")
    public String regionName;

    @NonNull
    @ColumnInfo(name = "region_code")
    public String regionCode;

    @ColumnInfo(name = "region_level")
    public int regionLevel;

    @ColumnInfo(name = "city_code")
    public String city_code;

    @ColumnInfo(name = "county_code")
    public String county_code;

    public RegionEntity(@NonNull String regionId, @NonNull String regionName, @NonNull String regionCode,
                        int regionLevel, String city_code, String county_code) {
        this.regionId = regionId;
        this.regionName = regionName;
        this.regionCode = regionCode;
        this.regionLevel = regionLevel;
        this.city_code = city_code;
        this.county_code = county_code;
    }

    @NonNull
    public String getRegionName() {
        return regionName;
    }

    @NonNull
    public String getRegionCode() {
        return regionCode;
    }

    public int getRegionLevel() {
        return regionLevel;
    }
}
