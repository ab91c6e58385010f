package com.garrilix.housecloud.model.replacement.response;

import com.garrilix.main.mine.response.PropertyResponse;

/**
 * My property offered for sale in the swap plan: the answer of app/house/queryProperty.
 */
public class ChooseProperty extends PropertyResponse {
}
