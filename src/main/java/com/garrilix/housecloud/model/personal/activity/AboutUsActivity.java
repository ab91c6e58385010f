/*
 * Shows an about screen with a title bar, a version label and three tappable rows. One shared
 * click listener checks the id of the clicked view and either opens one of two agreement pages in
 * an in-app web view or starts a phone call. The base activity's hooks supply the layout, set up
 * the views and load data, and the two flags at the end turn off view binding and event-bus
 * registration.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.view.View;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityAboutUsBinding;
import com.wellerel.library.utils.PQUtils;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    /**
     * One listener serves all three rows and picks its branch by view id. A new row needs both a
     * new id branch here and a setOnClickListener call in initView.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.activity_about_service_agreement){
                // The success and failure callbacks are empty, so a page that fails to load shows
                // the user nothing.
                WebViewBuilder webViewBuilder = new WebViewBuilder.Builder(AboutUsActivity.this)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String error) {

                            }
                        }).build();
                webViewBuilder.openH5("https://agreements.example/#/protocol");
            }else if(view.getId() == R.id.activity_about_privacy_agreement){
                WebViewBuilder webViewBuilder = new WebViewBuilder.Builder(AboutUsActivity.this)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String error) {

                            }
                        }).build();
                webViewBuilder.openH5("https://agreements.example/#/terms");
            }else if(view.getId() == R.id.phone_view){
                // Passes the fixed service number to the shared call helper, which places the call
                // from this activity.
                PQUtils.callPhone(AboutUsActivity.this, "4000000000");
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityAboutTitleBar);
        // The label is a fixed prefix followed by the version name read through the application
        // context.
        binding.activityAboutVersionName.setText("鲸估-C-" + Utils.getVersionName(getApplicationContext()));
        binding.activityAboutPrivacyAgreement.setOnClickListener(onClickListener);
        binding.activityAboutServiceAgreement.setOnClickListener(onClickListener);
        binding.phoneView.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and adds no other handling.
        finish();
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }
}
