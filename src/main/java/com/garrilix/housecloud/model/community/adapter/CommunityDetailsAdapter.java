/*
 * Drives the four fixed rows of a community detail page in a RecyclerView: a photo banner with
 * price and listing counts, an attribute grid, a web map, and a list of nearby houses. Position
 * alone decides the row type, onCreateHolder inflates the matching binding, and onBindData fills
 * each row from the shared communityDetailResponse and listResponses fields.
 * setCommunityDetailResponse rebinds every row, while setListResponses rebinds only position 3.
 * Every row returns early while the detail response is null, so rows stay unfilled until that
 * setter has run.
 */
package com.garrilix.housecloud.model.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppItemHolderCommunityBannerBinding;
import com.garrilix.housecloud.databinding.AppItemHolderCommunityInfoBinding;
import com.garrilix.housecloud.databinding.AppItemHolderCommunityMapBinding;
import com.garrilix.housecloud.databinding.AppItemHolderCommunityNearBinding;
import com.garrilix.housecloud.model.community.response.CommunityDetailResponse;
import com.garrilix.housecloud.model.community.response.CommunityInfoData;
import com.garrilix.housecloud.model.house.adapter.HouseDetailsBannerAdapter;
import com.garrilix.main.home.adaper.HouseRecommendAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailsAdapter extends NBaseBindingAdapter<String, BaseBindingHolder> {
    private final static String TAG = "CommunityDetailsAdapter";
    /**
     * Row type for each fixed position, returned by getViewType and switched on in onCreateHolder;
     * each value equals its row index, from banner at 0 to nearby houses at 3.
     */
    private final static int VIEW_TYPE_BANNER = 0x00;
    private final static int VIEW_TYPE_INFO = 0x01;
    private final static int VIEW_TYPE_MAP = 0x02;
    private final static int VIEW_TYPE_NEAR = 0x03;
    /**
     * Read by all four rows; each bind branch checks it for null before touching any view.
     */
    private CommunityDetailResponse communityDetailResponse;
    /**
     * Nearby listings for row 3, kept apart from the detail response so that row can refresh on
     * its own.
     */
    private List<BaseHouseListBean> listResponses;

    public CommunityDetailsAdapter(Context context) {
        super(context);
    }

    public CommunityDetailsAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    public void setCommunityDetailResponse(CommunityDetailResponse communityDetailResponse) {
        this.communityDetailResponse = communityDetailResponse;
        // Full refresh, because every row reads this response.
        this.notifyDataSetChanged();
    }

    public void setListResponses(List<BaseHouseListBean> listResponses) {
        this.listResponses = listResponses;
        // Index 3 is the nearby-house row in getViewType, so only that row rebinds with the new
        // list.
        this.notifyItemChanged(3);
    }

    @Override
    public void onBindData(BaseBindingHolder holder, String data, int position) {
        // Banner row: sizes the pager, fills the image pages, the hot-news strip, the price trend
        // and the listing counts.
        if (holder instanceof BannerHolder) {
            if (communityDetailResponse == null) return;
            BannerHolder tmp = (BannerHolder) holder;
            ViewGroup.LayoutParams layoutParams = tmp.binding.communityBanner.getLayoutParams();
            // Keeps a 4:3 box across the full screen width, e.g. 1080 px wide gives (1080*3)/4 =
            // 810 px high.
            layoutParams.height = (displayMetrics.widthPixels *3) / 4;
            layoutParams.width = displayMetrics.widthPixels;
            tmp.binding.communityBanner.setLayoutParams(layoutParams);
            // Final because the click and page listeners below capture this list and read it after
            // the bind returns.
            final List<String> ImageList = new ArrayList<String>();
            HouseDetailsBannerAdapter adapter = new HouseDetailsBannerAdapter(null, context);
            if (communityDetailResponse.getImagesList() != null && communityDetailResponse.getImagesList().size() > 0) {
                ImageList.addAll(communityDetailResponse.getImagesList());
                // The counter starts on the first page; the page listener below rewrites it on
                // each swipe.
                tmp.binding.communityBannerSize.setText("1/" + ImageList.size());
                tmp.binding.communityBannerSize.setVisibility(View.VISIBLE);
            } else {
                // 没有图片时放一个空占位，点击时不打开预览
                ImageList.add("");
                tmp.binding.communityBannerSize.setVisibility(View .VISIBLE);
                tmp.binding.communityBannerSize.setText("1/1");
            }
            // The news strip needs both a description and a link; otherwise it is set to GONE, so
            // a recycled holder does not keep a strip from an earlier bind.
            if (!Utils.isNullOrZeroLength(communityDetailResponse.getHotDesc()) && !Utils.isNullOrZeroLength(communityDetailResponse.getHotUrl())) {
                tmp.binding.communityNews.setVisibility(View.VISIBLE);
                tmp.binding.communityNewsInfo.setText(communityDetailResponse.getHotDesc());
                tmp.binding.communityNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = communityDetailResponse.getHotUrl();
                        // The cast means this adapter must be built with an Activity context for
                        // the link to open.
                        WebViewBuilder webViewBuilder = new WebViewBuilder.Builder((Activity) context).setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void failed(String msg) {

                            }

                            @Override
                            public void success() {

                            }
                        }).build();
                        webViewBuilder.jumpToH5("估值预热",url);
                    }
                });
            } else {
                tmp.binding.communityNews.setVisibility(View.GONE);
            }
            adapter.setDatas(ImageList);
            tmp.binding.communityBanner.setAdapter(adapter);
            // Auto-looping is off, so pages change only when the user swipes.
            tmp.binding.communityBanner.isAutoLoop(false);
            adapter.setOnItemClickListener(new com.wellerel.library.impl.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    if (ImageList.size() == 1 && ImageList.get(0).equals("")) {
                        return;
                    }
                    // Opens the preview page with the whole list and the tapped index, so it
                    // starts on the same photo; the cast holds because ImageList was created as an
                    // ArrayList.
                    ARouter.getInstance()
                            .build("/WIDGET/PREVIEW_PAGE")
                            .withStringArrayList("previewImageList", (ArrayList<String>) ImageList)
                            .withInt("currentPosition", position)
                            .navigation();
                }
            });
            tmp.binding.communityBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Page indexes start at zero, so index 2 of 5 images shows 3/5.
                    tmp.binding.communityBannerSize.setText((i + 1) + "/" + ImageList.size());
                    tmp.binding.communityBannerSize.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            tmp.binding.communityPriceChange.setText(communityDetailResponse.getPercent());
            // "0" gets a green down arrow, "1" and "2" a red up arrow; any other flag leaves the
            // color and icon as they were.
            if (communityDetailResponse.getIncreaseFlag().equals("0")) {
                tmp.binding.communityPriceChange.setTextColor(ContextCompat.getColor(context, R.color.color_main_green_06));
                tmp.binding.communityPriceChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_price_down), null);
            } else if (communityDetailResponse.getIncreaseFlag().equals("1")) {
                tmp.binding.communityPriceChange.setTextColor(ContextCompat.getColor(context, R.color.color_main_red_05));
                tmp.binding.communityPriceChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_price_up), null);
            } else if (communityDetailResponse.getIncreaseFlag().equals("2")) {
                tmp.binding.communityPriceChange.setTextColor(ContextCompat.getColor(context, R.color.color_main_red_05));
                tmp.binding.communityPriceChange.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_price_up), null);
            }
            // Only the name gets the 暂无数据 fallback; the other fields below are set as the response
            // returns them.
            tmp.binding.communityName.setText(Utils.formatStringValue(communityDetailResponse.getName(), "暂无数据"));
            tmp.binding.communityAddress.setText(communityDetailResponse.getAddress());
            tmp.binding.communityPrice.setText(communityDetailResponse.getPriceYuan());
            tmp.binding.communityPriceMonth.setText(communityDetailResponse.getMonthDesc());
            // The unit is appended whatever the value holds, so an empty valuation still shows
            // 元/m².
            tmp.binding.communityGuidancePrice.setText(communityDetailResponse.getValuatePriceYuan() + "元/m²");
            // The same sale and rent counts fill two sets of views.
            tmp.binding.communitySellCount.setText(communityDetailResponse.getOnSaleNumberStr());
            tmp.binding.communityRentingCount.setText(communityDetailResponse.getRentNumberWithTao());
            tmp.binding.communitySellCount1.setText(communityDetailResponse.getOnSaleNumberStr());
            tmp.binding.communityRentingCount1.setText(communityDetailResponse.getRentNumberWithTao());
            // The sell-info block shows only when the valuation is empty or contains a dash, e.g.
            // "--"; a plain figure such as "35000" hides it.
            if (!Utils.isNullOrZeroLength(communityDetailResponse.getValuatePriceYuan()) && !communityDetailResponse.getValuatePriceYuan().toString().contains("-")) {
                tmp.binding.communitySellInfo.setVisibility(View.GONE);
            }else {
                tmp.binding.communitySellInfo.setVisibility(View.VISIBLE);
            }
        }
        else if (holder instanceof InfoHolder) {
            if (communityDetailResponse == null) return;
            InfoHolder tmp = (InfoHolder) holder;
            // A new inner adapter is built on each bind, so the grid always reflects the current
            // response.
            CommunityInfoAdapter communityInfoAdapter = new CommunityInfoAdapter(context);
            // Span count 2 matches CommunityInfoAdapter's span lookup: the first eight pairs sit
            // two to a row, and the last three (developer, property company, business district)
            // each take a full row.
            tmp.binding.communityInfoList.setLayoutManager(new GridLayoutManager(context, 2));
            List<CommunityInfoData> communityInfoDataList = new ArrayList<>();
            // Every value passes through Utils.formatStringValue with 暂无数据 as the fallback; list
            // order sets grid position, so moving an entry across index 8 changes its width.
            communityInfoDataList.add(new CommunityInfoData("物业类型：", Utils.formatStringValue(communityDetailResponse.getPropertyTypeDesc(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("物业费：", Utils.formatStringValue(communityDetailResponse.getProperty(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("总建面积：", Utils.formatStringValue(communityDetailResponse.getBuildArea(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("总户数：", Utils.formatStringValue(communityDetailResponse.getTotalHouses(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("竣工时间：", Utils.formatStringValue(communityDetailResponse.getBuildYear(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("停车位：", Utils.formatStringValue(communityDetailResponse.getParkNum(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("容积率：", Utils.formatStringValue(communityDetailResponse.getPlotRatio(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("绿化率：", Utils.formatStringValue(communityDetailResponse.getGreenRate(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("开发商：", Utils.formatStringValue(communityDetailResponse.getBuildCompany(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("物业公司：", Utils.formatStringValue(communityDetailResponse.getPropertyCompany(), "暂无数据")));
            communityInfoDataList.add(new CommunityInfoData("所属商圈：", Utils.formatStringValue(communityDetailResponse.getShoppingDistrictName(), "暂无数据")));

            communityInfoAdapter.updateData(communityInfoDataList);
            tmp.binding.communityInfoList.setAdapter(communityInfoAdapter);
        }
        else if (holder instanceof MapHolder) {
            if (communityDetailResponse == null) return;
            MapHolder tmp = (MapHolder) holder;
            // The map page URL is built from the community id and the token stored under
            // SP_KEY_TOKEN, with an empty token when none is saved.
            tmp.binding.communityNearMap.loadUrl(WebViewBuilder.getCommunityNear(communityDetailResponse.getId(), SPUtil.getString("SP_KEY_TOKEN", "")));
        }
        else if (holder instanceof NearHouseHolder) {
            // Only the detail response is checked here; listResponses may still be unset, and
            // setListResponses rebinds this row once it arrives.
            if (communityDetailResponse == null) return;
            NearHouseHolder tmp = (NearHouseHolder) holder;
            HouseRecommendAdapter houseRecommendAdapter = new HouseRecommendAdapter(context);
            houseRecommendAdapter.updateData(listResponses);
            // With no items the footer carries the empty-state text; otherwise a footer with empty
            // text is still added.
            if (houseRecommendAdapter.getRealItemCount() < 1) {
                houseRecommendAdapter.addBottomView("当前暂无推荐小区房源~");
            } else {
                houseRecommendAdapter.addBottomView("");
            }
            tmp.binding.communityNearList.setAdapter(houseRecommendAdapter);
            houseRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Log.d(TAG, "onItemClick: " + houseRecommendAdapter.getItem(position).getId());
                    // Opens the house detail page for the tapped item, passing its id and isOwner
                    // as false.
                    ARouter.getInstance()
                            .build("/main/PAGE_HOUSE_DETAIL")
                            .withString("houseId", houseRecommendAdapter.getItem(position).getId())
                            .withBoolean("isOwner", false)
                            .navigation();
                }
            });
        }
    }

    @Override
    public BaseBindingHolder onCreateHolder(ViewGroup viewGroup, int i) {
        Log.d(TAG, "onCreateHolder: " + i);
        // Any unknown type falls back to a map row, so the -1 from getViewType still gets a
        // holder.
        switch (i) {
            case VIEW_TYPE_BANNER:
                return new BannerHolder(AppItemHolderCommunityBannerBinding.inflate(LayoutInflater.from(context), viewGroup, false));
            case VIEW_TYPE_INFO:
                return new InfoHolder(AppItemHolderCommunityInfoBinding.inflate(LayoutInflater.from(context), viewGroup, false));
            case VIEW_TYPE_MAP:
                return new MapHolder(AppItemHolderCommunityMapBinding.inflate(LayoutInflater.from(context), viewGroup, false));
            case VIEW_TYPE_NEAR:
                return new NearHouseHolder(AppItemHolderCommunityNearBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
        return new MapHolder(AppItemHolderCommunityMapBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public int getRealItemCount() {
        // Fixed at four rows, matching positions 0 to 3 in getViewType.
        return 4;
    }

    @Override
    public int getViewType(int position) {
        // Position alone decides the row; anything past 3 returns -1.
        if (position == 0) {
            return VIEW_TYPE_BANNER;
        }
        if (position == 1) {
            return VIEW_TYPE_INFO;
        }
        if (position == 2) {
            return VIEW_TYPE_MAP;
        }
        if (position == 3) {
            return VIEW_TYPE_NEAR;
        }
        return -1;
    }

    /**
     * Each typed holder lets onBindData pick a row with instanceof and reach that layout's binding
     * fields directly.
     */
    static class BannerHolder extends BaseBindingHolder<AppItemHolderCommunityBannerBinding> {

        public BannerHolder(ViewBinding binding) {
            super(binding);
        }
    }

    static class InfoHolder extends BaseBindingHolder<AppItemHolderCommunityInfoBinding> {

        public InfoHolder(ViewBinding binding) {
            super(binding);
        }
    }

    static class MapHolder extends BaseBindingHolder<AppItemHolderCommunityMapBinding> {

        public MapHolder(ViewBinding binding) {
            super(binding);
        }
    }

    static class NearHouseHolder extends BaseBindingHolder<AppItemHolderCommunityNearBinding> {

        public NearHouseHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
