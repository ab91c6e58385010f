package com.garrilix.main.main.presenter;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.databinding.MainFragmentMineHzBinding;
import com.garrilix.main.home.biz.HotUrlBiz;
import com.garrilix.main.main.view.ISlideUserCenterVIew;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.PQUtils;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the slide-out user center drawer. It shows the unread message badge and routes
 * each menu click, closing the drawer first.
 */
public class SlideUserCenterPresenter extends BasePresenter<ISlideUserCenterVIew, LifecycleProvider> {
    Activity context;
    MainFragmentMineHzBinding binding;
    DrawerLayout drawerLayout;

    public SlideUserCenterPresenter(Activity context, MainFragmentMineHzBinding binding, DrawerLayout drawerLayout, ISlideUserCenterVIew view, LifecycleProvider provider) {
        super(view, provider);
        this.binding = binding;
        this.context = context;
        this.drawerLayout = drawerLayout;
        // Clicks are subscribed once, here. onResume only refreshes the badge.
        setUserInfo();
        dealPageNavition();
    }

    public void setUserInfo() {
        // The count is stored as a String. It is "" when nothing has been stored.
        String views = (String) SPUtil.getData("SP_KEY_LOGIN_USER_MESSAGE_VIEW_COUNT", "");
        // Any count of three or more characters becomes "99+". For example, "100" becomes "99+"
        // while "42" is shown as is.
        if (views.length() >= 3) {
            views = "99+";
        }
        binding.unReadMessageCount.setText(views);
        // The badge is hidden for "0" and for an empty count.
        binding.unReadMessageCount.setVisibility(!views.equals("0") && views.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
    }

    private void dealPageNavition() {
        // throttleFirst keeps the first click in each 1-second window and drops the rest, so a
        // double tap opens one page.
        RxView.clicks(binding.userInfoLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            if (PQUtils.isLogin()) {
                ARouter.getInstance().build("/app/person_info").navigation();
            } else {
                ARouter.getInstance().build("/app/app_login").navigation();
            }
        });
        RxView.clicks(binding.advertiseView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> getView().onInsuranceClick());
        RxView.clicks(binding.messageView).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // Clearing the stored count means the badge is hidden when setUserInfo runs again on
            // return to this screen.
            SPUtil.putData("SP_KEY_LOGIN_USER_MESSAGE_VIEW_COUNT", "");
            drawerLayout.closeDrawer(GravityCompat.START);
            ARouter.getInstance().
                    build("/main/SYSTEM_MESSAGE_LIST").
                    navigation();
        });
        RxView.clicks(binding.mainMinePublish).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            ARouter.getInstance()
                    .build("/main/MY_PUBLISH_HOUSE_LIST")
                    .navigation();
        });
        RxView.clicks(binding.favorView).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            ARouter.getInstance()
                    .build("/main/MY_FAVOR_HOUSE_LIST")
                    .navigation();
        });
        RxView.clicks(binding.mainMineHouseValue).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            // The valuation URL is cached in preferences. When it is empty, it is fetched and the
            // view opens the page.
            String value = SPUtil.getString("SP_KEY_VALUE_HOUSE_HOT_URL", "");
            if (Utils.isNotNullOrZeroLength(value)) {
                new WebViewBuilder.Builder(context)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String msg) {

                            }
                        })
                        .build()
                        .jumpToH5("估值预热", value);
            } else {
                requestHotUrl(true);

            }
        });
        RxView.clicks(binding.mainMineFindHouse).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            ARouter.getInstance()
                    .build("/main/HOUSE_SELECTS_SET")
                    .navigation();
        });
        RxView.clicks(binding.mainMineMortgageCalculation).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            WebViewBuilder webViewBuilder = new WebViewBuilder.Builder(context)
                    .setBaseUrl("https://hz.map.estate.example/#/")
                    .build();
            webViewBuilder.openLoanCalculate();
        });
        RxView.clicks(binding.mainMineContactService).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            PQUtils.callPhone(context, "4000000000");
        });
        RxView.clicks(binding.aboutView).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            ARouter.getInstance().build("/app/about_us").navigation();
        });
    }


    /**
     * Fetches the valuation URL and caches it only when it is non-empty. The view is asked to open
     * the page only when isToPage is true.
     */
    public void requestHotUrl(boolean isToPage) {

        HttpRxCallback httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                // The URL is expected at index 1 of the parsed result array.
                String value = (String) data[1];

                if (Utils.isNotNullOrZeroLength(value)) {
                    SPUtil.putData("SP_KEY_VALUE_HOUSE_HOT_URL", value);
                    if (isToPage)
                        getView().toHouseValue(value);
                }

            }

            @Override
            public void onError(String code, String message) {
                getView();
            }

            @Override
            public void onCancel() {
                // The view may already be detached when the request is cancelled.
                if (getView() != null)
                    getView().closeLoading();
            }
        };
        // The request is bound to the host activity's lifecycle, so the activity must implement
        // LifecycleProvider.
        new HotUrlBiz().request((LifecycleProvider) getActivity(), httpRxCallback);


    }
}
