package com.garrilix.base.constant;

import com.garrilix.network.BuildConfig;

/**
 * 常量
 */
public class Constants {

    /**
     * H5 radar chart of a valuation; the encoded scores are appended.
     */
    public static final String BASE_RADAR_MAP_URL = BuildConfig.BASE_H5 + "radar?scores=";

    /**
     * Base URL of the virtual-number service, set by PhoneTransferBiz before each request.
     */
    public static String BASE_TI_PHONE;
}
