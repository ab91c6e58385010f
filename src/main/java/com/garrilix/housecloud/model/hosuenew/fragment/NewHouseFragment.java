/*
 * Shows the new-house screen with three parts: a five-column grid of theme menu entries, a
 * vertical list of houses filled from paged query results, and a search box that opens the global
 * search page. The presenter is created in initBundleData and added to presentersList. It is also
 * the refresh and load-more listener, so initBundleData must run before initView or a null
 * listener is passed. Results come back through showResult as Object[] pairs whose first entry is
 * the class name of the request that made them. Loading, empty and error states are handled by
 * closeLoading, showResult and showErrorResult through the status view and refresh layout.
 */
package com.garrilix.housecloud.model.hosuenew.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.FragmentNewHouseBinding;
import com.garrilix.housecloud.model.hosuenew.adaper.HouseNewAdapter;
import com.garrilix.housecloud.model.hosuenew.biz.HouseThemeTypeBiz;
import com.garrilix.housecloud.model.hosuenew.biz.QueryNewHouseBiz;
import com.garrilix.housecloud.model.hosuenew.presenter.NewHousePresenter;
import com.garrilix.housecloud.model.hosuenew.reponse.HouseNewListResponse;
import com.garrilix.housecloud.model.hosuenew.view.INewHouseView;
import com.garrilix.housecloud.model.house.biz.DingHouseSaveBiz;
import com.garrilix.housecloud.model.house.impl.IHotCommunityView;
import com.garrilix.housecloud.model.house.request.HouseSearchRequest;
import com.garrilix.housecloud.model.main.adapter.MenuAdapter;
import com.garrilix.main.data.MenuDataProvide;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.recyclerview.RecyclerViewNoBugLinearLayoutManager;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.view.FullEditTextView;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.wellerel.library.webview.WebViewBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHouseFragment extends BaseFragment<FragmentNewHouseBinding> implements IHotCommunityView ,INewHouseView {
    private static final String TAG = "MainSearchFragment";

    //菜单适配器
    private MenuAdapter<MenuDataProvide.MenuDta> homeMenuAdapter;
    /**
     * Filled once in initData and handed to the menu adapter.
     */
    private List<MenuDataProvide.MenuDta> newHouseMenuList = new ArrayList<>();

    //房源列表
    private HouseNewAdapter houseListAdapter;

    /**
     * Created in initBundleData; must exist before initView registers it with the refresh layout.
     */
    private NewHousePresenter newHousePresenter;

    public static NewHouseFragment newInstance(Bundle args) {
        NewHouseFragment fragment = new NewHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_house;
    }

    @Override
    protected void initBundleData() {
        newHousePresenter = new NewHousePresenter(this, this, binding,getActivity());
        presentersList.add(newHousePresenter);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is allowed only when the app bar is fully expanded: verticalOffset is 0
        // then and negative while collapsing, so an offset of -120 turns refresh off.
        binding.fragmentNewHouseToolbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //控制刷新的禁用和可用
                binding.fragmentNewHouseRefreshLayout.setEnableRefresh(verticalOffset >= 0);
            }
        });
        // Refresh starts off until an offset callback reports 0; load-more stays on so later pages
        // can be requested.
        binding.fragmentNewHouseRefreshLayout.setEnableRefresh(false);
        binding.fragmentNewHouseRefreshLayout.setEnableLoadMore(true);

        homeMenuAdapter = new MenuAdapter(getContext());
        // Five columns match the five menu entries added in initData, so they fill one row.
        binding.fragmentNewHouseMenu.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.fragmentNewHouseMenu.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setOnItemClickListener(onMenuClick);

        binding.fragmentNewHouseRefreshLayout.setOnRefreshLoadMoreListener(newHousePresenter);


        houseListAdapter = new HouseNewAdapter(getActivity());
        binding.fragmentNewHouseList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext(),
                RecyclerViewNoBugLinearLayoutManager.VERTICAL, false));

        binding.fragmentNewHouseList.setAdapter(houseListAdapter);
        houseListAdapter.setOnItemClickListener(onHouseClick);


        binding.fragmentNewHouseEdit.setOnEditClickListener(new FullEditTextView.OnEditClickListener() {
            @Override
            public void onLeft(View view) {

            }

            @Override
            public void onRight(View view) {

            }

            @Override
            public void onClick(View view) {
                // A tap on the edit view opens the global search route with position set to 1.
                ARouter.getInstance()
                        .build("/search/GlobalSearchActivity")
                        .withInt("position", 1)
                        .navigation();
            }
        });

    }


    private NBaseBindingAdapter.OnItemClickListener onHouseClick = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The tapped row supplies the id for the detail page address, which also carries the
            // encoded auth value from WebViewBuilder.
            HouseNewListResponse.RowsBean bean = houseListAdapter.getItem(position);

            String url = "https://hz.map.example/#/houseDetail?Auth="+WebViewBuilder.getEncodeAuth()+"&id="+bean.getId();
            new WebViewBuilder.Builder(getActivity())
                    .setCallback(new WebViewBuilder.Callback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void failed(String msg) {
                        }
                    })
                    .build()
                    .jumpToH5("新房详情",url);

        }
    };

    private BaseBindingAdapter.OnItemClickListener onMenuClick = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The menu entry's subtitle holds the theme code, such as ALL_BUILDING, passed on to
            // the theme page with themeType 0.
            MenuDataProvide.MenuDta item = homeMenuAdapter.getItem(position);
            //根据主题跳转主题页面
            ARouter.getInstance().build("/app/house_theme")
                    .withString("themeCode", item.getSubTitle())
                    .withInt("themeType",0)
                    .navigation();
        }
    };


    @Override
    protected void initData() {
        //初始化新房菜单
        newHouseMenuList.add(new MenuDataProvide.MenuDta(R.mipmap.ic_house_new, "全部楼盘", "ALL_BUILDING"));
        newHouseMenuList.add(new MenuDataProvide.MenuDta(R.mipmap.ic_house_new_sell, "在售楼盘", "SALING_BUILDING"));
        newHouseMenuList.add(new MenuDataProvide.MenuDta(R.mipmap.ic_house_new_recent, "最近开盘", "RECENT_QUOTE"));
        newHouseMenuList.add(new MenuDataProvide.MenuDta(R.mipmap.ic_house_new_hot, "热门楼盘", "HOT_BUILDING"));
        newHouseMenuList.add(new MenuDataProvide.MenuDta(R.mipmap.ic_house_new_brand, "品牌地产", "BRAND_REAL_ESTATE"));
        // Each entry carries an icon, a label and the theme code later read by onMenuClick; the
        // add order is the grid order.
        homeMenuAdapter.updateData(newHouseMenuList);
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Sticky events reach this handler on the main thread even if they were posted before
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Each listed target removes its sticky copy so it is not delivered again on a later
        // registration; targets not listed stay sticky.
        switch (eventMessage.getTarget()) {
            case "value.activity.community.search":
                EventBus.getDefault().removeStickyEvent(eventMessage);
                break;
            case "start.up.activity.house.search.fragment":
                EventBus.getDefault().removeStickyEvent(eventMessage);
                eventMessage.getValues();
                break;
            case "start.up.activity.house.search.webview":
                EventBus.getDefault().removeStickyEvent(eventMessage);
                HouseSearchRequest searchRequest = (HouseSearchRequest) eventMessage.getValue();

                break;
        }

    }

    @Override
    public void showLoading(String msg) {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        WaitDialog.show((AppCompatActivity) getActivity(), msg);
    }

    @Override
    public void closeLoading() {
        // Every request end also stops the refresh and load-more indicators, whichever of the two
        // started the request.
        WaitDialog.dismiss();
        //刷新回调
        binding.fragmentNewHouseRefreshLayout.finishRefresh();
        binding.fragmentNewHouseRefreshLayout.finishLoadMore();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getContext(), msg);
    }

    @Override
    public void showResult(Object[] results) {
        // results[0] is the class-name tag set by a Biz parse helper, and results[1] is the parsed
        // payload.
        String action = (String) results[0];
        if (action.equals(QueryNewHouseBiz.class.getName())) {
            HouseNewListResponse houseListResponse = (HouseNewListResponse) results[1];

            // Page index 1 is a fresh query, so the list is replaced; any other page, such as 2,
            // is appended to the rows already shown.
            if (houseListResponse.getPageIndex() == 1) {
                houseListAdapter.updateData(houseListResponse.getRows());
            } else {
                houseListAdapter.insetData(houseListResponse.getRows());
            }

            // The empty-state view is chosen from the item count after the update, so an empty
            // later page does not hide rows already loaded.
            if (houseListAdapter.getRealItemCount() < 1) {
                binding.fragmentNewHouseStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            } else {
                binding.fragmentNewHouseStatus.dismiss();
            }
        }else if(action.equals(DingHouseSaveBiz.class.getName())){
            // A save result needs no list change, only a confirmation toast.
            showToast("智能搜索条件保存成功");
        }else if(action.equals(HouseThemeTypeBiz.class.getName())){

        }
    }

    /**
     * 出现异常的情况
     *
     * @param errorCode
     */
    @Override
    public void showErrorResult(String errorCode, String errorDesc) {
        // Only code 1003 shows the network-error status; for other codes the indicators are still
        // stopped below but the status view is left as it was.
        if (errorCode.equals("1003")) {
            binding.fragmentNewHouseStatus.showStatus("网络连接断开", R.mipmap.ic_network_error);
        }
        //刷新回调
        binding.fragmentNewHouseRefreshLayout.finishRefresh();
        binding.fragmentNewHouseRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(SelectRequest request) {
        // Starts a refresh from code instead of a user pull, so it goes through the same refresh
        // listener.
        binding.fragmentNewHouseRefreshLayout.autoRefresh();
    }

    @Override
    public void onLazyLoad() {

    }
}
