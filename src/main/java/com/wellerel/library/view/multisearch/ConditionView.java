/*
 * Hosts a single white, vertically padded RecyclerView laid out as a four-column grid inside a
 * vertical LinearLayout. Every public method forwards straight to a ConditionAdapter that init
 * builds once with no data, so the items, the single or multiple selection and the click handling
 * all live in that adapter.
 */
package com.wellerel.library.view.multisearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.recyclerview.SpacesItemDecoration;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.adapter.ConditionAdapter;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import java.util.List;

public class ConditionView extends LinearLayout {
    private RecyclerView recyclerView;
    private ConditionAdapter conditionAdapter;
    private EnumEntity searchEnum;
    public ConditionView(Context context) {
        super(context);
        init(context);
    }

    public ConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, so each instance builds its own grid and adapter before any
     * public method can be called; the RecyclerView fills the width and wraps its height.
     */
    private void init(Context context) {
        recyclerView=new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        recyclerView.setPadding(0, Utils.dp2px(context, 16), 0, Utils.dp2px(context, 16));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The decoration takes the same 4 as the grid's column count, with 8dp spacing.
        recyclerView.addItemDecoration(new SpacesItemDecoration(4, Utils.dp2px(getContext(), 8), true));
        conditionAdapter = new ConditionAdapter(context, null);
        recyclerView.setAdapter(conditionAdapter);
        setOrientation(VERTICAL);
        this.addView(recyclerView);

    }
    /**
     * Hands the list to the adapter's updateData, which decides whether it replaces or appends.
     */
    public void addData(List<SearchEntity>conditionEntities){
        conditionAdapter.updateData(conditionEntities);
    }

    public void setSingle(boolean isSingle){
        conditionAdapter.setSelectModel(isSingle);
    }

    public void setOnItemClickListener(BaseBindingAdapter.OnItemClickListener onItemClickListener){
        conditionAdapter.setOnItemClickListener(onItemClickListener);
    }
}
