/*
 * Holds the figures of one replacement calculation for CalculateObserver; they are filled in
 * through setters and cleared by reset. All amounts are doubles in 元, which
 * ReplacementSchemeActivity divides by 10000 to show in 万.
 */
package com.garrilix.housecloud.model.replacement.calculate;

import com.wellerel.library.utils.loan.LoanResponse;

/**
 * Result of a replacement calculation, in 元: what the sold and the bought houses come to, the
 * spread between them, the down payment still to find, the loan needed, the down payment actually
 * paid and, when paid by loan, the loan's repayment.
 */
public class CalculateResponse {

    private double totalSellMoney;
    private double totalBuyMoney;
    /**
     * The difference between what the bought houses and the sold houses come to.
     */
    private double totalSpread;
    private double downPaymentRequired;
    /**
     * Readable through getDownPayment, but it is not among the figures the plan screen shows.
     */
    private double downPayment;
    private double lowestLoan;
    private double netDownPayment;
    /**
     * This is null after reset, and the plan screen shows "-" for the monthly payment whenever it
     * is null.
     */
    private LoanResponse loanResponse;

    /**
     * Zeroes every figure and drops the loan result, so values from an earlier calculation do not
     * carry into the next one.
     */
    public void reset() {
        totalSellMoney = 0;
        totalBuyMoney = 0;
        totalSpread = 0;
        downPaymentRequired = 0;
        downPayment = 0;
        lowestLoan = 0;
        netDownPayment = 0;
        loanResponse = null;
    }

    public double getTotalSellMoney() {
        return totalSellMoney;
    }

    public void setTotalSellMoney(double totalSellMoney) {
        this.totalSellMoney = totalSellMoney;
    }

    public double getTotalBuyMoney() {
        return totalBuyMoney;
    }

    public void setTotalBuyMoney(double totalBuyMoney) {
        this.totalBuyMoney = totalBuyMoney;
    }

    public double getTotalSpread() {
        return totalSpread;
    }

    public void setTotalSpread(double totalSpread) {
        this.totalSpread = totalSpread;
    }

    public double getDownPaymentRequired() {
        return downPaymentRequired;
    }

    public void setDownPaymentRequired(double downPaymentRequired) {
        this.downPaymentRequired = downPaymentRequired;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public double getLowestLoan() {
        return lowestLoan;
    }

    public void setLowestLoan(double lowestLoan) {
        this.lowestLoan = lowestLoan;
    }

    public double getNetDownPayment() {
        return netDownPayment;
    }

    public void setNetDownPayment(double netDownPayment) {
        this.netDownPayment = netDownPayment;
    }

    public LoanResponse getLoanResponse() {
        return loanResponse;
    }

    public void setLoanResponse(LoanResponse loanResponse) {
        this.loanResponse = loanResponse;
    }
}
