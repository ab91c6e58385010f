/*
 * Builds the home page as a multi-type list of CMS floors, one row per floor. getItemType maps
 * each floor's cmsType string to an integer view type, and the library picks the item provider
 * whose getItemViewType returns that integer to create and bind the row. The constructor registers
 * one provider per known floor plus a fallback that renders an empty View, and keeps the house
 * recommend provider so callers can reach it.
 */
package com.garrilix.main.home.adaper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.main.home.adaper.provider.AgentProvider;
import com.garrilix.main.home.adaper.provider.BannerProvider;
import com.garrilix.main.home.adaper.provider.CommunityRecommendProvider;
import com.garrilix.main.home.adaper.provider.HouseRecommendProvider;
import com.garrilix.main.home.adaper.provider.InformationProvider;
import com.garrilix.main.home.adaper.provider.NavigationProvider;
import com.garrilix.main.home.adaper.provider.PropertyProvider;
import com.garrilix.main.home.adaper.provider.ToolsProvider;
import com.garrilix.main.home.response.CMSResponse;

import java.util.List;

public class HomeNewAdapter extends BaseProviderMultiAdapter<CMSResponse.CmsFloorModelListBean> {
    /**
     * The values 0 to 7 are distinct, and -1 is left for the unknown-floor provider.
     */
    public static final int VIEW_TYPE_BANNER = 0;
    public static final int VIEW_TYPE_NAVIGATION = 1;
    public static final int VIEW_TYPE_INFORMATION = 2;
    public static final int VIEW_TYPE_HOUSE_SELECTION_TOOL = 3;
    public static final int VIEW_TYPE_HOUSE_PRICE_TREND = 4;
    public static final int VIEW_TYPE_COMMUNITY_RECOMMEND = 5;
    public static final int VIEW_TYPE_AGENT = 6;
    public static final int VIEW_TYPE_HOUSE_RECOMMEND = 7;

    /**
     * cmsType values getItemType matches; matching is exact and case-sensitive, since a String
     * switch uses equals.
     */
    public static final String BANNER = "BANNER";
    public static final String NAVIGATION = "NAVIGATION";
    public static final String INFORMATION = "INFORMATION";
    public static final String HOUSE_SELECTION_TOOL = "HOUSE_SELECTION_TOOL";
    public static final String HOUSE_PRICE_TREND = "HOUSE_PRICE_TREND";
    public static final String COMMUNITY_RECOMMEND = "COMMUNITY_RECOMMEND";
    public static final String AGENT = "AGENT";
    public static final String HOUSE_RECOMMEND = "HOUSE_RECOMMEND";

    private HouseRecommendProvider houseRecommendProvider;

    public HomeNewAdapter(Activity activity) {
        super();
        // Created before registration so the same instance is both registered and returned by
        // getHouseRecommendProvider.
        houseRecommendProvider = new HouseRecommendProvider(activity);
        addItemProvider(new BannerProvider());
        addItemProvider(new NavigationProvider());
        addItemProvider(new InformationProvider());
        addItemProvider(new PropertyProvider());
        addItemProvider(new ToolsProvider());
        addItemProvider(new CommunityRecommendProvider(activity));
        addItemProvider(new AgentProvider());
        addItemProvider(houseRecommendProvider);
        // A floor type this app does not know takes an empty row.
        addItemProvider(new BaseItemProvider<CMSResponse.CmsFloorModelListBean>() {
            @Override
            public int getItemViewType() {
                return -1;
            }

            @Override
            public int getLayoutId() {
                // Layout id 0 names no resource, which is why onCreateViewHolder below builds the
                // row in code.
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row view is a plain View with no children, and convert below leaves it
                // untouched.
                return new BaseViewHolder(new View(parent.getContext()));
            }

            @Override
            public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
            }
        });
    }

    @Override
    protected int getItemType(List<? extends CMSResponse.CmsFloorModelListBean> data, int position) {
        // A null cmsType makes the String switch throw NullPointerException; any unmatched string
        // falls through to -1, e.g. "AGENT" yields 6 while "agent" yields -1.
        String cmsType = data.get(position).getCmsType();
        switch (cmsType) {
            case BANNER:
                return VIEW_TYPE_BANNER;
            case NAVIGATION:
                return VIEW_TYPE_NAVIGATION;
            case INFORMATION:
                return VIEW_TYPE_INFORMATION;
            case HOUSE_SELECTION_TOOL:
                return VIEW_TYPE_HOUSE_SELECTION_TOOL;
            case HOUSE_PRICE_TREND:
                return VIEW_TYPE_HOUSE_PRICE_TREND;
            case COMMUNITY_RECOMMEND:
                return VIEW_TYPE_COMMUNITY_RECOMMEND;
            case AGENT:
                return VIEW_TYPE_AGENT;
            case HOUSE_RECOMMEND:
                return VIEW_TYPE_HOUSE_RECOMMEND;
        }
        // An unrecognised cmsType gets -1, which none of the VIEW_TYPE constants use; the empty
        // provider takes it.
        return -1;
    }


    /**
     * Returns the provider registered in the constructor, the same instance rather than a copy.
     */
    public HouseRecommendProvider getHouseRecommendProvider() {
        return houseRecommendProvider;
    }
}
