/*
 * Loads each string in the list into a web view in its own row, passing the row position to
 * WebViewUtils.loadSingleContent. Each position gets its own view type, and each holder is marked
 * non-recyclable, so a row's loaded web content stays with that row.
 */
package com.garrilix.findhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.databinding.FindItemProgressbarBinding;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.utils.WebViewUtils;

import java.util.List;

public class FindAIValueProgressAdapter extends BaseBindingAdapter<String, FindAIValueProgressAdapter.ProgressHolder> {

    int width=0;

    public FindAIValueProgressAdapter(Context context) {
        super(context);
        // This is 23 percent of the base adapter's screenWidth, using integer division: a
        // 1080-pixel screen gives 24840 / 100 = 248.
        width=screenWidth*23/100;
    }

    public FindAIValueProgressAdapter(Context context, List<String> dataList) {
        super(context, dataList);
        width=screenWidth*23/100;
    }

    @Override
    public void onBindData(ProgressHolder holder, String data, int position) {
        WebViewUtils.loadSingleContent(((FindItemProgressbarBinding)holder.binding).webHouseScore, data,false,position);

        // Opting out of recycling keeps the web content loaded here bound to this holder, so it is
        // not reused to show another position.
        holder.setIsRecyclable(false);
    }

    @Override
    public FindAIValueProgressAdapter.ProgressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    FindAIValueProgressAdapter.ProgressHolder holder
            = new FindAIValueProgressAdapter.ProgressHolder(FindItemProgressbarBinding.inflate(LayoutInflater.from(context), parent, false));
    return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so no holder from one
        // position is offered to another from the shared pool.
        return position;
    }

    public static class ProgressHolder extends BaseBindingHolder<FindItemProgressbarBinding> {
        public ProgressHolder(ViewBinding binding) {
            super(binding);
        }
    }

}
