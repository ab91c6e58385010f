package com.garrilix.housecloud.model.replacement.response;

/**
 * 贷款利率: today's yearly rates (%) of the provident-fund loan and of the commercial loan (LPR).
 */
public class RateResponse {

    private String accumulationFundLoanRate;
    private String commercialLoanRate;

    public String getAccumulationFundLoanRate() {
        return accumulationFundLoanRate;
    }

    public String getCommercialLoanRate() {
        return commercialLoanRate;
    }
}
