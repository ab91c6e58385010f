/*
 * Fills the published-house detail screen from a GetHouseDetailResponse through the data-binding
 * object, and fades the title bar in as the detail layout scrolls. The constructor makes this
 * presenter the scroll listener of houseDetailLayout, so onScrollChange runs for each scroll of
 * that view. setViewData is the entry point: it dismisses the status view, sets the plain text
 * fields itself and calls the private helpers for the title, tags, price-change colours and image
 * banner. setBottomView switches between the attention bar and the operation bar, and setViewData
 * hides both for a PENDING house, so the last of these calls decides what stays visible.
 */
package com.garrilix.main.user_center.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityPublicHouseDetailBinding;
import com.garrilix.main.main.adapter.BannerAdapter;
import com.garrilix.main.user_center.response.GetHouseDetailResponse;
import com.garrilix.main.user_center.view.IMyPublishHouseDetailView;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.banner.Banner;
import com.wellerel.library.view.banner.BaseBannerAdapter;
import com.wellerel.library.view.label.LabelEntity;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class MyPublishHouseDetailViewPresenter extends BasePresenter<IMyPublishHouseDetailView, LifecycleProvider> implements View.OnScrollChangeListener {
    /**
     * Used to read colours, get the screen size and build the banner adapter.
     */
    Context context;
    /**
     * Binding for the whole detail screen; every UI update in this class goes through it.
     */
    MainActivityPublicHouseDetailBinding binding;

    public MyPublishHouseDetailViewPresenter(Context context, IMyPublishHouseDetailView pubPublicHouseDetailView, LifecycleProvider activity, MainActivityPublicHouseDetailBinding binding) {
        super(pubPublicHouseDetailView, activity);
        this.binding = binding;
        this.context = context;
        // Registered at construction, so scroll events can arrive before setViewData runs;
        // onScrollChange touches only the title views and needs no loaded data.
        binding.houseDetailLayout.setOnScrollChangeListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void setViewData(GetHouseDetailResponse houseDetailResp) {
        // The status view is dismissed first so the content is visible once data is applied.
        binding.activityHouseDetailStatus.dismiss();
        //标题
        setHouseStateTag(houseDetailResp.getHouseTitle(), houseDetailResp.getHouseStateStr());
        //标签列表
        setTagList(houseDetailResp.getTagBeanList());
        //优惠
        binding.feePrice.setText(houseDetailResp.getFeeDesc());
        //房屋总价
        binding.tvTotalPrice.setText(houseDetailResp.getPriceWan() + "万");
        //房屋单价
        binding.tvTypePrice.setText(houseDetailResp.getUnitPriceYuan() + "元/m²");
        //小区单价
        binding.tvCommunityPrice.setText(houseDetailResp.getCommunityPriceYuan() + "元/m²");
        //批价
        if (TextUtils.isEmpty(houseDetailResp.getValuatePrice()) || houseDetailResp.getValuatePrice().contains("-")) {
            // The reference-price row is hidden when the value is empty or contains a hyphen:
            // 5000-6000 hides it, while 5000 shows 小区参考价5000元/m².
            binding.tvAiPrice.setVisibility(View.GONE);
        } else {
            String aiPrice = TextUtils.isEmpty(houseDetailResp.getValuatePrice()) ? "暂无数据" : houseDetailResp.getValuatePrice() + "元/m²";
            binding.tvAiPrice.setText("小区参考价" + aiPrice);
            binding.tvAiPrice.setVisibility(View.VISIBLE);
        }
        //户型
        binding.tvHouseType.setText("" + houseDetailResp.getHouseHoldType());
        //朝向
        binding.tvTowards.setText("" + houseDetailResp.getTowardsDesc());
        //面积
        binding.tvArea.setText(houseDetailResp.getArea() + "m²");
        //楼层
        binding.tvFloors.setText("" + houseDetailResp.getFloorTypeDesc());
        //物业类型
        binding.tvPurpose.setText("" + houseDetailResp.getPropertyTypeDesc());
        // The property-type row is hidden when its description is null or empty, even though its
        // text was set just above.
        if (Utils.isNullOrZeroLength(houseDetailResp.getPropertyTypeDesc())) {
            binding.wuYeLayout.setVisibility(View.GONE);
        } else {
            binding.wuYeLayout.setVisibility(View.VISIBLE);
        }

        //楼层总数
        binding.tvFloorsTotal.setText(houseDetailResp.getFloorTotalNo() + "层");

        //房源描述
        binding.tvHouseInfoDetail1.setText("" + houseDetailResp.getHouseDescription());
        // The same description goes into two TextViews; the posted block below uses Detail2 to
        // count lines and the expand control's current text to pick which one stays visible.
        binding.tvHouseInfoDetail2.setText("" + houseDetailResp.getHouseDescription());
        // post defers the check until after layout, because getLineCount() returns 0 for a
        // TextView that has not yet been laid out.
        binding.tvHouseInfoDetail2.post(() -> {
            // 描述超过4行时显示展开/收起按钮
            int lines = binding.tvHouseInfoDetail2.getLineCount();
            // For example, a description that wraps to 5 lines shows the expand control, while 4
            // lines or fewer hides it.
            if (lines > 4) {
                binding.communityInfoExpandLayout.setVisibility(View.VISIBLE);
            } else {
                binding.communityInfoExpandLayout.setVisibility(View.GONE);
            }
            binding.tvHouseInfoDetail2.setVisibility(View.GONE);
            // Keeps the current expand state on reload: if the toggle already reads 收起, the full
            // text in Detail2 stays shown, and otherwise Detail1 is shown.
            if (binding.communityInfoExpand.getText().toString().equals("收起")) {
                binding.tvHouseInfoDetail1.setVisibility(View.GONE);
                binding.tvHouseInfoDetail2.setVisibility(View.VISIBLE);
            } else {
                binding.tvHouseInfoDetail1.setVisibility(View.VISIBLE);
                binding.tvHouseInfoDetail2.setVisibility(View.GONE);
            }
        });

        //所属小区
        binding.tvCommunityName.setText("" + houseDetailResp.getCommunityName());
        //收藏图标
        binding.favorIcon.setImageResource(houseDetailResp.isCollectFlag() ? R.mipmap.ic_intention_favor : R.mipmap.ic_intention_not_favor);
        //环比价格
        binding.tvChangeRate.setText("" + houseDetailResp.getRate());
        //环比显示（红色或 绿色）
        setPriceChange(houseDetailResp);
        //轮播图
        initBanner(binding.bannerHouseDetail, binding.bannerImage, binding.detailsBannerSize, houseDetailResp.getImagePath());
        //持有月数
        binding.monthPrice.setText("" + houseDetailResp.getMonthDesc());

        // Runs after everything else, so for a PENDING house it overrides any earlier bottom-bar
        // visibility; no branch here shows the bars again for other states.
        if (houseDetailResp.getHouseState().equals("PENDING")) {
            //待审核状态隐藏关注与编辑按钮
            binding.attentionLayout.setVisibility(View.GONE);
            binding.operationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An increase flag of "0" gives green text and the green tag icon; any other value gives red.
     * The flag must not be null.
     */
    private void setPriceChange(GetHouseDetailResponse houseDetailResp) {
        if (houseDetailResp.getIncreaseFlag().equals("0")) {
            binding.tvChangeRate.setTextColor(context.getResources().getColor(R.color.main_color_light_green_70B606));
            binding.tvCompareLastMonthIv.setImageResource(R.mipmap.ic_green_tag);
        } else {
            binding.tvCompareLastMonthIv.setImageResource(R.mipmap.ic_red_tag);
            binding.tvChangeRate.setTextColor(context.getResources().getColor(R.color.color_text_color_red_DB2405));
        }
    }

    /**
     * 房源图片轮播
     */
    private void initBanner(Banner banner, ImageView ivDefault, TextView indicatorImage, List<String> urls) {
        // Copies the URLs into a new list, which the page callback at the end captures for its
        // total count; urls must not be null.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            list.add(urls.get(i));
        }

        if (list.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            ivDefault.setVisibility(View.GONE);
            Point point = Utils.getScreen(context);
            // The cast requires the banner's parent to be a ConstraintLayout; the banner is
            // stretched to the full screen width returned by Utils.getScreen.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
            layoutParams.width = point.x;
            // Multiplying first keeps the 375:282 ratio. A width of 1080 gives 1080*282/375 = 812.
            layoutParams.height = point.x * 282 / 375;
            banner.setLayoutParams(layoutParams);
            banner.addOnPageChangeListener(onPageChangeListener);
            // The indicator starts at 1/N; with 3 images it shows 1/3 until a page is selected.
            indicatorImage.setText("1/" + list.size());
            indicatorImage.setVisibility(View.VISIBLE);
            BannerAdapter bannerAdapter = new BannerAdapter(context);
            bannerAdapter.setData(list);
            banner.setAdapter(bannerAdapter);
            // Looping and auto-turning start only in this branch, that is, when at least one image
            // exists.
            banner.loop(true);
            banner.startTurning();

            bannerAdapter.setOnItemClickListener(new BaseBannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the preview route with the adapter's image list and the tapped
                    // position; the cast requires getDataList to return an ArrayList.
                    ARouter.getInstance().build("/WIDGET/PREVIEW_PAGE").withStringArrayList("previewImageList", (ArrayList<String>) bannerAdapter.getDataList()).withInt("currentPosition", position).navigation();
                }
            });
        } else {
            // INVISIBLE keeps the banner's space in the layout while the default image is shown
            // instead.
            banner.setVisibility(View.INVISIBLE);
            ivDefault.setVisibility(View.VISIBLE);
            indicatorImage.setVisibility(View.GONE);
        }
        // Registered in both branches; position is 0-based, so selecting index 2 of 3 images shows
        // 3/3.
        banner.addOnPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorImage.setText((position + 1) + "/" + list.size());
            }
        });
    }

    /**
     * Page-change callback that initBanner attaches to the banner; each override only calls the
     * superclass.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    };

    /**
     * 设置标签列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setTagList(List<GetHouseDetailResponse.TagBeanListBean> tagBeanListBeans) {
        // Keeps only tags with a non-empty name; a null or empty input gives an empty list, which
        // hides the label view.
        List<LabelEntity> List = new ArrayList<>();
        if (tagBeanListBeans != null && tagBeanListBeans.size() > 0) {
            for (int i = 0; i < tagBeanListBeans.size(); i++) {
                if (Utils.isNotNullOrZeroLength(tagBeanListBeans.get(i).getName())) {
                    List.add(new LabelEntity(tagBeanListBeans.get(i).getName()));
                }
            }
        }

        binding.itemTagLabel.setData(List);
        binding.itemTagLabel.setVisibility(List.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题House Title
     */
    private void setHouseStateTag(String houseTitle, String state) {
        // Newlines are removed from the title before it is displayed; the title must not be null.
        houseTitle = houseTitle.replace("\n", "");
        if (Utils.isNotNullOrZeroLength(state)) {
            binding.tvTitleState.setVisibility(View.VISIBLE);
            binding.tvTitleState.setText("" + state);
            // Only the 审核中 state changes the tag background; other states leave the background as
            // it was.
            if (state.equals("审核中")) {
                binding.tvTitleState.setBackgroundResource(R.drawable.bg_corners_yellow_3);
            }
            // The leading spaces indent the title while the state tag is visible; without a tag
            // the title is set as it is.
            binding.tvTitle.setText("           " + houseTitle);
        } else {
            binding.tvTitleState.setVisibility(View.GONE);
            binding.tvTitle.setText("" + houseTitle);
        }
    }

    /**
     * The second int is the new scrollY from View.OnScrollChangeListener. The bar's background
     * alpha is scrollY capped at 255, so scrollY 40 gives alpha 40. Above 80 the bar becomes fully
     * opaque white and the back icon changes.
     */
    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // 更新title元素透明度
        int height = Math.min(i1, 255);
        // The title's alpha uses the uncapped offset over 255, so it reaches 1 at scrollY 255, and
        // 128 gives about 0.5.
        binding.houseTitle.setAlpha((float) i1 / 255);
        if (height > 80) {
            binding.houseTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            binding.houseExit.setImageResource(R.drawable.ic_back);
        } else {
            binding.houseExit.setImageResource(R.mipmap.ic_close_white_transparent);
            binding.houseTitleBar.setBackgroundColor(Color.argb(height, 255, 255, 255));
        }
    }

    /**
     * true shows the operation layout and hides the attention layout; false does the reverse.
     */
    public void setBottomView(boolean b) {
        if (b) {
            binding.attentionLayout.setVisibility(View.GONE);
            binding.operationLayout.setVisibility(View.VISIBLE);
        } else {
            binding.attentionLayout.setVisibility(View.VISIBLE);
            binding.operationLayout.setVisibility(View.GONE);
        }
    }
}
