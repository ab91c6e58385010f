/*
 * Draws the BANNER floor: the image of each CMS entry, in order, feeds a BannerAdapter shown in a
 * Banner with its IndicatorView. A tap at position p reads entry p of the same list and passes its
 * type, name and link to CMSHelper.jump. That call needs the provider's context to be an Activity.
 * Looping is on only when there is more than one image.
 */
package com.garrilix.main.home.adaper.provider;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.main.R;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.main.adapter.BannerAdapter;
import com.garrilix.main.widget.CMSHelper;
import com.wellerel.library.view.banner.Banner;
import com.wellerel.library.view.banner.BaseBannerAdapter;
import com.wellerel.library.view.banner.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播: one picture per CMS entry; a tap jumps by the entry's type.
 */
public class BannerProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_provider_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        // A null entry list becomes an empty one, so the loop and the banner get zero pages
        // instead of failing.
        final List<CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean> contents =
                item.getCmsFloorContentModelList() == null ? new ArrayList<>() : item.getCmsFloorContentModelList();
        // Built in the same order as contents, so a banner position is also an index into
        // contents; for example, a tap on the page at position 2 jumps with the third entry.
        List<String> images = new ArrayList<>();
        for (CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean content : contents) {
            images.add(content.getImage());
        }
        Banner banner = helper.getView(R.id.home_banner);
        IndicatorView indicatorView = helper.getView(R.id.home_banner_indicator);
        BannerAdapter bannerAdapter = new BannerAdapter(context);
        bannerAdapter.setData(images);
        bannerAdapter.setOnItemClickListener(new BaseBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CMSResponse.CmsFloorModelListBean.CmsFloorContentModelListBean bean = contents.get(position);
                // The cast requires the host context to be an Activity.
                CMSHelper.jump(bean.getType(), bean.getName(), bean.getLinkUrl(), (Activity) context);
            }
        });
        // For example, three images loop, while a single image stays put with nothing to cycle to.
        banner.loop(images.size() > 1);
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(indicatorView, false);
    }
}
