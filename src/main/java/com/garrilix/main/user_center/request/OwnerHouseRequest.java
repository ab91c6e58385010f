/*
 * Declares nothing beyond what BaseRequest already provides.
 */
package com.garrilix.main.user_center.request;

import com.garrilix.base.base.BaseRequest;

public class OwnerHouseRequest extends BaseRequest {

}
