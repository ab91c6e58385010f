package com.wellerel.library.utils.loan;

/**
 * 房贷计算 (等额本息): monthly payment = P·r·(1+r)^n / ((1+r)^n − 1), with r the monthly rate and n
 * the number of months.
 */
public class LoanBuilder {

    public static LoanResponse loanCalculateCommercial(LoanRequest request) {
        return calculate(request.getCommercialAmount(), request.getCommercialRate(), request.getCommercialYears(), null);
    }

    /**
     * @param base a result to add this loan to (the commercial part of a combined loan), or null
     */
    public static LoanResponse loanCalculateProvident(LoanRequest request, LoanResponse base) {
        return calculate(request.getProvidentAmount(), request.getProvidentRate(), request.getProvidentYears(), base);
    }

    /**
     * 组合贷款: the commercial and the provident-fund loan paid side by side.
     */
    public static LoanResponse loanCalculatePortfolio(LoanRequest request) {
        return loanCalculateProvident(request, loanCalculateCommercial(request));
    }

    private static LoanResponse calculate(double amount, double ratePercent, double years, LoanResponse base) {
        LoanResponse response = new LoanResponse();
        int months = (int) Math.round(years * 12);
        double monthly = 0;
        if (amount > 0 && months > 0) {
            double r = ratePercent / 100 / 12;
            if (r == 0) {
                monthly = amount / months;
            } else {
                double pow = Math.pow(1 + r, months);
                monthly = amount * r * pow / (pow - 1);
            }
        }
        double total = monthly * months;
        response.setLoanAmount(amount);
        response.setMonths(months);
        response.setMonthlyPayment(monthly);
        response.setTotalRepayment(total);
        response.setTotalInterest(total - (amount > 0 && months > 0 ? amount : 0));
        if (base != null) {
            response.setLoanAmount(response.getLoanAmount() + base.getLoanAmount());
            response.setMonths(Math.max(response.getMonths(), base.getMonths()));
            response.setMonthlyPayment(response.getMonthlyPayment() + base.getMonthlyPayment());
            response.setTotalRepayment(response.getTotalRepayment() + base.getTotalRepayment());
            response.setTotalInterest(response.getTotalInterest() + base.getTotalInterest());
        }
        return response;
    }
}
