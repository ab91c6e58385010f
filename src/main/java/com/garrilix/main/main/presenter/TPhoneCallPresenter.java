package com.garrilix.main.main.presenter;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * Phone-call presenter of the main screen. The screen only creates it and forwards its lifecycle;
 * no call is placed through it.
 */
public class TPhoneCallPresenter extends BasePresenter<IBaseView, LifecycleProvider> {

    public TPhoneCallPresenter(IBaseView view, LifecycleProvider provider) {
        super(view, provider);
    }
}
