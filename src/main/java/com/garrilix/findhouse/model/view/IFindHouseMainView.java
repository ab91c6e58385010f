/*
 * View-side callbacks a presenter invokes to deliver results for the main house-search screen:
 * filter option lists with a success flag, a vote change to refresh, and recommendations or a
 * failure signal.
 */
package com.garrilix.findhouse.model.view;

import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.findhouse.model.request.LocalChangeVoteRequest;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.findhouse.model.response.HouseRecommendBean;

import java.util.List;

public interface IFindHouseMainView extends IBaseView {
    void getRestricts(boolean success, List<EnumEntity> proLists, List<EnumEntity> purList, List<DistrictBean> disList);

    void refreshRecycleviewVote(LocalChangeVoteRequest localChangeVoteRequest);

    void showRecommendList(List<HouseRecommendBean> proLists);

    void showRecommendListError();
}
