package com.garrilix.main.user_center.response;

/**
 * Tag of the answers to app/collections/collect and unCollect; the payload is passed on raw.
 */
public class CollectHouseResponse {
}
