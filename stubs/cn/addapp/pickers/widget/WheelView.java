package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any
 * registry here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and
 * OnTwoItemPickListener): a wheel of texts. Drag or fling it; it settles on the row in the middle,
 * which is drawn in the selected colour between two lines, and tells its listener the item it
 * stopped on (also when moved by setCurrentItem).
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    private static final float LINE_SPACING = 2.2f;

    private ArrayWheelAdapter adapter;
    private OnItemPickListener<String> onItemPickListener;
    private LineConfig lineConfig = new LineConfig();
    private String label;
    private boolean canLoop = true;
    private float textSizeSp = 16;
    private int selectedTextColor = 0xFF0288CE;
    private int unSelectedTextColor = 0xFFBBBBBB;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Scroll offset in pixels; offset / itemHeight is the row in the middle.
     */
    private float offset;
    private int lastPickedIndex = -1;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        unSelectedPaint.setTextAlign(Paint.Align.CENTER);
        applyTextStyle();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = canLoop ? Integer.MIN_VALUE / 2 : 0;
                int max = canLoop ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                startScrollAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on a row above or below the middle turns the wheel to it.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                smoothScrollTo(Math.round(offset / itemHeight()) + rows);
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemPickListener(OnItemPickListener<String> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    public void setLineConfig(LineConfig lineConfig) {
        if (lineConfig != null) {
            this.lineConfig = lineConfig;
        }
        invalidate();
    }

    /**
     * A unit drawn after the selected text.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        offset = clampOffset(offset);
        invalidate();
    }

    /**
     * In sp.
     */
    public void setTextSize(float textSize) {
        if (textSize > 0) {
            this.textSizeSp = textSize;
            applyTextStyle();
            requestLayout();
        }
    }

    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        applyTextStyle();
    }

    public void setUnSelectedTextColor(int color) {
        this.unSelectedTextColor = color;
        applyTextStyle();
    }

    /**
     * Turns the wheel to the item; an index outside the list goes to the nearest end (or wraps
     * round when looping).
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        int target = canLoop ? floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
        offset = target * itemHeight();
        invalidate();
        notifyPicked();
    }

    public int getCurrentPosition() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        int row = Math.round(offset / itemHeight());
        return canLoop ? floorMod(row, count) : Math.max(0, Math.min(row, count - 1));
    }

    private void applyTextStyle() {
        float px = textSizeSp * getResources().getDisplayMetrics().scaledDensity;
        selectedPaint.setTextSize(px);
        selectedPaint.setColor(selectedTextColor);
        unSelectedPaint.setTextSize(px * 0.9f);
        unSelectedPaint.setColor(unSelectedTextColor);
        invalidate();
    }

    private float itemHeight() {
        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        if (textHeight <= 0) {
            textHeight = selectedPaint.getTextSize();
        }
        return Math.max(1f, textHeight * LINE_SPACING);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float maxOffset() {
        return Math.max(0, itemCount() - 1) * itemHeight();
    }

    private float clampOffset(float value) {
        if (canLoop) {
            return value;
        }
        return Math.max(0, Math.min(value, maxOffset()));
    }

    private static int floorMod(int value, int mod) {
        return ((value % mod) + mod) % mod;
    }

    private void smoothScrollTo(int row) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (!canLoop) {
            row = Math.max(0, Math.min(row, count - 1));
        }
        int target = (int) (row * itemHeight());
        scroller.startScroll(0, (int) offset, 0, target - (int) offset, 250);
        startScrollAnimation();
    }

    private void notifyPicked() {
        int index = getCurrentPosition();
        if (index == lastPickedIndex) {
            return;
        }
        lastPickedIndex = index;
        if (onItemPickListener != null && itemCount() > 0) {
            onItemPickListener.onItemPicked(index, adapter.getItem(index));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            smoothScrollTo(Math.round(offset / itemHeight()));
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    /**
     * Moves the wheel along a fling or a snap, one animation frame at a time.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = clampOffset(scroller.getCurrY());
                invalidate();
                if (scroller.isFinished()) {
                    settle();
                } else {
                    postOnAnimation(this);
                }
            }
        }
    };

    private void startScrollAnimation() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private void settle() {
        float target = Math.round(offset / itemHeight()) * itemHeight();
        if (Math.abs(target - offset) >= 1f) {
            scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 150);
            startScrollAnimation();
            return;
        }
        offset = clampOffset(target);
        notifyPicked();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < itemCount(); i++) {
            widest = Math.max(widest, selectedPaint.measureText(adapter.getItem(i)));
        }
        if (!TextUtils.isEmpty(label)) {
            widest += selectedPaint.measureText(label);
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight()
                + (int) (24 * getResources().getDisplayMetrics().density);
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int centerRow = Math.round(offset / itemHeight);
        float shift = offset - centerRow * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int row = centerRow + i;
            int index = canLoop ? floorMod(row, count) : row;
            if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - shift;
            boolean selected = i == 0;
            Paint paint = selected ? selectedPaint : unSelectedPaint;
            String text = adapter.getItem(index);
            if (selected && !TextUtils.isEmpty(label)) {
                text = text + label;
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
        if (lineConfig.isVisible()) {
            linePaint.setColor(lineConfig.getColor());
            linePaint.setStrokeWidth(Math.max(1f, lineConfig.getThick() * getResources().getDisplayMetrics().density));
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
