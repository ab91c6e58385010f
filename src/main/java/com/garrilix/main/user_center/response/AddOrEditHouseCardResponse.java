package com.garrilix.main.user_center.response;

/**
 * Tag of the answer to app/searchCard/saveOrEdit; the payload is passed on raw.
 */
public class AddOrEditHouseCardResponse {
}
