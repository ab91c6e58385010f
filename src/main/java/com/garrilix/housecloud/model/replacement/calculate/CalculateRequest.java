package com.garrilix.housecloud.model.replacement.calculate;

import com.garrilix.housecloud.model.focus.response.HouseCollectionItemResponse;
import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * Inputs of a replacement calculation: the houses to sell and to buy, how the purchase is paid
 * (paymentMethod 10 全款, 11 贷款), the loan type (0 组合, 1 商业, 2 公积金) and the loans' amounts
 * (元), yearly rates (%) and terms (years).
 */
public class CalculateRequest {

    private static final int DEFAULT_LOAN_YEARS = 30;

    private List<BaseHouseListBean> sellList;
    private List<HouseCollectionItemResponse> buyList;
    private int paymentMethod;
    private int loanType;
    private double commercialLoanAmount;
    private double commercialLoanRate;
    private int commercialLoanYears = DEFAULT_LOAN_YEARS;
    private double providentLoanAmount;
    private double providentLoanRate;
    private int providentLoanYears = DEFAULT_LOAN_YEARS;

    /**
     * Clears the houses and the loan amounts and goes back to paying in full by commercial loan;
     * the rates and terms stay.
     */
    public void reset() {
        sellList = null;
        buyList = null;
        paymentMethod = 10;
        loanType = 1;
        commercialLoanAmount = 0;
        providentLoanAmount = 0;
    }

    public List<BaseHouseListBean> getSellList() {
        return sellList;
    }

    public void setSellList(List<BaseHouseListBean> sellList) {
        this.sellList = sellList;
    }

    public List<HouseCollectionItemResponse> getBuyList() {
        return buyList;
    }

    public void setBuyList(List<HouseCollectionItemResponse> buyList) {
        this.buyList = buyList;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getLoanType() {
        return loanType;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }

    public double getCommercialLoanAmount() {
        return commercialLoanAmount;
    }

    public void setCommercialLoanAmount(double commercialLoanAmount) {
        this.commercialLoanAmount = commercialLoanAmount;
    }

    public double getCommercialLoanRate() {
        return commercialLoanRate;
    }

    /**
     * The commercial loan's rate: the loan prime rate (LPR, %) the server gives.
     */
    public void setCommercialLoanLPR(double commercialLoanRate) {
        this.commercialLoanRate = commercialLoanRate;
    }

    public int getCommercialLoanYears() {
        return commercialLoanYears;
    }

    public double getProvidentLoanAmount() {
        return providentLoanAmount;
    }

    public void setProvidentLoanAmount(double providentLoanAmount) {
        this.providentLoanAmount = providentLoanAmount;
    }

    public double getProvidentLoanRate() {
        return providentLoanRate;
    }

    public void setProvidentLoanRate(double providentLoanRate) {
        this.providentLoanRate = providentLoanRate;
    }

    public int getProvidentLoanYears() {
        return providentLoanYears;
    }
}
