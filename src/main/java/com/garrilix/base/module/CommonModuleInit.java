/*
 * Sets up shared libraries once at application start. onInitAhead initializes ARouter, sets the
 * SmartRefreshLayout footer texts, installs default header and footer factories, then sets up the
 * local database, preferences, the X5 web kernel, Bugly crash reporting and dialog defaults. The
 * X5 setup reports back through preInitCallback, a field built at construction, so it exists
 * before onInitAhead runs. onInitAfter does no work, and both hooks return false.
 */
package com.garrilix.base.module;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseApplication;
import com.garrilix.base.helper.DialogConfig;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.sp.SPUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

public class CommonModuleInit implements IModuleInit {

    private static final String SP_PEIQI = "SP_PEI_QI_HZ";
    private static final String TAG = "CommonModuleInit";

    @Override
    public boolean onInitAhead(Application application) {

        Log.d(TAG, "onInitAhead: ");
        // Initialized first, before any of the RouterActivityPath routes can be resolved.
        ARouter.init(application);

        // These are static texts, so they apply to every ClassicsFooter created after this point.
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";


        // Global defaults are used for any SmartRefreshLayout that declares no header or footer of
        // its own, so they must be registered before such a layout is created.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each time a footer is created, the owning layout also gets a footer height of
                // 56, and the footer keeps following the content once no more data is flagged.
                layout.setFooterHeight(56f);
                layout.setEnableFooterFollowWhenNoMoreData(true);
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });

        // Both receive the application context, which lives as long as the process.
        AppDatabase.init(application.getApplicationContext());
        SPUtil.init(application.getApplicationContext(), SP_PEIQI);

        QbSdk.initX5Environment(application.getApplicationContext(), preInitCallback);

        // Allows the X5 kernel to download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        // The final false turns Bugly's debug mode off.
        CrashReport.initCrashReport(application.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        DialogConfig.initDialog(application);

        return false;
    }

    @Override
    public boolean onInitAfter(BaseApplication application) {
        return false;
    }

    private QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5内核初始化完成的回调，true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
        }

        @Override
        public void onCoreInitFinished() {
        }
    };
}
