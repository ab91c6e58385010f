/*
 * Backs a district list in which each row shows the district name and, when at least one of its
 * children is checked, a selected count. parentPosition marks the one highlighted row, which gets
 * white background and primary-colored text, while the other rows are gray. A row tap schedules a
 * redraw, moves the highlight to the tapped position, and forwards the position, view and holder
 * to the registered OnRecycleViewItemClickListener. setParentPosition and refreshSelected only
 * assign parentPosition, so a caller that uses them directly must also refresh the list.
 */
package com.garrilix.findhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.R;
import com.garrilix.findhouse.databinding.FindItemLocationAreaBinding;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.List;

public class FindLocationAreaAdapter extends BaseBindingAdapter<DistrictBean, FindLocationAreaAdapter.FindLocationAreaHolder> {

    public FindLocationAreaAdapter(Context context) {
        super(context);
    }

    public FindLocationAreaAdapter(Context context, List<DistrictBean> dataList) {
        super(context, dataList);
    }

    /**
     * This is the index of the highlighted district. It starts at 0, so the first row is
     * highlighted until it is changed. Assigning it does not redraw any rows by itself.
     */
    public int parentPosition=0;

    public void setParentPosition(int position){
        parentPosition=position;
    }

    @Override
    public void onBindData(FindLocationAreaHolder holder, DistrictBean data, int position) {
        ((FindItemLocationAreaBinding)holder.binding).tvArea.setText(data.getName());
        ((FindItemLocationAreaBinding)holder.binding).tvAreaSelectedNumber.setText(
                String.format(context.getResources().getString(R.string.find__selected_district_number),""+data.getCheckedChildNumber()));
        // Each branch sets both text colors and the background, so a recycled row drops any
        // earlier highlight.
        if(position==parentPosition){
            ((FindItemLocationAreaBinding)holder.binding).tvArea.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((FindItemLocationAreaBinding)holder.binding).tvAreaSelectedNumber.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));

        }else{
            ((FindItemLocationAreaBinding)holder.binding).tvArea.setTextColor(context.getResources().getColor(R.color.color_text_color_black));
            ((FindItemLocationAreaBinding)holder.binding).tvAreaSelectedNumber.setTextColor(context.getResources().getColor(R.color.color_text_color_black));
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_find_gray_background));
        }

        // The count label is hidden when none of this district's children are checked.
        if(data.getCheckedChildNumber()>0){
            ((FindItemLocationAreaBinding)holder.binding).tvAreaSelectedNumber.setVisibility(View.VISIBLE);
        }else{
            ((FindItemLocationAreaBinding)holder.binding).tvAreaSelectedNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public FindLocationAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FindLocationAreaHolder holder
                = new FindLocationAreaHolder(FindItemLocationAreaBinding.inflate(LayoutInflater.from(context), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged only schedules rebinding for a later layout pass, so the
                // redraw still sees the parentPosition assigned on the next line.
                FindLocationAreaAdapter.this.notifyDataSetChanged();
                // getLayoutPosition is read at tap time, not when the holder was created, so it
                // follows whichever row this holder currently shows.
                refreshSelected(holder.getLayoutPosition());

            // The listener is called without a null check, so it must be set before any row can be
            // tapped.
            recycleViewItemClickListener.recycleViewItemClickListener(holder.getLayoutPosition(), holder.itemView, holder);
            }
        });

        return holder;
    }

    public void refreshSelected(int position) {
        parentPosition = position;
    }

    public static class FindLocationAreaHolder extends BaseBindingHolder<FindItemLocationAreaBinding> {
        public FindLocationAreaHolder(ViewBinding binding) {
            super(binding);
        }
    }


    public OnRecycleViewItemClickListener recycleViewItemClickListener;

    public interface OnRecycleViewItemClickListener {
        void recycleViewItemClickListener(int position, View view, RecyclerView.ViewHolder viewHolder);
    }

    public void setRecycleViewItemClickListener(OnRecycleViewItemClickListener recycleViewItemClickListener) {
        this.recycleViewItemClickListener = recycleViewItemClickListener;
    }

}
