package com.garrilix.housecloud.model.house.biz;

import com.garrilix.network.base.BaseParamsBiz;

/**
 * 智能搜索条件保存 (盯房): saves a search as a watch condition. Pages match its results by this
 * class's name.
 */
public class DingHouseSaveBiz extends BaseParamsBiz {

    @Override
    protected String baseAPi() {
        return "app/stareTask/save";
    }
}
