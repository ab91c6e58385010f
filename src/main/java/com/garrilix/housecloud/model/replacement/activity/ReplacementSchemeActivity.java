/*
 * Shows the replacement plan and lets the user switch between paying in full and paying by loan.
 * initData registers this screen as CalculateBuilder's observer and runs a calculation. Each pay
 * tab writes its method into the shared request and recalculates, and every result comes back
 * through onResponse, which recolours the tabs and fills in the figures. onDestroy unregisters the
 * screen only if it is still the registered observer.
 */
package com.garrilix.housecloud.model.replacement.activity;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityReplacementSchemeBinding;
import com.garrilix.housecloud.model.replacement.calculate.CalculateBuilder;
import com.garrilix.housecloud.model.replacement.calculate.CalculateObserver;
import com.garrilix.housecloud.model.replacement.calculate.CalculateRequest;
import com.garrilix.housecloud.model.replacement.calculate.CalculateResponse;

/**
 * 置换方案: the plan CalculateBuilder computes from the houses chosen on the planner, paid in full
 * or by loan.
 */
public class ReplacementSchemeActivity extends BaseActivity<ActivityReplacementSchemeBinding> implements CalculateObserver {

    /**
     * These are the same codes CalculateRequest.paymentMethod uses: 10 for full payment and 11 for
     * a loan.
     */
    private static final int PAY_FULL = 10;
    private static final int PAY_LOAN = 11;

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_replacement_scheme;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void initView() {
        initTitleBar(binding.replacementSchemeTitle);
        binding.replacementSchemePayFull.setOnClickListener(onPayClick);
        binding.replacementSchemePayLoan.setOnClickListener(onPayClick);
    }

    @Override
    protected void initData() {
        // The observer is set before calculate so that the first result reaches this screen.
        CalculateBuilder.getInstance().setCalculateObserver(this);
        CalculateBuilder.getInstance().calculate();
    }

    private final View.OnClickListener onPayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any clicked view other than the loan tab counts as full payment.
            int method = v.getId() == R.id.replacement_scheme_pay_loan ? PAY_LOAN : PAY_FULL;
            CalculateBuilder.getInstance().getCalculateRequest().setPaymentMethod(method);
            CalculateBuilder.getInstance().calculate();
        }
    };

    @Override
    public void onResponse(CalculateResponse response, CalculateRequest request) {
        // The tab colours follow the method stored in the request, so the highlight matches the
        // figures that were calculated.
        boolean loan = request.getPaymentMethod() == PAY_LOAN;
        binding.replacementSchemePayFull.setTextColor(color(loan ? R.color.color_text_color_gary_5c : R.color.colorPrimary));
        binding.replacementSchemePayLoan.setTextColor(color(loan ? R.color.colorPrimary : R.color.color_text_color_gary_5c));
        binding.replacementSchemeSellTotal.setText(wan(response.getTotalSellMoney()));
        binding.replacementSchemeBuyTotal.setText(wan(response.getTotalBuyMoney()));
        binding.replacementSchemeSpread.setText(wan(response.getTotalSpread()));
        binding.replacementSchemeDownPayment.setText(wan(response.getDownPaymentRequired()));
        binding.replacementSchemeLoan.setText(wan(response.getLowestLoan()));
        binding.replacementSchemeNetDownPayment.setText(wan(response.getNetDownPayment()));
        // A monthly payment exists only for a loan; with full payment, or when there is no loan
        // result, the field shows "-".
        if (loan && response.getLoanResponse() != null) {
            binding.replacementSchemeMonthly.setText(CalculateBuilder.format(response.getLoanResponse().getMonthlyPayment()) + "元");
        } else {
            binding.replacementSchemeMonthly.setText("-");
        }
    }

    /**
     * Converts 元 to 万. For example, 3,500,000 becomes format(350) followed by "万".
     */
    private static String wan(double yuan) {
        return CalculateBuilder.format(yuan / 10000) + "万";
    }

    private int color(int id) {
        return ResourcesCompat.getColor(getResources(), id, getTheme());
    }

    @Override
    protected void onDestroy() {
        // Another screen may have registered since; clearing only this screen's own registration
        // leaves that screen's observer in place.
        if (CalculateBuilder.getInstance().getCalculateObserver() == this) {
            CalculateBuilder.getInstance().setCalculateObserver(null);
        }
        super.onDestroy();
    }
}
