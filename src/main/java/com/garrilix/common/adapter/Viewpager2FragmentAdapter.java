/*
 * Feeds ViewPager2 from a fragment list given at construction. The host passed to super decides
 * whose FragmentManager and lifecycle own the pages.
 */
package com.garrilix.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages backed by a fixed list of fragments, hosted by an activity or by a fragment.
 */
public class Viewpager2FragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public Viewpager2FragmentAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    public Viewpager2FragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position. The list must hold as many fragments
        // as getItemCount reports.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
