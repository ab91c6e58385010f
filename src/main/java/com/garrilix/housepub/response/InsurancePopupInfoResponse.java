package com.garrilix.housepub.response;

/**
 * 保险弹窗的内容
 */
public class InsurancePopupInfoResponse {
}
