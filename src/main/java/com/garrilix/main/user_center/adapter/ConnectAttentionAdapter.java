/*
 * Shows a list of intention rows, each with a user name, a status view, an apply time, an avatar,
 * and call and favor icons. Binding is split in two: onBindData fills the views from one row's
 * fields, and onBindViewHolder wraps the base binding to wire both icons to a single listener that
 * receives the row position and an icon type code. getFavorNumber counts rows by the same
 * concernFlag field that selects the favor icon image.
 */
package com.garrilix.main.user_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderSellHouseDetailIntentionBinding;
import com.garrilix.main.user_center.response.QueryIntentionOrderResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.Utils;

public class ConnectAttentionAdapter extends NBaseBindingAdapter<QueryIntentionOrderResponse.RowsBean, ConnectAttentionAdapter.ConnectAttentionHolder> {
    /**
     * Single receiver for both icon clicks; it stays null until setOnIconClickListener is called,
     * and icon clicks before then do nothing.
     */
    private OnIconClickListener listener;

    Context context;
    public ConnectAttentionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Scans the whole list and counts rows whose concernFlag is exactly 1; for flags [1, 0, 1] it
     * returns 2, and an empty list gives 0.
     */
    public int getFavorNumber(){
        int number = 0;
        int totalSize = dataList.size();
        for (int i = 0; i < totalSize; i++) {
            if(dataList.get(i).getConcernFlag() == 1){
                number++;
            }
        }
        return number;
    }

    @Override
    public void onBindViewHolder(ConnectAttentionHolder holder, final int position) {
        // Type codes sent to the listener are 1 for the call icon and 0 for the favor icon, and
        // the position reported is the one passed to this bind.
        super.onBindViewHolder(holder, position);
        holder.binding.itemHolderIntentionCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onIconClick(position, 1);
                }
            }
        });
        holder.binding.itemHolderIntentionFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onIconClick(position, 0);
                }
            }
        });
        // Only the icons react to clicks, not the whole row
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onBindData(ConnectAttentionHolder holder, QueryIntentionOrderResponse.RowsBean data, int position) {
        // A null row skips all setters, so the recycled views keep whatever the previous bind put
        // there.
        if(data != null){
            holder.binding.itemHolderIntentionName.setText(data.getUserName());

            // The status view appears only when realFlag is 1; any other value hides it and frees
            // its space with GONE.
            holder.binding.userStatusView.setVisibility(data.getRealFlag() == 1 ? View.VISIBLE : View.GONE);
            holder.binding.applyTime.setText("申请时间："+data.getApplyTime());
            // concernFlag 0 selects the not-favored image, and every other value shows the favored
            // one.
            holder.binding.itemHolderIntentionFavor.setImageResource(data.getConcernFlag() == 0 ? R.mipmap.ic_intention_not_favor : R.mipmap.ic_intention_favor);
            Utils.setImage(context, holder.binding.itemHolderIntentionAvatar, data.getAvatar(), R.mipmap.ic_default_avatar_agent, R.mipmap.ic_default_avatar_agent);
        }
    }


    @Override
    public ConnectAttentionHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        return new ConnectAttentionHolder(MainItemHolderSellHouseDetailIntentionBinding.inflate(LayoutInflater.from(context),parent, false));
    }

    public static class ConnectAttentionHolder extends BaseBindingHolder<MainItemHolderSellHouseDetailIntentionBinding> {
        public ConnectAttentionHolder(ViewBinding binding) {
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
