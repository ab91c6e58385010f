/*
 * Builds a two-column range picker. makeCenterView stacks a header row of two fixed titles above a
 * row that holds a wheel for the DataProvider's first list, a thin divider line and a wheel for
 * its second list. The wheels start at selectedFirstIndex and selectedSecondIndex, so
 * setSelectedIndex or setSelectedItem must run before the view is built to take effect. Pick
 * listeners on each wheel write those shared index fields and move the other wheel to keep the
 * second at least two positions past the first. onSubmit applies the optional order and zero
 * checks, copies the indices into a PickerDataProvide if one was given, and reports the two
 * strings through OnTwoItemPickListener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.PickerDataProvide;
import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreWheelListener;
import cn.addapp.pickers.listeners.OnTwoItemPickListener;
import cn.addapp.pickers.util.LogUtils;
import cn.addapp.pickers.util.StringUtils;
import cn.addapp.pickers.widget.WheelView;

import java.util.List;

/**
 * The DataProvider must be set through a constructor or setProvider before setSelectedItem or
 * makeCenterView, which throw IllegalArgumentException without it. The getters and onSubmit read
 * it without that check.
 */
public class PricePicker extends WheelPicker {

    /**
     * log assist
     */
    private static final String TAG = "ThreePicker";
    /**
     * Only feeds the boolean passed to getColumnWidths, and this class's getColumnWidths ignores
     * that argument.
     */
    private int columnSize = 0;
    /**
     * When true, onSubmit rejects a first index greater than the second with error rule 1.
     */
    private boolean judge = false;
    /**
     * When true, onSubmit rejects an index of 0 in either column with error rule 2.
     */
    private boolean judgeZero = false;
    protected DataProvider provider;
    protected String selectedFirstItem = "";
    protected String selectedSecondItem = "";
    protected String firstLabel = "";
    protected String secondLabel = "";
    private CharSequence firstTitleText = "";
    private CharSequence secondTitleText = "";
    /**
     * These hold the start positions when the wheels are built, then the latest picked positions.
     * onSubmit reads these fields, not the wheels.
     */
    protected int selectedFirstIndex = 0;
    protected int selectedSecondIndex = 0;
    /**
     * These are fractions of the screen width. Both 0 gives equal halves, and any nonzero value
     * switches the wheels to fixed pixel widths.
     */
    private float firstColumnWeight = 0;
    private float secondColumnWeight = 0;

    private OnTwoItemPickListener<String> onTwoItemPickListener;
    /**
     * Optional. When set, onSubmit stores the accepted indices in it.
     */
    private PickerDataProvide dataProvide;

    public PricePicker(Activity activity) {
        super(activity);
    }

    public PricePicker(Activity activity, DataProvider dataProvider) {
        super(activity);
        this.provider = dataProvider;
    }

    public PricePicker(Activity activity, DataProvider dataProvider, int columnSize) {
        super(activity);
        this.provider = dataProvider;
        this.columnSize = columnSize;
    }

    /**
     * Both check flags are copied from pickerDataProvide here, so a null argument fails at once
     * and later flag changes on that object are not seen.
     */
    public PricePicker(Activity activity, DataProvider dataProvider, int columnSize, PickerDataProvide pickerDataProvide) {
        super(activity);
        this.provider = dataProvider;
        this.columnSize = columnSize;
        this.dataProvide = pickerDataProvide;
        this.judgeZero = pickerDataProvide.isJudgeZero();
        this.judge = pickerDataProvide.isJudgeMax();
    }

    public PricePicker(Activity activity, DataProvider dataProvider, int columnSize, boolean judge, boolean judgeZero) {
        super(activity);
        this.provider = dataProvider;
        this.columnSize = columnSize;
        this.judge = judge;
        this.judgeZero = judgeZero;
    }

    protected void setProvider(DataProvider dataProvider) {
        this.provider = dataProvider;
    }

    // init
    // ******************************************************************************************************
    // get / set

    /**
     * @param indexOne index
     * @param indexTwo index
     */
    public void setSelectedIndex(int indexOne, int indexTwo) {
        // No range check happens here. An index outside its list fails later, when
        // getSelected*Item or onSubmit calls List.get with it.
        this.selectedFirstIndex = indexOne;
        this.selectedSecondIndex = indexTwo;
    }

    /**
     * @param oneItem item
     * @param twoItem item
     */
    @SuppressWarnings("unchecked")
    public void setSelectedItem(String oneItem, String twoItem) {
        if (provider == null) {
            throw new IllegalArgumentException("please set data provider at first");
        }
        // Each list is scanned in order and the first entry that contains the given text as a
        // substring wins. For example, "10" matches "100" if "100" comes first. When nothing
        // matches, the old index is kept.
        List<String> oneItems = provider.FirstData();
        for (int i = 0; i < oneItems.size(); i++) {
            String oneItemStr = oneItems.get(i);
            if (oneItemStr.contains(oneItem)) {
                this.selectedFirstIndex = i;
                LogUtils.verbose("init select first text: " + oneItemStr + ", index:" + this.selectedFirstIndex);
                break;
            }
        }
        List<String> twoItems = provider.SecondData();
        for (int i = 0; i < twoItems.size(); i++) {
            String oneItemStr = twoItems.get(i);
            if (oneItemStr.contains(twoItem)) {
                this.selectedSecondIndex = i;
                LogUtils.verbose("init select second text: " + oneItemStr + ", index:" + this.selectedSecondIndex);
                break;
            }
        }
    }

    /**
     * @param leftLabel  Label
     * @param rightLabel Label
     */
    public void setLabel(String leftLabel, String rightLabel) {
        this.firstLabel = leftLabel;
        this.secondLabel = rightLabel;
    }

    public String getSelectedFirstItem() {
        // The list is looked up again on each call, so the result follows the provider's current
        // list. A null provider or an out-of-range index throws.
        selectedFirstItem = provider.FirstData().get(selectedFirstIndex);
        return selectedFirstItem;
    }

    public String getSelectedSecondItem() {
        selectedSecondItem = provider.SecondData().get(selectedSecondIndex);
        return selectedSecondItem;
    }

    public int getSelectedFirstIndex() {
        return selectedFirstIndex;
    }

    public int getSelectedSecondIndex() {
        return selectedSecondIndex;
    }

    public void setColumnWeight(float firstColumnWeight, float secondColumnWeight) {
        this.firstColumnWeight = firstColumnWeight;
        this.secondColumnWeight = secondColumnWeight;
    }

    // get / set
    // ******************************************************************************************************
    // listener

    private OnMoreWheelListener onMoreWheelListener;

    public void setOnMoreWheelListener(OnMoreWheelListener onMoreWheelListener) {
        this.onMoreWheelListener = onMoreWheelListener;
    }

    /**
     * @param onTwoItemPickListener listener for the two picked items
     */
    public void setOnMoreItemPickListener(OnTwoItemPickListener<String> onTwoItemPickListener) {
        this.onTwoItemPickListener = onTwoItemPickListener;
    }

    // listener
    // ******************************************************************************************************
    // body

    protected int[] getColumnWidths(boolean depended) {
        // Example: with a screen 1080 px wide and weights 0.3 and 0.7, the widths are 324 and 756.
        // With both weights 0, each width is 540. Weights need not sum to 1.
        int[] columnWidths = new int[2];
        // With no weights set, the two columns get equal halves.
        if (firstColumnWeight == 0 && secondColumnWeight == 0) {
            columnWidths[0] = screenWidthPixels / 2;
            columnWidths[1] = columnWidths[0];
        } else {
            columnWidths[0] = (int) (screenWidthPixels * firstColumnWeight);
            columnWidths[1] = (int) (screenWidthPixels * secondColumnWeight);
        }
        return columnWidths;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected View makeCenterView() {
        if (provider == null) {
            throw new IllegalArgumentException("please set data provider before make view");
        }
        // The flag does not change the result of this class's getColumnWidths. The widths are used
        // only when a column weight is nonzero.
        int[] widths = getColumnWidths(columnSize <= 2);

        LinearLayout centerView = new LinearLayout(activity);
        centerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        centerView.setOrientation(LinearLayout.VERTICAL);
        centerView.setGravity(Gravity.CENTER);
        centerView.setPadding(0, StringUtils.dip2px(activity, 16), 0, 0);

        LinearLayout labelLayout = new LinearLayout(activity);
        labelLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        labelLayout.setOrientation(LinearLayout.HORIZONTAL);
        labelLayout.setGravity(Gravity.CENTER);


        // The two header titles each have weight 0.5, so they split the row evenly whatever their
        // text length.
        TextView firstTitle = new TextView(activity);
        firstTitle.setText(firstTitleText);
        firstTitle.setTextSize(16);
        firstTitle.setTypeface(Typeface.DEFAULT_BOLD);
        firstTitle.setTextColor(Color.parseColor("#222222"));
        firstTitle.setGravity(Gravity.CENTER);
        // This literal replaces the text set from firstTitleText above, so the header always shows
        // the fixed string.
        firstTitle.setText("最低價格");
        firstTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
        labelLayout.addView(firstTitle);

        TextView secondTitle = new TextView(activity);
        secondTitle.setText(firstTitleText);
        secondTitle.setTextSize(16);
        secondTitle.setTypeface(Typeface.DEFAULT_BOLD);
        secondTitle.setTextColor(Color.parseColor("#222222"));
        secondTitle.setGravity(Gravity.CENTER);
        secondTitle.setText("最高價格");
        secondTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
        labelLayout.addView(secondTitle);
        centerView.addView(labelLayout);

        LinearLayout contentView = new LinearLayout(activity);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER);
        // By default each wheel has weight 1, so the two wheels share the leftover row width
        // equally. weightEnable builds the same weights another way.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        if (weightEnable) {
            params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.weight = 1;
            params2.weight = 1;
        }
        // A nonzero column weight replaces the weighted params with fixed pixel widths from
        // getColumnWidths, and those carry no weight.
        if (firstColumnWeight != 0 || secondColumnWeight != 0) {
            params1 = new LinearLayout.LayoutParams(widths[0], ViewGroup.LayoutParams.WRAP_CONTENT);
            params2 = new LinearLayout.LayoutParams(widths[1], ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // data source
        final WheelView firstWheelView = new WheelView(activity);
        // Looping is off, so index 0 and the last index are hard ends of each wheel.
        firstWheelView.setCanLoop(false);
        firstWheelView.setTextSize(textSize);
        firstWheelView.setSelectedTextColor(textColorFocus);
        firstWheelView.setUnSelectedTextColor(textColorNormal);
        firstWheelView.setLineConfig(lineConfig);
        firstWheelView.setAdapter(new ArrayWheelAdapter(provider.FirstData()));
        // The wheel starts at the index held at build time, so later setSelectedIndex calls do not
        // move an already built wheel.
        firstWheelView.setCurrentItem(selectedFirstIndex);
        firstWheelView.setLayoutParams(params1);
        contentView.addView(firstWheelView);
        // An outer label is added as its own TextView after the wheel. Otherwise the wheel draws
        // the label itself. An empty label adds nothing.
        if (!TextUtils.isEmpty(firstLabel)) {
            if (isOuterLabelEnable()) {
                TextView labelView = new TextView(activity);
                labelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                labelView.setTextSize(textSize);
                labelView.setTextColor(textColorFocus);
                labelView.setText(firstLabel);
                contentView.addView(labelView);
            } else {
                firstWheelView.setLabel(firstLabel);
            }
        }
        // The divider is 1 dp high with weight 2, so in the weighted layout it takes a double
        // share of the spare width between the wheels.
        View view = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, StringUtils.dip2px(activity, 1f),2.0f);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#222222"));
        contentView.addView(view);

        final WheelView secondWheelView = new WheelView(activity);
        secondWheelView.setCanLoop(false);
        secondWheelView.setTextSize(textSize);
        secondWheelView.setSelectedTextColor(textColorFocus);
        secondWheelView.setUnSelectedTextColor(textColorNormal);
        secondWheelView.setLineConfig(lineConfig);
        secondWheelView.setAdapter(new ArrayWheelAdapter(provider.SecondData()));
        secondWheelView.setCurrentItem(selectedSecondIndex);
        secondWheelView.setLayoutParams(params2);
        contentView.addView(secondWheelView);

        if (!TextUtils.isEmpty(secondLabel)) {
            if (isOuterLabelEnable()) {
                TextView labelView = new TextView(activity);
                labelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                labelView.setTextSize(textSize);
                labelView.setTextColor(textColorFocus);
                labelView.setText(secondLabel);
                contentView.addView(labelView);
            } else {
                secondWheelView.setLabel(secondLabel);
            }
        }
        centerView.addView(contentView);
        // linkage
        firstWheelView.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                selectedFirstIndex = index;
                selectedFirstItem = item;
                int secondIndex = secondWheelView.getCurrentPosition();
                if (secondIndex - 2 < index) {
                    secondWheelView.setCurrentItem(index + 2);
                }
            }
        });
        secondWheelView.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                selectedSecondItem = item;
                selectedSecondIndex = index;
                // Index 0 on the second wheel never pushes the first wheel. This lets the zero
                // entry be chosen without dragging the first column back.
                if (index == 0) {
                    return;
                }
                // Example: the second wheel is picked at 3 while the first sits at 4. Since 3 - 2
                // = 1 is less than 4, the first wheel moves to 1. Math.max keeps it at 0 when the
                // second index is 1.
                int thirdIndex = secondWheelView.getCurrentPosition();
                if (thirdIndex - 2 < firstWheelView.getCurrentPosition()) {
                    firstWheelView.setCurrentItem(Math.max(index - 2, 0));
                }
            }
        });

        return centerView;
    }


    @Override
    public void onSubmit() {
        // With no listener, nothing is checked or stored in dataProvide.
        if (onTwoItemPickListener == null) {
            return;
        }

        // The order check runs before the zero check, so when both fail only rule 1 is reported.
        // Example: first 3 and second 1 gives onError(1).
        if (judge) {
            if (selectedFirstIndex > selectedSecondIndex) {
                onTwoItemPickListener.onError(1);
                return;
            }
        }

        if (judgeZero) {
            // Example: first 0 and second 4 gives onError(2) when judgeZero is set. With judge
            // also set, the order check passes first because 0 is not greater than 4.
            if (selectedFirstIndex == 0 || selectedSecondIndex == 0) {
                onTwoItemPickListener.onError(2);
                return;
            }
        }

        // The accepted indices are stored only after both checks pass, so a rejected submit leaves
        // dataProvide's previous selection in place.
        if (dataProvide != null) {
            dataProvide.setFirstSelect(selectedFirstIndex);
            dataProvide.setSecondSelect(selectedSecondIndex);
        }
        // The items are looked up again from the provider rather than using the ones cached by the
        // wheel listeners, so the reported strings always match the submitted indices.
        selectedFirstItem = provider.FirstData().get(selectedFirstIndex);
        selectedSecondItem = provider.SecondData().get(selectedSecondIndex);
        onTwoItemPickListener.onItemPicked(selectedFirstItem, selectedSecondItem);
    }

    // body
    // ******************************************************************************************************
    // class

    public interface DataProvider {

        /**
         * Called when the view is built and again by the getters and onSubmit. The wheel indices
         * are looked up in the lists these return, so both lists must keep the same contents and
         * order between calls.
         */
        List<String> FirstData();

        List<String> SecondData();

    }

}
