package com.garrilix.housecloud.model.house.impl;

import com.garrilix.base.impl.IBaseView;

/**
 * View that shows one house and the houses recommended beside it.
 */
public interface IHouseView extends IBaseView {
}
