/*
 * Lets the user edit a house card by choosing business districts and entering a budget range. Each
 * resume reloads the district list through FindHousePresenter and the saved card through
 * HouseCardViewPresenter. Results come back through showResult: the form appears once the
 * districts arrive, and the progress closes once the card arrives. Tapping the location row opens
 * FindChooseAreaDialogFragment with the districts as JSON. The choice returns as a sticky EventBus
 * message that updates the presenter's selected areas and the location label. A loading failure
 * hides the form and offers a retry that repeats both requests.
 */
package com.garrilix.main.user_center.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.findhouse.fragment.FindChooseAreaDialogFragment;
import com.garrilix.findhouse.model.biz.QueryFindHouseCardBusinessDistrictBiz;
import com.garrilix.findhouse.model.presenter.FindHousePresenter;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.findhouse.model.response.DistrictChildBean;
import com.garrilix.findhouse.model.view.IFindHouseView;
import com.garrilix.housepub.biz.HouseListBiz;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityFindHouseRestrictBinding;
import com.garrilix.main.user_center.presenter.HouseCardViewPresenter;
import com.garrilix.main.user_center.request.AreaBean;
import com.garrilix.main.user_center.response.GetEditResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.KeyBoardListenerUtil;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseCardSelectActivity extends BaseActivity<MainActivityFindHouseRestrictBinding> implements IFindHouseView {
    private static final String TAG = MyFavorHouseListActivity.class.getName();

    private FindHousePresenter mFindHousePresenter;
    FindChooseAreaDialogFragment mFindChooseAreaFragment;
    /**
     * Each district query result replaces this list, and so does the list returned from the
     * dialog; it is empty while a query is running.
     */
    List<DistrictBean> mBusinessDistrictList;
    private GetEditResponse mGetEditResponse;

    private HouseCardViewPresenter viewPresenter;


    private int smallBudget, bigBudget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_find_house_restrict;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final EventMessage eventMessage) {
        if (eventMessage.getTarget().equals("VALUE_FIND_HOUSE_PASS_EDIT_LOCATION_INFO")) {
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(eventMessage);
            mBusinessDistrictList = (List<DistrictBean>) eventMessage.getValue();

            List<DistrictChildBean> tempChildList = new ArrayList<>();
            String nameValueStr = "";
            List<AreaBean> areaBeans = new ArrayList<>();
            for (int i = 0; i < mBusinessDistrictList.size(); i++) {
                tempChildList.addAll(mBusinessDistrictList.get(i).getSelectedChildren());
                if (mBusinessDistrictList.get(i).getSelectedChildren().size() > 0) {
                    for (DistrictChildBean selectedChild : mBusinessDistrictList.get(i).getSelectedChildren()) {
                        String name = selectedChild.getName();
                        // Only the label uses this fallback: an empty or "不限" child name gives way
                        // to its district name, while the AreaBean still stores the child's own
                        // name.
                        if (name.equals("不限") || name.isEmpty())
                            name = selectedChild.getDistrictName();
                        AreaBean bean = new AreaBean(selectedChild.getCode(), selectedChild.getName(), selectedChild.getValue());
                        areaBeans.add(bean);
                        // Every name is followed by "、", giving for example "A、B、"; the check
                        // below cuts the trailing one to give "A、B".
                        nameValueStr += name + "、";
                    }
                }
            }
            if (nameValueStr.contains("、"))
                nameValueStr = nameValueStr.substring(0, nameValueStr.length() - 1);
            viewPresenter.setAreaSelectedList(areaBeans);
            // With no selected children the label falls back to "不限".
            binding.selectedLocation.setText(Utils.isNotNullOrZeroLength(nameValueStr) ? nameValueStr : "不限");
        }
    }

    @Override
    protected void initBundleData() {
        mFindHousePresenter = new FindHousePresenter(this, this);
        viewPresenter = new HouseCardViewPresenter(this, this, this, binding);
        presentersList.add(mFindHousePresenter);
        presentersList.add(viewPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.titleBar);

        // This progress is dismissed only when the GetEditResponse result arrives, or an error
        // status replaces it.
        binding.activityCardStatus.showProgress("数据加载中...");
        KeyBoardListenerUtil.setListener(this, new KeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // 收起键盘时保证预算的大小值顺序正确
                if (Utils.isNullOrZeroLength(binding.budgetSmall.getText().toString()) ||
                        Utils.isNullOrZeroLength(binding.budgetBig.getText().toString()))
                    return;
                String big, small;
                try {
                    // Text that is not a valid int, including values beyond the int range, ends
                    // the check with no reordering; if only the second parse fails, smallBudget
                    // already holds the new value.
                    smallBudget = Integer.parseInt(binding.budgetSmall.getText().toString());
                    bigBudget = Integer.parseInt(binding.budgetBig.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The two values swap when needed, so small 800 and big 500 become small 500 and
                // big 800; equal values stay as they are.
                big = (bigBudget > smallBudget ? bigBudget : smallBudget) + "";
                small = (bigBudget > smallBudget ? smallBudget : bigBudget) + "";
                binding.budgetBig.setText(big);
                binding.budgetSmall.setText(small);
            }
        });

        binding.locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the list is empty, including while a query is still running, a tap starts
                // another query instead of opening the dialog.
                if (mBusinessDistrictList == null || mBusinessDistrictList.size() == 0) {
                    initLocationData();
                    return;
                }

                Bundle bundle = new Bundle();
                // The dialog gets the districts as a JSON string rather than as the list object.
                bundle.putString("listJsonStr", GsonClient.toJson(mBusinessDistrictList));

                mFindChooseAreaFragment = FindChooseAreaDialogFragment.newInstance(bundle);
                mFindChooseAreaFragment.show(getSupportFragmentManager(), "FindChooseAreaFragment");
            }
        });
    }

    private void initLocationData() {
        // The list is emptied before the query, so until the result arrives the location row
        // treats the districts as not loaded.
        mBusinessDistrictList = new ArrayList<>();

        mFindHousePresenter.queryHouseCardBusinessDistrict();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so coming back from another screen reloads the
        // districts and the saved card.
        initLocationData();

        viewPresenter.getEditing();
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showResult(Object[] o) {
        // Each check below is independent. o[0] names a business or response class, and o[1]
        // carries its payload.
        String bizName = (String) o[0];

        if (bizName.equals(HouseListBiz.class.getName())) {
            List findHouseInfoBeanList = (List) o[1];

        } if (bizName.equals(QueryFindHouseCardBusinessDistrictBiz.class.getName())) {
            mBusinessDistrictList = (List<DistrictBean>) o[1];

            // The presenter gets this same list reference, and the form becomes visible only once
            // the districts have loaded.
            viewPresenter.setTotalDistrictList(mBusinessDistrictList);

            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        } if (bizName.equals(GetEditResponse.class.getName())) {
            mGetEditResponse = (GetEditResponse) o[1];

            binding.activityCardStatus.dismissProgress();
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {
        // Code "1003" shows the ic_network_error status with its own texts, and any other code
        // shows the server message with the no-data icon. Both retry buttons repeat the two
        // requests and show the progress again.
        if (code.equals("1003")) {
            binding.activityCardStatus.showStatusAndClick("哎呀，页面加载失败", R.mipmap.ic_network_error, "刷新试试吧", "刷新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPresenter.getEditing();
                    initLocationData();
                    binding.activityCardStatus.showProgress("正在加载");
                }
            });

        } else {
            binding.activityCardStatus.showStatusAndClick(msg, R.mipmap.ic_no_data, "", "重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPresenter.getEditing();
                    initLocationData();
                    binding.activityCardStatus.showProgress("正在加载");
                }
            });
        }
        // The form stays hidden until a later district result makes it visible again.
        binding.contentLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void saveHouseCardSuccess() {
        // After a successful save this opens the recommended card house list; there is no finish
        // call, so this activity stays in the back stack.
        ARouter.getInstance().build("/main/MY_RECOMMEND_CARD_HOUSE_LIST")
                .navigation();
    }
}
