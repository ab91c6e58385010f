package com.garrilix.housecloud.model.personal.response;

/**
 * One user of the list QueryUserInfoBiz parses; no caller reads its fields yet.
 */
public class QueryUserInfoResponse {
}
