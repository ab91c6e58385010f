/*
 * Drives the house detail screen. Each request method starts a biz with a fresh callback from
 * callback(), which closes loading and passes the tagged result or the error to the view. A scroll
 * listener adds each dy to scrollDy, and updateTitleBar turns that offset into the bar's white
 * alpha and its back icon. requestHouseDetails also stores the house id used by the collect
 * button, so collecting does nothing until the details have been requested.
 */
package com.garrilix.housecloud.model.house.persenter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityHouseDetailsBinding;
import com.garrilix.housecloud.model.house.biz.GetVirtualNumberLinkBiz;
import com.garrilix.housecloud.model.house.biz.HouseRecommendBiz;
import com.garrilix.housecloud.model.house.biz.HouseReservationBiz;
import com.garrilix.housecloud.model.house.biz.QueryHouseOneBiz;
import com.garrilix.housecloud.model.house.view.IDetailsView;
import com.garrilix.main.user_center.biz.DoFavorBiz;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.PQUtils;
import com.trello.rxlifecycle4.LifecycleProvider;

/**
 * 房源详情 (legacy): loads the house and the houses near it, books viewings, asks for the virtual
 * number of the contact, handles the title bar's buttons and fades the bar in as the list scrolls.
 * Every result goes to the view's showResult tagged with the biz that produced it.
 */
public class HouseDetailsPresenter extends BasePresenter<IDetailsView, LifecycleProvider> implements View.OnClickListener {

    private AppActivityHouseDetailsBinding binding;
    private Activity context;
    /**
     * Null until requestHouseDetails runs; collect taps are ignored while it is null.
     */
    private String houseId;
    /**
     * The sum of every dy since the last reset, that is, how far the list has scrolled from the
     * top.
     */
    private int scrollDy = 0;

    public HouseDetailsPresenter(IDetailsView view, LifecycleProvider activity, AppActivityHouseDetailsBinding binding, Activity context) {
        super(view, activity);
        this.binding = binding;
        this.context = context;
        // Registered once, when the presenter is built.
        binding.detailsRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy += dy;
                updateTitleBar();
            }
        });
    }

    /**
     * The list starts again from the top, so the title bar goes back to transparent.
     */
    public void resetScrollDy() {
        scrollDy = 0;
        // Redraws right away instead of waiting for the next scroll.
        updateTitleBar();
    }

    private void updateTitleBar() {
        // Clamped to 0..255: scrollDy 80 gives alpha 80, 400 gives 255 (opaque white), and a
        // negative sum gives 0.
        int alpha = Math.max(0, Math.min(scrollDy, 255));
        binding.detailsTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // From alpha 126 up the back button uses ic_back, and up to 125 it uses ic_back_white; for
        // example, scrollDy 200 shows ic_back.
        binding.detailsBack.setImageResource(alpha > 125 ? R.drawable.ic_back : R.mipmap.ic_back_white);
    }

    public void requestHouseDetails(String houseId) {
        // Kept for the collect button.
        this.houseId = houseId;
        new QueryHouseOneBiz().request(houseId, getActivity(), callback());
    }

    public void requestHouseRecommend(String houseId) {
        // Leaves houseId unchanged, so recommendations for another house keep collect pointing at
        // the detailed one.
        new HouseRecommendBiz().request(houseId, getActivity(), callback());
    }

    /**
     * 预约看房
     */
    public void houseReservation(String houseResourceId) {
        if (getView() != null) {
            // The callback closes this loading on success, error or cancel.
            getView().showLoading("正在预约...");
        }
        new HouseReservationBiz().houseReservation(houseResourceId, getActivity(), callback());
    }

    /**
     * Asks the server where to bind a virtual number to the given phone.
     */
    public void getVirtualNumberLink(String phone) {
        if (getView() != null) {
            getView().showLoading("正在获取号码...");
        }
        new GetVirtualNumberLinkBiz().request(phone, getActivity(), callback());
    }

    /**
     * Each request gets a new callback; the view tells results apart by the biz name in data[0],
     * not by the callback.
     */
    private HttpRxCallback callback() {
        return new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    // An error both shows a toast and goes to showErrorResult, so the view need
                    // not show the message again.
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
    }

    /**
     * Back, share and collect of the title bar. Taps on the agent bar itself go nowhere; its
     * buttons have their own handlers.
     */
    @Override
    public void onClick(View view) {
        if (getView() == null) {
            return;
        }
        if (view.getId() == R.id.details_back) {
            getView().back();
        } else if (view.getId() == R.id.details_share) {
            getView().share();
        } else if (view.getId() == R.id.details_collect) {
            // Without a login, the tap shows a toast and opens the login screen, and no favor
            // request is sent.
            if (!PQUtils.isLogin()) {
                getView().showToast("请先登录");
                ARouter.getInstance().build("/app/app_login").navigation();
                return;
            }
            if (houseId == null) {
                return;
            }
            // Uses its own callback: no loading is shown, and success only shows a toast without
            // going to showResult.
            new DoFavorBiz().doFavor(houseId, getActivity(), new HttpRxCallback() {
                @Override
                public void onSuccess(Object[] data) {
                    if (getView() != null) {
                        getView().showToast("收藏成功");
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    if (getView() != null) {
                        getView().showToast(msg);
                    }
                }

                // There is nothing to close, since no loading was shown for this request.
                @Override
                public void onCancel() {
                }
            });
        }
    }
}
