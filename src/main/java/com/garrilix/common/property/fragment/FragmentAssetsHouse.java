/*
 * Shows one house card built from JSON passed in the arguments, or a placeholder when no house was
 * parsed. initBundleData reads HOUSE_DATA into houseListBean, and initView then chooses one of two
 * states by whether that bean is null, so the parse has to happen before the views are set up. The
 * placeholder sends the user either to the house list or to the real-name page, depending on a
 * stored flag. The filled card opens a personal assets page keyed by the house id.
 */
package com.garrilix.common.property.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.common.R;
import com.garrilix.common.databinding.CommonFragmentAssetsHouseBinding;
import com.garrilix.common.property.response.PersonCenterResponse;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;

public class FragmentAssetsHouse extends BaseFragment<CommonFragmentAssetsHouseBinding> {

    private static final String TAG = "FragmentAssetsHouse";

    private int resultPage = 0;

    /**
     * Parsed house shown by this page; null selects the placeholder state in initView.
     */
    private PersonCenterResponse.HouseListBean houseListBean;


    private String houseData;

    public static final String HOUSE_DATA = "HOUSE_DATA";
    public static final String HOUSE_BUNDLE = "HOUSE_BUNDLE";

    /**
     * Callers put the house JSON under HOUSE_DATA; an empty string gives a page with no house
     * data.
     */
    public static FragmentAssetsHouse newInstance(Bundle bundle) {
        FragmentAssetsHouse newInstance = new FragmentAssetsHouse();
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_fragment_assets_house;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {
        Bundle arguments = getArguments();
        // With no arguments, an empty string is parsed instead of the JSON.
        houseData = arguments == null ? "" : arguments.getString(HOUSE_DATA);
        houseListBean = GsonClient.fromJson(houseData, PersonCenterResponse.HouseListBean.class);
    }

    @Override
    protected void initView() {
        // Placeholder state: the card is hidden and only the image is shown and clickable.
        if (houseListBean == null) {
            binding.assetsHouseImage.setVisibility(View.VISIBLE);
            binding.assetsHouseParent.setVisibility(View.GONE);
            binding.assetsHouseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both routes pass resultPage -1; viewType is 0 for the house list and 1 for
                    // the real-name page.
                    if (SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)) {
                        ARouter.getInstance().build("/house_pub/PUB_HOUSE_LIST")
                                .withInt("viewType", 0)
                                .withInt("resultPage", -1)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/house_pub/PUB_REAL_NAME")
                                .withInt("viewType", 1)
                                .withInt("resultPage", -1)
                                .navigation();
                    }
                }
            });
        } else {
            binding.assetsHouseImage.setVisibility(View.GONE);
            binding.assetsHouseParent.setVisibility(View.VISIBLE);
            binding.assetsHousePrice.setTypeface(Utils.getNumberTF());
            binding.assetsHouseName.setText(houseListBean.getCommunityName());
            // Area and floor are joined into one line, e.g. area 89 and floor 5 give "89m²/5层".
            binding.assetsHouseData.setText(houseListBean.getArea() + "m²" + "/" + houseListBean.getFloorNo() + "层");
            String msg = houseListBean.getCurrentPriceWan();
            binding.assetsHousePrice.setTypeface(Utils.getNumberTF());
            SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
            ssb.setSpan(new AbsoluteSizeSpan(Utils.dp2px(getContext(), 14)), msg.length(), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.NORMAL), ssb.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.assetsHousePrice.setText(ssb);

            binding.assetsHouseParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id comes from the bean captured when the page was built; it is not
                    // parsed again on click.
                    ARouter.getInstance().build("/main/APP_PERSONAL_ASSETS").withString("houseId", houseListBean.getId()).navigation();
                }
            });
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }
}
