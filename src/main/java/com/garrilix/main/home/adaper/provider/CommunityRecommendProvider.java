/*
 * Draws the COMMUNITY_RECOMMEND floor: its title, then one inflated row per community parsed from
 * the JSON that HomePresenter saves under SP_HOME_COMMUNITY. Each row shows the name, address and
 * unit price. On tap, a row routes through ARouter to the community details page with the
 * community's id. Rows are inflated with the Activity given to the constructor into the container
 * taken from the view holder.
 */
package com.garrilix.main.home.adaper.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.home.presenter.HomePresenter;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.home.response.CommunityRecommendResponse;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;

import java.util.List;

/**
 * 推荐小区: the communities HomePresenter keeps; a tap opens the community's details.
 */
public class CommunityRecommendProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {

    private final Activity activity;

    public CommunityRecommendProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_provider_community;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        if (item.getName() != null) {
            helper.setText(R.id.home_community_title, item.getName());
        }
        LinearLayout list = helper.getView(R.id.home_community_list);
        // The same LinearLayout is reused across binds, so old rows are cleared before new ones
        // are added; without this, every refresh would append another copy of the list.
        list.removeAllViews();
        // A missing key reads as the empty array "[]", so before any save the floor draws only its
        // title.
        List<CommunityRecommendResponse.RowsBean> communities = GsonClient.fromJson2List(
                SPUtil.getString(HomePresenter.SP_HOME_COMMUNITY, "[]"), CommunityRecommendResponse.RowsBean.class);
        // A null result returns after the clear, leaving nothing under the title.
        if (communities == null) {
            return;
        }
        for (final CommunityRecommendResponse.RowsBean community : communities) {
            // The price is passed to Utils.formatStringValue with "--" as its fallback value, and
            // 元/m² is always appended.
            View row = LayoutInflater.from(activity).inflate(R.layout.main_item_home_community_row, list, false);
            ((TextView) row.findViewById(R.id.home_community_name)).setText(community.getCommunityName());
            ((TextView) row.findViewById(R.id.home_community_address)).setText(community.getAddress());
            ((TextView) row.findViewById(R.id.home_community_price)).setText(Utils.formatStringValue(community.getUnitPriceYuan(), "--") + "元/m²");
            // The loop variable is final so each listener captures its own row's community and
            // opens that id.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/APP_COMMUNITY_DETAILS")
                            .withString("communityId", community.getId())
                            .navigation();
                }
            });
            list.addView(row);
        }
    }
}
