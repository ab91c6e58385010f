/*
 * Shows one house for sale: a header summarising it, the house's org list from the adapter, and a
 * title-bar menu that changes its listing state. The house arrives as JSON in soldOutBeanStr and
 * is parsed in initBundleData. The header is filled from that bean first, then the detail is
 * queried again on every onResume. The presenter answers through sellingHouseDetail, which stores
 * the response and refreshes the header, list and state tag. The menu needs that response: a
 * choice opens a confirm dialog, whose confirm posts an EventBus message that onEvent turns into a
 * presenter call.
 */
package com.garrilix.main.mine.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivitySellDetailListBinding;
import com.garrilix.main.mine.adapter.HouseSellListAdapter;
import com.garrilix.main.mine.presenter.QuerySellDetailListPresenter;
import com.garrilix.main.mine.response.SellDetailListResponse;
import com.garrilix.main.mine.response.SoldOutListBean;
import com.garrilix.main.mine.view.ISellHouseDetailView;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.popupwindow.TransformersTip;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在售房源详情
 */
public class SellDetailListActivity extends BaseActivity<MainActivitySellDetailListBinding> implements ISellHouseDetailView {
    private HouseSellListAdapter mHouseSellListAdapter;
    private QuerySellDetailListPresenter mQuerySellDetailListPresenter;
    /**
     * Footer appended below the list rows; its size is set by hand in initAdapter.
     */
    private View footer;
    /**
     * Must hold the JSON of a SoldOutListBean before initBundleData runs. It is public, so it is
     * assigned from outside this class.
     */
    public String soldOutBeanStr;
    /**
     * Parsed from soldOutBeanStr. Header setup, the adapter, the edit button and every detail
     * query are skipped while it is null.
     */
    private SoldOutListBean soldOutBean;
    /**
     * Header views. They stay null until initAdapter inflates the header, and they are never
     * assigned when soldOutBean is null.
     */
    private TextView itemHouseName, itemHouseArea, itemHousePrice, itemHouseViewTotal, itemHouseView, itemHouseVisitTotal, itemHouseVisit;
    private TextView itemStateTagTv;
    /**
     * Latest detail from the presenter. It is null until the first query returns, and while null
     * the title-bar menu does not open.
     */
    private SellDetailListResponse mSellDetailListResponse;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_sell_detail_list;
    }

    @Override
    protected void initBundleData() {
        // The activity is both the presenter's context and its view, so results come back through
        // the ISellHouseDetailView methods below.
        mQuerySellDetailListPresenter = new QuerySellDetailListPresenter(this, this);
        presentersList.add(mQuerySellDetailListPresenter);
        soldOutBean = GsonClient.fromJson(soldOutBeanStr, SoldOutListBean.class);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activitySellListTitleBar);
        binding.activitySellListTitleBar.setOnSubmitClick(new TitleBar.OnSubmitClick() {
            @Override
            public void onSubmit() {
                // The title bar's submit action opens the listing-state menu anchored under the
                // title bar.
                showOperationDialog();
            }
            @Override
            public void onRightImageClick() {

            }

            @Override
            public void onRightSubImageClick() {

            }
        });
        // Must run before the setText calls below, because initAdapter is where the header
        // TextViews are looked up.
        initAdapter();
        // The header first shows the bean that was passed in. sellingHouseDetail later overwrites
        // the same views from the fresh response, which reads its counts through different
        // getters.
        if (soldOutBean != null) {
            itemHouseName.setText(soldOutBean.getCommunityName());
            if (Utils.isNotNullOrZeroLength(soldOutBean.getAreaDesc())) {
                // For example, an area of "89" shows "89m²". An empty area hides the view rather
                // than showing a bare unit.
                itemHouseArea.setText(soldOutBean.getAreaDesc() + "m²");
                itemHouseArea.setVisibility(View.VISIBLE);
            } else {
                itemHouseArea.setVisibility(View.GONE);
            }
            itemHousePrice.setText(soldOutBean.getPriceWan() + "万");
            itemHouseViewTotal.setText(soldOutBean.getViewNumUnit() + "");
            itemHouseView.setText(soldOutBean.getViewUnit() + "次");
            itemHouseVisitTotal.setText(soldOutBean.getWatchCountUnit() + "");
            itemHouseVisit.setText(soldOutBean.getWatchUnit() + "次");
        }
        binding.bnEditHouseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soldOutBean != null) {
                    // Opens the house-add route in edit mode for this house id. When the user
                    // comes back, onResume queries the detail again.
                    ARouter.getInstance().build("/app/house_add").withString("houseId", soldOutBean.getId()).withBoolean("isEdit", true).navigation();
                }
            }
        });
    }

    private void showOperationDialog() {
        // The menu's options depend on the record state, so nothing is shown until a detail
        // response exists.
        if (mSellDetailListResponse == null)
            return;
        // Read once when the menu opens, so the popup's labels reflect the state at that moment.
        String recordState = mSellDetailListResponse.getRecordState();
        new TransformersTip(binding.activitySellListTitleBar, R.layout.dialog_mine_house_detail_popup) {

            @Override
            protected void initView(View inflate) {
                TextView textView1 = inflate.findViewById(R.id.tv_hang);
                View view = inflate.findViewById(R.id.dialog_line);
                TextView textView2 = inflate.findViewById(R.id.tv_disturb);

                // REMOVED offers only relisting and hides the divider and the second option.
                // NODISTURB offers cancelling do-not-disturb. Any other state offers enabling it.
                // Both of those non-removed cases keep delisting as the second option.
                if (recordState.equals("REMOVED")) {
                    textView1.setText("上架房源");
                    view.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    if (recordState.equals("NODISTURB")) {
                        //取消免打扰
                        textView1.setText("取消免打扰");
                        textView2.setText("下架房源");
                    } else {
                        //免打扰和下架房源
                        textView1.setText("开启免打扰");
                        textView2.setText("下架房源");
                    }
                }

                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is picked by comparing the label text set above, so a label
                        // changed in one place must change in the other. The three labels lead to
                        // the codes HANG, NO_DISTURB and DISTURB.
                        if (textView1.getText().toString().equals("上架房源")) {
                            setSellStatePopupwindow("是否确认上架该房源", "（确认后会在本平台内恢复您的房源销售）", "HANG");
                            dismissTip();
                        } else if (textView1.getText().toString().equals("开启免打扰")) {
                            setSellStatePopupwindow("是否确认开启免打扰模式", "（免打扰模式会停止新中介加入售卖您的房产行列，但已经在服务的的中介不会取消哦~）", "NO_DISTURB");
                            dismissTip();
                        } else if (textView1.getText().toString().equals("取消免打扰")) {
                            setSellStatePopupwindow("是否取消免打扰模式", "（取消免打扰模式会让更多的新中介加入售卖您的房产哦~）", "DISTURB");
                            dismissTip();
                        }
                    }
                });

                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second option only ever appears for non-removed houses and always
                        // asks to delist.
                        setSellStatePopupwindow("是否确认下架该房源", "（确认后会在本平台内全部下架您的房源，您也可以重新上架房源来恢复售卖）", "REMOVED");
                        dismissTip();
                    }
                });

            }

        }.setTipGravity(272)
                .setTipOffsetXDp(20)
                .setTipOffsetYDp(-16)
                .setArrowOffsetYDp(0)
                .setArrowOffsetXDp(-25)
                .setBackgroundDimEnabled(true)
                .setDismissOnTouchOutside(true)
                .show();
    }

    private void setSellStatePopupwindow(String str_title, String content, String state) {
        // Confirmation step for a menu choice. Cancel only dismisses; only confirm forwards the
        // state code.
        new BaseDialog.Builder(this)
                .setTitle(str_title)
                .setMessage(content, 14, getResources().getColor(R.color.color_main_text_light))
                .setNegativeButton("取消", getResources().getColor(R.color.color_main_text_dark), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Delivered once to the subscribers registered now. This activity's
                        // onEvent handles it.
                        EventBus.getDefault().post(new EventMessage("VALUE_HOUSE_DETAIL_STATE_CHANGE", state));
                        dialog.dismiss();
                    }
                })
                .build()
                .showDialog();
    }

    private void initAdapter() {
        // Without a bean nothing is built, leaving the adapter and every header view null.
        if (soldOutBean == null) {
            return;
        }
        mHouseSellListAdapter = new HouseSellListAdapter(this, soldOutBean.getId());
        binding.activitySellList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.activitySellList.setAdapter(mHouseSellListAdapter);
        // Inflated with no parent, so the header and footer get no LayoutParams from their layout
        // roots. The footer is therefore given full width and a fixed height from
        // Utils.px2dp(this, 1200).
        View header = LayoutInflater.from(this).inflate(R.layout.main_header_mine_sell_house_top, null);
        footer = LayoutInflater.from(this).inflate(R.layout.main_item_mine_view_footer, null);
        footer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.px2dp(this, 1200)));
        itemHouseName = header.findViewById(R.id.item_house_name);
        itemHouseArea = header.findViewById(R.id.item_house_area);
        itemHousePrice = header.findViewById(R.id.item_house_price);
        itemHouseViewTotal = header.findViewById(R.id.item_house_view_total);
        itemHouseView = header.findViewById(R.id.item_house_view);
        itemHouseVisitTotal = header.findViewById(R.id.item_house_visit_total);
        itemHouseVisit = header.findViewById(R.id.item_house_visit);
        itemStateTagTv = header.findViewById(R.id.item_state_tag_tv);
        mHouseSellListAdapter.addHeaderView(header);
        mHouseSellListAdapter.addFooterView(footer);
        // The tag's first look comes from the passed-in bean; sellingHouseDetail repeats this with
        // the fresh record state.
        setHouseState(soldOutBean.getRecordState());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here instead of in initData reloads the detail each time the screen returns to
        // the front, for example after editing.
        initNetData();
    }

    private void initNetData() {
        if (soldOutBean != null) {
            // The answer arrives in sellingHouseDetail.
            mQuerySellDetailListPresenter.querySellDetail(soldOutBean.getId());
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showErrorResult(String tag, String msg) {

    }

    @Override
    public void showToast(String text) {
        Toasts.showToast(this, text);
    }

    @Override
    public void showResult(Object[] result) {

    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }


    /**
     * 事件回调
     *
     * @param event 回调参数
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Runs on the main thread. HANG and REMOVED both call changeRelatedHousePublishState, and
        // NO_DISTURB and DISTURB both call setRelatedHouseDisturbState. Each call passes the house
        // id and the record state of the last response, not the chosen code. It reads soldOutBean
        // and mSellDetailListResponse, which are set whenever the menu could post this message.
        switch (event.getTarget()) {
            case "VALUE_HOUSE_DETAIL_STATE_CHANGE":
                //上架/下架/免打扰状态变更
                String state = (String) event.getValue();
                if (state.equals("HANG")) {
                    mQuerySellDetailListPresenter.changeRelatedHousePublishState(soldOutBean.getId(), mSellDetailListResponse.getRecordState());
                } else if (state.equals("REMOVED")) {
                    mQuerySellDetailListPresenter.changeRelatedHousePublishState(soldOutBean.getId(), mSellDetailListResponse.getRecordState());
                } else if (state.equals("NO_DISTURB")) {
                    mQuerySellDetailListPresenter.setRelatedHouseDisturbState(soldOutBean.getId(), mSellDetailListResponse.getRecordState());
                } else if (state.equals("DISTURB")) {
                    mQuerySellDetailListPresenter.setRelatedHouseDisturbState(soldOutBean.getId(), mSellDetailListResponse.getRecordState());
                }
                break;
        }
    }

    @Override
    public void sellingHouseDetail(SellDetailListResponse response) {
        // Stored first so the menu can open and onEvent can read the current record state.
        mSellDetailListResponse = response;
        itemHouseName.setText(response.getCommunityName());
        if (Utils.isNotNullOrZeroLength(response.getAreaDesc())) {
            itemHouseArea.setText(response.getAreaDesc() + "m²");
            itemHouseArea.setVisibility(View.VISIBLE);
        } else {
            itemHouseArea.setVisibility(View.GONE);
        }
        itemHousePrice.setText(response.getPriceWan() + "万");
        itemHouseViewTotal.setText(response.getBrowseCountUnit() + "");
        itemHouseView.setText(response.getBrowseUnit() + "次");
        itemHouseVisitTotal.setText(response.getHouseViewCountUnit() + "");
        itemHouseVisit.setText(response.getHouseViewUnit() + "次");
        // An empty org list shows a waiting status on a white background. Otherwise the status is
        // dismissed and the layout gets the off-white background behind the list.
        if (response.getOrgList().size() == 0) {
            binding.activityAiFocusStatus.showStatus("等待中介上门勘测上架", R.mipmap.ic_mine_no_house_data, Color.parseColor("#222222"));
            binding.activityLayout.setBackgroundResource(R.color.white);
        } else {
            binding.activityAiFocusStatus.dismiss();
            binding.activityLayout.setBackgroundResource(R.color.color_main_white_f9);
        }
        // The list rows are replaced with this response's org list.
        mHouseSellListAdapter.updateData(response.getOrgList());
        setHouseState(response.getRecordState());
    }

    private void setHouseState(String recordState) {
        // HANG and NODISTURB share the active price and count colours and the same tag drawable,
        // differing only in tag colour and text. Every other value, REMOVED included, falls to the
        // greyed 下架 look.
        if (recordState.equals("HANG")) {
            itemHousePrice.setTextColor(getResources().getColor(R.color.color_text_color_red_bd3434));
            itemHouseViewTotal.setTextColor(getResources().getColor(R.color.color_main_text_dark));
            itemHouseVisitTotal.setTextColor(getResources().getColor(R.color.color_main_text_dark));
            itemStateTagTv.setTextColor(getResources().getColor(R.color.color_main_brown_69));
            itemStateTagTv.setBackground(getResources().getDrawable(R.drawable.drawable_mine_tag_no_disturb));
            itemStateTagTv.setText("上架");
        } else if (recordState.equals("NODISTURB")) {
            itemHousePrice.setTextColor(getResources().getColor(R.color.color_text_color_red_bd3434));
            itemHouseViewTotal.setTextColor(getResources().getColor(R.color.color_main_text_dark));
            itemHouseVisitTotal.setTextColor(getResources().getColor(R.color.color_main_text_dark));
            itemStateTagTv.setTextColor(getResources().getColor(R.color.color_main_text_sub_color_AE6052));
            itemStateTagTv.setBackground(getResources().getDrawable(R.drawable.drawable_mine_tag_no_disturb));
            itemStateTagTv.setText("勿扰");
        } else {
            itemHousePrice.setTextColor(getResources().getColor(R.color.color_text_color_gary_97));
            itemHouseViewTotal.setTextColor(getResources().getColor(R.color.color_text_color_gary_08222222));
            itemHouseVisitTotal.setTextColor(getResources().getColor(R.color.color_text_color_gary_08222222));
            itemStateTagTv.setTextColor(getResources().getColor(R.color.color_text_color_gary_b5));
            itemStateTagTv.setBackground(getResources().getDrawable(R.drawable.drawable_mine_tag_no_sell));
            itemStateTagTv.setText("下架");
        }
    }
}
