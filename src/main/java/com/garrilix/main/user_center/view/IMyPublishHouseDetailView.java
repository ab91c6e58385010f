/*
 * View callbacks for a published house's detail screen: one receives the loaded detail response,
 * and two report success after the listing is taken off or deleted.
 */
package com.garrilix.main.user_center.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.user_center.response.GetHouseDetailResponse;

public interface IMyPublishHouseDetailView extends IBaseView {
    void sellingHouseDetail(GetHouseDetailResponse data);//详情
    void setOffSuccess();//下架成功
    void setDeleteHouseSuccess();//删除房源
}
