/*
 * Presenter for the focus fragment that joins the base presenter's view and lifecycle provider
 * with the fragment's generated view binding, and can act as a click listener.
 */
package com.garrilix.main.focus.presenter;

import android.view.View;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.databinding.MainFragmentFocusBinding;
import com.trello.rxlifecycle4.LifecycleProvider;

public class FocusFragmentPresenter extends BasePresenter<IBaseView, LifecycleProvider> implements View.OnClickListener {
    private MainFragmentFocusBinding binding;

    /**
     * Leaves binding null and relies on the base class's no-argument constructor for the view and
     * provider.
     */
    public FocusFragmentPresenter() {
    }

    public FocusFragmentPresenter(IBaseView iBaseView, LifecycleProvider provider, MainFragmentFocusBinding binding) {
        super(iBaseView, provider);
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
    }
}
