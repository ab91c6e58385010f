/*
 * Edits the user's nickname. The field starts out filled with the stored nickname; on submit the
 * stored avatar and the typed nickname go to the update presenter. When the presenter calls back
 * through updateAvatarSuccess, the typed nickname is saved to preferences, a toast is shown and
 * the screen closes.
 */
package com.garrilix.housecloud.model.personal.activity;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityPersonalInfoEditBinding;
import com.garrilix.housecloud.model.personal.presenter.UpdateInfoPresenter;
import com.garrilix.housecloud.model.personal.view.IUpdateInfoView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TitleBar;

public class PersonalInfoEditActivity extends BaseActivity<ActivityPersonalInfoEditBinding> implements IUpdateInfoView {


    private UpdateInfoPresenter updateInfoPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    protected void initBundleData() {

        // The only presenter here; its callbacks return through the IUpdateInfoView methods below.
        updateInfoPresenter = new UpdateInfoPresenter(this, this);
        presentersList.add(updateInfoPresenter);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        initTitleBar(binding
                .activityPersonalInfoEditTitleBar);

        binding
                .activityPersonalInfoEditText.setText(SPUtil.getString("sp.key.login.user.nick", ""));
        binding
                .activityPersonalInfoEditTitleBar

                .setOnSubmitClick(new TitleBar.OnSubmitClick() {
                    @Override
                    public void onSubmit() {

                        // The stored avatar is sent again unchanged with the new nickname.
                        String avatar = SPUtil.getString("sp.key.login.user.avatar", "");
                        String nick = binding
                                .activityPersonalInfoEditText.getText().toString();
                        // A null or zero-length nickname is refused with a toast and nothing is
                        // sent.
                        if (Utils.isNotNullOrZeroLength(nick)) {
                            updateInfoPresenter.updateInfo(avatar, nick);
                        } else {
                            showToast("昵称不能为空");
                        }

                    }

                    @Override
                    public void onRightImageClick() {

                    }

                    @Override
                    public void onRightSubImageClick() {

                    }
                });

        // Opens the keyboard on the field so typing can start right away.
        openKeyBoard(binding
                .activityPersonalInfoEditText);

    }


    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showResult(Object[] result) {

    }

    @Override
    public void updateNickNameSuccess() {


    }

    /**
     * Saving and closing happen in this callback, while updateNickNameSuccess does nothing. The
     * text is read from the field at this moment, so it is the field's current text that gets
     * stored.
     */
    @Override
    public void updateAvatarSuccess() {
        SPUtil.putData("sp.key.login.user.nick", binding
                .activityPersonalInfoEditText.getText().toString());
        showToast("修改成功");
        // Goes through onBackPressed, which here just calls finish.
        onBackPressed();
    }

    @Override
    public void showLoading(String content) {
        WaitDialog.show(this, content);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String content) {
        Toasts.showToast(this, content);
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }
}
