/*
 * Puts a ViewPager2 inside a frame and gives it an inner adapter that delegates to the user's
 * adapter. While looping with at least two pages, that adapter adds a copy page at each end. One
 * callback on the pager turns pager positions into list positions, moves the indicator, forwards
 * events to registered listeners and, once scrolling settles, swaps an end copy for the page it
 * copies. Any data change, adapter change or loop change rebuilds the inner adapter and resets the
 * selection. Auto-turning runs as a task posted on this view and is paused while the view is
 * detached.
 */
package com.wellerel.library.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel on ViewPager2. With loop on, the pages run round (a copy of the last page
 * before the first and of the first after the last); startTurning moves to the next page every
 * three seconds. Listeners and the indicator get positions in the adapter's own list.
 */
public class Banner extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long TURNING_INTERVAL = 3000;

    private final ViewPager2 viewPager;
    /**
     * These listeners receive list positions, not pager positions.
     */
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private boolean loop;
    private boolean turning;
    private IndicatorView indicatorView;
    /**
     * Last list position reported as selected, or -1 after a refresh so that the next selection is
     * always reported.
     */
    private int lastRealPosition = -1;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the task returns without posting again, so turning stops
            // until startTurning is called.
            if (turning && getRealCount() > 1) {
                // While looping, moving on from the last real page lands on the copy of the first
                // page, which the idle handler below then swaps for the real one.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, TURNING_INTERVAL);
            }
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    // Only the position is mapped; the offset and pixel values pass through
                    // unchanged.
                    callback.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // Pager items 0 and count+1 map to the same list positions as count and 1, so this
                // check stops the snap from reporting the same page twice.
                if (real == lastRealPosition) {
                    return;
                }
                lastRealPosition = real;
                if (indicatorView != null) {
                    indicatorView.setSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Leaving a copy at either end jumps, without animation, to the page it copies.
                if (state == ViewPager2.SCROLL_STATE_IDLE && isLooping()) {
                    int current = viewPager.getCurrentItem();
                    // With 3 pages the pager holds 5 items: item 0 copies list page 2 and jumps to
                    // item 3, and item 4 copies list page 0 and jumps to item 1.
                    if (current == 0) {
                        viewPager.setCurrentItem(getRealCount(), false);
                    } else if (current == getRealCount() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Only onChanged is overridden, so notifyDataSetChanged rebuilds the pager but item-range
        // notifications do not.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refresh();
            }
        });
        refresh();
    }

    public void loop(boolean loop) {
        // The loop flag only takes effect through refresh, which gives the pager a new inner
        // adapter.
        this.loop = loop;
        if (adapter != null) {
            refresh();
        }
    }

    public void startTurning() {
        turning = true;
        // Removing the task first stops repeated calls from queueing several tasks, which would
        // shorten the interval.
        removeCallbacks(turningTask);
        postDelayed(turningTask, TURNING_INTERVAL);
    }

    public void addOnPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        // Listeners are called in the order they were added; this class has no way to remove them.
        callbacks.add(callback);
    }

    /**
     * @param attachToBanner put the indicator over the bottom of the banner; false leaves it where
     *                       the layout has it
     */
    public void setIndicator(IndicatorView indicatorView, boolean attachToBanner) {
        this.indicatorView = indicatorView;
        if (attachToBanner) {
            // A view can have only one parent, so the indicator is taken out of its current layout
            // first.
            if (indicatorView.getParent() != null) {
                ((ViewGroup) indicatorView.getParent()).removeView(indicatorView);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // 10dp above the banner's bottom edge, for example 30px at density 3.
            params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            addView(indicatorView, params);
        }
        // Set here as well because the adapter may already be in place. Taking the max with 0
        // marks the first page when nothing has been selected yet.
        indicatorView.setCount(getRealCount());
        indicatorView.setSelected(Math.max(lastRealPosition, 0));
    }

    public int getCurrentItem() {
        // Returns a list position, so while the pager sits on an end copy it returns the copied
        // page.
        return toRealPosition(viewPager.getCurrentItem());
    }

    private void refresh() {
        // Cleared first so that the first page the new adapter selects gets reported.
        lastRealPosition = -1;
        // A new inner adapter makes ViewPager2 drop its pages and bind again using the current
        // data and loop flag.
        viewPager.setAdapter(new LoopAdapter());
        if (isLooping()) {
            // Starts on the first real page, just after the leading copy.
            viewPager.setCurrentItem(1, false);
        }
        if (indicatorView != null) {
            indicatorView.setCount(getRealCount());
            indicatorView.setSelected(0);
        }
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private boolean isLooping() {
        // With one page there is nothing to cycle, so no copies are added and the turning task
        // stops.
        return loop && getRealCount() > 1;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        if (!isLooping() || count == 0) {
            return position;
        }
        // Skips the leading copy and wraps around; with 3 pages, pager items 0, 1, 3 and 4 map to
        // list positions 2, 0, 2 and 0.
        return (position - 1 + count) % count;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Turning resumes when the view is attached again, for example when a recycled list row
        // comes back.
        if (turning) {
            startTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are dropped while detached; the turning flag is kept so that reattaching
        // restarts them.
        removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the user's adapter, with a copy at each end while looping.
     */
    private class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders come from the user's adapter, so its view types and binding are used as they
            // are.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
            // ViewPager2 pages must fill the pager.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each copy page is bound with the same data as the page it copies.
            adapter.onBindViewHolder(holder, toRealPosition(position));
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(toRealPosition(position));
        }

        @Override
        public int getItemCount() {
            return isLooping() ? getRealCount() + 2 : getRealCount();
        }
    }
}
