/*
 * Binds community search results into a RecyclerView, showing each community's name and an area
 * line. setKeywords stores the current query, and onBindData reads it each time a row is bound. An
 * empty query shows the name as plain formatted text; any other query passes the name through
 * Utils.findSearch with the primary colour. onCreateHolder always returns a FuzzyCommunityHolder,
 * and onBindData fills its two text views from one SearchHistoryResponse.
 */
package com.garrilix.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.search.R;
import com.garrilix.search.databinding.LayoutFuzzySearchItemBinding;
import com.garrilix.search.net.response.SearchHistoryResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.Utils;

import java.util.List;

/**
 * 搜索结果页
 */
public class CommunityFuzzyResultAdapter<T extends SearchHistoryResponse> extends NBaseBindingAdapter<T, BaseBindingHolder> {

    private NBaseBindingAdapter.OnItemClickListener onItemClickListener;
    /**
     * Starts empty, so rows show plain names until setKeywords is called. onBindData calls equals
     * on this value, so it must never be null.
     */
    private String keywords = "";

    public CommunityFuzzyResultAdapter(Context context, List<T> list) {
        super(context, list);
    }

    /**
     * 关键字
     *
     * @param keywords
     */
    public void setKeywords(String keywords) {
        // Rows that are already bound keep their old text. The new keywords are used only on the
        // next onBindData call.
        this.keywords = keywords;
    }

    @Override
    public BaseBindingHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new FuzzyCommunityHolder(LayoutFuzzySearchItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(BaseBindingHolder holder, SearchHistoryResponse data, int position) {
        if (holder instanceof FuzzyCommunityHolder) {
            FuzzyCommunityHolder h = ((FuzzyCommunityHolder) holder);
            // An empty query shows the name through Utils.formatStringValue. Any other query hands
            // colorPrimary, the name and the keywords to Utils.findSearch.
            if (keywords.equals("")) {
                h.binding.tvCommunityName.setText(Utils.formatStringValue(data.getCommunityName()));
            } else {
                // All-caps is turned off only on the keyword branch, just before the highlighted
                // text is set.
                h.binding.tvCommunityName.setAllCaps(false);
                h.binding.tvCommunityName.setText(Utils.findSearch(context.getResources().getColor(R.color.colorPrimary), data.getCommunityName(), keywords));
            }
            // A null or empty area or shopping-district name becomes "", so the line is "A B", "A
            // ", " B", or " " when both are missing.
            String areaName = TextUtils.isEmpty(data.getAreaName()) ? "" : data.getAreaName();
            String businessAreaName = TextUtils.isEmpty(data.getShoppingDistrictName()) ? "" : data.getShoppingDistrictName();
            h.binding.tvAddress.setText(areaName + " " + businessAreaName);
        } else {
            ((BaseNoDataHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Holds one result row. onBindData reads the row's views through the binding field inherited
     * from BaseBindingHolder.
     */
    public static class FuzzyCommunityHolder extends BaseBindingHolder<LayoutFuzzySearchItemBinding> {

        public FuzzyCommunityHolder(ViewBinding b) {
            super(b);
        }
    }
}
