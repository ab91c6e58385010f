/*
 * A screen that inflates rep_fragment_replace_house through view binding and leaves all loading to
 * ReplacementMainPresenter. Its own init steps and app bar callback do nothing.
 */
package com.garrilix.replacement.model.main.activity;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.replacement.R;
import com.garrilix.replacement.databinding.RepFragmentReplaceHouseBinding;
import com.garrilix.replacement.model.main.model.presenter.ReplacementMainPresenter;
import com.garrilix.replacement.model.main.model.view.ICMSView;

/**
 * 置换好房 (/replacement/ReplacementActivity): hosts the replacement home, whose HouseTrendView
 * holds the city price chart and my house's valuation.
 */
public class ReplacementActivity extends BaseActivity<RepFragmentReplaceHouseBinding> implements ICMSView {

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.rep_fragment_replace_house;
    }

    @Override
    protected void initBundleData() {
        // The presenter is registered in the base class's presentersList and receives this
        // activity as its first two arguments, plus the inflated binding.
        presentersList.add(new ReplacementMainPresenter(this, this, binding));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void appbarClosed(boolean closed) {
    }
}
