package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Stand-in for the MagicIndicator library (not served by any registry here): moves a
 * MagicIndicator to a selected index with an animation, for pages that are not a ViewPager
 * scroll (fragments switched by hand, or a pager whose scroll offsets are not forwarded).
 */
public class FragmentContainerHelper {

    /**
     * The page scroll states of ViewPager, as the navigator receives them.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    /**
     * The helper drives a single indicator that is fixed at construction, unlike the library's
     * helper, which keeps a list and can drive several attached indicators.
     */
    private final MagicIndicator mMagicIndicator;
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicator = magicIndicator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    /**
     * This helper always animates to the new index; the library's helper also has a form of this
     * method with a flag that jumps straight to the index without animating.
     */
    public void handlePageSelected(int selectedIndex) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        float from = mLastSelectedIndex;
        if (mScrollAnimator != null) {
            from = (float) mScrollAnimator.getAnimatedValue();
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        } else {
            mMagicIndicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
        }
        mMagicIndicator.onPageSelected(selectedIndex);
        mLastSelectedIndex = selectedIndex;

        final ValueAnimator animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(mDuration);
        animator.setInterpolator(mInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float sum = (float) animation.getAnimatedValue();
                int position = (int) Math.floor(sum);
                mMagicIndicator.onPageScrolled(position, sum - position, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                mScrollAnimator = null;
                mMagicIndicator.onPageScrolled(mLastSelectedIndex, 0f, 0);
                mMagicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }
}
