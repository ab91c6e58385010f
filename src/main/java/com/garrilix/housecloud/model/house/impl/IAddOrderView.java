package com.garrilix.housecloud.model.house.impl;

import com.garrilix.base.impl.IBaseView;

/**
 * View that books a viewing (reservation) of a house.
 */
public interface IAddOrderView extends IBaseView {
}
