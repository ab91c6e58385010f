package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.addapp.pickers.BaseOption;
import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * one wheel of options (a BaseOption shows its name); "确定" reports the option it stands on.
 */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private final List<String> itemNames = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            for (T item : items) {
                this.items.add(item);
                itemNames.add(item instanceof BaseOption ? ((BaseOption) item).getName() : String.valueOf(item));
            }
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            this.selectedIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        this.onSingleWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setCanLoop(canLoop);
        wheelView.setTextSize(textSize);
        wheelView.setSelectedTextColor(textColorFocus);
        wheelView.setUnSelectedTextColor(textColorNormal);
        wheelView.setLineConfig(lineConfig);
        wheelView.setAdapter(new ArrayWheelAdapter(itemNames));
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                selectedIndex = index;
                if (onSingleWheelListener != null) {
                    onSingleWheelListener.onWheeled(index, item);
                }
            }
        });
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
