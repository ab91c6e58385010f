/*
 * Binds a list of house rows with an optional summary row at position 0. When the header is on,
 * updateData inserts a null placeholder at index 0. getViewType maps that position to
 * VIEW_TYPE_DATA, onCreateHolder builds the sell holder for it, and onBindData fills it with the
 * stored header amount in units of 万. Every other position is a house row whose check icon is
 * shown or hidden by showCheck and toggled per item on click. setShowHeader must run before
 * updateData, because the placeholder is only inserted at update time.
 */
package com.garrilix.housecloud.model.replacement.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ItemHolderHourseReplacementSellBinding;
import com.garrilix.housecloud.databinding.ItemHolderHouseReplacementBinding;
import com.garrilix.housecloud.model.focus.response.HouseCollectionItemResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.Utils;

import java.text.NumberFormat;
import java.util.List;

public class HouseReplacementAdapter<T> extends NBaseBindingAdapter<T, BaseBindingHolder> {

    private static final String TAG = "HouseReplacementAdapter";
    private Handler handler;
    /**
     * Read both when inserting the placeholder and when choosing view types. If it turns true
     * after updateData, the real item at position 0 is drawn with the summary layout instead.
     */
    private boolean showHeader = false;
    private boolean showCheck = false;

    public static final int VIEW_TYPE_HOUSE = 0;
    public static final int VIEW_TYPE_DATA = 1;

    public static final int MESSAGE_HOLDER_HEIGHT = 6;

    /**
     * Raw amount shown in the summary row; 0 renders as the fixed text "0.00万".
     */
    private double header = 0;

    public HouseReplacementAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the flag and amount and triggers no redraw, so a new amount appears on the next
     * bind.
     */
    public void setShowHeader(boolean showHeader, double header) {
        this.showHeader = showHeader;
        this.header = header;
    }



    public void getHolderHeight(Handler handler) {
        this.handler = handler;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    @Override
    public void updateData(List<T> ts) {
        // The null at index 0 is the summary placeholder; it is added to the caller's own list,
        // which grows by one element.
        if (showHeader) {
            ts.add(0, null);
        }
        super.updateData(ts);
    }

    @Override
    public void onBindData(BaseBindingHolder holder, T item, int position) {
        if (holder instanceof HouseReplacementHolder) {
            HouseReplacementHolder houseReplacementHolder = (HouseReplacementHolder) holder;
            // Set on every bind, so the row's visibility follows the current showCheck value
            // whatever the item type.
            if (showCheck) {
                ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setVisibility(View.VISIBLE);
            } else {
                ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setVisibility(View.GONE);
            }

            // Only these two item types get an image and click listener; for any other type the
            // icon keeps what the holder had before.
            if (item instanceof HouseCollectionItemResponse) {
                HouseCollectionItemResponse collection = (HouseCollectionItemResponse) item;
                if (collection.isChecked) {
                    ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setImageResource(R.drawable.ic_house_select);
                } else {
                    ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setImageResource(R.drawable.ic_house_unselect);
                }
                ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the item's flag and rebinds only this row; that bind picks the
                        // select or unselect image from the new value. The position is the one
                        // captured at bind time.
                        if (collection.isChecked()) {
                            collection.setChecked(false);
                        } else {
                            collection.setChecked(true);
                        }
                        notifyItemChanged(position);
                    }
                });
            } else if (item instanceof BaseHouseListBean) {
                BaseHouseListBean base = (BaseHouseListBean) item;
                ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setImageResource(base.isChecked() ? R.drawable.ic_house_select : R.drawable.ic_house_unselect);
                ((ItemHolderHouseReplacementBinding) houseReplacementHolder.binding).itemHolderHouseReplacementCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle for base list beans, written as a negation.
                        base.setChecked(!base.isChecked());
                        notifyItemChanged(position);
                    }
                });
            }
        } else if (holder instanceof HouseReplacementSellHolder) {
            HouseReplacementSellHolder sellHolder = (HouseReplacementSellHolder) holder;
            String text = "";

            // Exactly two fraction digits and no grouping, in the default locale.
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setGroupingUsed(false);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);

            // Dividing by 10000 gives 万 units: header 1234567 becomes 123.4567, formatted
            // "123.46万". text.length() - 3 is the index of the last three characters, the two
            // decimals plus 万; it is passed with 14 to Utils.handleTextSize.
            if (header != 0) {
                double reMoney = header / 10000;
                text = nf.format(reMoney) + "万";
            } else {
                text = "0.00万";
            }
            ((ItemHolderHourseReplacementSellBinding)sellHolder.binding).itemHolderHouseReplacementSellPrice.setText(Utils.handleTextSize(text, text.length() - 3, 14));
        }

    }

    @Override
    public BaseBindingHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants also falls back to the house row layout.
        if (viewType == VIEW_TYPE_DATA) {
            return new HouseReplacementSellHolder(ItemHolderHourseReplacementSellBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == VIEW_TYPE_HOUSE) {
            return new HouseReplacementHolder(ItemHolderHouseReplacementBinding.inflate(LayoutInflater.from(context), parent, false));
        } else {
            return new HouseReplacementHolder(ItemHolderHouseReplacementBinding.inflate(LayoutInflater.from(context), parent, false));
        }
    }

    @Override
    public int getViewType(int position) {
        // Position 0 is the summary row only while showHeader is true, matching the placeholder
        // inserted by updateData.
        if (showHeader && position == 0) {
            return VIEW_TYPE_DATA;
        } else {
            return VIEW_TYPE_HOUSE;
        }
    }

    @Override
    public float setImageWidthProportion() {
        return 0.34133333f;
    }

    /**
     * Its binding is cast to ItemHolderHouseReplacementBinding in onBindData, and onCreateHolder
     * always inflates that binding for it.
     */
    public static class HouseReplacementHolder extends BaseBindingHolder<ItemHolderHouseReplacementBinding> {

        public HouseReplacementHolder(ViewBinding binding) {
            super(binding);
        }


    }

    /**
     * Always built by onCreateHolder from ItemHolderHourseReplacementSellBinding, which onBindData
     * casts back to.
     */
    public static class HouseReplacementSellHolder extends BaseBindingHolder<ItemHolderHourseReplacementSellBinding> {

        public HouseReplacementSellHolder(ViewBinding binding) {
            super(binding);
        }


    }


}
