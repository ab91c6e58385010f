package com.garrilix.findhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.garrilix.findhouse.R;
import com.garrilix.findhouse.databinding.FindItemLocationAreaDetailBinding;
import com.garrilix.findhouse.model.response.DistrictChildBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.List;

/**
 * Right column of the district picker: the business districts of the district tapped on the left.
 * A tap checks or unchecks one; checking stops at maxSelectNum over all districts, counted by the
 * caller through setTotalSelectedNum.
 */
public class FindLocationAreaDetailAdapter extends BaseBindingAdapter<DistrictChildBean, FindLocationAreaDetailAdapter.AreaDetailHolder> {

    private int parentIndex = 0;
    private int maxSelectNum = Integer.MAX_VALUE;
    private int totalSelectedNum = 0;
    private RecyclerView recyclerView;
    private OnRecycleViewItemCheckedListener recycleViewItemCheckedListener;

    public FindLocationAreaDetailAdapter(Context context) {
        super(context);
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /**
     * The number already checked when the picker opens.
     */
    public void initTotalSelectedNum(int totalSelectedNum) {
        this.totalSelectedNum = totalSelectedNum;
    }

    public void setTotalSelectedNum(int totalSelectedNum) {
        this.totalSelectedNum = totalSelectedNum;
    }

    /**
     * The list this adapter fills; it goes back to the top when another district is shown.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Shows the children of the district at index on the left.
     */
    public void setDataWithIndex(int index, List<DistrictChildBean> children) {
        this.parentIndex = index;
        updateData(children);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setRecycleViewItemCheckedListener(OnRecycleViewItemCheckedListener recycleViewItemCheckedListener) {
        this.recycleViewItemCheckedListener = recycleViewItemCheckedListener;
    }

    @Override
    public void onBindData(AreaDetailHolder holder, DistrictChildBean data, int position) {
        FindItemLocationAreaDetailBinding binding = (FindItemLocationAreaDetailBinding) holder.binding;
        binding.tvAreaDetail.setText(data.getName());
        binding.tvAreaDetail.setTextColor(context.getResources().getColor(data.isSelected() ? R.color.colorPrimary : R.color.color_text_color_black));
        binding.ivAreaDetailCheck.setVisibility(data.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(holder.getLayoutPosition());
            }
        });
    }

    private void toggle(int position) {
        DistrictChildBean child = dataList.get(position);
        if (!child.isSelected() && totalSelectedNum >= maxSelectNum) {
            ToastUtils.showShort("最多可选" + maxSelectNum + "个商圈");
            return;
        }
        child.setSelected(!child.isSelected());
        totalSelectedNum += child.isSelected() ? 1 : -1;
        notifyItemChanged(position);
        if (recycleViewItemCheckedListener != null) {
            recycleViewItemCheckedListener.recycleViewItemCheckListener(parentIndex, position, dataList);
        }
    }

    @Override
    public AreaDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaDetailHolder(FindItemLocationAreaDetailBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class AreaDetailHolder extends BaseBindingHolder<FindItemLocationAreaDetailBinding> {
        public AreaDetailHolder(ViewBinding binding) {
            super(binding);
        }
    }

    public interface OnRecycleViewItemCheckedListener {
        /**
         * select is the district's index on the left, position the child's index, children the
         * district's whole child list with its checked states.
         */
        void recycleViewItemCheckListener(int select, int position, List<DistrictChildBean> children);
    }
}
