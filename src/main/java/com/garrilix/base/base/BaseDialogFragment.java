/*
 * Base for dialog fragments. onCreateView inflates getContentView and binds it to T through
 * BaseActivity.bindView. onViewCreated registers with EventBus when asked, then calls the subclass
 * hooks. mContext is kept from onAttach, and onDestroy unregisters and destroys the presenters.
 * initDialog places and sizes the dialog window.
 */
package com.garrilix.base.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle4.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment基类: inflates getContentView into the binding T; once the dialog exists,
 * initBundleData, initView, initData and onLazyLoad run in that order.
 */
public abstract class BaseDialogFragment<T extends ViewBinding> extends RxDialogFragment {

    protected T binding;
    /**
     * Set in onAttach, so it is null before the fragment is first attached.
     */
    protected Context mContext;
    protected List<BasePresenter> presentersList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentView(), container, false);
        // Null when the subclass declares no ViewBinding type argument.
        binding = BaseActivity.bindView(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created again for the same fragment instance, and EventBus throws when a
        // subscriber registers twice, so the isRegistered check guards the later passes.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBundleData();
        initView();
        initData();
        // onLazyLoad runs right after initData on every view creation; unlike in BaseFragment, it
        // is not deferred.
        onLazyLoad();
    }

    protected abstract int getContentView();

    protected abstract void initBundleData();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void onLazyLoad();

    public abstract boolean registerEventBus();

    /**
     * Shows the dialog full width at the bottom of the screen with the given animation style.
     */
    protected void initDialog(int style) {
        // getDialog is null before the dialog is created, so a call made too early does nothing.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Color 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(style);
        // Removing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // Unregisters whenever registered, whatever registerEventBus answers now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (BasePresenter presenter : presentersList) {
            presenter.onDestroy();
        }
        presentersList.clear();
        super.onDestroy();
    }
}
