package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.addapp.pickers.PickerDataProvide;
import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.widget.WheelView;

import java.util.List;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * up to three side-by-side wheels (columnSize of them). On "确定" the picked items are checked as
 * PricePicker checks them (judge: first index not above second; judgeZero: neither index 0),
 * written back to the PickerDataProvide if one was given, and reported.
 */
public class ThreePicker extends WheelPicker {

    private final DataProvider provider;
    private final int columnSize;
    private boolean judge;
    private boolean judgeZero;
    private PickerDataProvide dataProvide;
    private final int[] selectedIndex = new int[3];
    private OnMoreItemPickListener<String> onMoreItemPickListener;

    public ThreePicker(Activity activity, DataProvider provider, int columnSize, boolean judge, boolean judgeZero) {
        super(activity);
        this.provider = provider;
        this.columnSize = Math.max(1, Math.min(columnSize, 3));
        this.judge = judge;
        this.judgeZero = judgeZero;
    }

    public ThreePicker(Activity activity, DataProvider provider, int columnSize, PickerDataProvide pickerDataProvide) {
        this(activity, provider, columnSize, pickerDataProvide.isJudgeMax(), pickerDataProvide.isJudgeZero());
        this.dataProvide = pickerDataProvide;
    }

    public void setSelectedIndex(int first, int second, int third) {
        selectedIndex[0] = first;
        selectedIndex[1] = second;
        selectedIndex[2] = third;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        this.onMoreItemPickListener = listener;
    }

    private List<String> column(int column) {
        if (column >= columnSize) {
            return null;
        }
        return column == 0 ? provider.FirstData() : column == 1 ? provider.SecondData() : provider.ThirdData();
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < columnSize; i++) {
            final int column = i;
            List<String> items = column(i);
            WheelView wheelView = new WheelView(activity);
            wheelView.setCanLoop(canLoop);
            wheelView.setTextSize(textSize);
            wheelView.setSelectedTextColor(textColorFocus);
            wheelView.setUnSelectedTextColor(textColorNormal);
            wheelView.setLineConfig(lineConfig);
            wheelView.setAdapter(new ArrayWheelAdapter(items));
            wheelView.setCurrentItem(selectedIndex[i]);
            selectedIndex[i] = wheelView.getCurrentPosition();
            wheelView.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    selectedIndex[column] = index;
                }
            });
            row.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onMoreItemPickListener == null) {
            return;
        }
        if (judge && columnSize > 1 && selectedIndex[0] > selectedIndex[1]) {
            onMoreItemPickListener.onError(1);
            return;
        }
        if (judgeZero && (selectedIndex[0] == 0 || (columnSize > 1 && selectedIndex[1] == 0))) {
            onMoreItemPickListener.onError(2);
            return;
        }
        if (dataProvide != null) {
            dataProvide.setFirstSelect(selectedIndex[0]);
            dataProvide.setSecondSelect(selectedIndex[1]);
            dataProvide.setThirdSelect(selectedIndex[2]);
        }
        onMoreItemPickListener.onItemPicked(selectedIndex.clone(), item(0), item(1), item(2));
    }

    private String item(int column) {
        List<String> items = column(column);
        if (items == null || selectedIndex[column] < 0 || selectedIndex[column] >= items.size()) {
            return null;
        }
        return items.get(selectedIndex[column]);
    }

    public interface DataProvider {

        List<String> FirstData();

        List<String> SecondData();

        List<String> ThirdData();
    }
}
