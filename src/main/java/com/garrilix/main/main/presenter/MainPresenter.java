/*
 * Drives the main screen: it opens the filter popups for the house list, loads recommended houses
 * and the logged-in user's profile, and answers the list's refresh and load-more gestures. The
 * current filter lives in selectRequest. setHouseSearchRequest seeds it, each popup's confirm or
 * reset replaces it, and refresh and load-more reuse it through the view. A popup opens when a
 * message is posted to the main-thread handler, with what set to the title index 0 to 3. Network
 * results come back through HttpRxCallback instances that check the view is still attached before
 * touching it.
 */
package com.garrilix.main.main.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.databinding.MainActivityMainBinding;
import com.garrilix.main.databinding.MainLayoutMainHeaderBinding;
import com.garrilix.main.home.biz.HouseRecommendBiz;
import com.garrilix.main.main.view.IMainVIew;
import com.garrilix.main.user_center.biz.PersonalInfoBiz;
import com.garrilix.main.user_center.response.PersonInfoResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.popup.BasePopupWindow;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.view.multisearch.api.IDataProvider;
import com.wellerel.library.view.multisearch.poup.MultipleListPopup;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle4.LifecycleProvider;

public class MainPresenter extends BasePresenter<IMainVIew, LifecycleProvider> implements OnRefreshLoadMoreListener {
    private static final String TAG = "MainPresenter";
    /**
     * Activity used as the Context when each popup is built.
     */
    private Activity context;


    /**
     * Supplies both the option lists shown in the popups (getDataList) and the title entries whose
     * selected state the popups toggle (getTitleList(0)).
     */
    private IDataProvider dataProvider;



    /**
     * Its mainContentMultipleOuterTitle bar anchors every popup and is redrawn from the title list
     * on each attach and dismiss.
     */
    private MainActivityMainBinding binding;
    /**
     * Header layout holding a second title bar, mainHeaderInnerTitle, which is redrawn alongside
     * the outer bar so both show the same selection.
     */
    private MainLayoutMainHeaderBinding headerBinding;
    /**
     * Current filter and paging request. It stays null until setHouseSearchRequest or a popup
     * callback assigns it, and while it is null, refresh and load-more do nothing.
     */
    private SelectRequest selectRequest;

    /**
     * Bound to the main looper, so popups are created and shown on the UI thread even when the
     * message is posted from another thread; msg.what is the index of the title whose popup opens.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // With no view attached, no popup opens. Returning false here and at the end leaves
            // the message to Handler.handleMessage, which does nothing because this Handler is not
            // subclassed.
            if (getView() == null) {
                return false;
            }
            Log.d(TAG, "handleMessage: " + msg.what);
            // position is captured by the attach and dismiss callbacks below, which use it to pick
            // the same entry of getTitleList(0); what values other than 0 to 3 match no case and
            // open nothing.
            int position = msg.what;
            switch (position) {
                case 0:
                    // Tab 0 shows the list from getDataList(5), not getDataList(0); cases 1 to 3
                    // pass their own index.
                    new MultipleListPopup.Builder(context)
                            .setProvider(dataProvider)
                            .setValue(dataProvider.getDataList(5))
                            .setRequest(selectRequest)
                            .setOnConfirm(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    Log.d(TAG, "onClick: "+GsonClient.toJson(req));
                                    // Only tab 0's confirm calls pageReset before storing the
                                    // request; its reset handler and the confirm handlers of tabs
                                    // 1 to 3 store the request as returned.
                                    req.pageReset();
                                    selectRequest = req;
                                    // Every popup handler passes true as the second argument,
                                    // while onRefresh passes false.
                                    getView().refreshHouse(req, true);
                                }
                            })
                            .setOnReset(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    Log.d(TAG, "onClick: "+GsonClient.toJson(req));
                                    // Reset stores whatever request the popup hands back and
                                    // reloads the list with it at once.
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);
                                }
                            })
                            .setOnDismiss(new MultipleListPopup.OnDismiss() {
                                @Override
                                public void onDismiss(SelectRequest request) {
                                    // On dismiss, the title stays selected only when isHaveData
                                    // reports true for it; otherwise the selection set in onAttach
                                    // is cleared.
                                    if (dataProvider.getTitleList(0).get(position).isHaveData()) {
                                        dataProvider.getTitleList(0).get(position).setSelect(true);
                                    } else {
                                        dataProvider.getTitleList(0).get(position).setSelect(false);
                                    }
                                    // Both title bars are redrawn from the same list, so the outer
                                    // bar and the header copy always agree.
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));

                                }
                            })
                            .setOnAttach(new BasePopupWindow.OnAttach() {
                                @Override
                                public void onAttach() {
                                    // Opening the popup marks its title selected at once, before
                                    // any choice is made.
                                    dataProvider.getTitleList(0).get(position).setSelect(true);
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
                                }
                            }).create().showAtAnchorView(binding.mainContentMultipleOuterTitle, 2, 0);
                    break;
                case 1:
                    // Cases 1 to 3 follow case 0 but use getDataList(position), skip pageReset on
                    // confirm and log on dismiss.
                    new MultipleListPopup.Builder(context)
                            .setProvider(dataProvider)
                            .setValue(dataProvider.getDataList(1))
                            .setRequest(selectRequest)
                            .setOnConfirm(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);

                                }
                            })
                            .setOnReset(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);
                                }
                            })
                            .setOnDismiss(new MultipleListPopup.OnDismiss() {
                                @Override
                                public void onDismiss(SelectRequest request) {
                                    LogUtils.d(TAG, "onDismiss: ");
                                    if (dataProvider.getTitleList(0).get(position).isHaveData()) {
                                        dataProvider.getTitleList(0).get(position).setSelect(true);
                                    } else {
                                        dataProvider.getTitleList(0).get(position).setSelect(false);
                                    }
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
                                }
                            })
                            .setOnAttach(new BasePopupWindow.OnAttach() {
                                @Override
                                public void onAttach() {
                                    dataProvider.getTitleList(0).get(position).setSelect(true);
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
                                }
                            }).create().showAtAnchorView(binding.mainContentMultipleOuterTitle, 2, 0);
                    break;
                case 2:
                    new MultipleListPopup.Builder(context)
                            .setProvider(dataProvider)
                            .setValue(dataProvider.getDataList(2))
                            .setRequest(selectRequest)
                            .setOnConfirm(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);
                                }
                            })
                            .setOnReset(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);
                                }
                            })
                            .setOnDismiss(new MultipleListPopup.OnDismiss() {
                                @Override
                                public void onDismiss(SelectRequest request) {
                                    LogUtils.d(TAG, "onDismiss: ");
                                    if (dataProvider.getTitleList(0).get(position).isHaveData()) {
                                        dataProvider.getTitleList(0).get(position).setSelect(true);
                                    } else {
                                        dataProvider.getTitleList(0).get(position).setSelect(false);
                                    }
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
                                }
                            })
                            .setOnAttach(new BasePopupWindow.OnAttach() {
                                @Override
                                public void onAttach() {
                                    dataProvider.getTitleList(0).get(position).setSelect(true);
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));

                                }
                            }).create().showAtAnchorView(binding.mainContentMultipleOuterTitle, 2, 0);
                    break;
                case 3:
                    new MultipleListPopup.Builder(context)
                            .setProvider(dataProvider)
                            .setValue(dataProvider.getDataList(3))
                            .setRequest(selectRequest)
                            .setOnConfirm(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);

                                }
                            })
                            .setOnReset(new MultipleListPopup.OnClick() {
                                @Override
                                public void onClick(SelectRequest req) {
                                    selectRequest = req;
                                    getView().refreshHouse(req, true);

                                }
                            })
                            .setOnDismiss(new MultipleListPopup.OnDismiss() {
                                @Override
                                public void onDismiss(SelectRequest request) {
                                    LogUtils.d(TAG, "onDismiss: ");
                                    if (dataProvider.getTitleList(0).get(position).isHaveData()) {
                                        dataProvider.getTitleList(0).get(position).setSelect(true);
                                    } else {
                                        dataProvider.getTitleList(0).get(position).setSelect(false);
                                    }
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
                                }
                            })
                            .setOnAttach(new BasePopupWindow.OnAttach() {
                                @Override
                                public void onAttach() {
                                    dataProvider.getTitleList(0).get(position).setSelect(true);
                                    binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
                                    headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
                                }
                            }).create().showAtAnchorView(binding.mainContentMultipleOuterTitle, 2, 0);
                    break;
            }
            return false;
        }
    });

    /**
     * Keeps the activity, both bindings and the data provider for the popups; selectRequest starts
     * null until it is set.
     */
    public MainPresenter(IDataProvider dataProvider, IMainVIew iView, LifecycleProvider lifecycleProvider, Activity activity, MainActivityMainBinding binding, MainLayoutMainHeaderBinding headerBinding) {
        super(iView, lifecycleProvider);
        this.context=activity;
        this.binding=binding;
        this.headerBinding=headerBinding;
        this.dataProvider = dataProvider;
    }

    /**
     * Seeds the filter used by refresh and load-more; a popup's confirm or reset later replaces
     * it.
     */
    public void setHouseSearchRequest(SelectRequest request) {
        selectRequest = request;
    }

    /**
     * Loads recommended houses for the given request through HouseRecommendBiz. The loading dialog
     * is shown only when showLoadingDialog is true and a view is attached.
     */
    public void requestRecommendHouse(SelectRequest request, boolean showLoadingDialog) {
        Log.d(TAG, "requestRecommendHouse: " + GsonClient.toJson(request));
        if (getView() != null && showLoadingDialog) {
            getView().showLoading("数据加载中...");
        }

        // Each outcome calls closeLoading whether or not a dialog was shown. Every branch checks
        // the view first because the reply may arrive after the view detached.
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The whole result array is passed to the view unchanged.
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // The server's message is shown as a toast; the error code is not used.
                    getView().showToast(msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }


        };

        HouseRecommendBiz biz = new HouseRecommendBiz();
        // The object from getActivity() is passed as the lifecycle provider, so it must implement
        // LifecycleProvider or this cast throws ClassCastException.
        biz.request(request, (LifecycleProvider) getActivity(), callback);



    }

    /**
     * Fetches the user profile only when SP_KEY_IS_LOGIN is true; an absent flag counts as false,
     * and then nothing is requested.
     */
    public void requestInfo() {
        Log.d(TAG, "requestInfo: "+ SPUtil.getBoolean("SP_KEY_IS_LOGIN", false));
        if(!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
            return;
        }
        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // Index 1 of the result must hold a PersonInfoResponse; anything else makes this
                // cast throw.
                PersonInfoResponse response = (PersonInfoResponse) result[1];
                // The six profile fields are stored through SPUtil before the view check, so they
                // are saved even if the screen has already gone away.
                SPUtil.putData("sp.key.login.user.id", response.getId());
                SPUtil.putData("SP_KEY_IS_REAL_NAME", response.isRealFlag());
                SPUtil.putData("sp.key.login.user.nick", response.getName());
                SPUtil.putData("SP_KEY_REAL_NAME", response.getRealName());
                SPUtil.putData("sp.key.login.phone", response.getPhone());
                SPUtil.putData("sp.key.login.user.avatar", response.getAvatar());
                if (getView() != null) {
                    getView().requestUserInfo(response);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // user info errors are silently ignored
            }

            @Override
            public void onCancel() {
                // Closes any loading dialog left open; requestInfo itself never shows one.
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        PersonalInfoBiz biz = new PersonalInfoBiz();
        // Uses the user_center PersonalInfoBiz imported above, not the one in main.biz, and has
        // the same LifecycleProvider cast requirement as requestRecommendHouse.
        biz.request((LifecycleProvider) getActivity(), httpRxCallback);
    }


    /**
     * Load-more and refresh both depend on selectRequest and do nothing until it is set; load-more
     * hands it to the view's loadMore.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(selectRequest!=null){
            getView().loadMore(selectRequest);
        }
    }

    /**
     * Refresh reloads with the stored filter and passes false where the popup handlers pass true.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(selectRequest!=null){
            getView().refreshHouse(selectRequest, false);
        }
    }
}
