/*
 * Drives the personal-assets screen: it fades the title bar as the asset list scrolls and runs
 * three network calls (list assets, delete an asset, fetch a house record). Each call shows its
 * result, toasts errors or closes loading through the IPersonalAssetsView. Scroll position is kept
 * in totalDy, which the scroll listener adds to and setTotalDy can overwrite. The screen's commit
 * button reaches the view's onSell through onClick.
 */
package com.garrilix.main.mine.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityPersonalAssetsBinding;
import com.garrilix.main.mine.biz.DeletePropertyBiz;
import com.garrilix.main.mine.biz.PersonalAssetsBiz;
import com.garrilix.main.mine.biz.RealYzHouseBiz;
import com.garrilix.main.mine.view.IPersonalAssetsView;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

public class PersonalAssetsPresenter extends BasePresenter<IPersonalAssetsView, LifecycleProvider> implements View.OnClickListener {

    private static final String TAG = "PersonalAssetsPresenter";
    private MainActivityPersonalAssetsBinding binding;
    private Activity context;
    /**
     * Running vertical scroll offset of the asset list in pixels, clamped to zero or more; it
     * decides the title bar's colours and opacity.
     */
    private int totalDy = 0;

    public PersonalAssetsPresenter() {
    }

    /**
     * initView runs inside the constructor, so binding and context must be non-null here. The
     * no-argument constructor leaves both null and never attaches the scroll listener.
     */
    public PersonalAssetsPresenter(IPersonalAssetsView view, LifecycleProvider provider, MainActivityPersonalAssetsBinding binding, Activity context) {
        super(view, provider);
        this.binding = binding;
        this.context = context;
        initView();
    }

    /**
     * Lets the screen reset or set the stored offset, for example after the list is reloaded, so
     * the next scroll event fades from the right starting point.
     */
    public void setTotalDy(int totalDy) {
        this.totalDy = totalDy;
    }

    private void initView(){
        Point screen = Utils.getScreen(context);
        // The banner is taken as three quarters of the screen width; a 1080-pixel-wide screen
        // gives 810, so the fade threshold below (0.4 of it) is 324 pixels.
        final float bannerHeight = screen.x / 4f * 3;

        binding.personalAssetsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态变化时回调

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //滚动时回调
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // Overscroll or bouncing can push the sum below zero; clamping keeps the alpha
                // calculation from going negative.
                if (totalDy < 0) {
                    totalDy = 0;
                }
                // Above the banner the bar sits on the image, so it uses a white back icon and
                // text. Past the threshold it switches to dark icons and text on the now-opaque
                // bar.
                if (totalDy < bannerHeight * 0.4f) {
                    binding.personalAssetsTitleBar.setBackView(R.drawable.ic_back_white);
                    binding.personalAssetsTitleBar.setSubmitTextColor(ContextCompat.getColor(context,R.color.white));
                    binding.personalAssetsTitleBar.setTitleColor(ContextCompat.getColor(context,R.color.white));
                } else {
                    binding.personalAssetsTitleBar.setBackView(R.drawable.ic_back);
                    binding.personalAssetsTitleBar.setSubmitTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    binding.personalAssetsTitleBar.setTitleColor(ContextCompat.getColor(context,R.color.color_main_text_dark));
                }
                if (totalDy < bannerHeight * 0.4f) {
                    // Opacity grows linearly with scroll: totalDy 162 against a 324 threshold
                    // gives 0.5, so alpha is 127. At 0 the bar is fully transparent, and at or
                    // past the threshold it is solid white.
                    float distance = (float) totalDy / (bannerHeight * 0.4f);
                    binding.personalAssetsTitleBar.setBackgroundColor(Color.argb((int) (distance * 255), 255, 255, 255));
                } else {
                    binding.personalAssetsTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    /**
     * Does not show a loading indicator itself, but closes one on every outcome; the full result
     * array goes to showResult.
     */
    public void requestAssets(String page) {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        PersonalAssetsBiz biz = new PersonalAssetsBiz();
        biz.request(page,(LifecycleProvider) getActivity(),rxCallback);
    }

    /**
     * Shows its own loading message before the request. On success it toasts, then calls onFinish
     * so the view can leave the screen.
     */
    public void deleteAssets(String id) {
        if (getView() != null) {
            getView().showLoading("请求中....");
        }
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast("删除成功");
                    getView().onFinish();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        DeletePropertyBiz biz = new DeletePropertyBiz();
        biz.delete(id,(LifecycleProvider) getActivity(),rxCallback);
    }

    /**
     * Same handling as requestAssets, but fetches a single house record by id through
     * RealYzHouseBiz; both calls report to the same showResult.
     */
    public void requestHouseReal(String id) {
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] result) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(result);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(error);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        RealYzHouseBiz biz = new RealYzHouseBiz();
        biz.request(id,(LifecycleProvider) getActivity(),rxCallback);
    }

    @Override
    public void onClick(View v) {
        if (getView() == null) {
            return;
        }
        // Only the commit button is handled. The presenter receives clicks only if the view
        // registers it as the button's listener.
        if (v.getId() == binding.personalAssetsCommit.getId()) {
            getView().onSell();
        }
    }
}
