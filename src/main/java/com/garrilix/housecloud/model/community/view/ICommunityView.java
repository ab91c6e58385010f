package com.garrilix.housecloud.model.community.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.model.community.response.CommunityDetailResponse;
import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * 小区详情 view: the community's detail and the houses around it arrive separately.
 */
public interface ICommunityView extends IBaseView {

    void requestDataSuccess(CommunityDetailResponse response);

    void requestRecommendList(List<BaseHouseListBean> list);
}
