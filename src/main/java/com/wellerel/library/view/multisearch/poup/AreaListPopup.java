/*
 * Builds a popup from a shared multi-column layout, hiding its submit bar and third column and
 * letting the first two lists size to their content. The builder's list fills the left adapter.
 * The first entry marked selected, if any, fills the right adapter with its children and becomes
 * currentGroup, and a left tap replaces both. A right tap reports the position to
 * onItemClickListener, then, when a group is showing, the trimmed group name and the option name
 * to onSelect, and closes the popup.
 */
package com.wellerel.library.view.multisearch.poup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.databinding.ItemViewMultiplePopupwindowBinding;
import com.wellerel.library.impl.OnItemClickListener;
import com.wellerel.library.popup.BasePopupWindow;
import com.wellerel.library.popup.Params;
import com.wellerel.library.view.multisearch.adapter.AreaDistanceAdapter;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import java.util.List;

/**
 * Two-column pick list: groups on the left (区域, 距离), the chosen group's options on the right.
 * Picking an option reports the group and the option and closes the popup; a tap beside the panel
 * only closes it.
 */
public class AreaListPopup extends BasePopupWindow {
    /**
     * Assigned before initView runs, since initView reads its list and listeners.
     */
    private final Builder builder;
    private ItemViewMultiplePopupwindowBinding binding;
    private AreaDistanceAdapter groupAdapter;
    private AreaDistanceAdapter optionAdapter;
    /**
     * Group whose children fill the right column; null until one is shown, and while null onSelect
     * is not called.
     */
    private SearchEntity currentGroup;

    public AreaListPopup(Context context, Builder builder) {
        super(context, builder);
        this.builder = builder;
        initView();
        // The binding exists only after initView, so this must come after it.
        setContentView(binding.getRoot());
    }

    private void initView() {
        binding = ItemViewMultiplePopupwindowBinding.inflate(LayoutInflater.from(context), null, false);
        // Taps landing on the root itself rather than on a list dismiss the popup.
        binding.multipleParent.setOnClickListener(v -> dismiss());
        binding.multipleSubmitParent.setVisibility(View.GONE);
        binding.multipleThirdList.setVisibility(View.GONE);
        binding.multipleSecondList.setVisibility(View.VISIBLE);

        // Wrapping content and unsetting bottomToTop lets each column be only as tall as its rows
        // instead of being stretched by a bottom constraint.
        ConstraintLayout.LayoutParams firstLayout = (ConstraintLayout.LayoutParams) binding.multipleFirstList.getLayoutParams();
        firstLayout.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        firstLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        binding.multipleFirstList.setLayoutParams(firstLayout);
        ConstraintLayout.LayoutParams secondLayout = (ConstraintLayout.LayoutParams) binding.multipleSecondList.getLayoutParams();
        secondLayout.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        secondLayout.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        binding.multipleSecondList.setLayoutParams(secondLayout);

        binding.multipleFirstList.setLayoutManager(new LinearLayoutManager(context));
        binding.multipleFirstList.setBackgroundColor(Color.parseColor("#F7F7F7"));
        groupAdapter = new AreaDistanceAdapter(context);
        binding.multipleFirstList.setAdapter(groupAdapter);
        // The left column is filled before the search below for a preselected group.
        groupAdapter.updateData(builder.list);

        binding.multipleSecondList.setLayoutManager(new LinearLayoutManager(context));
        binding.multipleSecondList.setBackgroundColor(Color.WHITE);
        optionAdapter = new AreaDistanceAdapter(context);
        binding.multipleSecondList.setAdapter(optionAdapter);

        // Only the first group marked selected is shown; with none, the right column stays empty
        // until a group is tapped.
        if (builder.list != null) {
            for (SearchEntity group : builder.list) {
                if (group.isSelect()) {
                    showGroup(group);
                    break;
                }
            }
        }

        groupAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Switches the right column to the tapped group's children and makes that group
                // the one reported with the next pick.
                showGroup(groupAdapter.getItem(position));
            }
        });
        optionAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The two listeners are optional and independent of each other.
                if (builder.onItemClickListener != null) {
                    builder.onItemClickListener.onItemClick(v, position);
                }
                if (builder.onSelect != null && currentGroup != null) {
                    // Only the group name is trimmed, e.g. a group named " 区域" is reported as
                    // "区域", while the option name is passed as it is.
                    builder.onSelect.onSelect(currentGroup.getName().trim(), optionAdapter.getItem(position).getName());
                }
                // Closes after any option tap, even with no listener set.
                dismiss();
            }
        });
    }

    /**
     * currentGroup is set first, so it always matches what the right column shows.
     */
    private void showGroup(SearchEntity group) {
        currentGroup = group;
        optionAdapter.updateData(group.getChildList());
    }

    /**
     * The options and listeners of the popup; create() builds it.
     */
    public static class Builder extends Params {
        private final Activity context;
        private List<SearchEntity> list;
        private OnItemClickListener onItemClickListener;
        private OnSelect onSelect;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setValue(List<SearchEntity> list) {
            this.list = list;
            return this;
        }

        /**
         * Told the position of each option picked in the right column.
         */
        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setOnSelect(OnSelect onSelect) {
            this.onSelect = onSelect;
            return this;
        }

        /**
         * Each call builds a new popup from the builder's values at that moment.
         */
        public AreaListPopup create() {
            return new AreaListPopup(context, this);
        }
    }

    public interface OnSelect {
        /**
         * @param title   the group, e.g. 区域
         * @param itemStr the option picked in it
         */
        void onSelect(String title, String itemStr);
    }
}
