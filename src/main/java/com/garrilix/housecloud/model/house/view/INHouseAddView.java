/*
 * Screen callbacks that NHouseAddPresenter calls for row picks and save results.
 */
package com.garrilix.housecloud.model.house.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.house.request.HouseAddRequest;

/**
 * 添加房屋页
 */
public interface INHouseAddView extends IBaseView {

    void onCitySelect(HouseAddRequest houseAddRequest, String cityCode);

    /**
     * Called just before the community search is started, not after a community is picked.
     */
    void onCommunitySelect();

    /**
     * 新增保存成功
     */
    void onSaveSuccess();

    /**
     * 修改保存成功
     */
    void onUpdateSuccess();
}
