/*
 * Positions a PopupWindow against an anchor view in screen coordinates. The constructor copies
 * size, focus and outside touch from Params. showAtAnchorView reads the anchor's and the root's
 * bounds, resizes a MATCH_PARENT height to the room on the chosen side, works out x and y from the
 * two gravity values, shows the window, then notifies OnAttach. A content view must be set before
 * showing, since it is measured there.
 */
package com.wellerel.library.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow placed against an anchor view. With a MATCH_PARENT height it fills the space on the
 * chosen side of the anchor, e.g. a filter list below a title bar down to the bottom of the screen.
 */
public abstract class BasePopupWindow extends PopupWindow {
    /**
     * Y_CENTER and X_CENTER are 0, but any value other than the two side constants also falls
     * through to centering.
     */
    public static final int Y_CENTER = 0;
    public static final int Y_ABOVE = 1;
    public static final int Y_BELOW = 2;
    public static final int X_CENTER = 0;
    public static final int X_LEFT = 1;
    public static final int X_RIGHT = 2;

    protected Context context;
    private final Params params;
    private OnAttach onAttach;

    public BasePopupWindow(Context context, Params params) {
        super(context);
        this.context = context;
        this.params = params;
        setWidth(params.width);
        setHeight(params.height);
        setFocusable(params.focusable);
        setOutsideTouchable(params.outsideTouchable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnAttach(OnAttach onAttach) {
        this.onAttach = onAttach;
    }

    /**
     * @param yGravity Y_CENTER, Y_ABOVE or Y_BELOW the anchor
     * @param xGravity X_CENTER, X_LEFT or X_RIGHT: the popup's edge against the anchor's edge
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        Rect anchorRect = new Rect();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        View root = anchor.getRootView();
        // Before the root is laid out its size is 0, so the display size is used instead.
        int rootHeight = root.getHeight() > 0 ? root.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        int rootWidth = root.getWidth() > 0 ? root.getWidth() : context.getResources().getDisplayMetrics().widthPixels;

        // params keeps the requested MATCH_PARENT even after setHeight below, so every show
        // recomputes the height for the anchor's current place. For example, a root of 2000 px and
        // an anchor bottom of 300 give a 1700 px window below the anchor.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (yGravity == Y_BELOW) {
                setHeight(Math.max(rootHeight - anchorRect.bottom, 0));
            } else if (yGravity == Y_ABOVE) {
                setHeight(Math.max(anchorRect.top, 0));
            }
        }
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(rootHeight, View.MeasureSpec.AT_MOST));
        // A fixed size wins; MATCH_PARENT means the whole root; WRAP_CONTENT falls back to the
        // measured content, capped by the AT_MOST specs above.
        int width = getWidth() > 0 ? getWidth() : (getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? rootWidth : getContentView().getMeasuredWidth());
        int height = getHeight() > 0 ? getHeight() : (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT ? rootHeight : getContentView().getMeasuredHeight());

        int x;
        if (xGravity == X_LEFT) {
            x = anchorRect.left;
        } else if (xGravity == X_RIGHT) {
            // This lines up the right edges: an anchor right of 1080 and a width of 400 give x
            // 680.
            x = anchorRect.right - width;
        } else {
            x = anchorRect.left + (anchorRect.width() - width) / 2;
        }
        int y;
        if (yGravity == Y_BELOW) {
            y = anchorRect.bottom;
        } else if (yGravity == Y_ABOVE) {
            y = anchorRect.top - height;
        } else {
            y = anchorRect.top + (anchorRect.height() - height) / 2;
        }
        // Negative positions are clamped to 0, so a window that would start off screen is pushed
        // to the top or left edge.
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
        if (onAttach != null) {
            onAttach.onAttach();
        }
    }

    /**
     * Called once the popup is on screen.
     */
    public interface OnAttach {
        void onAttach();
    }
}
