/*
 * A bottom-anchored dialog for choosing districts in two linked lists: parent districts on the
 * left and their child areas on the right. onLazyLoad parses the district list from the
 * "listJsonStr" argument, wires both adapters, and shows the first district's children by default.
 * Checking a child writes the updated children back into mDistrictList, refreshes that left row,
 * and resends the running checked count to the right adapter, which is capped at maxSelectNum.
 * Confirm posts mDistrictList as a sticky event tagged VALUE_FIND_HOUSE_PASS_EDIT_LOCATION_INFO,
 * and cancel just dismisses. getCheckedTotalNumber reads mDistrictList, so the list must be loaded
 * before confirm or any check event.
 */
package com.garrilix.findhouse.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.findhouse.R;
import com.garrilix.findhouse.adapter.FindLocationAreaAdapter;
import com.garrilix.findhouse.adapter.FindLocationAreaDetailAdapter;
import com.garrilix.findhouse.databinding.FindDialogFragmentChooseAreaBinding;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.findhouse.model.response.DistrictChildBean;
import com.wellerel.library.utils.GsonClient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindChooseAreaDialogFragment extends BaseDialogFragment<FindDialogFragmentChooseAreaBinding> {
    private static final String TAG = "FindChooseAreaDialogFragment";
    private FindLocationAreaAdapter mFindLocationAreaAdapter;
    private FindLocationAreaDetailAdapter mFindLocationAreaDetailAdapter;
    /**
     * The shared model for both lists: the left adapter shows these entries, and the right
     * adapter's check callback writes child lists back into them.
     */
    private List<DistrictBean> mDistrictList;
    private Dialog dialog;
    List<DistrictBean> mBusinessDistrictList;
    //可选数量
    private int maxSelectNum = 3;

    public List<DistrictBean> getBusinessDistrictList() {
        return mBusinessDistrictList;
    }

    public void setBusinessDistrictList(List<DistrictBean> businessDistrictList) {
        this.mBusinessDistrictList = businessDistrictList;
    }

    public static FindChooseAreaDialogFragment newInstance(Bundle bundle) {
        FindChooseAreaDialogFragment fragment = new FindChooseAreaDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FindChooseAreaDialogFragment newInstance() {
        FindChooseAreaDialogFragment fragment = new FindChooseAreaDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 leaves the theme choice to DialogFragment's default for this style, while
        // STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.find_dialog_fragment_choose_area;
    }

    @Override
    protected void initBundleData() {
        // The window setup below applies only when the fragment is shown as a dialog; when
        // getDialog() is null, the whole block is skipped.
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The transparent background and zero decor padding together let the layout span the
            // full screen width. Without the padding reset, the default window insets would leave
            // margins at the sides.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.find_dialog_style);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void initView() {

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap cannot dismiss twice. bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RxView.clicks(binding.tvDialogCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe((res) -> {
            dismiss();
        });

        RxView.clicks(binding.tvDialogConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle()).subscribe((res) -> {
                    // The toast does not stop the flow: the list is still posted and the dialog
                    // dismissed when nothing is checked.
                    if(getCheckedTotalNumber() == 0) {
                        ToastUtils.showShort("暂未选择");
                    }

                    // The event is posted as sticky, so a subscriber that registers after this
                    // dialog closes still receives the latest list.
                    EventBus.getDefault().postSticky(new EventMessage("VALUE_FIND_HOUSE_PASS_EDIT_LOCATION_INFO",mDistrictList));
                    dismiss();
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * onLazyLoad reassigns mDistrictList from the arguments, so a list set through either setData
     * before it runs is replaced.
     */
    public void setData(String json) {
        mDistrictList = GsonClient.fromJson2List(json, DistrictBean.class, -1);
    }

    public void setData(List<DistrictBean> districtList) {
        this.mDistrictList = districtList;

    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG,"onLazyLoad: ");

        // The arguments must carry "listJsonStr". The parsed list becomes the single source that
        // both adapters and getCheckedTotalNumber read.
        mDistrictList = GsonClient.fromJson2List(getArguments().getString("listJsonStr"),DistrictBean.class, -1);
        binding.findAreaDetailRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //子项列表
        mFindLocationAreaDetailAdapter = new FindLocationAreaDetailAdapter(mContext);
        binding.findAreaDetailRecycleView.setAdapter(mFindLocationAreaDetailAdapter);
        mFindLocationAreaDetailAdapter.setMaxSelectNum(maxSelectNum);
        // Seeds the cap check with children already checked in the incoming data. For example,
        // districts with 1 and 2 checked children give 3, which already equals maxSelectNum.
        mFindLocationAreaDetailAdapter.initTotalSelectedNum(getCheckedTotalNumber());
        mFindLocationAreaDetailAdapter.setRecyclerView(binding.findAreaDetailRecycleView);
        mFindLocationAreaDetailAdapter.setRecycleViewItemCheckedListener(new FindLocationAreaDetailAdapter.OnRecycleViewItemCheckedListener() {
            @Override
            public void recycleViewItemCheckListener(int select, int position, List<DistrictChildBean> districtChildBeans) {
                //参照左侧数据结构 设置数据
                mDistrictList.get(select).setChildren(districtChildBeans);
                // This relies on mFindLocationAreaAdapter, which is assigned further down, being
                // set by the time a check event fires.
                mFindLocationAreaAdapter.notifyItemChanged(select);
                // The total is recomputed over every district on each change, so the limit counts
                // checks across all districts and not just the visible one.
                mFindLocationAreaDetailAdapter.setTotalSelectedNum(getCheckedTotalNumber());
            }
        });
        //父项列表
        binding.findAreaRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFindLocationAreaAdapter = new FindLocationAreaAdapter(mContext);
        binding.findAreaRecycleView.setAdapter(mFindLocationAreaAdapter);
        mFindLocationAreaAdapter.setRecycleViewItemClickListener(new FindLocationAreaAdapter.OnRecycleViewItemClickListener() {
            @Override
            public void recycleViewItemClickListener(int position, View view, RecyclerView.ViewHolder holder) {
                //点击选择左侧item 这里联动右侧
                mFindLocationAreaDetailAdapter.setDataWithIndex(position,mDistrictList.get(position).getChildren());
            }
        });
        mFindLocationAreaAdapter.updateData(mDistrictList);
        //默认第一项
        if (mDistrictList != null && mDistrictList.size() > 0) {
            mFindLocationAreaDetailAdapter.setDataWithIndex(0, mDistrictList.get(0).getChildren());

        }

    }

    @Override
    public boolean registerEventBus() {

        return true;
    }

    /**
     * 接收黏性事件
     *
     * @param message 事件封装
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {

    }

    /**
     * Sums getCheckedChildNumber over every district; an empty list gives 0. mDistrictList must be
     * non-null.
     */
    private int getCheckedTotalNumber(){
        int total = 0;
        for(int i =0;i < mDistrictList.size(); i++){
            total = total + mDistrictList.get(i).getCheckedChildNumber();

        }
        return total;
    }
}
