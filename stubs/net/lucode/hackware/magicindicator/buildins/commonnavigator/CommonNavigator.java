package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MagicIndicator library (not served by any registry here): a row of titles
 * with an indicator drawn over them. In adjust mode the titles share the width; otherwise they
 * keep their own widths and the row scrolls to keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private static final int SCROLL_STATE_IDLE = 0;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private boolean mAdjustMode;
    private boolean mEnablePivotScroll;
    private int mLeftPadding;
    private boolean mAttached;

    private int mCurrentIndex;
    private int mScrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * When set, the row scrolls only as far as needed to show the selected title; otherwise it
     * keeps the selected title in the middle.
     */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        // The library reads this flag the other way round. There, enabling pivot scroll centres
        // the selected title at the scroll pivot. The flag only matters there when following the
        // touch is turned off, and by default the library keeps the title centred while the pages
        // scroll.
        mEnablePivotScroll = enablePivotScroll;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
        if (mTitleContainer != null) {
            mTitleContainer.setPadding(mLeftPadding, 0, 0, 0);
        }
    }

    /**
     * The row of title views; exists once the navigator is set on a MagicIndicator.
     */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mPositionDataList.clear();
        mIndicator = null;

        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, 0, 0);
        mIndicatorContainer = new FrameLayout(getContext());
        if (mAdjustMode) {
            mScrollView = null;
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // After a layout the titles and the indicator show the current index again.
        if (mScrollState == SCROLL_STATE_IDLE && !mTitles.isEmpty()) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Text bounds are measured here for any TextView. The library instead asks its
            // measurable title views for their content bounds and uses the whole title for any
            // other view.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                Paint paint = tv.getPaint();
                int textWidth = (int) paint.measureText(tv.getText().toString());
                Paint.FontMetrics metrics = paint.getFontMetrics();
                int textHeight = (int) (metrics.descent - metrics.ascent);
                data.mContentLeft = data.mLeft + (v.getWidth() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
                data.mContentTop = data.mTop + (v.getHeight() - textHeight) / 2;
                data.mContentBottom = data.mContentTop + textHeight;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    /**
     * Marks one title selected, without moving the indicator or the current index.
     */
    public void onSelected(int index, int totalCount) {
        if (index >= 0 && index < mTitles.size() && mTitles.get(index) != null) {
            mTitles.get(index).onSelected(index, totalCount);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, total);
            } else {
                title.onDeselected(i, total);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                // leftToRight is always passed as true here, whereas the library works out the
                // direction from which way the pages are scrolling.
                title.onLeave(i, total, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, total, positionOffset, true);
            } else {
                title.onLeave(i, total, 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void scrollToTitle(int position, float positionOffset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        int width = mScrollView.getWidth();
        if (mEnablePivotScroll) {
            int left = (int) (current.mLeft + (next.mLeft - current.mLeft) * positionOffset);
            int right = (int) (current.mRight + (next.mRight - current.mRight) * positionOffset);
            int scrollX = mScrollView.getScrollX();
            if (left < scrollX) {
                mScrollView.scrollTo(left, 0);
            } else if (right > scrollX + width) {
                mScrollView.scrollTo(right - width, 0);
            }
        } else {
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            mScrollView.scrollTo((int) (center - width / 2f), 0);
        }
    }
}
