package com.garrilix.main.mine.response;

/**
 * 开关中介帮卖的结果；调用方只用其类名区分结果
 */
public class OpenSellAgentResponse {
}
