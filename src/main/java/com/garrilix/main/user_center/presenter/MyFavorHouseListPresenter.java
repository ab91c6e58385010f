/*
 * Fetches house lists for an IFavorView: the user's favourites through MyFavorHouseListBiz, and
 * three kinds of recommendation through HouseCardBiz. All four public methods follow one pattern:
 * show a loading message, build an HttpRxCallback, and hand it with getActivity() to the biz call.
 * On success the view gets closeLoading and the raw data array through showResult. On error it
 * also gets a toast and showErrorResult. On cancel, only the loading message is closed. Because
 * all four report through the same showResult, the call itself does not tell the view which
 * request produced the data.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.user_center.biz.HouseCardBiz;
import com.garrilix.main.user_center.biz.MyFavorHouseListBiz;
import com.garrilix.main.user_center.request.MyFavorListRequest;
import com.garrilix.main.user_center.view.IFavorView;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

public class MyFavorHouseListPresenter extends BasePresenter<IFavorView, LifecycleProvider> {

    /**
     * No view or lifecycle provider is passed here. While getView() returns null, every callback
     * branch does nothing.
     */
    public MyFavorHouseListPresenter() {
        super();
    }

    public MyFavorHouseListPresenter(IFavorView view,LifecycleProvider context) {
        super(view,context);
    }

    /**
     * 获取我的收藏房源列表
     * @param request
     */
    public void request(MyFavorListRequest request){
        // Loading is shown before the call so that each callback branch, including cancel, can
        // close it.
        if(getView() != null){
            getView().showLoading("数据加载中...");
        }
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if(getView() != null){
                    getView().closeLoading();
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if(getView() != null){
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code,msg);
                }
            }

            @Override
            public void onCancel() {
                if(getView() != null){
                    getView().closeLoading();
                }
            }
        };
        new MyFavorHouseListBiz().request(request,getActivity(),rxCallback);
    }

    /**
     * 获取买房推荐信息页面
     */
    public void getRecommendList() {
        if (getView() != null) {
            getView().showLoading("正在请求...");
        }

        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        new HouseCardBiz().buyHouseRecommend(getActivity(),rxCallback);

    }

    /**
     * 获取买房推荐信息页面
     */
    public void getOtherRecommendList(MyFavorListRequest request) {
        if (getView() != null) {
            getView().showLoading("正在请求...");
        }

        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        new HouseCardBiz().queryRecommend(request, getActivity(), rxCallback);
    }

    /**
     * The same flow again, calling queryFavoriteRecommend; its results also arrive through
     * showResult.
     */
    public void getFavoriteRecommend(MyFavorListRequest request) {
        if (getView() != null) {
            getView().showLoading("正在请求...");
        }

        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };

        new HouseCardBiz().queryFavoriteRecommend(request, getActivity(), rxCallback);
    }

}
