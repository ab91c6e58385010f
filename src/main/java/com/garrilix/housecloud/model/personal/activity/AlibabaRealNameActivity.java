/*
 * Runs the real-person identity check. On creation it injects its routing extras, asks the
 * presenter for a verification token and shows a waiting dialog. When the token arrives, the
 * verification SDK starts with it. A pass is reported back through the presenter, while a fail or
 * a user exit shows a toast and closes the page. finishPage closes the screen, and on success with
 * a target route it first forwards pubType and houseId to that route.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.model.personal.presenter.AlibabaRealNamePresenter;
import com.garrilix.housecloud.model.personal.response.AlibabaTokenResponse;
import com.garrilix.housecloud.model.personal.view.IAlibabaView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;

public class AlibabaRealNameActivity extends AppCompatActivity implements IAlibabaView {

    private static final String TAG = "AlibabaRealNameActivity";
    private AlibabaRealNamePresenter alibabaRealNamePresenter;
    private AlibabaTokenResponse alibabaTokenResponse;

    public String toPage;
    public int pubType;
    public String houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData so that toPage, pubType and houseId hold the launch values
        // before any later navigation uses them.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.app_activity_alibaba);
        initData();
    }
    private void initData(){
        alibabaRealNamePresenter = new AlibabaRealNamePresenter(this, null);
        alibabaRealNamePresenter.aliRealNameToken();
        showLoading("正在拉起实人认证......");
    }

    @Override
    public void showResult(Object[] object) {

    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public void requestTokenSuccess(AlibabaTokenResponse alibabaTokenResponse) {
        // The response is kept because the listener reads its bizId and userId when the check
        // passes.
        this.alibabaTokenResponse = alibabaTokenResponse;
        RPVerify.start(this, alibabaTokenResponse.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult result, String tag, String msg) {
                //认证结果回调验证中心端
                if (result == RPResult.AUDIT_PASS) {
                    alibabaRealNamePresenter.aliRealNameCallBack(alibabaTokenResponse.getBizId(), alibabaTokenResponse.getUserId());
                } else if (result == RPResult.AUDIT_FAIL) {
                    showToast("实名认证失败");
                    finishPage(false);
                } else if (result == RPResult.AUDIT_NOT) {
                    showToast("退出实人认证");
                    finishPage(false);
                }
            }
        });
    }

    @Override
    public void finishPage(boolean isSuccess) {
        // Navigation happens only on success with a non-empty toPage. A null or empty toPage just
        // finishes the activity.
        if(isSuccess && !TextUtils.isEmpty(toPage)) {
            ARouter.getInstance().build(toPage).withInt("pubType", pubType).withString("houseId", houseId).navigation();
        }
        finish();
    }
}
