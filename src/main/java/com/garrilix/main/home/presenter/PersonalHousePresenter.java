/*
 * Holds the last PropertyResponse that queryProperty received and routes clicks on the two panels
 * of MainFragmentPropertyHouseBinding by comparing view ids. queryProperty asks QueryPropertyBiz
 * and passes a non-null answer to the view. onClick relies on that stored answer, so a tap on the
 * have-house panel before any answer arrives does nothing. The presenter itself is the panels'
 * OnClickListener.
 */
package com.garrilix.main.home.presenter;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.databinding.MainFragmentPropertyHouseBinding;
import com.garrilix.main.home.view.IPersonalHouseView;
import com.garrilix.main.mine.biz.QueryPropertyBiz;
import com.garrilix.main.mine.response.PropertyResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * "我的房子": loads my property and handles its two panels. With houses, a tap opens the first
 * house's assets page; without, it goes to login, or to adding a house when logged in.
 */
public class PersonalHousePresenter extends BasePresenter<IPersonalHouseView, LifecycleProvider> implements View.OnClickListener {

    private final MainFragmentPropertyHouseBinding binding;
    /**
     * Null until the first successful query; written on each success even if the view is gone, and
     * read by onClick.
     */
    private PropertyResponse propertyResponse;

    public PersonalHousePresenter(IPersonalHouseView view, LifecycleProvider provider, MainFragmentPropertyHouseBinding binding, Activity activity) {
        super(view, provider);
        this.binding = binding;
    }

    public void queryProperty() {
        // Logged out there is no property to ask for; the no-house panel stays.
        if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            return;
        }
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                // Stored before the view check, so a later tap still finds the houses.
                propertyResponse = (PropertyResponse) result[1];
                // A null answer neither closes the loading state nor shows anything.
                if (getView() != null && propertyResponse != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new QueryPropertyBiz().queryProperty(getActivity(), rxCallback);
    }

    @Override
    public void onClick(View view) {
        // The two panels are told apart by id, so their ids in the binding must differ.
        if (view.getId() == binding.houseValuationHaveHouse.getId()) {
            // Needs a loaded answer with at least one house; with, say, three houses, only the
            // first one's assets page opens.
            if (propertyResponse != null && propertyResponse.getHouseList() != null && !propertyResponse.getHouseList().isEmpty()) {
                ARouter.getInstance().build("/main/APP_PERSONAL_ASSETS")
                        .withString("houseId", propertyResponse.getHouseList().get(0).getId())
                        .navigation();
            }
        } else if (view.getId() == binding.houseValuationNoHouse.getId()) {
            // The login flag is read again at tap time, so a user who logs in after the query is
            // sent on to add a house.
            if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                ARouter.getInstance().build("/app/house_resource").withBoolean("jump", false).navigation();
            } else {
                ARouter.getInstance().build("/app/app_login").navigation();
            }
        }
    }
}
