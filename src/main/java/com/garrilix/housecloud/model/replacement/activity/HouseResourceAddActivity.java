package com.garrilix.housecloud.model.replacement.activity;

import com.garrilix.housecloud.model.house.activity.NHouseAddActivity;

/**
 * 新增房产, opened from the swap planner's title bar: the add-house form, which saves the house
 * as the user's property (app/house/save).
 */
public class HouseResourceAddActivity extends NHouseAddActivity {
}
