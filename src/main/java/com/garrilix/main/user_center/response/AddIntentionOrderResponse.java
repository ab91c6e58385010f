package com.garrilix.main.user_center.response;

/**
 * Tag of the answer to app/contractIntentionOrder/add. The answer itself is a bare boolean, so
 * callers read the raw payload and this class carries no fields.
 */
public class AddIntentionOrderResponse {
}
