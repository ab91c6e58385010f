/*
 * Collects a name and phone number and submits them with houseId through the presenter, while
 * showing a per-use price. The phone field starts with the stored login phone in masked form. Both
 * text watchers restyle the submit button. The click handler rechecks the fields, trims, unmasks
 * and validates them before calling submitInfo. The price is fetched in onStart and shown by
 * price(), and any result the presenter delivers closes the screen.
 */
package com.garrilix.main.mine.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.ActivityTradeLayoutBinding;
import com.garrilix.main.mine.presenter.TradeProcessPresenter;
import com.garrilix.main.mine.view.ITradeView;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

public class TradeGuideActivity extends BaseActivity<ActivityTradeLayoutBinding> implements ITradeView {

    /**
     * Defaults to an empty string and is overwritten by the "houseId" extra when present. It is
     * sent unchanged with each submission.
     */
    public String houseId="";

    private static final String TAG = "TradeGuideActivity";

    private TradeProcessPresenter presenter;

    /**
     * Trimmed field values captured at submit time. Num may be replaced by the stored full phone
     * number.
     */
    private String name, Num;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_trade_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {
        presenter = new TradeProcessPresenter(this, this);
        presentersList.add(presenter);
    }

    @Override
    protected void initView() {
        // Prefills the masked form of the saved login phone. When none is saved, the empty default
        // is passed to the masking call.
        binding.etTel.setText(Utils.getEncryptionPhoneNumber(SPUtil.getString("sp.key.login.phone", "")));
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call the same check, so the button's look follows whichever field
                // changed last.
                checkSubmitEnable();
            }
        });
        binding.etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitEnable();
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkSubmitEnable only changes colours and never disables the button, so clicks
                // still arrive and must be rejected here.
                if (!isSubmitEnable()) {
                    return;
                }
                name = binding.etName.getText().toString().trim();
                Num = binding.etTel.getText().toString().trim();
                // isSubmitEnable tests untrimmed text, so a name of only spaces passes there and
                // is caught here after trimming.
                if (!Utils.isNotNullOrZeroLength(name)) {
                    showToast("姓名不能为空");
                    return;
                }
                // 号码仍是脱敏显示的登录手机号时，改用保存的完整号码
                if (Num.contains("****") && Num.length() == 11) {
                    // The test is only a mask marker plus length: an 11-character value with four
                    // asterisks, such as three digits, "****", then four digits, is swapped for
                    // the stored number. Anything else is validated as typed.
                    Num = SPUtil.getString("sp.key.login.phone", "");
                }
                if (Utils.isMobile(Num)) {
                    presenter.submitInfo(name, Num, houseId);
                } else {
                    showToast("请输入正确的号码");
                }

            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void checkSubmitEnable() {
        // isSubmitEnable is evaluated separately for the background and the text colour, reading
        // both fields each time.
        binding.submit.setBackgroundResource(isSubmitEnable() ? R.drawable.trade_submit_bg : R.drawable.trade_no_submit);
        binding.submit.setTextColor(Color.parseColor(isSubmitEnable() ? "#FFFFFF" : "#FFD2B693"));
    }

    private boolean isSubmitEnable() {
        return Utils.isNotNullOrZeroLength(binding.etName.getText().toString()) &&
                Utils.isNotNullOrZeroLength(binding.etTel.getText().toString());
    }

    @Override
    public void closeLoading() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the price is fetched again whenever the screen becomes visible.
        presenter.getTradePrice();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorResult(String tag, String msg) {

    }

    @Override
    public void showToast(String text) {
        Toasts.showToast(this, text);
    }

    @Override
    public void showResult(Object[] result) {
        // The result array is only logged, and the screen closes whatever it holds.
        Log.i(TAG, result.toString());
        finish();
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void price(String price) {
        // Null or empty price shows a placeholder with the unit kept.
        if (TextUtils.isEmpty(price)) {
            binding.tvPrice.setText("--元/次");
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(price + "元/次");
            // Spans cover only the price characters. For "199", the text is "199元/次", spans cover
            // 0 to 3, and the number is drawn at 32dp in the primary colour while the unit keeps
            // the view's default style.
            builder.setSpan(new AbsoluteSizeSpan(32, true), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvPrice.setText(builder);
        }


    }

    @Override
    public boolean useViewBinding() {
        return false;
    }
}
