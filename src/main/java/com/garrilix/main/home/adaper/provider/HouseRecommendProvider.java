/*
 * Draws the HOUSE_RECOMMEND floor: its title, then a vertical RecyclerView whose
 * HouseRecommendAdapter is filled with the houses parsed from the JSON that HomePresenter saves
 * under SP_HOME_HOUSE. A tap on position p asks that adapter for item p and routes through ARouter
 * to the house detail page with that house's id. Each bind reads SP again and builds a new
 * adapter, so a rebind after HomePresenter saves shows the new list.
 */
package com.garrilix.main.home.adaper.provider;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.home.adaper.HouseRecommendAdapter;
import com.garrilix.main.home.presenter.HomePresenter;
import com.garrilix.main.home.response.CMSResponse;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.GsonClient;

import java.util.List;

/**
 * 为你推荐: the houses HomePresenter keeps; a tap opens the house's details.
 */
public class HouseRecommendProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {

    private final Activity activity;

    public HouseRecommendProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view type matched by the provider-based multi-type adapter; it differs from the other
     * home providers (0, 2, 5, 6).
     */
    @Override
    public int getItemViewType() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_provider_house;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        if (item.getName() != null) {
            helper.setText(R.id.home_house_title, item.getName());
        }
        // A missing key reads as "[]".
        List<BaseHouseListBean> houses = GsonClient.fromJson2List(SPUtil.getString(HomePresenter.SP_HOME_HOUSE, "[]"), BaseHouseListBean.class);
        RecyclerView recyclerView = helper.getView(R.id.home_house_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Declared final so the click listener can read items back from the adapter that holds
        // them.
        final HouseRecommendAdapter houseRecommendAdapter = new HouseRecommendAdapter(activity, houses);
        houseRecommendAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own list, which holds the houses parsed
                // above.
                ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL")
                        .withString("houseId", houseRecommendAdapter.getItem(position).getId())
                        .navigation();
            }
        });
        recyclerView.setAdapter(houseRecommendAdapter);
    }
}
