package com.garrilix.dataprovider.db.entity;

/**
 * 一些通用的数据梳理
 */
public class DataStore {
    /**
     * Only fields with no accessors; localId is a String even though id is a long.
     */
    private long id;
    private String key;    //类型
    private String value;   //值
    private String localId;  //本地数据库id

}
