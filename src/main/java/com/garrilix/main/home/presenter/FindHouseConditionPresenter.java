package com.garrilix.main.home.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Presenter of the find-house conditions, held by the home menu floor.
 */
public class FindHouseConditionPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public FindHouseConditionPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }
}
