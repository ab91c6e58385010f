/*
 * Shows whether the user's WX third-party account is bound and lets the user switch it, leaving
 * each network step to ThirdAccountPresenter and taking results back through the IThirdView
 * methods. initBundleData creates the presenter, then initData asks it for the bind state using
 * the injected code, mobile and smsCodeTypeEnum. setWxBindState stores the reply and redraws the
 * switch. A tap on the switch either confirms and unbinds by the stored id, or starts
 * authorization; WXBindSuccess then fills a BindRequest and sends it. After a bind or unbind
 * succeeds, the state is queried again.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.app.Dialog;

import cn.sharesdk.framework.Platform;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.model.personal.presenter.ThirdAccountPresenter;
import com.garrilix.housecloud.model.personal.request.BindRequest;
import com.garrilix.housecloud.model.personal.response.BindStateResponse;
import com.garrilix.housecloud.model.personal.view.IThirdView;
import com.garrilix.main.databinding.ActivitySetThirdAccountBinding;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.toast.Toasts;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public class SetThirdAccountActivity extends BaseActivity<ActivitySetThirdAccountBinding> implements IThirdView {

    ThirdAccountPresenter thirdAccountPresenter;
    /**
     * Last bind state received. It stays null until setWxBindState runs, and the click handler
     * backs out while it is null.
     */
    BindStateResponse bindState;
    /**
     * One instance serves every bind, and WXBindSuccess overwrites its fields each time.
     */
    private BindRequest bindRequest = new BindRequest();


    /**
     * Filled from intent extras by the generated injector and passed unchanged to every checkBind
     * call.
     */
    @Autowired
    public String code;
    @Autowired
    public String mobile;
    @Autowired
    public String smsCodeTypeEnum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_third_account;
    }

    @Override
    protected void initBundleData() {
        // The presenter is added to the base class's presentersList as well as kept in this field
        // for direct calls.
        thirdAccountPresenter = new ThirdAccountPresenter(this,this);
        presentersList.add(thirdAccountPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.titleBar);


        // throttleFirst accepts a tap and then ignores taps for one second, so a double tap cannot
        // open two dialogs or start two requests; bindToLifecycle ties the subscription to the
        // activity's lifecycle.
        RxView.clicks(binding.statusView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // A tap before any state has arrived toasts and leaves the screen instead
                        // of guessing the state.
                        if(bindState == null){

                            showToast("获取绑定信息失败！请重试");
                            onBackPressed();
                            return;
                        }
                        //查询是否已绑定
                        if(bindState.isIsBind()){
                            //弹出解绑认证  然后解绑
                            new BaseDialog.Builder(SetThirdAccountActivity.this)
                                    .setTitle("解绑微信后你将无法使用微信登录，确定要解绑吗？")
                                    .setPositiveButton("确定", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            // Unbinds by the id from the last state reply; the
                                            // dialog closes right after the request starts.
                                            thirdAccountPresenter.unbind(bindState.getId());
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", getResources().getColor(R.color.color_main_text_light), new OnDialogClickListener() {
                                        @Override
                                        public void onClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .build().showDialog();
                        }else{
                            //直接绑定
                            thirdAccountPresenter.authorize();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Fetches the initial bind state, and the switch stays undrawn until the reply arrives.
        thirdAccountPresenter.checkBind(code, mobile, smsCodeTypeEnum);
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this,msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showErrorResult(String reason, String msg) {
        // Every error shows the same query-failure toast and closes the screen, whatever reason
        // and msg contain.
        showToast("查询绑定失败，请重试");
        onBackPressed();
    }

    @Override
    public void showResult(Object[] resultData) {

    }

    @Override
    public void setWxBindState(BindStateResponse bindStateResponse) {
        this.bindState = bindStateResponse;
        // The image and the label both follow isIsBind: true shows the on switch and 已绑定, false
        // shows the off switch and 未绑定.
        binding.statusView.setImageResource(bindStateResponse.isIsBind()?R.mipmap.ic_account3_switch_on:R.mipmap.ic_account3_switch_off);
        binding.statusDescView.setText(bindStateResponse.isIsBind()?"已绑定":"未绑定");
    }

    @Override
    public void WXBindSuccess(Platform platform) {
        String thirdAccountId;
        String avatar;

        String nickName;
        // Reads the authorized user's id, name and icon from the platform's stored data.
        thirdAccountId = platform.getDb().getUserId();
        nickName = platform.getDb().getUserName();
        avatar = platform.getDb().getUserIcon();
        platform.getDb().getUserGender();

        bindRequest.setThirdAccountId(thirdAccountId);
        bindRequest.setAvatar(avatar);
        bindRequest.setNickName(nickName);
        // Every bind sends the fixed account type C and the fixed platform type WX.
        bindRequest.setAccountType("C");
        bindRequest.setPlatformType("WX");

        //绑定接口
        thirdAccountPresenter.bind(bindRequest);

    }

    @Override
    public void WXBindFiled(String msg) {
    }

    @Override
    public void unBindSuccess() {
        // Queries again rather than flipping the switch locally, so the switch shows the server's
        // state.
        thirdAccountPresenter.checkBind(code, mobile, smsCodeTypeEnum);
    }

    @Override
    public void bindSuccess() {
        thirdAccountPresenter.checkBind(code, mobile, smsCodeTypeEnum);
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

}
