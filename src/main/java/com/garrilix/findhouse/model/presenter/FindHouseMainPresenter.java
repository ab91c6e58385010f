/*
 * Presenter for the main find-house screen. It drives four requests: districts, filter conditions,
 * recommendations and votes. It turns each outcome into calls on IFindHouseMainView. The district
 * request chains into a local Room query for "room_type" and "house_price" enums. The view
 * receives both lists together with the districts. Every method stores its callback in the one
 * httpRxCallback field, so a new request replaces the previous reference. onDestroy can cancel
 * only the latest request.
 */
package com.garrilix.findhouse.model.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.findhouse.model.biz.QueryFindHouseBusinessDistrictBiz;
import com.garrilix.findhouse.model.biz.QueryFindMainGetRestrictsBiz;
import com.garrilix.findhouse.model.biz.QueryFindRoomRecommendBiz;
import com.garrilix.findhouse.model.biz.VoteSaveOrUpdateBiz;
import com.garrilix.findhouse.model.request.LocalChangeVoteRequest;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.findhouse.model.response.HouseRecommendBean;
import com.garrilix.findhouse.model.response.QueryConditions;
import com.garrilix.findhouse.model.view.IFindHouseMainView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindHouseMainPresenter extends BasePresenter<IFindHouseMainView, LifecycleProvider> {

    /**
     * Overwritten by each request method; only the callback assigned last can be cancelled in
     * onDestroy.
     */
    private HttpRxCallback httpRxCallback;

    public FindHouseMainPresenter() {
    }

    public FindHouseMainPresenter(IFindHouseMainView view, LifecycleProvider activity) {
        super(view, activity);
    }

    /**
     * isE is not read here; it is passed through unchanged to getRestricts.
     */
    public void queryLocations(boolean isE) {

        if (getView() != null) {
            getView().showLoading("");
        }
        httpRxCallback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] result) {

                if (getView() != null) {
                    // The loading indicator closes before the database read starts, and the chain
                    // continues only while a view is attached.
                    getView().closeLoading();
                    List<DistrictBean> districtBeanList = (List<DistrictBean>) result[1];
                    queryNumbersAndBudget(districtBeanList, isE);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    getView().showErrorResult(code, message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new QueryFindHouseBusinessDistrictBiz().query((LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * Reads every stored EnumEntity on the io scheduler and delivers on the main thread. It keeps
     * only the "room_type" and "house_price" entries and passes them to the view with the
     * districts. For example, entities of types room_type, house_price and some third type produce
     * one-item room and price lists; the third entity is dropped.
     */
    private void queryNumbersAndBudget(List<DistrictBean> districtBeanList, boolean isE) {
        List<EnumEntity> roomList = new ArrayList<>();
        List<EnumEntity> priceList = new ArrayList<>();
        AppDatabase.getInstance().enumEntityDao().queryAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<EnumEntity>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<EnumEntity> enumEntities) {
                        for (EnumEntity entity : enumEntities) {
                            if (entity.getEnumType().equals("room_type")) {
                                // The select flag is cleared on each kept entity, so the view
                                // starts with nothing chosen.
                                entity.setSelect(false);
                                roomList.add(entity);
                            } else if (entity.getEnumType().equals("house_price")) {
                                entity.setSelect(false);
                                priceList.add(entity);
                            }

                        }

                        if (getView() != null) {
                            getView().getRestricts(isE, roomList, priceList, districtBeanList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // The two lists are filled only in onSuccess, so here they are always
                            // empty. The view still gets the districts and can build its filters.
                            getView().getRestricts(isE, roomList, priceList, districtBeanList);
                        }
                    }
                });
    }

    /**
     * 获取找房筛选条件
     */
    public void queryExchangeGoodHouseRestrict() {
        if (getView() != null) {
            getView().showLoading("数据加载中....");
        }
        httpRxCallback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] result) {

                if (getView() != null) {
                    getView().closeLoading();
                    // The whole array is passed on, including the class-name tag in result[0].
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    getView().showErrorResult(code, message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new QueryFindMainGetRestrictsBiz().query((LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * 猜你喜欢
     */
    public void queryFindHouseRecmmend(QueryConditions queryConditions) {

        if (getView() != null) {
            getView().showLoading("");
        }
        httpRxCallback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] result) {

                if (getView() != null) {
                    getView().closeLoading();
                    // Casts result[1] to the list that QueryFindRoomRecommendBiz puts there.
                    List<HouseRecommendBean> houseRecommendBeanList = (List<HouseRecommendBean>) result[1];
                    getView().showRecommendList(houseRecommendBeanList);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    // On failure this path reports through showRecommendListError instead of
                    // showErrorResult.
                    getView().showRecommendListError();
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new QueryFindRoomRecommendBiz().queryHouseRecommendBiz(queryConditions, (LifecycleProvider) getActivity(), httpRxCallback);
    }

    /**
     * 投票，点赞点踩
     */
    public void changeVoteRequest(LocalChangeVoteRequest localChangeVoteRequest) {

        if (getView() != null) {
            getView().showLoading("");
        }
        httpRxCallback = new HttpRxCallback() {

            @Override
            public void onSuccess(Object[] result) {

                if (getView() != null) {
                    getView().closeLoading();
                    // Expects VoteSaveOrUpdateBiz to place a LocalChangeVoteRequest in result[1],
                    // which the view uses to refresh the voted item.
                    LocalChangeVoteRequest localChangeVote = (LocalChangeVoteRequest) result[1];
                    getView().refreshRecycleviewVote(localChangeVote);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(message);
                    getView().showErrorResult(code, message);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new VoteSaveOrUpdateBiz().query(localChangeVoteRequest, (LifecycleProvider) getActivity(), httpRxCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getView() != null) {
            getView().closeLoading();
        }
        if (httpRxCallback != null) {
            // Only the most recently assigned callback is cancelled; an earlier request started by
            // another method is not cancelled here.
            httpRxCallback.cancel();
        }
    }
}
