package com.garrilix.housecloud.model.house.view;

import com.garrilix.base.impl.IBaseView;

/**
 * 房源详情 view: the title bar's back and share buttons.
 */
public interface IDetailsView extends IBaseView {

    void back();

    void share();
}
