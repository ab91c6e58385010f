package com.garrilix.housepub.response;

/**
 * 小区搜索结果
 */
public class CommunitySearchResponse {
}
