/*
 * Fills every BaseActivity hook with a default, so a subclass overrides only what it needs: empty
 * init methods, content view id 0, and false for both EventBus registration and view binding.
 */
package com.garrilix.search.activity;

import androidx.viewbinding.ViewBinding;

import com.garrilix.base.base.BaseActivity;

public abstract class BaseActivityWrapper<T extends ViewBinding> extends BaseActivity<T> {

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

}
