package com.garrilix.network.base;

import com.garrilix.base.base.BaseRequest;
import com.garrilix.network.retrofit.HttpRequest;

import java.util.TreeMap;

/**
 * Biz基类 for one endpoint: baseAPi() names its path, getParams() starts the params with it, and
 * getParams(request) adds the request's paging and ordering.
 */
public abstract class BaseParamsBiz<T extends BaseRequest> extends BaseBiz {

    /**
     * The API gateway's server key.
     */
    protected static final String TEST_PLACEHOLDER_FIX = "TEST";

    protected abstract String baseAPi();

    protected TreeMap<String, Object> getParams() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put(HttpRequest.API_URL, baseAPi());
        return params;
    }

    protected TreeMap<String, Object> getParams(T request) {
        TreeMap<String, Object> params = getParams();
        params.put("pageIndex", request.getPageIndex());
        params.put("pageSize", request.getPageSize());
        params.put("orderBy", request.getOrderBy());
        params.put("sort", request.getSort());
        return params;
    }
}
