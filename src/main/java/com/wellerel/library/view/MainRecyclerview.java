/*
 * A RecyclerView subclass that adds a private smooth-scroll helper and two fields. The helper
 * picks a scroll strategy by comparing a target position with the layout positions of the first
 * and last attached children. It fills the fields only when the target lies past the visible
 * range.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MainRecyclerview extends RecyclerView {
    /**
     * These two fields are set together by smoothMoveToPosition when the target comes after the
     * last visible item.
     */
    private boolean mShouldScroll;
    private int mToPosition;


    public MainRecyclerview(@NonNull Context context) {
        super(context);
    }

    public MainRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 平滑滚动
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example with items 10 to 15 visible: target 5 uses smoothScrollToPosition. Target 12
        // gives movePosition 2, and scrolling by child 2's top brings that item to the top edge.
        // Target 20 uses smoothScrollToPosition and records 20.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
