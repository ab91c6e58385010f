/*
 * Shows search conditions as buttons from an inflated item binding, coloured by each entity's
 * select flag. setSelectModel switches between single-select and multi-select before clicks are
 * handled. Each click calls the listener stored here and then updateView, which changes the flags
 * and refreshes the affected positions. In multi-select the "不限" entry is selected whenever
 * nothing else is.
 */
package com.wellerel.library.view.multisearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.databinding.ItemHolderSearchConditionBinding;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import java.util.List;

public class ConditionAdapter extends BaseBindingAdapter<SearchEntity, ConditionAdapter.ConditionHolder> {
    private static final String TAG = "ConditionAdapter";
    /**
     * The overriding setter stores the listener in this field, and the click handler in onBindData
     * reads it from here.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * false gives multi-select with the "不限" rules; true gives single-select.
     */
    private boolean single = false;

    public ConditionAdapter(Context context) {
        super(context);
    }

    public ConditionAdapter(Context context, List<SearchEntity> data) {
        super(context, data);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectModel(boolean model) {
        single = model;
    }

    @Override
    public void onBindData(ConditionHolder holder, SearchEntity data, int position) {
        holder.binding.itemHolderSearchConditionButton.setText(data.getName());
        if (data.isSelect()) {
            holder.binding.itemHolderSearchConditionButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.binding.itemHolderSearchConditionButton.setBackgroundResource(R.drawable.drawable_condition_select);
        } else {
            holder.binding.itemHolderSearchConditionButton.setTextColor(context.getResources().getColor(R.color.color_text_color_black));
            holder.binding.itemHolderSearchConditionButton.setBackgroundResource(R.drawable.drawable_condition_unselect);
        }
        holder.binding.itemHolderSearchConditionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The callback fires before updateView, so it sees the previous selection.
                    onItemClickListener.onItemClick(v, position);
                }
                updateView(data, position);
            }
        });
    }

    @Override
    public ConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionHolder(ItemHolderSearchConditionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they identify slots, not particular entities.
        return position;
    }

    /**
     * 单选模式 切换当前项 其余设为不选中
     * 如果选择不限 将不限置为选中 其余设为不选中
     * 其他选择 切换该项并取消不限的选中 如果没有任何选中项 不限置为选中
     */
    private void updateView(SearchEntity data, int position) {
        // Single mode: the clicked item toggles and all others are cleared, so the result can be
        // no selection at all. Example: with [A (selected), B], clicking A leaves neither
        // selected. Every row is refreshed.
        if (single) {
            for (int i = 0; i < dataList.size(); i++) {
                if (i != position) {
                    dataList.get(i).setSelect(false);
                } else {
                    dataList.get(i).setSelect(!dataList.get(i).isSelect());
                }
                notifyItemChanged(i);
            }
        } else {
            if (data.getName().equals("不限")) {
                // "不限" is forced on even if it was already selected, so clicking it never
                // deselects it.
                dataList.get(position).setSelect(true);
                notifyItemChanged(position);
                for (int i = 0; i < dataList.size(); i++) {
                    if (i != position && dataList.get(i).isSelect()){
                            dataList.get(i).setSelect(false);
                            notifyItemChanged(i);
                    }
                }
            } else {
                data.setSelect(!data.isSelect());
                notifyItemChanged(position);
                boolean isHave = false;
                // The "不限" check comes before the isSelect check for the same row, so the "不限" row
                // itself never counts toward isHave. Example: with [不限, A (selected)], a click on
                // A turns A off, and isHave stays false.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getName().equals("不限")) {
                        dataList.get(i).setSelect(false);
                        notifyItemChanged(i);
                    }
                    if (dataList.get(i).isSelect()) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getName().equals("不限")) {
                            dataList.get(i).setSelect(true);
                            notifyItemChanged(i);
                            // Only the first "不限" entry found is reselected.
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * holder.binding gives onBindData direct access to itemHolderSearchConditionButton.
     */
    public static class ConditionHolder extends BaseBindingHolder<ItemHolderSearchConditionBinding> {

        public ConditionHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
