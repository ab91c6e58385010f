/*
 * Lists owner house rows with a cover image, a title, total and unit price, view and want counts,
 * and a state badge. onBindData does all the work: it loads the image with Glide into a target
 * sized by the base class's imageWidth and imageHeight. It then switches on the house state to
 * toggle the badge, the counters, the reason text and a republish button. The republish button
 * opens the house publishing route through ARouter for this house id with pubType 2.
 */
package com.garrilix.main.user_center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.main.R;
import com.garrilix.main.databinding.ItemMinePublishBinding;
import com.garrilix.main.user_center.response.OwnerHouseListResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;

import java.util.List;

public class MyPublicAdapter extends NBaseBindingAdapter<OwnerHouseListResponse.RowsBean, MyPublicAdapter.MyFavorHouseHolder> {
    private OnIconClickListener listener;

    public MyPublicAdapter(Context context) {
        super(context);
    }

    /**
     * Starts the adapter with a list supplied by the caller instead of an empty one.
     */
    public MyPublicAdapter(Context context, List<OwnerHouseListResponse.RowsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindData(MyFavorHouseHolder holder, final OwnerHouseListResponse.RowsBean data, int position) {
        // The same drawable serves as placeholder and error image, so a missing or failed path
        // shows the normal placeholder.
        GlideApp.with(context)
                .load(data.getPath())
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new NBaseBindingAdapter.SimpleTarget(holder.binding.itemHouseImg, imageWidth, imageHeight));
        holder.binding.itemHouseName.setText(data.getHouseTitle());
        // The price and the unit price get fixed unit suffixes appended to the raw getter values,
        // with no rounding here.
        holder.binding.itemHousePrice.setText(data.getPriceWan() + "万");
        holder.binding.itemHouseUnitPrice.setText(data.getUnitPriceYuan() + "元/m²");
        // Concatenating with an empty string gives setText a CharSequence, so a numeric count is
        // shown as text and is not taken as a string resource id.
        holder.binding.itemHouseViewTotal.setText(""+data.getViewRecords());
        holder.binding.itemHouseWantTotal.setText(""+data.getWant());
        // A new listener replaces the old one on every bind, so a recycled button always carries
        // this row's house id; the button is visible only in the REMOVED and NOAUDIT states.
        holder.binding.itemHouseRepublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REMOVED and NOAUDIT rows open the same route with the same pubType 2; only the
                // button label differs between them.
                ARouter.getInstance()
                        .build("/house_pub/HOUSE_PUB_MAIN")
                        .withString("houseId", data.getId())
                        .withInt("pubType", 2)
                        .navigation();
            }
        });

        // Each case sets every view it toggles explicitly because rows are recycled; a state
        // outside these four matches no case and leaves the views as the previous bind left them.
        switch (data.getHouseState()){
            case "HANG":
                // HANG is the only listed state that shows the view and want counters and hides
                // the state badge, so the badge text is left untouched here.
                holder.binding.itemHouseName.setTextColor(Color.parseColor("#222222"));
                holder.binding.itemHouseState.setVisibility(View.GONE);
                holder.binding.itemHouseWantTotalParent.setVisibility(View.VISIBLE);
                holder.binding.itemHouseViewTotalParent.setVisibility(View.VISIBLE);
                holder.binding.itemHouseTipIcon.setVisibility(View.GONE);
                holder.binding.itemHouseTip.setVisibility(View.GONE);
                holder.binding.itemHouseRepublish.setVisibility(View.GONE);
                break;
            case "REMOVED":
                // An eight-digit color is #AARRGGBB, so this is #222222 with partial alpha, which
                // dims the title.
                holder.binding.itemHouseName.setTextColor(Color.parseColor("#96222222"));
                holder.binding.itemHouseState.setText(data.getHouseStateDesc());
                holder.binding.itemHouseState.setBackgroundResource(R.drawable.mine_gray_left_top_corners_4);
                holder.binding.itemHouseState.setVisibility(View.VISIBLE);
                holder.binding.itemHouseWantTotalParent.setVisibility(View.GONE);
                holder.binding.itemHouseViewTotalParent.setVisibility(View.GONE);
                // The reason text is shown only when isSelfFlag is false; otherwise the tip icon
                // and the tip text are both hidden.
                if(!data.isSelfFlag()){
                    holder.binding.itemHouseTipIcon.setVisibility(View.VISIBLE);
                    holder.binding.itemHouseTip.setVisibility(View.VISIBLE);
                    holder.binding.itemHouseTip.setText("下架理由:"+data.getReason());
                } else {
                    holder.binding.itemHouseTipIcon.setVisibility(View.GONE);
                    holder.binding.itemHouseTip.setVisibility(View.GONE);
                }
                holder.binding.itemHouseRepublish.setVisibility(View.VISIBLE);
                holder.binding.itemHouseRepublish.setText("重新上架");
                break;
            // Pending rows get a yellow badge and show no counters, no reason and no republish
            // button.
            case "PENDING":
                holder.binding.itemHouseName.setTextColor(Color.parseColor("#222222"));
                holder.binding.itemHouseState.setText(data.getHouseStateDesc());
                holder.binding.itemHouseState.setBackgroundResource(R.drawable.mine_yellow_left_top_corners_4);
                holder.binding.itemHouseState.setVisibility(View.VISIBLE);
                holder.binding.itemHouseWantTotalParent.setVisibility(View.GONE);
                holder.binding.itemHouseViewTotalParent.setVisibility(View.GONE);
                holder.binding.itemHouseTipIcon.setVisibility(View.GONE);
                holder.binding.itemHouseTip.setVisibility(View.GONE);
                holder.binding.itemHouseRepublish.setVisibility(View.GONE);
                break;
            // Matches REMOVED except for a red badge, a different reason label and a different
            // button label.
            case "NOAUDIT":
                holder.binding.itemHouseName.setTextColor(Color.parseColor("#96222222"));
                holder.binding.itemHouseState.setText(data.getHouseStateDesc());
                holder.binding.itemHouseState.setBackgroundResource(R.drawable.mine_red_left_top_corners_4);
                holder.binding.itemHouseState.setVisibility(View.VISIBLE);
                holder.binding.itemHouseWantTotalParent.setVisibility(View.GONE);
                holder.binding.itemHouseViewTotalParent.setVisibility(View.GONE);
                if(!data.isSelfFlag()){
                    holder.binding.itemHouseTipIcon.setVisibility(View.VISIBLE);
                    holder.binding.itemHouseTip.setVisibility(View.VISIBLE);
                    holder.binding.itemHouseTip.setText("未通过理由:"+data.getReason());
                } else {
                    holder.binding.itemHouseTipIcon.setVisibility(View.GONE);
                    holder.binding.itemHouseTip.setVisibility(View.GONE);
                }
                holder.binding.itemHouseRepublish.setVisibility(View.VISIBLE);
                holder.binding.itemHouseRepublish.setText("重新发布");
                break;
        }
    }

    @Override
    public MyFavorHouseHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MyFavorHouseHolder(ItemMinePublishBinding.inflate(LayoutInflater.from(context),parent, false));
    }

    @Override
    public float setImageWidthProportion() {
        // A fixed proportion returned to the base class in place of its default.
        return 0.29866666F;
    }

    public static class MyFavorHouseHolder extends BaseBindingHolder<ItemMinePublishBinding> {
        public MyFavorHouseHolder(ViewBinding binding) {
            super(binding);
        }

    }

    public interface OnIconClickListener{
        void onIconClick(int position, int type);
    }

    public void setOnIconClickListener(OnIconClickListener listener){
        this.listener = listener;
    }
}
