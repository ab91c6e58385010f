package com.garrilix.housecloud.model.house.biz;

import com.garrilix.network.base.BaseBiz;

/**
 * 创建房源订单. The detail screen only recognises this biz's results by its class name; no screen
 * of this version places an order.
 */
public class AddHouseOrderBiz extends BaseBiz {
}
