/*
 * Binds the tools floor of the home page as a four-column grid of the floor's content entries. A
 * tap logs the tapped entry as JSON and hands its type, name and link to CMSHelper.jump with the
 * provider's context as the activity.
 */
package com.garrilix.main.home.adaper.provider;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.main.R;
import com.garrilix.main.home.adaper.ToolsAdapter;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.widget.CMSHelper;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.utils.GsonClient;

/**
 * 功能列表
 */
public class ToolsProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {

    private static final String TAG = "ToolsProvider";

    @Override
    public int getItemViewType() {
        // The view type this provider claims in the host adapter, distinct from the 1 and 4 used
        // by the menu and assets providers.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_provider_tools;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.tools_provider_recyclerview);
        // The layout manager and adapter are replaced on every bind. No item decoration is added,
        // so rebinding never stacks spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        ToolsAdapter toolsAdapter = new ToolsAdapter(context, item.getCmsFloorContentModelList());
        recyclerView.setAdapter(toolsAdapter);

        toolsAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean bean
                        = (CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean) toolsAdapter.getItem(position);
                // Serializes the whole entry before the jump, so the log shows exactly what was
                // passed on.
                Log.d(TAG, "onItemClick: " + GsonClient.toJson(bean));
                CMSHelper.jump(bean.getType(),
                        bean.getName(),
                        bean.getLinkUrl(),
                        (Activity) context);
            }
        });
    }
}
