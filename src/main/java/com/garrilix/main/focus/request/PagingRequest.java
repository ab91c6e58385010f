package com.garrilix.main.focus.request;

import com.garrilix.base.base.BaseRequest;

/**
 * 分页请求: only the page and its size, as the favourites and browse lists send them.
 */
public class PagingRequest extends BaseRequest {
}
