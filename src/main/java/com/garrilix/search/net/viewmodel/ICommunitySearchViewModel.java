package com.garrilix.search.net.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.search.net.response.CommunityInfoResponse;

/**
 * 查询内容详情
 */
public interface ICommunitySearchViewModel {
    /**
     * 获取内容详情
     * @param id 社群iD
     */
    void getCommunityInfo(String id);

    /**
     * 获取内容详情Livedata
     * @return 内容详情Livedata
     */
    MutableLiveData<CommunityInfoResponse> getCommunityInfoLiveData();

    /**
     * 销毁
     */
    void unDisposable();
}
