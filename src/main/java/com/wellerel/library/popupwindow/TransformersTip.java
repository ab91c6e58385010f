/*
 * Builds a tip bubble as a PopupWindow around a vertical LinearLayout that holds the inflated
 * content plus a drawn arrow. The constructor inflates the layout and calls initView; the setters
 * only store gravity, pixel offsets and dimming. show places the arrow, measures the bubble,
 * computes the screen position from the anchor and shows it. Dimming lowers the Activity window's
 * alpha and the dismiss listener restores it, so the window returns to full opacity however the
 * tip closes.
 */
package com.wellerel.library.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A tip bubble with an arrow, shown next to an anchor view. Subclasses fill the bubble's layout in
 * initView. The gravity combines one horizontal and one vertical flag, e.g. TO_BOTTOM | ALIGN_RIGHT
 * (272) puts the bubble below the anchor with their right edges lined up.
 */
public abstract class TransformersTip {
    /**
     * Horizontal flags are tested in the order TO_LEFT, ALIGN_LEFT, ALIGN_RIGHT, TO_RIGHT, and
     * vertical ones in the order TO_TOP, ALIGN_TOP, ALIGN_BOTTOM; the first set bit wins. With
     * none set, the bubble is centred horizontally and sits below the anchor.
     */
    public static final int TO_LEFT = 0x01;
    public static final int ALIGN_LEFT = 0x02;
    public static final int CENTER_HORIZONTAL = 0x04;
    public static final int ALIGN_RIGHT = 0x10;
    public static final int TO_RIGHT = 0x20;
    public static final int TO_TOP = 0x40;
    public static final int ALIGN_TOP = 0x80;
    public static final int TO_BOTTOM = 0x100;
    public static final int ALIGN_BOTTOM = 0x200;

    private final View anchorView;
    private final Context context;
    private final PopupWindow popupWindow;
    private final ArrowView arrowView;
    private final LinearLayout container;
    private int tipGravity = TO_BOTTOM | CENTER_HORIZONTAL;
    private int tipOffsetX;
    private int tipOffsetY;
    private int arrowOffsetX;
    private int arrowOffsetY;
    private boolean backgroundDim;
    /**
     * Holds the alpha last set, so dismissal restores the window only when dimming actually
     * happened.
     */
    private float windowAlpha = 1f;

    public TransformersTip(View anchorView, int layoutId) {
        this.anchorView = anchorView;
        this.context = anchorView.getContext();
        View content = LayoutInflater.from(context).inflate(layoutId, null, false);
        arrowView = new ArrowView(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Created focusable and wrap-content; setDismissOnTouchOutside can later turn focus off.
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismissal, whether it comes from dismissTip or from the system.
        popupWindow.setOnDismissListener(this::restoreBackground);
        container.addView(content);
        // initView runs inside this constructor, before a subclass's own field initializers have
        // run, so such fields still hold their defaults there.
        initView(content);
    }

    protected abstract void initView(View inflate);

    public TransformersTip setTipGravity(int tipGravity) {
        this.tipGravity = tipGravity;
        return this;
    }

    public TransformersTip setTipOffsetXDp(int dp) {
        // Offsets are stored in pixels; dp2px rounds dp times density, so 5 dp at density 2.75
        // gives 14 px.
        this.tipOffsetX = dp2px(dp);
        return this;
    }

    public TransformersTip setTipOffsetYDp(int dp) {
        this.tipOffsetY = dp2px(dp);
        return this;
    }

    public TransformersTip setArrowOffsetXDp(int dp) {
        this.arrowOffsetX = dp2px(dp);
        return this;
    }

    public TransformersTip setArrowOffsetYDp(int dp) {
        this.arrowOffsetY = dp2px(dp);
        return this;
    }

    public TransformersTip setBackgroundDimEnabled(boolean enabled) {
        this.backgroundDim = enabled;
        return this;
    }

    public TransformersTip setDismissOnTouchOutside(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        popupWindow.setFocusable(dismiss);
        return this;
    }

    public void show() {
        // Any TO_TOP or ALIGN_TOP bit counts as above; every other gravity, ALIGN_BOTTOM included,
        // puts the arrow first and pointing up.
        boolean below = (tipGravity & (TO_TOP | ALIGN_TOP)) == 0;
        // The arrow sits on the side facing the anchor.
        container.removeView(arrowView);
        // Removing the arrow first lets show run again without adding a second one. Index 0 puts
        // the arrow above the content and 1 below it, at 12 by 6 dp.
        container.addView(arrowView, below ? 0 : 1, new LinearLayout.LayoutParams(dp2px(12), dp2px(6)));
        arrowView.setPointingUp(below);
        // Measured with no limits, so width and height are the bubble's natural size, arrow
        // included.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + anchorView.getWidth();
        int bottom = top + anchorView.getHeight();

        int x;
        if ((tipGravity & TO_LEFT) != 0) {
            x = left - width;
        } else if ((tipGravity & ALIGN_LEFT) != 0) {
            x = left;
        } else if ((tipGravity & ALIGN_RIGHT) != 0) {
            x = right - width;
        } else if ((tipGravity & TO_RIGHT) != 0) {
            x = right;
        } else {
            x = left + (anchorView.getWidth() - width) / 2;
        }
        int y;
        if ((tipGravity & TO_TOP) != 0) {
            y = top - height;
        } else if ((tipGravity & ALIGN_TOP) != 0) {
            y = top;
        } else if ((tipGravity & ALIGN_BOTTOM) != 0) {
            y = bottom - height;
        } else {
            y = bottom;
        }

        // The arrow points at the middle of the anchor, moved by its own offsets.
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        // arrowCenter is the anchor's middle relative to the bubble's shown left edge. An anchor
        // left of 100, width 200 and bubble x 150 give 50. At density 2 the margin is then 50 - 12
        // = 38 px, kept between 0 and width minus the 24 px arrow.
        int arrowCenter = left + anchorView.getWidth() / 2 - (x + tipOffsetX);
        arrowParams.leftMargin = Math.max(0, Math.min(width - dp2px(12), arrowCenter - dp2px(6) + arrowOffsetX));
        // arrowOffsetY becomes a top margin, so it pushes the arrow, and anything after it in the
        // column, downward.
        arrowParams.topMargin = arrowOffsetY;
        arrowView.setLayoutParams(arrowParams);

        // Dimming needs an Activity window; with any other context it is skipped.
        if (backgroundDim && context instanceof Activity) {
            setWindowAlpha(0.6f);
        }
        // The tip offsets are added only here and in arrowCenter, so the arrow follows the moved
        // bubble.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x + tipOffsetX, y + tipOffsetY);
    }

    public void dismissTip() {
        popupWindow.dismiss();
    }

    private void restoreBackground() {
        if (windowAlpha != 1f) {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        windowAlpha = alpha;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    private int dp2px(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The small white triangle between the bubble and the anchor.
     */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean pointingUp = true;

        ArrowView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        void setPointingUp(boolean pointingUp) {
            this.pointingUp = pointingUp;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt on every draw from the current size; pointing up puts the apex
            // at the top middle, otherwise at the bottom middle.
            path.reset();
            if (pointingUp) {
                path.moveTo(0, getHeight());
                path.lineTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
            } else {
                path.moveTo(0, 0);
                path.lineTo(getWidth() / 2f, getHeight());
                path.lineTo(getWidth(), 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
