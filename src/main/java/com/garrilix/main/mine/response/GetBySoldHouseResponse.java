package com.garrilix.main.mine.response;

/**
 * 按在售房源查询的详情的结果；调用方只用其类名区分结果
 */
public class GetBySoldHouseResponse {
}
