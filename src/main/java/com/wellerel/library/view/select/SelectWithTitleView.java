/*
 * Compound view that stacks a title above a four-column grid of selectable text items, all backed
 * by one GridAdapter. Callers pass data, preselected values and a selection limit through this
 * view. It forwards each of them to the adapter and triggers a full refresh where needed, and
 * getSelectedList returns the chosen labels in grid order.
 */
package com.wellerel.library.view.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.R;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectWithTitleView extends LinearLayout {
    private Context context;
    private TextView tvTitle;
    private RecyclerView recycleView;
    private GridAdapter gridAdapter;

    public SelectWithTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The title attribute is read before initView, which applies it; only this constructor
        // reads it, so the other two leave titleStr null and set no title text.
        TypedArray ta =context.obtainStyledAttributes(attrs, R.styleable.SelectWithTitleView);
        titleStr =ta.getString(R.styleable.SelectWithTitleView_select_title_string);
        ta.recycle();
        initView(context);
    }

    public SelectWithTitleView(final Context context) {
        super(context);
        initView(context);
    }



    private String  titleStr;

    public SelectWithTitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private List<String> dataStrList = new ArrayList<>();
    private int maxSelect = 1;

    private void initView(final Context context) {
        this.context = context;
        // Inflated without a parent, then added as this layout's single child in a vertical
        // orientation.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_select_with_title, null, false);
        tvTitle = view.findViewById(R.id.select_title);
        recycleView=view.findViewById(R.id.list_data);
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridAdapter = new GridAdapter(context);
        recycleView.setAdapter(gridAdapter);
        setOrientation(LinearLayout.VERTICAL);
        addView(view);
        // A null or empty title leaves the title view untouched.
        if (Utils.isNotNullOrZeroLength(titleStr))tvTitle.setText(titleStr);
    }

    public void setData(List<String> list){
        this.dataStrList = list;
        // setDataStrList does not notify, so this refresh is needed for new items to appear.
        gridAdapter.setDataStrList(list);
        gridAdapter.notifyDataSetChanged();
    }

    public void setSelectedData(List<String> selectedList){
        // A null or empty selection returns early and leaves the existing selections as they are.
        if (selectedList == null || selectedList.size() == 0) return;
        gridAdapter.setSelectedDataStrList(selectedList);
        gridAdapter.notifyDataSetChanged();
    }

    public void setData(List<String> list,int maxSelect){
        setData(list);
        setMaxSelect(maxSelect);
    }

    public List<String> getSelectedList(){
        return gridAdapter.getSelectedList();
    }

    public void setMaxSelect(int maxSelect) {
        // The view keeps the raw value, while the adapter ignores values below 1 and keeps its
        // previous limit.
        this.maxSelect = maxSelect;
        gridAdapter.setMaxSelect(maxSelect);
    }

}
