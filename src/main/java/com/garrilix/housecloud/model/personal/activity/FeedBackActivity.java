/*
 * Lets the user type feedback and submit it through AccountSafePresenter. The screen closes with a
 * thank-you toast once a result tagged with CheckSafeBiz's class name comes back, and blank text
 * is stopped here with a toast.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.view.View;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityFeedBackBinding;
import com.garrilix.housecloud.model.personal.biz.CheckSafeBiz;
import com.garrilix.housecloud.model.personal.presenter.AccountSafePresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

/**
 * 意见反馈: sends the typed text through CheckSafeBiz (app/feedback/addFeedback) and closes once
 * the server has stored it.
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> implements IBaseView {

    private AccountSafePresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initBundleData() {
        // The activity acts as both the view and the lifecycle provider for the presenter, and
        // adding it to presentersList hands it to the base activity.
        presenter = new AccountSafePresenter(this, this);
        presentersList.add(presenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityFeedBackTitleBar);
        binding.activityFeedBackTitleBar.setTitle("意见反馈");
        binding.activityFeedBackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so text made only of spaces counts as empty.
                String content = binding.activityFeedBackContent.getText().toString().trim();
                if (Utils.isNotNullOrZeroLength(content)) {
                    presenter.submitPhoneCode(content);
                } else {
                    showToast("请输入反馈内容");
                }
            }
        });
        openKeyBoard(binding.activityFeedBackContent);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    public void showResult(Object[] result) {
        // Results are told apart by the class name in slot 0; any other result is ignored.
        if (CheckSafeBiz.class.getName().equals(result[0])) {
            showToast("您的反馈已经提交，谢谢您的支持");
            finish();
        }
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
        Toasts.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen directly, without asking about unsent text.
        finish();
    }
}
