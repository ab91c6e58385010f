/*
 * Draws one rounded mark per page in a row centred in the view, with the selected index in the
 * selector colour and the others in the normal colour. The view's size comes from the page count,
 * the style's mark width and a fixed dp spacing. Banner sets the count and the selection through
 * the package-private setters, and the view hides itself when there is one page or none.
 */
package com.wellerel.library.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page marks of a Banner: a dot per page (style 0) or a short bar per page (style 1), the current
 * page drawn in the selector colour.
 */
public class IndicatorView extends View {
    public static final int STYLE_CIRCLE = 0;
    public static final int STYLE_BAR = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style = STYLE_CIRCLE;
    /**
     * White at partial alpha.
     */
    private int indicatorColor = Color.parseColor("#88FFFFFF");
    private int indicatorSelectorColor = Color.WHITE;
    private int count;
    private int selected;
    /**
     * 3dp radius: dots are 6dp wide and bars 12dp wide, and both are 6dp tall.
     */
    private final float radius;
    private final float spacing;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        // The style changes the measured width, so a new layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorSelectorColor(int color) {
        this.indicatorSelectorColor = color;
        invalidate();
    }

    void setCount(int count) {
        this.count = count;
        // GONE with one page or none, so a single picture shows no marks.
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    void setSelected(int position) {
        this.selected = position;
        invalidate();
    }

    private float markWidth() {
        return style == STYLE_BAR ? radius * 4 : radius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 3 with 4 dots: 4·18 + 3·18 = 126px, plus padding.
        int width = (int) (count * markWidth() + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * markWidth() + Math.max(count - 1, 0) * spacing;
        // The row is centred in the actual width, so a view wider than its measured size keeps the
        // marks in the middle.
        float left = (getWidth() - total) / 2f;
        float top = (getHeight() - radius * 2) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? indicatorSelectorColor : indicatorColor);
            rect.set(left, top, left + markWidth(), top + radius * 2);
            // The corner radius is half the mark height, so dots draw as circles and bars get
            // fully rounded ends.
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += markWidth() + spacing;
        }
    }
}
