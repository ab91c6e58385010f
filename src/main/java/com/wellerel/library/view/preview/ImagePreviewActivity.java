/*
 * Shows a swipeable full-screen gallery of image URLs with a "position/total" counter. The URL
 * list and start index arrive in public fields that the Intent injector fills. initData wraps the
 * list in the inner PhotoPagerAdapter, which creates a zoomable PhotoView per page and loads it
 * with Glide. A page-change listener keeps the counter in step with the visible page. Both the
 * back key and any menu item close the screen.
 */
package com.wellerel.library.view.preview;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.base.base.BaseActivity;
import com.wellerel.library.R;
import com.wellerel.library.databinding.ActivityImagePreviewViewpagerBinding;
import com.wellerel.library.event.LIBEventMessage;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewViewpagerBinding> {
    public ArrayList<String> previewImageList; //预览数据
    private ArrayList<PreviewInfoEntity> mThumbViewInfoList = new ArrayList<>();
    public int currentPosition = 0;
    private PhotoPagerAdapter adapter;

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_preview_viewpager;
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityImagePreviewToolbar);
    }

    @Override
    protected void initData() {
        // A missing extra leaves the list null, and an empty list in its place keeps the adapter
        // and the size calls below from failing on null.
        if (previewImageList == null) previewImageList = new ArrayList<>();
        adapter = new PhotoPagerAdapter(ImagePreviewActivity.this, previewImageList);
        binding.activityImagePreviewViewpager.setAdapter(adapter);
        // The position is applied after setAdapter because the pager can only move to a page its
        // adapter reports.
        binding.activityImagePreviewViewpager.setCurrentItem(currentPosition);
        // Lists longer than three keep up to three pages on each side of the current one alive;
        // shorter lists keep the pager's default limit.
        if (previewImageList.size() > 3) binding.activityImagePreviewViewpager.setOffscreenPageLimit(3);
        binding.activityImagePreviewViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based, so selecting index 2 of five images shows 3/5.
                binding.activityImagePreviewSize.setText((i + 1) + "/" + previewImageList.size());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The listener fires only on later page changes, so the first counter text is set here
        // from currentPosition.
        binding.activityImagePreviewSize.setText((currentPosition + 1) + "/" + previewImageList.size());
    }

    /**
     * Sticky and delivered on the main thread, so a matching message posted before this subscriber
     * registered still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LIBEventMessage message) {
        if (message.getTarget().equals("startup.lib.image.preview.activity")) {
            // Removing the sticky copy once it is handled stops it from being delivered again to
            // later subscribers.
            EventBus.getDefault().removeStickyEvent(message);
            message.getValues();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's home button, closes the screen and reports the
        // item as handled.
        finish();
        return true;
    }

    private void intiData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds pages on demand instead of recycling them: each page is a new PhotoView that is added
     * to the container and later removed from it.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        private Context context;
        List<String> urls = new ArrayList<>();

        public PhotoPagerAdapter(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            if (urls == null) return 0;
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so a page matches
            // its key by identity.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView view = new PhotoView(container.getContext());
            // The same placeholder image shows while loading and after a failed load, and
            // DiskCacheStrategy.AUTOMATIC lets Glide choose what to cache on disk.
            GlideApp.with(context)
                    .load(urls.get(position))
                    .placeholder(R.mipmap.ic_place_holder_normal)
                    .error(R.mipmap.ic_place_holder_normal)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view);
            // The page fills the pager, and the returned view is the object that destroyItem later
            // receives.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
