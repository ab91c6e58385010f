package com.garrilix.network.base;

import com.garrilix.network.retrofit.HttpRequest;

/**
 * Biz基类: subclasses put the endpoint path into their params under "API_URL" themselves.
 */
public abstract class BaseBiz {

    private HttpRequest request;

    public HttpRequest getRequest() {
        if (request == null) {
            request = new HttpRequest();
        }
        return request;
    }
}
