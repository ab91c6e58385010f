/*
 * Receives an existing house's details so the publish page can fill its form.
 */
package com.garrilix.housepub.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.response.PubHouseDetailResponse;

/**
 * 发布房源主页面：编辑和重新发布时加载已有房源
 */
public interface IPubMainView extends IBaseView {

    void houseDetails(PubHouseDetailResponse pubHouseDetailResponse);
}
