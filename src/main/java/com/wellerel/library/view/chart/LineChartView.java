/*
 * Draws monthly values as a polyline scaled so the lowest value touches the bottom of the plot and
 * the highest touches the top, over evenly spaced guide lines, with each month's label below.
 * setData parses the text values, replaces the labels and clears any selection. A touch snaps to
 * the nearest month, marks it and reports it; lifting or cancelling removes the mark and reports
 * the whole-period change with the last value. Coordinates are recomputed from the view size on
 * every draw and touch, so nothing has to be cached between layouts.
 */
package com.wellerel.library.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wellerel.library.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Price trend line: one point per month, labels under the x axis, horizontal guide lines. Touching
 * the chart selects the nearest month (onSelect with its change against the month before);
 * lifting the finger reports the change over the whole period (onCancel).
 */
public class LineChartView extends View {
    /**
     * Change value meaning "no change can be computed" (fewer than two months, or a zero base).
     */
    public static final float NO_CHANGE = -10000000000f;

    /**
     * Parsed values. Text that fails to parse is stored as 0, and a 0 used as a base makes change
     * return NO_CHANGE.
     */
    private final List<Float> values = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Number of guide lines: 0 or less draws none, and 1 draws a single line at the bottom of the
     * plot.
     */
    private int lineCount = 3;
    /**
     * Index of the touched month, or -1 when no mark is shown.
     */
    private int selected = -1;
    private OnLineSelect onLineSelect;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);
        linePaint.setColor(primary);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_main_text_light));
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setColor(primary);
    }

    /**
     * @param values    one number per month, as text ("15000.0")
     * @param titles    the month labels, same length as values
     * @param lineCount horizontal guide lines
     */
    public void setData(List<String> values, List<String> titles, int lineCount) {
        this.values.clear();
        for (String value : values) {
            float number;
            try {
                // Catching Exception also covers null entries, which throw NullPointerException
                // rather than NumberFormatException.
                number = Float.parseFloat(value);
            } catch (Exception e) {
                number = 0f;
            }
            this.values.add(number);
        }
        this.titles.clear();
        this.titles.addAll(titles);
        this.lineCount = lineCount;
        // Cleared so that a mark from the old data is not drawn at an index that may now be a
        // different month.
        this.selected = -1;
        invalidate();
    }

    public void setOnLineSelect(OnLineSelect onLineSelect) {
        this.onLineSelect = onLineSelect;
    }

    /**
     * Change in percent from the first month to the last, or NO_CHANGE.
     */
    public float getFirstMonth() {
        if (values.size() < 2) {
            return NO_CHANGE;
        }
        // For example, 15000 to 16500 gives 10.
        return change(values.get(0), values.get(values.size() - 1));
    }

    /**
     * The last month's value as text, "" without data.
     */
    public String getLastPrice() {
        return values.isEmpty() ? "" : format(values.get(values.size() - 1));
    }

    private static float change(float from, float to) {
        if (from == 0) {
            return NO_CHANGE;
        }
        // From 200 to 150 gives −25.
        return (to - from) / from * 100f;
    }

    private static String format(float value) {
        // At most two decimals and no trailing zeros, so 15000.0 becomes 15000, using the default
        // locale's decimal separator.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * The plot is inset 16dp on each side; chartBottom keeps 24dp below it for the labels, which
     * are drawn 8dp above the view's bottom edge.
     */
    private float chartLeft() {
        return 16 * density;
    }

    private float chartRight() {
        return getWidth() - 16 * density;
    }

    private float chartTop() {
        return 12 * density;
    }

    private float chartBottom() {
        return getHeight() - 24 * density;
    }

    private float xOf(int index) {
        if (values.size() < 2) {
            // A single value is placed in the horizontal centre.
            return (chartLeft() + chartRight()) / 2;
        }
        // Points are evenly spaced from edge to edge; 5 values across a 300px plot sit 75px apart.
        return chartLeft() + (chartRight() - chartLeft()) * index / (values.size() - 1);
    }

    private float yOf(float value) {
        // Min and max are taken from all values on each call, so the scale always follows the
        // current data.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // A flat series is drawn along the vertical middle.
        if (max == min) {
            return (chartTop() + chartBottom()) / 2;
        }
        // Example: with min 100, max 200 and the plot running from y 20 to 220, the value 150 maps
        // to 120.
        return chartBottom() - (chartBottom() - chartTop()) * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lineCount; i++) {
            // With 3 lines, they fall at the top, middle and bottom of the plot.
            float y = lineCount == 1 ? chartBottom() : chartTop() + (chartBottom() - chartTop()) * i / (lineCount - 1);
            canvas.drawLine(chartLeft(), y, chartRight(), y, gridPaint);
        }
        // The grid is still drawn when there is no data.
        if (values.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = xOf(i);
            float y = yOf(values.get(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // Only months that have a label get one drawn, so a shorter titles list leaves the
            // later months unlabelled.
            if (i < titles.size()) {
                canvas.drawText(titles.get(i), x, getHeight() - 8 * density, textPaint);
            }
        }
        canvas.drawPath(path, linePaint);
        // The mark is a vertical guide at the month plus a 4dp dot on the line.
        if (selected >= 0 && selected < values.size()) {
            float x = xOf(selected);
            canvas.drawLine(x, chartTop(), x, chartBottom(), gridPaint);
            canvas.drawCircle(x, yOf(values.get(selected)), 4 * density, pointPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data, touches go to View's default handling and nothing is selected.
        if (values.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops parents, such as a scrolling list, from taking over the drag, so sideways
                // moves keep selecting months.
                getParent().requestDisallowInterceptTouchEvent(true);
                select(nearestIndex(event.getX()));
                // Returning true for DOWN is what makes the MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                if (onLineSelect != null) {
                    // Reports an empty title with the first-to-last change and the last value.
                    onLineSelect.onCancel("", getFirstMonth(), getLastPrice());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestIndex(float x) {
        int nearest = 0;
        for (int i = 1; i < values.size(); i++) {
            // A strict comparison keeps the earlier month on a tie, so a touch exactly between two
            // points picks the left one.
            if (Math.abs(xOf(i) - x) < Math.abs(xOf(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    private void select(int index) {
        // Moving within the same month neither redraws nor reports again.
        if (index == selected) {
            return;
        }
        selected = index;
        invalidate();
        if (onLineSelect != null) {
            // Change against the previous month, for example about 6.67 for 16000 after 15000; the
            // first month has nothing before it and gets NO_CHANGE.
            float percent = index == 0 ? NO_CHANGE : change(values.get(index - 1), values.get(index));
            String title = index < titles.size() ? titles.get(index) : "";
            onLineSelect.onSelect(index, title, percent, format(values.get(index)));
        }
    }

    public interface OnLineSelect {
        /**
         * @param percent change against the month before in percent, or NO_CHANGE for the first
         */
        void onSelect(int position, String title, float percent, String value);

        /**
         * @param percent change over the whole period, as getFirstMonth
         */
        void onCancel(String title, float percent, String value);
    }
}
