/*
 * Backs a grid of selectable text chips that works as single-select or as multi-select with a cap.
 * setDataStrList turns strings into SelectBean items at the same indexes, and
 * setSelectedDataStrList marks items whose names match. Each tap runs select, which updates the
 * flags and notifies the changed rows so that onBindData repaints them in blue when selected or
 * gray when not. getSelectedList and getSelectNum read the flags back.
 */
package com.wellerel.library.view.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.databinding.ItemHorizontalRecyclerviedwBinding;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends NBaseBindingAdapter<SelectBean, GridAdapter.TextShowHolder> {

    public static class TextShowHolder extends BaseBindingHolder<ItemHorizontalRecyclerviedwBinding> {
        public TextShowHolder(ViewBinding binding) {
            super(binding);
        }
    }

    /**
     * dataStrList supplies the label text and must line up index for index with dataList, which
     * holds the selection flags.
     */
    Context context;
    List<String> dataStrList = new ArrayList<>();
    /**
     * 1 means single-select; higher values allow that many selections at once.
     */
    private int maxSelect = 1;

    public GridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Does not notify, so the caller must refresh the list afterwards; a null list is ignored and
     * the old data stays.
     */
    public void setDataStrList(List<String> dataStrList) {
        if (dataStrList == null) return;
        this.dataStrList = dataStrList;
        clearData();
        for (int i = 0; i < dataStrList.size(); i++) {
            SelectBean bean = new SelectBean(dataStrList.get(i));
            dataList.add(bean);
        }
    }

    /**
     * Only sets flags to true, so items already selected stay selected; unknown names are ignored,
     * and a name matches every item that has an equal name.
     */
    public void setSelectedDataStrList(List<String> selectedList){
        if (selectedList == null || dataList == null) return;
        for (int i = 0; i < dataList.size(); i++) {
            SelectBean bean = dataList.get(i);
            for (int j = 0; j < selectedList.size(); j++) {
                if (selectedList.get(j).equals(bean.getName())){
                    dataList.get(i).setSelect(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setMaxSelect(int maxSelect) {
        // Values below 1 are ignored and the previous limit stays in force.
        if (maxSelect < 1) return;
        this.maxSelect = maxSelect;
    }

    public int getSelectNum() {
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) num++;
        }
        return num;
    }

    public List<String> getSelectedList() {
        List<String> list = new ArrayList<>();
        if (dataList.size()>0){
            for (int i = 0; i < dataList.size(); i++) {
                // Null items are skipped, and names come back in grid order.
                if (dataList.get(i)!=null&&dataList.get(i).isSelect()){
                    list.add(dataList.get(i).getName());
                }
            }
        }
        return list;
    }

    @Override
    public void onBindData(TextShowHolder holder, SelectBean selectBean, int position) {
        // The label comes from dataStrList by position, while the selected state comes from the
        // bean.
        holder.binding.valueView.setText(dataStrList.get(position));
        if (selectBean.isSelect()){
            holder.binding.valueView.setBackgroundResource(R.drawable.drawable_background_blue_radius_4);
            holder.binding.valueView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else {
            holder.binding.valueView.setBackgroundResource(R.drawable.drawable_background_gray_radius_4);
            holder.binding.valueView.setTextColor(ContextCompat.getColor(context,R.color.color_main_text_dark));
        }

        holder.binding.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and select rebinds the changed rows, which
                // installs fresh listeners.
                select(position);
            }
        });

    }

    private void select(int position){
        // Single-select: tapping the selected chip clears it; tapping another chip first clears
        // every selected chip, notifying each one, then selects the tapped chip.
        if (maxSelect==1){
            if (dataList.get(position).isSelect()){
                dataList.get(position).setSelect(false);
            }else {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect){
                        dataList.get(i).setSelect(false);
                        notifyItemChanged(i);
                    }
                }
                dataList.get(position).setSelect(true);
            }
            notifyItemChanged(position);
        }else {
            if (dataList.get(position).isSelect()){
                dataList.get(position).setSelect(false);
            }else {
                // With maxSelect 3 and three chips already on, a fourth tap shows a toast naming
                // the limit and leaves the flags unchanged, though the row is still notified.
                if(getSelectNum()<maxSelect){
                    dataList.get(position).setSelect(true);
                }else {
                    ToastUtils.showShort("最多选"+maxSelect+"个");
                }
            }
            notifyItemChanged(position);
        }
    }

    @Override
    public TextShowHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TextShowHolder(ItemHorizontalRecyclerviedwBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
