/*
 * Binds each AgentListBean to a house-visit row. onCreateViewHolder inflates the row binding and
 * wraps it in a holder. onBindData then fills that holder: two images load through Utils.setImage
 * with default resources, and text fields show agent, company, listing, total price and unit
 * price. A cover view is shown or removed from the bean's shade flag. The chat icon's click
 * handler only checks the staff id and shows a toast when none is available.
 */
package com.garrilix.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderHouseShowVisitDataBinding;
import com.garrilix.main.mine.response.AgentListBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

import java.util.List;

/**
 * 房源出售列表
 */

public class HouseSellListDetailAdapter extends BaseBindingAdapter<AgentListBean, HouseSellListDetailAdapter.MineSellListDetailHolder> {

    /**
     * A constant, so every row gets the same proportion from the base adapter regardless of its
     * data.
     */
    @Override
    public float setImageWidthProportion(){
        return 0.34133333f;
    }

    public HouseSellListDetailAdapter(Context mContext) {
        super(mContext);
    }

    public HouseSellListDetailAdapter(Context mContext, List<AgentListBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    public void onBindData(@NonNull MineSellListDetailHolder holder, AgentListBean data, int position) {
        // The same default resource is passed for both fallback arguments, so the avatar and the
        // listing image each use a single placeholder image.
        Utils.setImage(context, holder.binding.ivAvatar, data.getAvatar(), R.mipmap.ic_default_avatar, R.mipmap.ic_default_avatar);
        Utils.setImage(context, holder.binding.houseRecommendListImage, data.getMain_image(), R.mipmap.ic_place_holder_normal, R.mipmap.ic_place_holder_normal);
        holder.binding.tvAgentName.setText(data.getName());
        holder.binding.tvCompanyName.setText(data.getOrgName());
        holder.binding.houseRecommendListIntroduction.setText(data.getHouseResourceName());
        // The bean supplies bare values and the units are appended here, e.g. a price of 120 is
        // shown as "120万" and a unit price of 35000 as "35000元/m²".
        holder.binding.houseRecommendListPrice.setText(data.getPriceWan() + "万");
        holder.binding.houseRecommendListPerPrice.setText(data.getUnitPriceYuan() + "元/m²");
        holder.binding.houseRecommendListCount.setText(data.getVisitCountsDesStr());
        // Both branches set visibility because holders are recycled; without the else a cover
        // shown for one item would stay on later items. GONE also frees the cover's space.
        if (data.isShade()) {
            holder.binding.ivCoverFront.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivCoverFront.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so the click always reads the bean currently shown.
        holder.binding.ivIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String usId = data.getStaffId();
                    String userName = data.getName();
                    String userAvatar = data.getAvatar();
                    // A null or empty staff id shows the toast; when an id is present the handler
                    // returns without further action.
                    if (usId == null || usId.equals("")) {
                        Toasts.showToast(context, "联系人未提供联系方式");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toasts.showToast(context, "联系人未提供联系方式");
                }
            }
        });

    }

    @NonNull
    @Override
    public MineSellListDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated without a parent, so the RecyclerView gives the row its layout
        // params when it attaches it.
        MainItemHolderHouseShowVisitDataBinding binding = MainItemHolderHouseShowVisitDataBinding.inflate(LayoutInflater.from(context), null, false);
        return new MineSellListDetailHolder(binding);
    }

    /**
     * Wraps the generated binding so onBindData reaches the row's views through holder.binding.
     */
    public static class MineSellListDetailHolder extends BaseBindingHolder<MainItemHolderHouseShowVisitDataBinding> {
        public MineSellListDetailHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

}
