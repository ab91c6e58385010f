package com.garrilix.main.mine.response;

/**
 * 下架房源的结果；调用方只用其类名区分结果
 */
public class RemoveHouseResourceResponse {
}
