/*
 * Extends the base view with one callback that receives the parsed selling-house detail.
 */
package com.garrilix.main.mine.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.mine.response.SellDetailListResponse;

/**
 * 在售房源详情页
 */
public interface ISellHouseDetailView extends IBaseView {
    void sellingHouseDetail(SellDetailListResponse response);
}
