/*
 * Binds search condition rows for a multi-condition search panel, using a view type fixed at
 * construction to choose, for every position, between a plain option holder and a price holder
 * with min and max text fields. Bound data and the current mode come from an IDataProvider shared
 * with the caller. For price rows, two text watchers push typed min and max values into the
 * provider and clear the preset price options read from the first entity in the list. Clicking a
 * preset option does the reverse and clears the typed range, so only one kind of price filter is
 * active at a time.
 */
package com.wellerel.library.view.multisearch.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.databinding.ItemHolderSearchConditionNormalBinding;
import com.wellerel.library.databinding.ItemHolderSearchConditionPriceBinding;
import com.wellerel.library.view.multisearch.api.IDataProvider;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.view.multisearch.enums.MultipleEnums.SearchType;

import java.util.List;

public class MultipleAdapter extends BaseBindingAdapter<SearchEntity, BaseBindingHolder> {
    private static final String TAG = "MultipleAdapter";
    /**
     * Last price holder that was bound, which the text watchers refresh; it stays null until a
     * price row has been bound, and the watchers check for that.
     */
    private MultiplePriceHolder multiplePriceHolder;

    /**
     * Latest typed bounds, kept as raw text; an empty string means no bound was entered.
     */
    private String intervalMin = "";
    private String intervalMax = "";

    /**
     * Passed to each plain option row on bind, so a change takes effect on the next bind.
     */
    private boolean single = false;

    /**
     * Returned by getItemViewType for every position; the default 0x00 equals
     * SearchType.TYPE_REGION, so the list-only constructor always produces plain holders.
     */
    public int viewType = 0x00;

    public MultipleAdapter(Context activity, int viewType) {
        super(activity);
        this.viewType = viewType;
    }

    public MultipleAdapter(Context activity, int viewType, IDataProvider dataProvider) {
        super(activity);
        this.viewType = viewType;
        this.dataProvider = dataProvider;
    }

    public MultipleAdapter(Context activity, List<SearchEntity> dataList) {
        super(activity, dataList);
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    /**
     * Runs after each edit of the min field: it stores the text, maps empty text to 0 and other
     * text through parseInt (for example "150" becomes 150), then unselects every preset option so
     * the typed value and a preset do not both apply.
     */
    private TextWatcher minWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            intervalMin = s.toString();
            dataProvider.setMinPriceText(s.toString());
            if (!intervalMin.equals("")) {

                dataProvider.setMinPrice(Integer.parseInt(intervalMin));
            } else {
                dataProvider.setMinPrice(0);
            }
            // The price options are always read from dataList.get(0), so a price adapter relies on
            // its first entity holding them.
            for (SearchEntity searchEntity : dataList.get(0).getChildList()) {
                searchEntity.setSelect(false);
            }
            if (multiplePriceHolder != null)
                multiplePriceHolder.binding.searchConditionContent.addData(dataList.get(0).getChildList());
        }
    };

    /**
     * Mirror of minWatcher for the max field, with the same empty-to-0 rule and the same clearing
     * of preset options.
     */
    private TextWatcher maxWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            dataProvider.setMaxPriceText(s.toString());
            intervalMax = s.toString();
            if (!intervalMax.equals("")) {
                dataProvider.setMaxPrice(Integer.parseInt(intervalMax));
            } else {
                dataProvider.setMaxPrice(0);
            }
            for (SearchEntity searchEntity : dataList.get(0).getChildList()) {
                searchEntity.setSelect(false);
            }
            if (multiplePriceHolder != null)
                multiplePriceHolder.binding.searchConditionContent.addData(dataList.get(0).getChildList());
        }
    };

    /**
     * Picks the binding path by holder class, which follows from the view type chosen in
     * onCreateViewHolder.
     */
    @Override
    public void onBindData(BaseBindingHolder holder, SearchEntity entity, int position) {
        if (holder instanceof MultipleHolder) {
            MultipleHolder holder1 = (MultipleHolder) holder;
            // The row title is shown only in the TYPE_MORE mode, where several groups share one
            // list; in other modes the tab already names the group.
            if (dataProvider.getCurrentModel() == SearchType.TYPE_MORE) {
                holder1.binding.searchConditionNormalTitle.setVisibility(View.VISIBLE);
                holder1.binding.searchConditionNormalTitle.setText(entity.getName());
            } else {
                holder1.binding.searchConditionNormalTitle.setVisibility(View.GONE);
            }
            holder1.binding.searchConditionNormalContent.addData(entity.getChildList());
            holder1.binding.searchConditionNormalContent.setSingle(single);
        } else if (holder instanceof MultiplePriceHolder) {
            MultiplePriceHolder multiplePriceHolder = ((MultiplePriceHolder) holder);
            // Stored so the watchers, which are fields of the adapter, can reach this holder's
            // option list.
            this.multiplePriceHolder = multiplePriceHolder;

            // The title unit follows the mode: 万 for TYPE_PRICE and 元 for TYPE_AVG_PRICE; any
            // other mode keeps the layout's own title text.
            if (dataProvider.getCurrentModel() == SearchType.TYPE_PRICE) {
                multiplePriceHolder.binding.searchConditionPriceTitle.setText("价格区间（万）");
            } else if (dataProvider.getCurrentModel() == SearchType.TYPE_AVG_PRICE) {
                multiplePriceHolder.binding.searchConditionPriceTitle.setText("价格区间（元）");
            }
            multiplePriceHolder.binding.searchConditionContent.addData(entity.getChildList());
            // The saved text is restored while the watchers are detached. Otherwise restoring it
            // would run the watchers and clear the preset selection.
            multiplePriceHolder.binding.searchConditionPriceMax.removeTextChangedListener(maxWatcher);
            multiplePriceHolder.binding.searchConditionPriceMin.removeTextChangedListener(minWatcher);
            multiplePriceHolder.binding.searchConditionPriceMax.setText(dataProvider.getMaxPriceText());
            multiplePriceHolder.binding.searchConditionPriceMin.setText(dataProvider.getMinPriceText());
            // Watchers are attached again only after both fields hold the restored text, so later
            // typing is still tracked.
            multiplePriceHolder.binding.searchConditionPriceMax.addTextChangedListener(maxWatcher);
            multiplePriceHolder.binding.searchConditionPriceMin.addTextChangedListener(minWatcher);
            // A listener is set on each bind and replaces the earlier one, so it always captures
            // the holder currently being bound.
            multiplePriceHolder.binding.searchConditionContent.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Each field is cleared with its watcher detached, because that watcher would
                    // otherwise unselect the option that was just clicked.
                    multiplePriceHolder.binding.searchConditionPriceMax.removeTextChangedListener(maxWatcher);
                    multiplePriceHolder.binding.searchConditionPriceMax.setText("");
                    dataProvider.setMaxPrice(0);
                    multiplePriceHolder.binding.searchConditionPriceMax.addTextChangedListener(maxWatcher);

                    multiplePriceHolder.binding.searchConditionPriceMin.removeTextChangedListener(minWatcher);
                    multiplePriceHolder.binding.searchConditionPriceMin.setText("");
                    dataProvider.setMinPrice(0);
                    multiplePriceHolder.binding.searchConditionPriceMin.addTextChangedListener(minWatcher);

                    // The stored texts are cleared as well, so the next bind restores empty fields
                    // instead of the old range.
                    dataProvider.setMaxPriceText("");
                    dataProvider.setMinPriceText("");
                }
            });
        }
    }

    /**
     * TYPE_PRICE (0x01) and TYPE_AVG_PRICE (0x0B) get the price layout; every other value,
     * including the default 0x00, gets the plain layout.
     */
    @Override
    public BaseBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SearchType.TYPE_PRICE || viewType == SearchType.TYPE_AVG_PRICE) {
            return new MultiplePriceHolder(ItemHolderSearchConditionPriceBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new MultipleHolder(ItemHolderSearchConditionNormalBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Shared search state; it is set only by the constructor that takes a provider.
     */
    private IDataProvider dataProvider;

    /**
     * 正常类型的类
     */
    public static class MultipleHolder extends BaseBindingHolder<ItemHolderSearchConditionNormalBinding> {
        public MultipleHolder(ViewBinding binding) {
            super(binding);
        }
    }

    /**
     * 价格类型的类
     */
    public static class MultiplePriceHolder extends BaseBindingHolder<ItemHolderSearchConditionPriceBinding> {
        public MultiplePriceHolder(ViewBinding binding) {
            super(binding);
            init();
        }

        /**
         * Both fields accept digits only, with no sign or decimal point, so the watchers' parseInt
         * only ever receives digit strings or empty text.
         */
        private void init() {
            binding.searchConditionPriceMax.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            binding.searchConditionPriceMin.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
    }
}
