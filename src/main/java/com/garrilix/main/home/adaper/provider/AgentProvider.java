/*
 * Draws the AGENT floor of the home page: the floor's title, then a horizontal RecyclerView of
 * brokers. The brokers are not part of the CMS item; they are parsed from the JSON that
 * HomePresenter keeps under SP_HOME_AGENT, with an empty array as the default. The floor therefore
 * shows whatever was last saved and fills in once HomePresenter saves new data and rebinds. Scroll
 * events are forwarded to AgentAdapter.
 */
package com.garrilix.main.home.adaper.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.home.adaper.AgentAdapter;
import com.garrilix.main.home.presenter.HomePresenter;
import com.garrilix.main.home.response.AgentResponse;
import com.garrilix.main.home.response.CMSResponse;
import com.wellerel.library.utils.GsonClient;

import java.util.List;

/**
 * 金牌经纪人: the brokers HomePresenter keeps, in a horizontal list.
 */
public class AgentProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {

    @Override
    public int getItemViewType() {
        // The view type that the provider-based multi-type adapter matches to pick this provider;
        // it differs from the other home providers here (0, 2, 5, 7).
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_provider_agent;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        // A null title leaves whatever text the view already holds.
        if (item.getName() != null) {
            helper.setText(R.id.home_agent_title, item.getName());
        }
        // SP is read on every bind, so each rebind after a refresh picks up the newest saved
        // brokers.
        List<AgentResponse> agents = GsonClient.fromJson2List(SPUtil.getString(HomePresenter.SP_HOME_AGENT, "[]"), AgentResponse.class);
        RecyclerView recyclerView = helper.getView(R.id.home_agent_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        AgentAdapter agentAdapter = new AgentAdapter(context, agents);
        recyclerView.setAdapter(agentAdapter);
        // convert runs on every bind of the same view, so old listeners are removed first;
        // otherwise each rebind would add one more, and earlier adapters would keep receiving
        // scroll calls.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                agentAdapter.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                agentAdapter.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
