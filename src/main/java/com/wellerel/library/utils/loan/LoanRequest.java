/*
 * Holds the inputs for a mortgage calculation as plain mutable fields, one amount, rate and term
 * for a commercial loan and one set for a provident-fund loan, which LoanBuilder reads to compute
 * each part or both combined.
 */
package com.wellerel.library.utils.loan;

/**
 * 贷款参数: amount in yuan, annual rate in percent (4.9 means 4.9%), term in years.
 */
public class LoanRequest {
    private double commercialAmount;
    /**
     * LoanBuilder divides this by 100 and by 12 for the monthly rate, so 4.9 gives about 0.00408
     * per month.
     */
    private double commercialRate;
    /**
     * LoanBuilder rounds years·12 to whole months, so 2.5 gives 30 months, and a term rounding to
     * 0 gives no payment.
     */
    private double commercialYears;
    /**
     * LoanBuilder gives a zero or negative amount a monthly payment, total and interest of 0.
     */
    private double providentAmount;
    private double providentRate;
    private double providentYears;

    public double getCommercialAmount() {
        return commercialAmount;
    }

    public void setCommercialAmount(double commercialAmount) {
        this.commercialAmount = commercialAmount;
    }

    public double getCommercialRate() {
        return commercialRate;
    }

    public void setCommercialRate(double commercialRate) {
        this.commercialRate = commercialRate;
    }

    public double getCommercialYears() {
        return commercialYears;
    }

    public void setCommercialYears(double commercialYears) {
        this.commercialYears = commercialYears;
    }

    public double getProvidentAmount() {
        return providentAmount;
    }

    public void setProvidentAmount(double providentAmount) {
        this.providentAmount = providentAmount;
    }

    public double getProvidentRate() {
        return providentRate;
    }

    public void setProvidentRate(double providentRate) {
        this.providentRate = providentRate;
    }

    public double getProvidentYears() {
        return providentYears;
    }

    public void setProvidentYears(double providentYears) {
        this.providentYears = providentYears;
    }
}
