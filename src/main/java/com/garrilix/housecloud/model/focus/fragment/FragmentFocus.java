/*
 * Hosts three child pages in a ViewPager2 and uses three text labels as tabs. Tapping a label
 * moves the pager to the matching index. Any page change, by tap or swipe, recolours the labels
 * through onPageSelected, so the active one uses colorPrimary and the others grey. The order of
 * fragmentList, the branches in the click listener and the branches in changeTextColor must agree:
 * 0 is the search condition page, 1 favorites, 2 browse. The page callback is registered in
 * initView and unregistered in onDestroy.
 */
package com.garrilix.housecloud.model.focus.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.FragmentFocusBinding;
import com.garrilix.main.focus.fragment.FragmentSearchCondition;

import java.util.ArrayList;
import java.util.List;

public class FragmentFocus extends BaseFragment<FragmentFocusBinding> {
    private final static String TAG = "FragmentFocus";
    /**
     * Holds the pages in pager order, filled once in initView. Each entry's index is the tab index
     * used by the click listener and changeTextColor.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The argument bundle is empty, and initBundleData reads nothing from it.
     */
    public static FragmentFocus newInstance() {
        Bundle args = new Bundle();
        FragmentFocus fragment = new FragmentFocus();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_focus;
    }

    @Override
    protected void initView() {
        // The add order fixes the page indices: search condition 0, favorites 1, browse 2. Adding
        // or reordering pages means updating onClickListener and changeTextColor too.
        fragmentList.add(FragmentSearchCondition.newInstance(null));
        fragmentList.add(FragmentHouseFavorites.newInstance(null));
        fragmentList.add(FragmentHouseBrowse.newInstance(null));
        binding.fragmentFocusViewpager.setAdapter(new Viewpager2FragmentAdapter(this, fragmentList));
        // Index 0 is the search condition page, which matches the label that the layout is
        // expected to show as active at start.
        binding.fragmentFocusViewpager.setCurrentItem(0);
        // The limit equals the page count, 3. Every page therefore stays within the offscreen
        // window, so lists the child fragments have already loaded are kept when switching tabs.
        binding.fragmentFocusViewpager.setOffscreenPageLimit(fragmentList.size());
        binding.fragmentFocusViewpager.registerOnPageChangeCallback(onPageChangeCallback);
        binding.fragmentFocusBrowse.setOnClickListener(onClickListener);
        binding.fragmentFocusSearchFavorites.setOnClickListener(onClickListener);
        binding.fragmentFocusSearchCondition.setOnClickListener(onClickListener);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Maps each label's view id to its pager index. A view whose id matches none of the three
     * branches is ignored.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.fragment_focus_search_condition) {
                binding.fragmentFocusViewpager.setCurrentItem(0);
                // The colours are set directly here as well as in onPageSelected, so the tapped
                // label changes colour at once.
                changeTextColor(0);
            } else if (id == R.id.fragment_focus_search_favorites) {
                binding.fragmentFocusViewpager.setCurrentItem(1);
                changeTextColor(1);
            } else if (id == R.id.fragment_focus_browse) {
                binding.fragmentFocusViewpager.setCurrentItem(2);
                changeTextColor(2);
            }
        }
    };

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Only onPageSelected adds behaviour; the other two overrides just call super.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Swiping reaches only this path, so without this call the labels would stop tracking
            // swipes.
            changeTextColor(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    /**
     * Gives the label at position colorPrimary and the other two the grey colour. For example,
     * position 1 makes the favorites label primary and the condition and browse labels grey. A
     * position outside 0 to 2 changes nothing.
     */
    private void changeTextColor(int position) {
        if(position == 0) {
            binding.fragmentFocusSearchCondition.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
            binding.fragmentFocusSearchFavorites.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusBrowse.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
        }else if(position == 1){
            binding.fragmentFocusSearchCondition.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusSearchFavorites.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
            binding.fragmentFocusBrowse.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
        }else if(position == 2){
            binding.fragmentFocusSearchCondition.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusSearchFavorites.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusBrowse.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is removed only when the pager is still present in the binding.
        if(binding.fragmentFocusViewpager != null){
            binding.fragmentFocusViewpager.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
    }
}
