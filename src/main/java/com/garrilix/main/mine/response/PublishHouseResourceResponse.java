package com.garrilix.main.mine.response;

/**
 * 申请上架房源的结果；调用方只用其类名区分结果
 */
public class PublishHouseResourceResponse {
}
