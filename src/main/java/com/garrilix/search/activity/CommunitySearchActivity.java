/*
 * Shows one community, whose id comes from the intent extra "id". onCreate binds the layout, gets
 * the view model and sets a CommunityHandler, then initView builds the house list, requests the
 * community info and observes the result. A response with a message is only toasted. Otherwise it
 * is given the id, bound, stored, and refreshData either shows its houses or, when there are none,
 * shows the recommended list. A tap in either list opens "/main/PAGE_HOUSE_DETAIL" with the house
 * id and isOwner false.
 */
package com.garrilix.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.search.R;
import com.garrilix.search.adapter.CommunityRecommendAdapter;
import com.garrilix.search.databinding.ActivityCommunitySearchBinding;
import com.garrilix.search.handler.CommunityHandler;
import com.garrilix.search.net.response.CommunityInfoResponse;
import com.garrilix.search.net.viewmodel.CommunitySearchViewModel;
import com.garrilix.search.net.viewmodel.ICommunitySearchViewModel;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.view.status.StatusView;

import java.util.ArrayList;
import java.util.List;

public class CommunitySearchActivity extends AppCompatActivity {

    private static final String TAG = "CommunitySearchActivity";

    private ActivityCommunitySearchBinding binding;

    private ICommunitySearchViewModel viewModel;

    private StatusView statusView;

    /**
     * The requested community id, also copied into each successful response.
     */
    private String id;

    /**
     * Stays null until a response arrives with no houses, and is replaced by a new adapter each
     * time that happens.
     */
    private CommunityRecommendAdapter recommendAdapter;

    private CommunityRecommendAdapter communityResourceAdapter;

    private CommunityInfoResponse communityInfoResponse;


    /**
     * Looks up the tapped item by position in the house-list adapter; the item must be a
     * BaseHouseListBean or the cast throws.
     */
    private NBaseBindingAdapter.OnItemClickListener onItemClickListener = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String id = ((BaseHouseListBean) communityResourceAdapter.getItem(position)).getId();
            Log.d(TAG, "onItemClick: " + id);
            //TODO 标记是否为业主
            ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL").withString("houseId", id).withBoolean("isOwner", false).navigation();
        }
    };

    /**
     * Same routing as above, but reads from recommendAdapter, which exists only after the
     * empty-list branch of refreshData.
     */
    private NBaseBindingAdapter.OnItemClickListener onRecommendItemClickListener = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String id = ((BaseHouseListBean) recommendAdapter.getItem(position)).getId();
            Log.d(TAG, "onItemClick: " + id);
            //TODO 标记是否为业主
            ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL").withString("houseId", id).withBoolean("isOwner", false).navigation();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initImmersionBar();
        // The binding must exist before initView, which reads its views; the view model is also
        // needed there.
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        viewModel = ViewModelProviders.of(this).get(CommunitySearchViewModel.class);
        // Lets LiveData bound in the layout update in step with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setHandler(new CommunityHandler(this));
        initView();
    }

    protected int getContentViewId() {
        return R.layout.activity_community_search;
    }

    /**
     * 设置状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.garrilix.base.R.color.white)
                .init();

        List<Integer> integers = new ArrayList<>();
        integers.toArray();
    }

    public void initTitleBar(View view) {
        ImmersionBar.with(this)
                .titleBar(view)
                .init();
    }

    protected void initView() {
        statusView = new StatusView(this);
        // Both pull gestures are off; the list is filled only by the one info request.
        binding.tvHousingRefresh.setEnableLoadMore(false);
        binding.tvHousingRefresh.setEnableRefresh(false);
        // Runs before the request so that communityResourceAdapter exists when the observer calls
        // refreshData.
        initRvData();
        //接收传递过来的小区id
        id = getIntent().getStringExtra("id");
        initTitleBar(binding.titleBar);
        viewModel.getCommunityInfo(id);
        // LiveData hands its latest value to an observer once it becomes active, so a reply that
        // arrives before this line is not lost.
        viewModel.getCommunityInfoLiveData().observe(this, new Observer<CommunityInfoResponse>() {
            @Override
            public void onChanged(CommunityInfoResponse communityInfoResponse) {
                // A non-empty message is treated as a failure: it is toasted and the page is left
                // unchanged.
                if (!TextUtils.isEmpty(communityInfoResponse.getMsg())) {
                    ToastUtils.showLong(communityInfoResponse.getMsg());
                } else {
                    communityInfoResponse.setCommunityId(id);
                    binding.setCommunity(communityInfoResponse);
                    CommunitySearchActivity.this.communityInfoResponse = communityInfoResponse;
                    refreshData();
                }
            }
        });
    }

    private void initRvData() {

        communityResourceAdapter = new CommunityRecommendAdapter(this, new ArrayList<>());
        binding.rvCommunityResource.setAdapter(communityResourceAdapter);
        communityResourceAdapter.setOnItemClickListener(onItemClickListener);

    }

    private void refreshData() {

        // The item count is read after the insert, so an empty or missing house list leads to the
        // recommendation branch.
        communityResourceAdapter.insetData(communityInfoResponse.getHouseResources());

        if (communityResourceAdapter.getRealItemCount() < 1) {
            binding.tvNoHouse.setVisibility(View.VISIBLE);
            binding.tvHousingResource.setVisibility(View.GONE);

            binding.rvCommunityRecommendTitle.setVisibility(View.VISIBLE);
            binding.rvCommunityRecommendHouse.setVisibility(View.VISIBLE);

            // This constructor takes no initial list; updateData fills it with the recommended
            // houses.
            recommendAdapter = new CommunityRecommendAdapter(this);
            binding.rvCommunityRecommendHouse.setAdapter(recommendAdapter);
            recommendAdapter.updateData(communityInfoResponse.getRecommendResources());
            recommendAdapter.setOnItemClickListener(onRecommendItemClickListener);

            return;
        }
        // Dismissed only when houses exist; the empty branch returns before this line.
        binding.statusView.dismiss();
        binding.tvHousingResource.setVisibility(View.VISIBLE);
        binding.tvNoHouse.setVisibility(View.GONE);
        binding.rvCommunityRecommendTitle.setVisibility(View.GONE);
        binding.rvCommunityRecommendHouse.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the view model can end its pending work once the
        // activity is gone.
        viewModel.unDisposable();
    }
}
