package com.garrilix.main.mine.response;

/**
 * 切换号码保护的结果；调用方只用其类名区分结果
 */
public class OpenPhoneNumberResponse {
}
