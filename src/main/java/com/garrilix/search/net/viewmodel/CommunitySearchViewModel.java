/*
 * ViewModel that fetches one community's details through the model and publishes either the result
 * or an error on a single LiveData. It passes itself to the model as the result callback and keeps
 * each request's Disposable so that unDisposable can cancel it.
 */
package com.garrilix.search.net.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilix.search.net.model.api.ISearchModel;
import com.garrilix.search.net.model.callback.ICommunityInfoCallback;
import com.garrilix.search.net.model.impl.SearchModeImpl;
import com.garrilix.search.net.response.CommunityInfoResponse;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 查询内容详情
 */
public class CommunitySearchViewModel extends ViewModel implements ICommunitySearchViewModel, ICommunityInfoCallback {
    private MutableLiveData<CommunityInfoResponse> communityData = new MutableLiveData<>();
    private ISearchModel model = new SearchModeImpl(this);
    protected CompositeDisposable disposable;
    @Override
    public void onError(String message) {
        // Errors use the same LiveData: a newly built response with only msg set, so observers
        // have to tell failure from success by the response's fields.
        CommunityInfoResponse response = new CommunityInfoResponse();
        response.setMsg(message);
        // LiveData allows setValue only on the main thread, so this callback and the success
        // callback must arrive there.
        communityData.setValue(response);
    }

    @Override
    public MutableLiveData<CommunityInfoResponse> getCommunityInfoLiveData() {
        return communityData;
    }

    @Override
    public void getCommunityInfo(String id) {
        addDispose(model.getCommunityInfo(model.getCommunityInfoParams(id)));
    }

    @Override
    public void onCommunityInfoQuerySuccess(CommunityInfoResponse response) {
        communityData.setValue(response);
    }

    @Override
    public void unDisposable() {
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    private void addDispose(Disposable disposable){
        if(this.disposable == null){
            this.disposable = new CompositeDisposable();
        }
        this.disposable.add(disposable);
    }
}
