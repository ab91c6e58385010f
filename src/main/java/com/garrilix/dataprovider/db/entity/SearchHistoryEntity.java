/*
 * Room entity for table search_history whose only key is communityId, so one community has at most
 * one row; searching it again under another city or type cannot add a second row beside it. Room
 * maps the private fields through their getters and setters.
 */
package com.garrilix.dataprovider.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 搜索历史：每个城市、每种搜索类型（DBEnums.SearchType）各自一组，按 time 由新到旧列出
 */
@Entity(tableName = "search_history")
public class SearchHistoryEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "community_Id")
    private String communityId;

    @ColumnInfo(name = "community_name")
    private String communityName;

    @ColumnInfo(name = "city_code")
    private String cityCode;

    /**
     * Field and column names differ here and for type, so SQL must sort on insert_time and filter
     * on insert_type.
     */
    @ColumnInfo(name = "insert_time")
    private long time;

    @ColumnInfo(name = "insert_type")
    private int type;

    @ColumnInfo(name = "key_words")
    private String keyWords;

    /**
     * communityId is null after this constructor yet backs a NOT NULL key, so setCommunityId must
     * run before insert.
     */
    public SearchHistoryEntity() {
    }

    @NonNull
    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(@NonNull String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
