package com.garrilix.housepub.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.request.HousePubRequest;

/**
 * 发布房源的产权核实页
 */
public interface IRealNameView extends IBaseView {

    /**
     * 取消发布
     */
    void cancel();

    /**
     * 核实通过，进入房源信息页
     */
    void goToNext(HousePubRequest housePubRequest);
}
