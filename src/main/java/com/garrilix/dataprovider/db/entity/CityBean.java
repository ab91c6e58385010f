/*
 * Room entity for table city_bean, where each row is one province, city or county keyed by its
 * code. A row also holds pinyin columns, the province, city and county names and codes, and four
 * boolean flags. All fields are private, so Room reads and writes each column through its getter
 * and setter, and these pass values through unchanged.
 */
package com.garrilix.dataprovider.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 省、市、区县，由城市树拉平而来。code 为本级编码（省 2 位、市 4 位、区县 6 位），level 为
 * 1 省（及直辖市）、2 市、3 区县；市级的行带 cityName/cityCode，区县的行带 countyName/countyCode。
 */
@Entity(tableName = "city_bean")
public class CityBean {

    /**
     * The three levels' codes differ in length (2, 4 and 6 digits), so a province, its cities and
     * their counties never share a key, even where one code is a prefix of another.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "code")
    private String code;

    /**
     * NOCASE makes equality and ORDER BY on pinyin ignore ASCII letter case, so 'Beijing' and
     * 'beijing' compare equal.
     */
    @ColumnInfo(name = "pinyin", collate = ColumnInfo.NOCASE)
    private String pinyin;

    @ColumnInfo(name = "pinyin_first")
    private String pinyinFirst;  //拼音首字母

    /**
     * The column is named city_level, not level, so SQL in DAOs must use that name.
     */
    @ColumnInfo(name = "city_level")
    private int level;

    @ColumnInfo(name = "city_code")
    private String cityCode;

    @ColumnInfo(name = "city_name")
    private String cityName;

    @ColumnInfo(name = "county_code")
    private String countyCode;

    @ColumnInfo(name = "county_name")
    private String countyName;

    @ColumnInfo(name = "province_name")
    private String provinceName;

    @ColumnInfo(name = "province_code")
    private String provinceCode;

    /**
     * Room stores each of these flags as an integer 0 or 1, so SQL filters them with = 1 or = 0.
     */
    @ColumnInfo(name = "hot_city")
    private boolean hotCity;  //热门城市

    @ColumnInfo(name = "city_locate")
    private boolean cityLocate;  //定位所在城市

    @ColumnInfo(name = "visit_city")
    private boolean visitCity;  //访问过的城市

    @ColumnInfo(name = "open_city")
    private boolean openCity;  //已开通的城市

    public CityBean() {
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinFirst() {
        return pinyinFirst;
    }

    public void setPinyinFirst(String pinyinFirst) {
        this.pinyinFirst = pinyinFirst;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public boolean isHotCity() {
        return hotCity;
    }

    public void setHotCity(boolean hotCity) {
        this.hotCity = hotCity;
    }

    public boolean isCityLocate() {
        return cityLocate;
    }

    public void setCityLocate(boolean cityLocate) {
        this.cityLocate = cityLocate;
    }

    public boolean isVisitCity() {
        return visitCity;
    }

    public void setVisitCity(boolean visitCity) {
        this.visitCity = visitCity;
    }

    public boolean isOpenCity() {
        return openCity;
    }

    public void setOpenCity(boolean openCity) {
        this.openCity = openCity;
    }
}
