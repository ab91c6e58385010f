/*
 * Shows a house's detail page as one RecyclerView of mixed sections. Each HouseShowEntity's
 * getViewModel value picks a holder in onCreateHolder, and onBindData fills that holder. Banner,
 * school, community and valuation rows read the shared houseOneResponse, which only addData sets,
 * so those rows stay empty until addData has run. Recommendation and title rows read the entity's
 * own value instead. addData also loads a radar-map page into a single X5WebView that is created
 * once, kept across binds and moved into whichever valuation row binds.
 */
package com.garrilix.housecloud.model.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.garrilix.base.constant.Constants;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppItemHolderHouseCommunityInfoBinding;
import com.garrilix.housecloud.databinding.AppItemHolderHouseDetailTitleBinding;
import com.garrilix.housecloud.databinding.AppItemHolderHouseDetailsSchoolBinding;
import com.garrilix.housecloud.databinding.ItemHolderHouseDetailsBannerBinding;
import com.garrilix.housecloud.databinding.ItemHolderHouseNoMarginBinding;
import com.garrilix.housecloud.databinding.ItemHolderJingValueHouseBinding;
import com.garrilix.housecloud.model.house.activity.HouseDetailsActivity;
import com.garrilix.housecloud.model.house.adapter.holder.HouseDetailsSchoolAdapter;
import com.garrilix.housecloud.model.house.entity.HouseDataEntity;
import com.garrilix.housecloud.model.house.entity.HouseShowEntity;
import com.garrilix.housecloud.model.house.response.HouseOneResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.utils.WebViewUtils;
import com.wellerel.library.webview.X5WebView;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailsAdapter extends NBaseBindingAdapter<HouseShowEntity, BaseBindingHolder> {
    /**
     * These values must match what HouseShowEntity.getViewModel returns. Any value not listed here
     * still gets a community holder in onCreateHolder.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_COMMUNITY = 3;
    public static final int TYPE_SCHOOL = 1;//学校
    public static final int TYPE_VALUATION = 2;
    public static final int TYPE_RECOMMEND = 4;
    public static final  int TYPE_TITLE=5;
    private static final String TAG = "HouseDetailsAdapter";
    private HouseOneResponse houseOneResponse;
    private int screenWidth = 0;
    private String GIS_ID = "";
    private String EnumID = "";
    /**
     * Created lazily by addData and reused afterwards. It is re-parented into the valuation row on
     * each bind rather than inflated per holder.
     */
    X5WebView webView;

    public HouseDetailsAdapter(Context context) {
        super(context);
    }

    public HouseDetailsAdapter(Context context, List<HouseShowEntity> dataList) {
        super(context, dataList);
    }

    public HouseDetailsAdapter(HouseDetailsActivity context, int screenWidth) {
        super(context);
        this.screenWidth = screenWidth;
    }

    /**
     * getValuate() must be non-null here. The page URL is BASE_RADAR_MAP_URL followed by the
     * encoded score string, so a score string "abc" loads the base URL plus "abc". A second call
     * reuses the same web view and reloads it. notifyDataSetChanged rebinds every row so that
     * sections which returned early for lack of data now fill.
     */
    public void addData(HouseOneResponse houseOneResponse) {
        this.houseOneResponse = houseOneResponse;
        String s = houseOneResponse.getValuate().getH5ScoresEncodeStr();
        String BASE_RADAR_MAP_U = Constants.BASE_RADAR_MAP_URL+s;
        if (webView == null) {
            webView = new X5WebView(context);
        }
        WebViewUtils.loadSingleContent(webView, BASE_RADAR_MAP_U, false, 0);
        notifyDataSetChanged();
    }

    @Override
    public void onBindData(BaseBindingHolder holder, HouseShowEntity data, int position) {
        if (holder instanceof HouseBannerHolder) {
            if (houseOneResponse == null) {
                return;
            }
            //绑定banner
            HouseBannerHolder handleHolder = (HouseBannerHolder) holder;
            ViewGroup.LayoutParams layoutParams = handleHolder.binding.detailsBanner.getLayoutParams();
            // The banner is sized to the screen width with a 4:3 aspect ratio. On a 1080 px wide
            // screen the height is 1080 * 3 / 4 = 810 px. Multiplying before dividing avoids
            // losing precision in integer math.
            layoutParams.height = displayMetrics.widthPixels * 3 / 4;
            layoutParams.width = displayMetrics.widthPixels;
            handleHolder.binding.detailsBanner.setLayoutParams(layoutParams);
            List<String> ImageList = new ArrayList<>();
            // A fresh banner adapter and image list are built on every bind, so a rebound row
            // never shows stale images.
            HouseDetailsBannerAdapter bannerAdapter = new HouseDetailsBannerAdapter(null, context);
            // getHouseImageList() must be non-null because size() is called on it directly. When
            // the list is empty, the main image becomes the only slide and the counter is hidden.
            // When it holds five paths, the counter starts at "1/5".
            if (houseOneResponse.getHouseImageList().size() > 0) {
                for (HouseOneResponse.HouseImageListBean h : houseOneResponse.getHouseImageList()) {
                    ImageList.add(h.getPath());
                }
                handleHolder.binding.detailsBannerSize.setVisibility(View.VISIBLE);
                handleHolder.binding.detailsBannerSize.setText("1/" + ImageList.size());
            } else {
                ImageList.add(houseOneResponse.getMainImage());
                handleHolder.binding.detailsBannerSize.setVisibility(View.GONE);
            }
            bannerAdapter.setDatas(ImageList);
            handleHolder.binding.detailsBanner.setAdapter(bannerAdapter);
            handleHolder.binding.detailsBanner.isAutoLoop(false);
            handleHolder.binding.detailsBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index is 0-based, so selecting the third of five images shows
                    // "3/5".
                    handleHolder.binding.detailsBannerSize.setText((position + 1) + "/" + ImageList.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            //填充数据
            handleHolder.binding.detailsBannerLabel.setData(houseOneResponse.getTagLabelList());
            handleHolder.binding.detailsBannerHouseName.setText(houseOneResponse.getName());
            String price = houseOneResponse.getPriceWan();
            handleHolder.binding.detailsBannerPrice.setText(price);
            handleHolder.binding.detailsBannerArea.setText(houseOneResponse.getArea());
            // With 3 rooms and 2 halls this shows "3室2厅".
            handleHolder.binding.detailsBannerRoom.setText(houseOneResponse.getRoomNumber() + "室" + houseOneResponse.getHallNumber() + "厅");
            // The unit-price suffix is only added when a value exists; otherwise the field shows
            // "无". The carpet area below follows the same rule.
            if (Utils.isNotNullOrZeroLength(houseOneResponse.getUnitPriceYuan())) {
                handleHolder.binding.tvHousePerPrice.setText(houseOneResponse.getUnitPriceYuan() + "元/m²");
            } else {
                handleHolder.binding.tvHousePerPrice.setText("无");
            }
            if (Utils.isNotNullOrZeroLength(houseOneResponse.getCarpetArea())) {
                handleHolder.binding.tvArea.setText(houseOneResponse.getCarpetArea()+"m²");
            } else {
                handleHolder.binding.tvArea.setText("无");
            }
            handleHolder.binding.tvFloors.setText(houseOneResponse.getFloorInfo());
            handleHolder.binding.tvHouseType.setText(Utils.ifNullShowEmpty(houseOneResponse.getHouseholdType()));
            handleHolder.binding.tvDecoration.setText(Utils.ifNullShowEmpty(houseOneResponse.getDecorationLevelDesc()));
            handleHolder.binding.tvTowards.setText(Utils.ifNullShowEmpty(houseOneResponse.getTowardsDesc()));
            handleHolder.binding.tvFloorRooms.setText(Utils.ifNullShowEmpty(houseOneResponse.getLiftAndHouseHoldStr()));
            handleHolder.binding.tvPurpose.setText(Utils.ifNullShowEmpty(houseOneResponse.getPurpose()));
            handleHolder.binding.tvBelong.setText(Utils.ifNullShowEmpty(houseOneResponse.getPropertyRightTypeDesc()));
            handleHolder.binding.tvHouseYears.setText(Utils.ifNullShowEmpty( houseOneResponse.getHouseYearDesc()));
            handleHolder.binding.tvFacility.setText(Utils.ifNullShowEmpty(houseOneResponse.getHouseFacility()));
            //小区信息
            handleHolder.binding.tvUnity.setText(Utils.ifNullShowEmpty(houseOneResponse.getCommunityName()));
            handleHolder.binding.tvBuildingType.setText(Utils.ifNullShowEmpty(houseOneResponse.getFloorTypeDesc()));
            handleHolder.binding.tvUnityFacility.setText(Utils.ifNullShowEmpty(houseOneResponse.getCommunityFacility()));
            // Made visible on every bind, so the community block in the banner always shows once
            // data is present.
            handleHolder.binding.communityDetailLayout.setVisibility(View.VISIBLE);
        } else if (holder instanceof SchoolHolder) {
            if (houseOneResponse == null) {
                return;
            }
            SchoolHolder handleHolder = (SchoolHolder) holder;

            //加载列表
            handleHolder.binding.detailsSchoolList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            HouseDetailsSchoolAdapter adapter = new HouseDetailsSchoolAdapter(context);
            handleHolder.binding.detailsSchoolList.setAdapter(adapter);
            List<HouseDataEntity> dataList = new ArrayList<>();
            // When the school list is null or empty, two placeholder rows are shown, one for
            // primary school and one for middle school, each reading "暂无信息~". In both cases a
            // trailing space follows the type label to separate it from the school name.
            if (houseOneResponse.getSchoolList() != null && houseOneResponse.getSchoolList().size() > 0) {
                for (HouseOneResponse.SchoolBean s : houseOneResponse.getSchoolList()) {
                    dataList.add(new HouseDataEntity(s.getTypeDesc() + " ", s.getName()));
                }
            } else {
                dataList.add(new HouseDataEntity("小学 ", "暂无信息~"));
                dataList.add(new HouseDataEntity("初中 ", "暂无信息~"));
            }
            adapter.updateData(dataList);
        } else if (holder instanceof CommunityDetailsHolder) {
            if (houseOneResponse == null) {
                return;
            }
            CommunityDetailsHolder handleHolder = (CommunityDetailsHolder) holder;
            // The rows are built in a fixed display order, and "暂无数据" is passed as the text to
            // show for any missing field. The district row joins province, city and district, with
            // null parts turned into empty text first, and applies the fallback to the joined
            // string.
            List<HouseDataEntity> houseDetailsData = new ArrayList<>();
            //小区地址
            houseDetailsData.add(new HouseDataEntity("小区地址", Utils.formatStringValue(houseOneResponse.getCommunityAddress(), "暂无数据")));
            //所属区县
            houseDetailsData.add(new HouseDataEntity("所属区县", Utils.formatStringValue(Utils.ifNullShowEmpty(houseOneResponse.getProvince()) + Utils.ifNullShowEmpty(houseOneResponse.getCity()) + Utils.ifNullShowEmpty(houseOneResponse.getDistrict()), "暂无数据")));
            //建筑年代
            houseDetailsData.add(new HouseDataEntity("建筑年代", Utils.formatStringValue(houseOneResponse.getBuildYear(), "暂无数据")));
            //开发公司
            houseDetailsData.add(new HouseDataEntity("开发公司", Utils.formatStringValue(houseOneResponse.getBuildCompany(), "暂无数据")));
            //物业公司
            houseDetailsData.add(new HouseDataEntity("物业公司", Utils.formatStringValue(houseOneResponse.getPropertyCompany(), "暂无数据")));
            //容积率
            houseDetailsData.add(new HouseDataEntity("容积率", Utils.formatStringValue(houseOneResponse.getPlotRatio(), "暂无数据")));
            //绿化率
            houseDetailsData.add(new HouseDataEntity("绿化率", Utils.formatStringValueWithEnd(houseOneResponse.getGreenRate(), "%","暂无数据")));
            //电费类型
            houseDetailsData.add(new HouseDataEntity("电费类型", Utils.formatStringValue(houseOneResponse.getElectricTypeDesc() ,"暂无数据")));
            //车位数量
            houseDetailsData.add(new HouseDataEntity("车位数量", Utils.formatStringValue(houseOneResponse.getParkNum() , "暂无数据")));
            //物业费率
            houseDetailsData.add(new HouseDataEntity("物业费率", Utils.formatStringValueWithEnd(houseOneResponse.getPropertyYuan(), "元/m²" , "暂无数据")));
            //土地面积
            houseDetailsData.add(new HouseDataEntity("土地面积", Utils.formatStringValueWithEnd(houseOneResponse.getLandArea(),"m²", "暂无数据")));
            //建筑面积
            houseDetailsData.add(new HouseDataEntity("建筑面积", Utils.formatStringValueWithEnd(houseOneResponse.getBuildArea(),"m²", "暂无数据")));

            handleHolder.binding.communityInfoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The adapter starts collapsed (false). The label and arrow are reset to the collapsed
            // state on each bind, so a recycled holder never keeps an expanded look that no longer
            // matches its new adapter.
            HouseDetailsDataAdapter houseDetailsDataAdapter = new HouseDetailsDataAdapter(context, houseDetailsData, false);
            handleHolder.binding.communityInfoExpand.setText("展开全部");
            handleHolder.binding.ivExpandAll.setImageResource(R.mipmap.icon_dowm);
            handleHolder.binding.communityInfoList.setAdapter(houseDetailsDataAdapter);
            // The toggle reads its current state from the label text itself. The comparison string
            // "收起全部" must therefore match the text set in the branches exactly, or the row can
            // never collapse. notifyDataSetChanged redraws the inner list with the new number of
            // rows.
            handleHolder.binding.communityInfoExpandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 根据收起展开的状态改变是否全部展示
                    if (handleHolder.binding.communityInfoExpand.getText().toString().equals("收起全部")) {
                        handleHolder.binding.communityInfoExpand.setText("展开全部");
                        handleHolder.binding.ivExpandAll.setImageResource(R.mipmap.icon_dowm);
                        houseDetailsDataAdapter.setShowFull(false);
                    } else {
                        handleHolder.binding.communityInfoExpand.setText("收起全部");
                        handleHolder.binding.ivExpandAll.setImageResource(R.mipmap.icon_up);
                        houseDetailsDataAdapter.setShowFull(true);
                    }
                    houseDetailsDataAdapter.notifyDataSetChanged();
                }
            });
        } else if (holder instanceof RecommendHouseHolder) {
            RecommendHouseHolder handleHolder = (RecommendHouseHolder) holder;
            // A recommendation entity must carry a BaseHouseListBean as its value, or this cast
            // throws.
            BaseHouseListBean recommendHouse = (BaseHouseListBean) data.getValue();
            handleHolder.binding.houseList.setData(recommendHouse,0.29866666F);
            // The click reports the position captured at bind time to the adapter's item listener,
            // if one is set.
            handleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(v,position);
                    }
                }
            });
        } else if (holder instanceof JingValueHouseHolder) {
            JingValueHouseHolder handleHolder = (JingValueHouseHolder) holder;
            if (houseOneResponse == null) {
                return;
            }
            // When the valuation has no H5 scores, the whole row is hidden and the web view is not
            // attached. VISIBLE is set again in the other case because the holder may have been
            // hidden on an earlier bind.
            if (houseOneResponse.getValuate().getH5Scores().size() == 0) {
                handleHolder.itemView.setVisibility(View.GONE);
                return;
            } else {
                handleHolder.itemView.setVisibility(View.VISIBLE);
            }

            // A valuation price of 25000 is shown as "25000元/m²".
            String jingValue = houseOneResponse.getValuate().getPriceYuan()+"元/m²";
            handleHolder.binding.tvJingValue.setText(jingValue);
            // The score text is only written when a last comment exists. Otherwise the view keeps
            // its previous or layout text.
            if (houseOneResponse.getValuate().getLastOuterComment() != null) {
                handleHolder.binding.tvJingAiValue.setText(houseOneResponse.getValuate().getLastOuterComment().getScore());
            }
            String s = houseOneResponse.getValuate().getH5ScoresEncodeStr();
            String BASE_RADAR_MAP_U =Constants.BASE_RADAR_MAP_URL;
            // the shared web view can only have one parent at a time
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            // webView is non-null here because houseOneResponse is only set in addData, which
            // creates the view before this row can pass the null check above.
            handleHolder.binding.webHouseScore.addView(webView);
        }else if (holder instanceof HouseDetailTitleHolder){
            HouseDetailTitleHolder handleHolder=(HouseDetailTitleHolder)holder;
            // A title entity's value must be a String, or this cast throws.
            handleHolder.binding.houseDetailTitle.setText((String)data.getValue());
        }
    }

    @Override
    public BaseBindingHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Maps each view type to its binding. Types outside the listed constants fall through to a
        // community holder.
        if (viewType == TYPE_BANNER) {
            return new HouseBannerHolder(ItemHolderHouseDetailsBannerBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_COMMUNITY) {
            return new CommunityDetailsHolder(AppItemHolderHouseCommunityInfoBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_RECOMMEND) {
            return new RecommendHouseHolder(ItemHolderHouseNoMarginBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_VALUATION) {
            return new JingValueHouseHolder(ItemHolderJingValueHouseBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == TYPE_SCHOOL) {
            return new SchoolHolder(AppItemHolderHouseDetailsSchoolBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        else if (viewType == TYPE_TITLE) {
            return new HouseDetailTitleHolder(AppItemHolderHouseDetailTitleBinding.inflate(LayoutInflater.from(context), parent, false));
        }else {
            return new CommunityDetailsHolder(AppItemHolderHouseCommunityInfoBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public int getViewType(int position) {
        // The entity at each position decides its own section type.
        return dataList.get(position).getViewModel();
    }

    /**
     * Returns null for any row whose value is not a recommended house, so callers must check the
     * result before use.
     */
    public BaseHouseListBean getRecommendHouse(int position){
        if (dataList.get(position).getValue() instanceof BaseHouseListBean){
            return (BaseHouseListBean) dataList.get(position).getValue();
        }else {
            return null;
        }
    }
    @Override
    public float setImageWidthProportion() {
        // The float literal keeps this from being integer division, which would give 0. Here it
        // yields about 0.3067.
        return 46f/150;
    }

    /**
     * This holder and the ones below only fix the binding type, so onBindData can choose the
     * branch with instanceof and reach typed views.
     */
    protected static class RecommendHouseHolder extends BaseBindingHolder<ItemHolderHouseNoMarginBinding> {
        public RecommendHouseHolder(ViewBinding binding) {
            super(binding);
        }
    }

    public static class HouseBannerHolder extends BaseBindingHolder<ItemHolderHouseDetailsBannerBinding> {
        public HouseBannerHolder(ViewBinding binding) {
            super(binding);
        }
    }

    public static class CommunityDetailsHolder extends BaseBindingHolder<AppItemHolderHouseCommunityInfoBinding> {
        public CommunityDetailsHolder(ViewBinding binding) {
            super(binding);
        }
    }

    public static class SchoolHolder extends BaseBindingHolder<AppItemHolderHouseDetailsSchoolBinding> {
        public SchoolHolder(ViewBinding binding) {
            super(binding);
        }
    }

    protected static class JingValueHouseHolder extends BaseBindingHolder<ItemHolderJingValueHouseBinding> {
        public JingValueHouseHolder( ViewBinding binding) {
            super(binding);
        }
    }

    public static class HouseDetailTitleHolder extends BaseBindingHolder<AppItemHolderHouseDetailTitleBinding>{
        public HouseDetailTitleHolder(ViewBinding binding) {
            super(binding);
        }
    }

}
