/*
 * Shows a row of four toggle buttons from an inflated layout binding, each flipping one part of a
 * shared SelectRequest. The first two add or remove FULL_FIVE and FULL_TWO in the request's
 * house-years list, and the last two switch the rent type and isOnly strings between a constant
 * and an empty string. After every accepted click the view repaints all four buttons through
 * setSelectRequest and passes the same mutated object to the OnMultipleSelect listener. Clicks are
 * ignored until setSelectRequest supplies a request, and the owner sees each change on its own
 * instance.
 */
package com.wellerel.library.view.multisearch;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding4.view.RxView;
import com.wellerel.library.R;
import com.wellerel.library.databinding.ItemViewMultipleTitleNewBinding;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

import java.util.concurrent.TimeUnit;

/**
 * 第二行
 */

public class MultipleSubTitle extends LinearLayout {
    private ItemViewMultipleTitleNewBinding binding;
    private final static String TAG = "NMultipleTitleView";
    private final static String FULL_FIVE = "FULL_FIVE";
    private final static String FULL_TWO = "FULL_TWO";
    private final static String ONLY = "ONLY";
    private final static String NOT_RENT = "NOT_RENT";

    /**
     * Called on every accepted click once a request is present, so it has to be set by then.
     */
    private OnMultipleSelect multipleSelect;
    /**
     * Held by reference and changed in place by the click handlers, never copied.
     */
    private SelectRequest selectRequest;
    public MultipleSubTitle(Context context) {
        super(context);
        init(context);
    }

    public MultipleSubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setMultipleSelect(OnMultipleSelect multipleSelect) {
        this.multipleSelect = multipleSelect;
    }

    private void init(Context context) {
        // Inflated without a parent; init then adds the root as this layout's child.
        binding=ItemViewMultipleTitleNewBinding.inflate(LayoutInflater.from(context));
        initView();
        this.setOrientation(VERTICAL);
        this.addView(binding.getRoot());
    }

    /**
     * Each button's clicks pass throttleFirst with one second, so only the first tap in a
     * one-second window toggles, and a quick double tap does not flip the state back.
     */
    private void initView() {
        //房产证满五唯
        RxView.clicks(binding.itemViewMultipleTitleFirst).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(integer->{
                    if (selectRequest==null)return;
                    // Membership toggle: a list holding only FULL_TWO gains FULL_FIVE on one click
                    // and loses it again on the next.
                    if (selectRequest.getHouseYearsList().contains(FULL_FIVE)){
                        selectRequest.getHouseYearsList().remove(FULL_FIVE);
                    }else {
                        selectRequest.getHouseYearsList().add(FULL_FIVE);
                    }
                    // This handler repaints and then notifies, while the third and fourth buttons
                    // notify first; the listener gets the same mutated object either way.
                    setSelectRequest(selectRequest);
                    multipleSelect.onSelect(selectRequest);

                });
        //房产证满二唯
        RxView.clicks(binding.itemViewMultipleTitleSecond).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (selectRequest==null)return;
                    if (selectRequest.getHouseYearsList().contains(FULL_TWO)){
                        selectRequest.getHouseYearsList().remove(FULL_TWO);
                    }else {
                        selectRequest.getHouseYearsList().add(FULL_TWO);
                    }
                    setSelectRequest(selectRequest);
                    multipleSelect.onSelect(selectRequest);
                });
        //权属类型不可租
        RxView.clicks(binding.itemViewMultipleTitleThird).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit->{
                    if (selectRequest==null)return;
                    // Empty or null counts as off. Any non-empty rent type is cleared to empty by
                    // a click, even one other than NOT_RENT that was set elsewhere.
                    if (TextUtils.isEmpty(selectRequest.getRentType())){
                        selectRequest.setRentType(NOT_RENT);
                    }else {
                        selectRequest.setRentType("");
                    }
                    multipleSelect.onSelect(selectRequest);
                    setSelectRequest(selectRequest);
                });
        //竞价状态仅看唯一
        RxView.clicks(binding.itemViewMultipleTitleFourth).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(unit -> {
                    if (selectRequest==null)return;
                    // Same toggle as the rent type: null or empty becomes ONLY, and anything else
                    // becomes empty.
                    if (TextUtils.isEmpty(selectRequest.getIsOnly())){
                        selectRequest.setIsOnly(ONLY);
                    }else {
                        selectRequest.setIsOnly("");
                    }
                    multipleSelect.onSelect(selectRequest);
                    setSelectRequest(selectRequest);
                });
    }

    /**
     * Stores the request and paints each button from it: colorPrimary text with the select
     * drawable when on, black text with the unselect drawable when off. The request must be
     * non-null because its house-years list is read at once.
     */
    public void setSelectRequest(SelectRequest selectRequest){
        this.selectRequest=selectRequest;
        if (selectRequest.getHouseYearsList().contains(FULL_FIVE)){
            binding.itemViewMultipleTitleFirst.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            binding.itemViewMultipleTitleFirst.setBackgroundResource(R.drawable.drawable_condition_select);
        }else {
            binding.itemViewMultipleTitleFirst.setTextColor(ContextCompat.getColor(getContext(),R.color.color_text_color_black));
            binding.itemViewMultipleTitleFirst.setBackgroundResource(R.drawable.drawable_condition_unselect);

        }
        if (selectRequest.getHouseYearsList().contains(FULL_TWO)){
            binding.itemViewMultipleTitleSecond.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            binding.itemViewMultipleTitleSecond.setBackgroundResource(R.drawable.drawable_condition_select);
        }else {
            binding.itemViewMultipleTitleSecond.setTextColor(ContextCompat.getColor(getContext(),R.color.color_text_color_black));
            binding.itemViewMultipleTitleSecond.setBackgroundResource(R.drawable.drawable_condition_unselect);
        }
        // For the string fields the empty check picks the off style, so the branches run in the
        // reverse order of the list checks above.
        if (TextUtils.isEmpty(selectRequest.getRentType())){
            binding.itemViewMultipleTitleThird.setTextColor(ContextCompat.getColor(getContext(),R.color.color_text_color_black));
            binding.itemViewMultipleTitleThird.setBackgroundResource(R.drawable.drawable_condition_unselect);
        }else {
            binding.itemViewMultipleTitleThird.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            binding.itemViewMultipleTitleThird.setBackgroundResource(R.drawable.drawable_condition_select);
        }
        if (TextUtils.isEmpty(selectRequest.getIsOnly())){
            binding.itemViewMultipleTitleFourth.setTextColor(ContextCompat.getColor(getContext(),R.color.color_text_color_black));
            binding.itemViewMultipleTitleFourth.setBackgroundResource(R.drawable.drawable_condition_unselect);
        }else {
            binding.itemViewMultipleTitleFourth.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            binding.itemViewMultipleTitleFourth.setBackgroundResource(R.drawable.drawable_condition_select);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public interface OnMultipleSelect {
        /**
         * Receives the same SelectRequest instance this view holds, after it has been changed.
         */
        void onSelect(SelectRequest selectRequest);
    }

}
