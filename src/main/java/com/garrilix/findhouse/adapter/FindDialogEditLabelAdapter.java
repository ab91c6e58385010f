/*
 * Lists EnumEntity labels for a dialog and draws each one as selected or unselected according to
 * its isSelect flag. getSelectedData gathers the selected entries. The selection state lives on
 * the entities themselves and this adapter only reads it, so whatever toggles a flag must also
 * refresh the list before the highlight changes on screen.
 */
package com.garrilix.findhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.findhouse.R;
import com.garrilix.findhouse.databinding.FindItemFindEditLabelBinding;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.ArrayList;
import java.util.List;

public class FindDialogEditLabelAdapter extends BaseBindingAdapter<EnumEntity, FindDialogEditLabelAdapter.DialogEditHolder> {

    public FindDialogEditLabelAdapter(Context context) {
        super(context);
    }

    public FindDialogEditLabelAdapter(Context context, List<EnumEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindData(DialogEditHolder holder, EnumEntity data, int position) {
        ((FindItemFindEditLabelBinding)holder.binding).tvValue.setText(data.getEnumValue());
        // Both branches set the text color and the background, so a reused row never keeps the
        // look of the other state.
        if(data.isSelect()){
            ((FindItemFindEditLabelBinding)holder.binding).tvValue.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((FindItemFindEditLabelBinding)holder.binding).layoutBackground.setBackgroundResource(R.mipmap.label_dialog_selected);
        }else{
            ((FindItemFindEditLabelBinding)holder.binding).layoutBackground.setBackgroundResource(R.drawable.drawable_background_gray_line);
            ((FindItemFindEditLabelBinding)holder.binding).tvValue.setTextColor(context.getResources().getColor(R.color.color_main_text_dark));
        }
    }

    @Override
    public DialogEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DialogEditHolder holder
                = new DialogEditHolder(FindItemFindEditLabelBinding.inflate(LayoutInflater.from(context), parent, false));
        return holder;
    }

    /**
     * Walks dataList in order and returns a new list of the entries whose isSelect is true. The
     * list is empty when nothing is selected, and its elements are the same entity objects held in
     * dataList.
     */
    public List<EnumEntity> getSelectedData(){
        List<EnumEntity> list=new ArrayList<>();
        for(int i=0;i<dataList.size();i++){
            if(dataList.get(i).isSelect()){
                list.add(dataList.get(i));
            }
        }
        return list;
    }

    public static class DialogEditHolder extends BaseBindingHolder<FindItemFindEditLabelBinding> {
        public DialogEditHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
