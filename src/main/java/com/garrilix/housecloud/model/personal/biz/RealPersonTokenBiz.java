/*
 * Supplies a null baseAPi and defines no request method.
 */
package com.garrilix.housecloud.model.personal.biz;

import com.garrilix.network.base.BaseParamsBiz;

/**
 * 获取阿里云刷脸token
 */
public class RealPersonTokenBiz extends BaseParamsBiz {
    @Override
    protected String baseAPi() {
        return null;
    }
}
