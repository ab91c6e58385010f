/*
 * Draws a rounded bar along the bottom edge of this view, its ends interpolated between two tabs
 * as the pager scrolls. onPositionDataProvide must supply tab positions first; until then
 * onPageScrolled returns early, the bar rect stays empty and onDraw draws nothing. Each scroll
 * event recomputes the rect from the current and next tab according to the mode and invalidates.
 * Each draw builds a new horizontal gradient spanning exactly the bar.
 */
package com.wellerel.library.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Line under the selected tab filled with a left-to-right gradient; it slides with the page
 * scroll. Modes as LinePagerIndicator: 0 the whole tab, 1 the tab's text, 2 the set line width.
 */
public class GradientLinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList;
    /**
     * Any value other than 1 or 2 falls into the else branch and is drawn as MODE_MATCH_EDGE.
     */
    private int mode = MODE_MATCH_EDGE;
    /**
     * 3dp in pixels, set here; no setter changes it.
     */
    private float lineHeight;
    /**
     * 10dp by default; used only in MODE_EXACTLY.
     */
    private float lineWidth;
    private float roundRadius;
    /**
     * Both colours stay 0 (fully transparent) until setColors is called.
     */
    private int startColor;
    private int endColor;

    public GradientLinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty until the first scroll with position data; isEmpty is also true when right is not
        // greater than left.
        if (lineRect.isEmpty()) {
            return;
        }
        // A new gradient on each draw so that its span matches the bar's current ends; CLAMP holds
        // the end colours beyond them.
        paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indices are clamped to the list; on the last tab next equals current, so the bar
        // stays put whatever the offset.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));
        float currentLeft;
        float currentRight;
        float nextLeft;
        float nextRight;
        if (mode == MODE_WRAP_CONTENT) {
            currentLeft = current.mContentLeft;
            currentRight = current.mContentRight;
            nextLeft = next.mContentLeft;
            nextRight = next.mContentRight;
        } else if (mode == MODE_EXACTLY) {
            // A fixed width centred on the tab, e.g. a tab centred at 100 with lineWidth 30 gives
            // 85 to 115.
            currentLeft = current.horizontalCenter() - lineWidth / 2;
            currentRight = current.horizontalCenter() + lineWidth / 2;
            nextLeft = next.horizontalCenter() - lineWidth / 2;
            nextRight = next.horizontalCenter() + lineWidth / 2;
        } else {
            currentLeft = current.mLeft;
            currentRight = current.mRight;
            nextLeft = next.mLeft;
            nextRight = next.mRight;
        }
        // Linear blend by the scroll offset: with current 0..100, next 120..200 and offset 0.25,
        // left is 30 and right is 125.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        lineRect.right = currentRight + (nextRight - currentRight) * positionOffset;
        // Height is read on each scroll, so the bar stays flush with the bottom edge.
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight;
        invalidate();
    }

    /**
     * Nothing to do here; the bar position comes from onPageScrolled alone.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Stored as given; onPageScrolled reads it by index.
        positionDataList = dataList;
    }
}
