/*
 * Draws the INFORMATION floor: its title, then one TextView row per CMS entry. Each row shows the
 * entry's name and, on tap, passes the entry's type, name and link to CMSHelper.jump. Unlike the
 * agent, community and house floors, its rows come straight from the CMS item rather than from SP.
 */
package com.garrilix.main.home.adaper.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.main.R;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.widget.CMSHelper;

/**
 * 资讯: the floor's entries as a list of titles; a tap jumps by the entry's type.
 */
public class InformationProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_provider_information;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        if (item.getName() != null) {
            helper.setText(R.id.home_information_title, item.getName());
        }
        LinearLayout list = helper.getView(R.id.home_information_list);
        // Cleared first because the container is reused on every bind; a null entry list then
        // leaves it empty.
        list.removeAllViews();
        if (item.getCmsFloorContentModelList() == null) {
            return;
        }
        for (final CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean bean : item.getCmsFloorContentModelList()) {
            // The cast requires the row layout's root to be a TextView.
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.main_item_home_information_row, list, false);
            row.setText(bean.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the provider's context to be an Activity.
                    CMSHelper.jump(bean.getType(), bean.getName(), bean.getLinkUrl(), (Activity) context);
                }
            });
            list.addView(row);
        }
    }
}
