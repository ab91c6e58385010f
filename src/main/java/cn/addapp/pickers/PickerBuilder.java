/*
 * Opens preconfigured wheel-picker dialogs on an Activity: a single-column option list, two
 * three-column pickers fed by a PickerDataProvide, and a two-column price range picker. Each
 * method builds its picker, sets text size, disables looping, applies fixed colours and selected
 * indices, attaches the caller's listener and calls show() last, so the dialog appears fully
 * configured. The three-column methods read their columns from the provider through anonymous
 * ThreePicker.DataProvider adapters, so PickerDataProvide.init must have filled the provider
 * first. The price picker builds its own lists and needs no provider.
 */
package cn.addapp.pickers;

import android.app.Activity;
import android.graphics.Color;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.listeners.OnTwoItemPickListener;
import cn.addapp.pickers.picker.PricePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.picker.ThreePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:多条目选择弹出
 */
public class PickerBuilder<T extends BaseOption> {
    /**
     * 单项选择弹出效果
     */
    @SuppressWarnings("unchecked")
    public void optionPicker(Activity context, List<T> dataList, OnItemPickListener<T> listener) {
        // Starts the wheel at the first item, index 0.
        optionPicker(context, dataList, listener, 0);
    }

    /**
     * 单项选择弹出效果
     */
    @SuppressWarnings("unchecked")
    public void optionPicker(Activity context, List<T> dataList, OnItemPickListener<T> listener, int def) {
        // Shows no title text, since the title is an empty string.
        optionPicker(context, dataList, listener, def, "");
    }

    /**
     * 单项选择弹出效果
     */
    @SuppressWarnings("unchecked")
    public void optionPicker(Activity context, List<T> dataList, OnItemPickListener<T> listener, int def, String title) {
        // The def argument is an index into dataList, and the chosen T object goes to the
        // OnItemPickListener.
        SinglePicker<T> picker = new SinglePicker<>(context, dataList);
        picker.setCanLoop(false);// 禁用循环
        picker.setLineVisible(true);//显示上下两条线
        picker.setTextSize(20);
        picker.setSelectedIndex(def);
        picker.setOuterLabelEnable(true);
        picker.setTitleText(title);

        picker.setSelectedTextColor(Color.parseColor("#FF0C318F"));//选中文字颜色
        picker.setUnSelectedTextColor(Color.parseColor("#B8B8B8"));//未选中文字颜色
        picker.setCancelTextColor(Color.parseColor("#FF0C318F"));//取消文字颜色
        picker.setSubmitTextColor(Color.parseColor("#FF0C318F"));//确定文字颜色
        picker.setTitleTextColor(Color.parseColor("#979797"));//顶部标题文字颜色
        // The wheel callback has an empty body, so scrolling alone produces no effect here.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
            }
        });
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    /**
     * 三项选择
     */
    @SuppressWarnings("unchecked")
    public static void showThreePicker(Activity context, final PickerDataProvide dataProvide, OnMoreItemPickListener<String> listener) {
        // A null provider makes the call return silently, and no dialog is shown.
        if (dataProvide == null) {
            return;
        }
        // Each column callback returns the provider's current list rather than a copy. The column
        // count passed to the constructor is the length of the unit array, so getUnit() must be
        // non-null, which only happens after init().
        ThreePicker picker = new ThreePicker(context, new ThreePicker.DataProvider() {

            @Override
            public List<String> FirstData() {
                return dataProvide.getFirst();
            }

            @Override
            public List<String> SecondData() {
                return dataProvide.getSecond();
            }

            @Override
            public List<String> ThirdData() {
                return dataProvide.getThird();
            }

        }, dataProvide.getUnit().length, dataProvide);
        picker.setTextSize(24);
        picker.setCanLoop(false);
        // These indices are 0 unless the caller set them on the provider.
        picker.setSelectedIndex(dataProvide.getFirstSelect(), dataProvide.getSecondSelect(), dataProvide.getThirdSelect());
        picker.setOnMoreItemPickListener(listener);
        picker.show();
    }


    /**
     * 价格选择-两项选择
     */
    public static void showPricePicker(Activity context, OnTwoItemPickListener<String> listener) {
        // The max list gets an extra leading "不限" entry, so it holds 26 items against the min
        // list's 25. The same index in the two columns therefore refers to different prices.
        final List<String> minPriceList = new ArrayList<>();
        final List<String> maxPriceList = new ArrayList<>();
        maxPriceList.add("不限");
        // For i = 1..25 the price is i * 20, which gives "20万", "40万" up to "500万" in both lists.
        for (int i = 1; i <= 25; i++) {
            int price = i * 20;
            minPriceList.add(price + "万");
            maxPriceList.add(price + "万");
        }
        PricePicker picker = new PricePicker(context, new PricePicker.DataProvider() {
            @Override
            public List<String> FirstData() {
                return minPriceList;
            }

            @Override
            public List<String> SecondData() {
                return maxPriceList;
            }
        });
        picker.setTextSize(16);
        picker.setCanLoop(false);// 禁用循环
        picker.setTitleTextColor(Color.parseColor("#979797"));
        picker.setSelectedTextColor(Color.parseColor("#222222"));//选中文字颜色
        picker.setUnSelectedTextColor(Color.parseColor("#979797"));
        picker.setOnMoreItemPickListener(listener);
        picker.show();
    }


    /**
     * 三项选择，带标题
     */
    @SuppressWarnings("unchecked")
    public static void showMultiplePicker(Activity context, final PickerDataProvide pickerDataProvide, OnMoreItemPickListener<String> listener) {
        // Unlike showThreePicker, the provider is not checked for null here. Its judgeMax and
        // judgeZero flags go to the constructor in place of the provider object.
        ThreePicker picker = new ThreePicker(context, new ThreePicker.DataProvider() {

            @Override
            public List<String> FirstData() {
                return pickerDataProvide.getFirst();
            }

            @Override
            public List<String> SecondData() {
                return pickerDataProvide.getSecond();
            }

            @Override
            public List<String> ThirdData() {
                return pickerDataProvide.getThird();
            }

        }, pickerDataProvide.getUnit().length, pickerDataProvide.isJudgeMax(), pickerDataProvide.isJudgeZero());

        picker.setTextSize(24);
        picker.setCanLoop(false);
        // The title is null unless setTitle was called on the provider.
        picker.setTitleText(pickerDataProvide.getTitle());
        picker.setSelectedIndex(pickerDataProvide.getFirstSelect(), pickerDataProvide.getSecondSelect(), pickerDataProvide.getThirdSelect());

        picker.setTitleTextColor(Color.parseColor("#979797"));
        picker.setSelectedTextColor(Color.parseColor("#FF0C318F"));//选中文字颜色
        picker.setUnSelectedTextColor(Color.parseColor("#B8B8B8"));//未选中文字颜色
        picker.setCancelTextColor(Color.parseColor("#FF0C318F"));//取消文字颜色
        picker.setSubmitTextColor(Color.parseColor("#FF0C318F"));//确定文字颜色
        picker.setTitleTextColor(Color.parseColor("#979797"));//顶部标题文字颜色
        picker.setOnMoreItemPickListener(listener);
        picker.show();
    }

}
