/*
 * Gives each screen activity a shared start-up. onCreate finds the ViewBinding class by reflection
 * from the subclass's generic type argument, then either inflates it or binds it to the layout id,
 * registers with EventBus and runs the subclass hooks. Each lifecycle callback is passed on to
 * every presenter in presentersList. onDestroy unregisters, destroys and clears them before the
 * framework teardown. The fragment and dialog bases reuse bindView for their own bindings.
 */
package com.garrilix.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.impl.IBaseView;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类: injects the ARouter extras, inflates the layout into the view binding T, registers
 * with EventBus when asked and forwards the lifecycle to the presenters in presentersList. Then
 * initBundleData, initView and initData run in that order.
 */
public abstract class BaseActivity<T extends ViewBinding> extends RxAppCompatActivity implements IBaseView {

    /**
     * Null when the subclass gives no ViewBinding type argument, or when the layout-id path finds
     * no root view, so hooks that use it must allow for that.
     */
    protected T binding;
    protected List<BasePresenter> presentersList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected before the hooks run, so initBundleData already sees the route extras in its
        // fields.
        ARouter.getInstance().inject(this);
        // A content view id of 0 forces the binding path even when useViewBinding returns false,
        // since there is no layout id to set.
        if (useViewBinding() || getContentViewId() == 0) {
            // No parent is passed, so inflate builds a detached tree that setContentView then
            // attaches.
            binding = createBinding(getClass(), getLayoutInflater(), null);
            if (binding != null) {
                // If no binding class is found, no content view is set at all.
                setContentView(binding.getRoot());
            }
        } else {
            setContentView(getContentViewId());
            // Child 0 of android.R.id.content is the root of the layout that setContentView just
            // added, which is what bind(View) expects.
            binding = bindView(getClass(), ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
        initBundleData();
        initView();
        // These run after binding and EventBus registration, so each may use binding and already
        // receive events.
        initData();
    }

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void initView();

    protected abstract void initData();

    public boolean registerEventBus() {
        return false;
    }

    /**
     * true: T.inflate builds the layout; false: getContentViewId is inflated and bound to T.
     */
    public boolean useViewBinding() {
        return false;
    }

    /**
     * Pads the title bar below the status bar.
     */
    public void initTitleBar(View view) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(true).init();
    }

    public void openKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showResult(Object[] result) {
    }

    @Override
    public void showErrorResult(String code, String msg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (BasePresenter presenter : presentersList) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BasePresenter presenter : presentersList) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BasePresenter presenter : presentersList) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BasePresenter presenter : presentersList) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // registerEventBus is asked again here, so its answer has to stay the same for the
        // activity's whole life. The isRegistered check keeps unregister from running for an
        // object that was never registered.
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (BasePresenter presenter : presentersList) {
            presenter.onDestroy();
        }
        // Cleared after each presenter's onDestroy, so the activity holds no finished presenters.
        presentersList.clear();
        // super.onDestroy runs last, after subscriptions and presenters are torn down.
        super.onDestroy();
    }

    /**
     * The ViewBinding class given as type argument to a class above {@code owner}, or null.
     */
    static Class<?> bindingClass(Class<?> owner) {
        // Walks from owner up to Object and checks the generic superclass at each level. Example:
        // for LoginActivity extends BaseActivity<ActivityLoginBinding>, the first step reads
        // BaseActivity<ActivityLoginBinding> and returns ActivityLoginBinding.
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables such as T are not Class instances and are skipped. Only the
                    // first argument that is a ViewBinding class counts.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Calls the binding's generated {@code inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @SuppressWarnings("unchecked")
    static <B> B createBinding(Class<?> owner, LayoutInflater inflater, ViewGroup parent) {
        Class<?> c = bindingClass(owner);
        if (c == null) {
            return null;
        }
        try {
            // Calls the static inflate(LayoutInflater, ViewGroup, boolean) that view binding
            // generates. attachToParent is false, so the caller attaches the root.
            return (B) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // A binding class without this method, or one whose inflate throws, stops the caller
            // with this unchecked exception rather than yielding a null binding.
            throw new IllegalStateException("cannot inflate " + c.getName(), e);
        }
    }

    /**
     * Calls the binding's generated {@code bind(View)} on a view inflated from the layout id.
     */
    @SuppressWarnings("unchecked")
    static <B> B bindView(Class<?> owner, View root) {
        Class<?> c = bindingClass(owner);
        if (c == null || root == null) {
            // A null root or a missing binding class gives a null binding instead of an error.
            return null;
        }
        try {
            return (B) c.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + c.getName(), e);
        }
    }
}
