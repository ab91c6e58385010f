/*
 * Shows the signed-in user's profile settings screen and sends each row to its action. On every
 * resume it re-reads the stored login JSON, sets the real-name hint from a stored flag, recomputes
 * the cache size and asks the info presenter for fresh profile data, which getPersonInfo then
 * writes into the rows. Changing the avatar runs through the bottom sheet, the image picker,
 * onActivityResult, the image upload and then showResult, which sends the new URL to the update
 * presenter and draws it. The phone, password and third-party rows first store a route in toPage
 * and then ask whether identity checking is needed; needIdentify reads toPage to decide where to
 * go.
 */
package com.garrilix.housecloud.model.personal.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityPersonalInformationBinding;
import com.garrilix.housecloud.model.login.response.LoginResponse;
import com.garrilix.housecloud.model.personal.biz.UpdatePersonalInfoBiz;
import com.garrilix.housecloud.model.personal.impl.IPersonalView;
import com.garrilix.housecloud.model.personal.presenter.PersonalInfoPresenter;
import com.garrilix.housecloud.model.personal.presenter.UpdateInfoPresenter;
import com.garrilix.housecloud.model.personal.view.IUpdateInfoView;
import com.garrilix.main.user_center.response.PersonInfoResponse;
import com.garrilix.network.presenter.FileUploadEntity;
import com.garrilix.network.presenter.IUploadView;
import com.garrilix.network.presenter.UploadImagePresenter;
import com.kongzue.dialog.v3.WaitDialog;
import com.lcw.library.imagepicker.ImagePicker;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.imagepicker.GlideLoader;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.form.TableItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 *
 */
public class PersonalInfoActivity extends BaseActivity<ActivityPersonalInformationBinding> implements IPersonalView, IUploadView, IUpdateInfoView, TableItemView.OnSelect {

    private static final String TAG = "PersonalInfoActivity";

    //请求相册
    private static final int RESULT_LOAD_IMAGE = 0x5;
    /**
     * Fetches the profile, answers whether identity checking is needed, and sends the logout
     * request.
     */
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Uploads the cropped avatar; its result comes back through showResult, tagged with this
     * presenter's class name.
     */
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Sends the new avatar URL together with the stored nickname.
     */
    private UpdateInfoPresenter updateInfoPresenter;
    /**
     * Refreshed from the stored JSON on every onResume; showResult parses its own local copy
     * instead of using this field.
     */
    private LoginResponse loginResponse;


    /**
     * Shared click handler for the avatar row and the logout button; every other row reports
     * through onSelect.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.activity_personal_information_avatar_parent:
                    showBottomDialog();
                    break;
                case R.id.activity_personal_information_logout:

                    // Logout runs only after the user confirms; cancelling just closes the dialog.
                    new BaseDialog.Builder(PersonalInfoActivity.this)
                            .setTitle("提示")
                            .setMessage("确定要退出登录？")
                            .setNegativeButton("取消", getResources().getColor(R.color.color_main_text_light), new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    logOut();
                                    dialog.dismiss();
                                }
                            }).build()
                            .showDialog();
                    break;
            }
        }
    };
    private boolean finish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override


    protected int getContentViewId() {
        return R.layout.activity_personal_information;
    }


    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    protected void initBundleData() {
        // Each presenter gets this activity for both arguments, and its results return through the
        // view interface methods below.
        personalInfoPresenter = new PersonalInfoPresenter(this, this);
        uploadImagePresenter = new UploadImagePresenter(this, this);
        updateInfoPresenter = new UpdateInfoPresenter(this, this);
        // Only the info presenter goes into presentersList; the upload and update presenters are
        // held only in their fields.
        presentersList.add(personalInfoPresenter);


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityPersonalInformationToolbar);
        // The stored phone, passed through Utils.getEncryptionPhoneNumber, is shown as a hint;
        // getPersonInfo later replaces it with the server's phone.
        binding.activityPersonalInformationMobile.setHint(Utils.getEncryptionPhoneNumber(SPUtil.getString("sp.key.login.phone", "")));
        // TYPE_NULL keeps the row from taking typed input, so tapping it only triggers onSelect.
        binding.activityPersonalInformationMobile.setInputType(InputType.TYPE_NULL);
        // These rows report taps through onSelect, which branches on the view id.
        binding.activityPersonalInformationThirdAuthorize
                .setOnSelect(this);
        binding.activityPersonalInformationMobile
                .setOnSelect(this);
        binding.activityPersonalInformationNickname
                .setOnSelect(this);
        binding.activityPersonalInformationAboutCompany
                .setOnSelect(this);
        binding.activityPersonalInformationFeedback
                .setOnSelect(this);
        binding.activityPersonalInformationPassword
                .setOnSelect(this);
        binding.activityPersonalInformationAccountCancellation
                .setOnSelect(this);
        binding.activityPersonalInformationCacheClear
                .setOnSelect(this);

        // The avatar row and the logout button use the shared onClickListener instead of onSelect.
        binding.activityPersonalInformationAvatarParent

                .setOnClickListener(onClickListener);

        binding.activityPersonalInformationLogout

                .setOnClickListener(onClickListener);

        binding
                .activityPersonalInformationAuthentication

                .setOnSelect(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so the field matches whatever login JSON is stored at that
        // moment.
        loginResponse = GsonClient.fromJson(SPUtil.getString("sp.key.login.response", ""), LoginResponse.class);

        //修改实名总类型
        if (SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)) {
            // The stored flag gives an immediate hint; the request below may replace it in
            // getPersonInfo, which uses the server's realFlag.
            binding
                    .activityPersonalInformationAuthentication

                    .setHint("已认证");
        } else {
            binding
                    .activityPersonalInformationAuthentication

                    .setHint("未实名");

        }
        // Recomputed on each resume, so the size reflects changes made while away from this
        // screen.
        getCache();

        // Fires on every resume, so coming back from the nickname editor or the real-name page
        // refreshes the name, phone, avatar and real-name rows.
        personalInfoPresenter.requestInfo();

    }

    /**
     * Writes the total cache size text into the cache row; if computing the size throws, the row
     * shows 0M instead.
     */
    private void getCache() {


        String cache;
        try {
            cache = Utils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
            cache = "0M";
        }

        binding
                .activityPersonalInformationCacheClear

                .setText(cache);
    }


    /**
     * 跳转相册、照相机
     */
    private void takeOrSelectPhotos() {

        ArrayList<String> imagePaths = new ArrayList<>();

        // Single pick with cropping and the camera button; the result returns to onActivityResult
        // under request code RESULT_LOAD_IMAGE, where the cropped path is read from the crop
        // extra.
        ImagePicker.getInstance()
                .setTitle("图片选择器")   //设置标题
                .showCamera(true)  //设置是否显示拍照按钮
                .showImage(true)    //设置是否展示图片
                .showVideo(false)   //设置是否展示视频
                .singleWithCrop(true)
                .setMaxCount(1)  //设置最大选择图片数目
                .setImagePaths(imagePaths)
                .setImageLoader(new GlideLoader())
                .start(this, RESULT_LOAD_IMAGE);
    }


    /**
     * Bottom sheet for changing the avatar; the take-photo and album entries both call
     * takeOrSelectPhotos, since the picker itself offers both the camera and the gallery.
     */
    private void showBottomDialog() {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(this, R.style.app_DialogTheme);
        //2、设置布局
        View view = View.inflate(this, R.layout.dialog_photo, null);
        dialog.setContentView(view);

        // The window is set to bottom gravity and full width, so the sheet spans the screen's
        // lower edge.
        Window window = dialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Each option dismisses the sheet after launching the picker, so it is gone when the
        // picker returns.
        dialog.findViewById(R.id.tv_take_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOrSelectPhotos();
                dialog.dismiss();

            }
        });
        //相册选择
        dialog.findViewById(R.id.tv_take_pics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeOrSelectPhotos();
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Route of the last protected row tapped; needIdentify reads it when the presenter replies, so
     * it must be set before requestNeedIdentify. Each tap overwrites it, so a reply that arrives
     * after a second tap uses the newer route.
     */
    private String toPage;

    @Override
    public void onSelect(View view) {
        // Rows are matched by view id; the authentication row is compared against the bound view's
        // id rather than an R.id constant.
        int id = view.getId();

        if (id == R.id.activity_personal_information_mobile) {
            //手机号
            //弹出提示框 取消 前往修改
            new BaseDialog.Builder(this)
                    .setTitle("更换已绑定的手机号？")
                    .setMessage("当前已绑定的手机号" + Utils.getEncryptionPhoneNumber(SPUtil.getString("sp.key.login.phone", "")))
                    .setPositiveButton("更换", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // The route is set only once the user confirms; the presenter then
                            // decides through needIdentify whether the safe-check page comes
                            // first.
                            toPage = "/app/APP_CHANGE_PHONE";
                            //请求是否需要实名跳转
                            personalInfoPresenter.requestNeedIdentify();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", getResources().getColor(R.color.color_main_text_light), new OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).build().showDialog();

        } else if (id == R.id.activity_personal_information_password) {
            //个人密码（实名验证后跳转）
            //登录密码
            toPage = "/app/PersonSetPasswordActivity";
            //请求是否需要实名跳转
            personalInfoPresenter.requestNeedIdentify();

        } else if (id == R.id.activity_personal_information_third_authorize) {
            //第三方账号大类设置（实名验证后跳转）
            //第三方账号绑定
            toPage = "/app/SET_THIRD_ACCOUNT";
            //请求是否需要实名跳转
            personalInfoPresenter.requestNeedIdentify();


        } else if (id == R.id.activity_personal_information_nickname) {
            //昵称设置
            ARouter.getInstance()
                    .build("/app/info_edit")
                    .navigation();

        } else if (id == R.id.activity_personal_information_account_cancellation) {
            //账户注销

        } else if (id == R.id.activity_personal_information_cache_clear) {
            //缓存清理

            new BaseDialog.Builder(this)
                    .setTitle("系统提示")
                    .setMessage("是否清理缓存")
                    .setPositiveButton("确认清理", getResources()
                            .getColor(R.color.color_main_text_light), new OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {

                            // Clearing comes first, so the getCache call after it shows the size
                            // left after clearing.
                            Utils.clearAllCache(PersonalInfoActivity.this);
                            getCache();
                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton("不需要清理", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().showDialog();

        } else if (id == R.id.activity_personal_information_about_company) {
            //关于我们
            startActivity(new Intent(this, AboutUsActivity.class));

        } else if (id == R.id.activity_personal_information_feedback) {
            //意见反馈
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (id == binding
                .activityPersonalInformationAuthentication

                .getId()

        ) {
            //实名认证
            Log.d(TAG, "onSelect: ");
            // If the stored flag says the user is already verified, show a toast and stay here
            // instead of opening the real-name flow.
            if (SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)) {

                showToast("已实名");
                return;
            }
            ARouter.getInstance()
                    .build("/app/APP_ALIBABA_REAL_NAME")
                    .navigation();

        }


    }

    /**
     * Sends the logout request, posts true on LOGOUT_REFRESH for listeners elsewhere, calls
     * SPUtil.clear and closes this screen; the presenter call and the event are issued before
     * SPUtil.clear runs.
     */
    private void logOut() {
        //退出登录
        personalInfoPresenter.logout();
        LiveEventBus.get("LOGOUT_REFRESH", Boolean.class).post(true);


        SPUtil.clear();
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode);
        // Acts only on a successful return from the picker that carries data; a cancelled pick or
        // any other request code is ignored.
        if (resultCode == RESULT_OK && null != data && requestCode == RESULT_LOAD_IMAGE) {
            // The picker returns one cropped path, which is wrapped in a list because uploadImage
            // takes a list.
            String cropImageUrl = data.getStringExtra("crop");
            List<String> pathList = new ArrayList<>();
            pathList.add(cropImageUrl);
            //上传图片
            uploadImagePresenter
                    .uploadImage(pathList, this);

        }


    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUpLoad() {

    }

    @Override
    public void process(int process) {

    }

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void uploadFailed() {
    }


    /**
     * Results from several presenters arrive here: result[0] is a class name used as a tag, and
     * for an upload result[1] holds the FileUploadEntity.
     */
    @Override
    public void showResult(Object[] result) {
        String data = (String) result[0];

        // Profile update finished: show a toast, write the stored login JSON back, and close the
        // loading dialog.
        if (data.equals(UpdatePersonalInfoBiz.class.getName())) {
            showToast("修改成功！");
            String s = (String) SPUtil.getData("sp.key.login.response", "");
            LoginResponse loginResponse = GsonClient.fromJson(s, LoginResponse.class);
            SPUtil.putData("sp.key.login.response", GsonClient.toJson(loginResponse));
            closeLoading();
        } else if (data.equals(UploadImagePresenter.class.getName())) {
            FileUploadEntity object = (FileUploadEntity) result[1];
            // A missing or empty data list counts as a failed upload; otherwise the first entry is
            // taken as the new avatar URL.
            if (object.getData() == null || object.getData().size() < 1) {
                showToast("头像上传失败");
                return;
            }

            String url = object.getData().get(0);
            // The stored nickname is sent along with the new URL.
            updateInfoPresenter.updateInfo(url, SPUtil.getString("sp.key.login.user.nick", ""));
            // The avatar view shows the uploaded URL at once, with the default avatar as
            // placeholder and on load error.
            GlideApp.with(getApplicationContext()).load(url)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .error(R.mipmap.ic_default_avatar)
                    .into(binding
                            .activityPersonalInformationAvatar);
        }


    }

    @Override
    public void updateNickNameSuccess() {

    }

    @Override
    public void updateAvatarSuccess() {
        showToast("修改成功");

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
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Fills the rows from the server response. The real-name hint follows response.isRealFlag, not
     * the stored flag used in onResume; when it is set, the hint is the stored real name passed
     * through Utils.getEncryptionName.
     */
    @Override
    public void getPersonInfo(PersonInfoResponse response) {
        //获取到自己的信息
        if (response.isRealFlag()) {
            binding
                    .activityPersonalInformationAuthentication

                    .setHint(Utils.getEncryptionName(SPUtil.getString("SP_KEY_REAL_NAME", "")));
        } else {
            binding
                    .activityPersonalInformationAuthentication

                    .setHint("未实名");
        }
        binding.activityPersonalInformationNickname.setHint(response.getName());
        binding.activityPersonalInformationMobile.setHint(Utils.getEncryptionPhoneNumber(response.getPhone()));
        GlideApp.with(this)
                .load(response.getAvatar())
                .placeholder(R.mipmap.ic_default_avatar_agent)
                .error(R.mipmap.ic_default_avatar_agent)
                .into(binding
                        .activityPersonalInformationAvatar);

    }

    /**
     * Reply to requestNeedIdentify: when checking is needed it opens the safe-check page with
     * toPage as the toPage extra, otherwise it navigates straight to toPage.
     */
    @Override
    public void needIdentify(boolean need) {
        if (need) {
            ARouter.getInstance().build("/app/APP_SAFE_CHECK")
                    .withString("toPage", toPage)
                    .navigation();
        } else {
            //直接跳转
            ARouter.getInstance()
                    .build(toPage)
                    .navigation();

        }

    }


}
