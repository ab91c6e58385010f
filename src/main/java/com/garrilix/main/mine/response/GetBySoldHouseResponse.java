package com.garrilix.main.mine.response;

/**
 * 按在售房源查询的详情；调用方未读取其字段
 */
public class GetBySoldHouseResponse {
}
