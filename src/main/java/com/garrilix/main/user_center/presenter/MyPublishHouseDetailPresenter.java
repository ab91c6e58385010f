/*
 * Loads, removes and acts on a house the user has published, and reports each result to an
 * IMyPublishHouseDetailView. Each public method builds an HttpRxCallback and passes it, with the
 * request arguments, to a fresh MyPublishHouseDetailBiz. The callback sends the outcome to the
 * view returned by getView(). Every callback checks that view for null, closes the loading
 * indicator on success, error and cancel, and then calls the view method for that action.
 * querySoldDetail, deleteHouse, removedHouse and connectIntention return without sending anything
 * when PQUtils.isLogin() is false, while queryHouseDetail can show a loading message before its
 * request.
 */
package com.garrilix.main.user_center.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.user_center.biz.MyPublishHouseDetailBiz;
import com.garrilix.main.user_center.response.GetHouseDetailResponse;
import com.garrilix.main.user_center.view.IMyPublishHouseDetailView;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.PQUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

public class MyPublishHouseDetailPresenter extends BasePresenter<IMyPublishHouseDetailView, LifecycleProvider> {
    public MyPublishHouseDetailPresenter(IMyPublishHouseDetailView iBaseView, LifecycleProvider activity) {
        super(iBaseView, activity);
    }


    /**
     * Fetches the detail through getBySold and delivers it to sellingHouseDetail, the same view
     * method that queryHouseDetail uses, so the view renders both kinds of detail the same way.
     */
    public void querySoldDetail(String id, boolean isShowLoading) {
        boolean IsLogin = PQUtils.isLogin();
        if (!IsLogin) return;

        // Each callback method checks getView() for null first, so a result that arrives after the
        // view is detached is dropped rather than applied.
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The first callback argument is cast to GetHouseDetailResponse, so the Biz
                    // must pass the parsed detail at index 0; any other type there throws
                    // ClassCastException.
                    getView().sellingHouseDetail((GetHouseDetailResponse) objects[0]);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // Error code A00020 gets no toast, but showErrorResult still receives it so
                    // the view can react; every other code produces both the toast and the error
                    // result.
                    if (!errorCode.equals("A00020")) {
                        getView().showToast(errorMsg);
                    }
                    getView().showErrorResult(errorCode, errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        // A new Biz object is created for each call and receives getActivity() together with the
        // id and the callback.
        new MyPublishHouseDetailBiz().getBySold(getActivity(), id, httpRxCallback);
    }


    /**
     * When isShowLoading is true a loading message is shown before the request, and every callback
     * path below closes it again.
     */
    public void queryHouseDetail(String houseId, boolean isShowLoading) {
        if (isShowLoading) {
            getView().showLoading("加载中");
        }

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().sellingHouseDetail((GetHouseDetailResponse) objects[0]);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    if (!errorCode.equals("A00020")) {
                        getView().showToast(errorMsg);
                    }
                    getView().showErrorResult(errorCode, errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        // Uses getDetailById, keyed by house id, where querySoldDetail uses getBySold; the
        // callbacks of the two methods are identical.
        new MyPublishHouseDetailBiz().getDetailById(getActivity(), houseId, httpRxCallback);
    }


    /**
     * Success is reported only through setDeleteHouseSuccess; an error shows a toast but, unlike
     * the detail queries, does not call showErrorResult.
     */
    public void deleteHouse(String houseId) {
        boolean IsLogin = PQUtils.isLogin();
        if (!IsLogin) return;

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().setDeleteHouseSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new MyPublishHouseDetailBiz().deleteHouseResource(getActivity(), houseId, httpRxCallback);
    }


    /**
     * The pullout reason is passed unchanged to removeHouseResource, and success is reported with
     * setOffSuccess.
     */
    public void removedHouse(String houseId, String pulloutReason) {
        boolean IsLogin = PQUtils.isLogin();
        if (!IsLogin) return;

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().setOffSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new MyPublishHouseDetailBiz().removeHouseResource(getActivity(), houseId, pulloutReason, httpRxCallback);
    }


    /**
     * type and sign are forwarded as strings to addIntentionOrder, which takes them before the
     * activity and callback, the reverse of the other Biz calls here.
     */
    public void connectIntention(String houseId, String type, String sign) {
        boolean IsLogin = PQUtils.isLogin();
        if (!IsLogin) return;

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The raw callback arguments go to showResult unchanged, so the view must know
                    // their layout itself.
                    getView().showResult(objects);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMsg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new MyPublishHouseDetailBiz().addIntentionOrder(houseId, type, sign, getActivity(), httpRxCallback);
    }
}
