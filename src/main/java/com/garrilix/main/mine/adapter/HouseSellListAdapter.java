/*
 * Fills one row per agent from an AgentListBean. onCreateHolder inflates the visit-data row.
 * onBindData writes the agent's avatar, name and company, the listed house's image, title, total
 * and unit price, its visit text and its shade cover, then wires the chat button.
 */
package com.garrilix.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderHouseShowVisitDataBinding;
import com.garrilix.main.mine.response.AgentListBean;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

/**
 * 在售房源详情页的中介列表：售卖这套房源（houseId）的每位中介及其挂出的房源
 */
public class HouseSellListAdapter extends NBaseBindingAdapter<AgentListBean, HouseSellListAdapter.HouseSellListHolder> {

    private final String houseId;

    public HouseSellListAdapter(Context context, String houseId) {
        super(context);
        this.houseId = houseId;
    }

    @Override
    public void onBindData(HouseSellListHolder holder, AgentListBean data, int position) {
        // The avatar and the house image each pass one drawable twice, once as placeholder and
        // once as error image.
        Utils.setImage(context, holder.binding.ivAvatar, data.getAvatar(), R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        Utils.setImage(context, holder.binding.houseRecommendListImage, data.getMain_image(), R.mipmap.ic_place_holder_normal, R.mipmap.ic_place_holder_normal);
        holder.binding.tvAgentName.setText(data.getName());
        holder.binding.tvCompanyName.setText(data.getOrgName());
        holder.binding.houseRecommendListIntroduction.setText(data.getHouseResourceName());
        // Units are appended as text: a priceWan of 320 shows "320万", and a unitPriceYuan of 45000
        // shows "45000元/m²".
        holder.binding.houseRecommendListPrice.setText(data.getPriceWan() + "万");
        holder.binding.houseRecommendListPerPrice.setText(data.getUnitPriceYuan() + "元/m²");
        holder.binding.houseRecommendListCount.setText(data.getVisitCountsDesStr());
        // The cover is shown only when the bean's isShade is true; otherwise it is GONE and takes
        // no space.
        holder.binding.ivCoverFront.setVisibility(data.isShade() ? View.VISIBLE : View.GONE);
        holder.binding.ivIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An agent without a staff id gets a toast saying no contact was provided. The
                // listener is set anew on every bind, so a recycled row always acts on its current
                // bean.
                if (Utils.isNullOrZeroLength(data.getStaffId())) {
                    Toasts.showToast(context, "联系人未提供联系方式");
                }
            }
        });
    }

    @Override
    public HouseSellListHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HouseSellListHolder(MainItemHolderHouseShowVisitDataBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    static class HouseSellListHolder extends BaseBindingHolder<MainItemHolderHouseShowVisitDataBinding> {

        public HouseSellListHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
