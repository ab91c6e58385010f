/*
 * Carries the results of one LoanBuilder calculation. For a combined loan, every money field holds
 * the sum of both parts, while months holds the longer of the two terms.
 */
package com.wellerel.library.utils.loan;

/**
 * 还款结果 (等额本息): the loan, the monthly payment and what is paid back in all, in yuan.
 */
public class LoanResponse {
    private double loanAmount;
    /**
     * Whole months of the term; when it is 0, LoanBuilder leaves the payment, total and interest
     * at 0.
     */
    private int months;
    private double monthlyPayment;
    /**
     * Total repayment minus the loan amount, so it stays 0 when no payment was computed.
     */
    private double totalInterest;
    private double totalRepayment;

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public double getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(double monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public double getTotalRepayment() {
        return totalRepayment;
    }

    public void setTotalRepayment(double totalRepayment) {
        this.totalRepayment = totalRepayment;
    }
}
