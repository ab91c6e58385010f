/*
 * Bottom dialog that collects a name and a phone number and sends a contact intention for a
 * listing through MyPublishHouseDetailPresenter. The listing id comes from the arguments. The
 * phone field starts with the stored login phone passed through Utils.getEncryptionPhoneNumber.
 * Text watchers on both fields enable the send button only while both are non-empty. When the
 * reply tagged as AddIntentionOrderResponse reads true, the form is hidden, a follow-up panel
 * appears whose text depends on the stored real-name flag, and a SEND_INTENTION_FLAG event
 * carrying the id is posted.
 */
package com.garrilix.main.user_center.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseDialogFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainDialogFragmentFillConnectIntentionBinding;
import com.garrilix.main.user_center.presenter.MyPublishHouseDetailPresenter;
import com.garrilix.main.user_center.response.AddIntentionOrderResponse;
import com.garrilix.main.user_center.response.GetHouseDetailResponse;
import com.garrilix.main.user_center.view.IMyPublishHouseDetailView;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ConnectIntentionDialogFragment extends BaseDialogFragment<MainDialogFragmentFillConnectIntentionBinding> implements IMyPublishHouseDetailView {
    private final static String TAG = ConnectIntentionDialogFragment.class.getName();
    private Dialog dialog;
    /**
     * Created in initBundleData and used by the send handler from initView, so it must be set
     * before the send button is tapped.
     */
    private MyPublishHouseDetailPresenter presenter;
    private String id = "";

    public static ConnectIntentionDialogFragment newInstance(Bundle bundle) {
        ConnectIntentionDialogFragment fragment = new ConnectIntentionDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ConnectIntentionDialogFragment newInstance() {
        return new ConnectIntentionDialogFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getContentView() {
        return R.layout.main_dialog_fragment_fill_connect_intention;
    }

    @Override
    protected void initBundleData() {
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Outside taps do not close it. The user leaves through the close button, or through
            // the buttons on the follow-up panel.
            dialog.setCanceledOnTouchOutside(false);
            /*设置dialog居下*/
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            //去除背景样式
            window.setBackgroundDrawable(new ColorDrawable(0));
            //添加动画
            window.setWindowAnimations(R.style.find_dialog_style);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width and wrapped height; combined with bottom gravity, the window sits at the
            // bottom of the screen.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        presenter = new MyPublishHouseDetailPresenter(this, this);
        presentersList.add(presenter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Starts disabled. The phone text is set before the watchers are attached at the end of
        // this method, so filling it does not enable sending. The button only becomes active once
        // a name is typed.
        binding.sendView.setClickable(false);
        binding.phoneView.setText(Utils.getEncryptionPhoneNumber(
                SPUtil.getString("sp.key.login.phone", "")
        ));
        RxView.clicks(binding.closeView).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    dismiss();
                });
        RxView.clicks(binding.identifyUserView.doLater).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    dismiss();
                });
        RxView.clicks(binding.identifyUserView.toIdentifyUserInfo).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    // The button label is set in showResult. If it equals the label used in the
                    // real-name branch, the dialog just closes; otherwise it routes to the
                    // real-name page first. Both paths then reach the dismiss below.
                    String btnText = binding.identifyUserView.toIdentifyUserInfo.getText().toString();
                    if (btnText.equals("\u786e\u5b9a")) {
                        dismiss(); //去关闭
                    } else {
                        ARouter.getInstance().build("/app/APP_ALIBABA_REAL_NAME").navigation(); //去实名
                    }
                    dismiss();
                });

        RxView.clicks(binding.sendView).throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    // If either field is empty, the tap does nothing and shows no message.
                    if (!TextUtils.isEmpty(binding.etName.getText().toString())
                            && !TextUtils.isEmpty(binding.phoneView.getText().toString())
                    ) {
                        // the shown number is masked, so fall back to the stored login phone
                        String phone = binding.phoneView.getText().toString().contains("*") ?
                                SPUtil.getString("sp.key.login.phone", "") :
                                binding.phoneView.getText().toString();
                        // For example, a masked value containing '*' has already been replaced by
                        // the stored phone. A number edited without '*' is checked as typed, and a
                        // failing number shows a toast and sends nothing.
                        if (!Utils.isMobile(phone)) {
                            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                            return;
                        }
                        // The dialog is not dismissed here. showResult handles the reply when its
                        // tag is AddIntentionOrderResponse's class name.
                        presenter.connectIntention(
                                id,
                                phone,
                                binding.etName.getText().toString()
                        );
                        // Hides the soft keyboard after the request is sent.
                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(binding.etName.getWindowToken(), 0);
                    }
                });

        // Both watchers run the same check after every edit, so clearing either field disables
        // sending again.
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonState();
            }
        });

        binding.phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonState();
            }
        });

    }

    /**
     * Style, focusability and clickability change together. The send handler still checks both
     * fields itself.
     */
    private void checkButtonState() {
        if (!TextUtils.isEmpty(binding.etName.getText().toString())
                && !TextUtils.isEmpty(binding.phoneView.getText().toString())
        ) {
            binding.sendView.setBackgroundResource(R.drawable.app_drawable_blue_button);
            binding.sendView.setTextColor(getResources().getColor(R.color.white));
            binding.sendView.setFocusable(true);
            binding.sendView.setClickable(true);
        } else {
            binding.sendView.setBackgroundResource(R.drawable.app_drawable_gray_button);
            binding.sendView.setTextColor(getResources().getColor(R.color.color_text_sub_color_787F92));
            binding.sendView.setFocusable(false);
            binding.sendView.setClickable(false);
        }

    }

    @Override
    public void showErrorResult(String errorCode, String errorMessage) {

    }

    @Override
    public void sellingHouseDetail(GetHouseDetailResponse data) {
    }

    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void setDeleteHouseSuccess() {

    }

    @Override
    public void showToast(String msg) {
        // Used for the validation and failure messages. It passes getActivity() straight through,
        // so the fragment must be attached.
        Toasts.showToast(getActivity(), msg);
    }

    @Override
    public void setOffSuccess() {

    }


    @Override
    public void showResult(Object[] obj) {
        // obj[0] is the class-name tag set by the parse helper, and results with any other tag are
        // ignored.
        if (((String) obj[0]).equals(AddIntentionOrderResponse.class.getName())) {
            // obj[1] is compared through toString(), so only text exactly equal to true counts as
            // success. Anything else shows the failure toast and keeps the form visible.
            if (obj[1].toString().equals("true")) {
                binding.fillView.setVisibility(View.GONE);
                binding.identifyUserView.view.setVisibility(View.VISIBLE);
                // The stored real-name flag, false by default, picks the panel. Verified users get
                // a single confirm button with do-later hidden; others get a real-name button and
                // a do-later option. The label set here is what the toIdentifyUserInfo handler
                // compares.
                if (SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)) {
                    binding.identifyUserView.tipView.setText("\u5356\u65b9\u6536\u5230\u7533\u8bf7\u540e\u4f1a\u5c3d\u5feb\u4e0e\u60a8\u8054\u7cfb");
                    binding.identifyUserView.toIdentifyUserInfo.setText("\u786e\u5b9a");
                    binding.identifyUserView.doLater.setVisibility(View.INVISIBLE);
                } else {
                    binding.identifyUserView.tipView.setText("\u5b9e\u540d\u8ba4\u8bc1\u540e\uff0c\u6709\u66f4\u9ad8\u7684\u51e0\u7387\u88ab\u5356\u65b9\u8054\u7cfb\u54e6");
                    binding.identifyUserView.toIdentifyUserInfo.setText("\u53bb\u5b9e\u540d");
                    binding.identifyUserView.doLater.setVisibility(View.VISIBLE);

                }
                // Posted only on success, carrying the listing id from the arguments.
                EventBus.getDefault().post(new EventMessage("SEND_INTENTION_FLAG", id));
            } else {
                showToast("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

        }
    }

    @Override
    public boolean registerEventBus() {
        // Returns false because this dialog only posts events and never receives them.
        return false;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key makes id null, and that value is then passed to the presenter
            // unchanged.
            id = bundle.getString("id");
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");
    }


}
