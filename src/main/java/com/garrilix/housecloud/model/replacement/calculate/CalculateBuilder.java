/*
 * Computes the money flow of selling some houses and buying others, and optionally the loan for
 * the shortfall. Callers fill the shared CalculateRequest with the sell and buy lists, rates,
 * years, payment method and loan type, then call calculate. The results arrive through the
 * registered CalculateObserver. The static instance from getInstance keeps this state across
 * callers until reset. init seeds the year and loan type option lists and the default payment
 * method and loan type.
 */
package com.garrilix.housecloud.model.replacement.calculate;

import com.garrilix.housecloud.model.focus.response.HouseCollectionItemResponse;
import com.garrilix.housecloud.model.replacement.response.RateResponse;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.utils.loan.LoanBuilder;
import com.wellerel.library.utils.loan.LoanRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CalculateBuilder {

    private static final String TAG = "CalculateBuilder";

    /**
     * Created at class load; the constructor is still public, and separately built instances do
     * not share this state.
     */
    private static CalculateBuilder calculateBuilder = new CalculateBuilder();

    private CalculateObserver calculateObserver;
    private CalculateRequest calculateRequest = new CalculateRequest();
    private CalculateResponse calculateResponse = new CalculateResponse();

    /**
     * Options 1年 to 30年, each with a value equal to its year count.
     */
    private List<RateBean> loanYears = new ArrayList<>();
    /**
     * Values 0, 1 and 2 are the loan type codes that calculate switches on.
     */
    private List<RateBean> loanTypes = new ArrayList<>();


    private String cityCode;
    private String areaCode;

    public CalculateBuilder() {
        init();
    }

    public static CalculateBuilder getInstance(){
        return calculateBuilder;
    }

    public void setCalculateObserver(CalculateObserver calculateObserver) {
        this.calculateObserver = calculateObserver;
    }

    public CalculateObserver getCalculateObserver() {
        return calculateObserver;
    }

    public CalculateRequest getCalculateRequest() {
        return calculateRequest;
    }

    public CalculateResponse getCalculateResponse() {
        return calculateResponse;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * 赋值公积金利率和商业贷款利率
     * @param rateResponse
     */
    public void setRateResponse(RateResponse rateResponse) {
        // A null response leaves the earlier rates in place. Double.parseDouble throws
        // NumberFormatException on a non-numeric rate string and NullPointerException on null.
        if (rateResponse != null) {
            calculateRequest.setProvidentLoanRate(Double.parseDouble(rateResponse.getAccumulationFundLoanRate()));
            calculateRequest.setCommercialLoanLPR(Double.parseDouble(rateResponse.getCommercialLoanRate()));
        }
    }

    private void init() {
        for (int i = 1; i <= 30; i++) {
            // i is an int, so the RateBean(String, int) constructor is chosen and the year lands
            // in value, not in rateNumber.
            loanYears.add(new RateBean(i + "年", i));
        }

        loanTypes.add(new RateBean("组合贷款", 0));
        loanTypes.add(new RateBean("商业贷款", 1));
        loanTypes.add(new RateBean("公积金贷款", 2));

        // With payment method 10 calculate skips the loan step; only 11 triggers it.
        calculateRequest.setPaymentMethod(10);
        calculateRequest.setLoanType(1);
    }

    /**
     * Clears the request, the response and both codes, but not the option lists or the observer.
     */
    public void reset() {
        calculateRequest.reset();
        calculateResponse.reset();
        setCityCode("");
        setAreaCode("");
    }

    public List<RateBean> getLoanYears() {
        return loanYears;
    }

    public List<RateBean> getLoanTypes() {
        return loanTypes;
    }

    public void calculate() {
        // Totals are overwritten only for non-empty lists. With an empty or null list, the total
        // from the previous run stays in the response.
        if (calculateRequest.getSellList() != null && calculateRequest.getSellList().size() > 0) {
            double totalSell = 0;
            for (BaseHouseListBean sell : calculateRequest.getSellList()) {
                // Prices are strings; a non-numeric one throws NumberFormatException and aborts
                // the run before the observer is called.
                totalSell += Double.parseDouble(sell.getPriceYuan());
            }
            calculateResponse.setTotalSellMoney(totalSell);
        }
        if (calculateRequest.getBuyList() != null && calculateRequest.getBuyList().size() > 0) {
            double totalBuy = 0;
            for (HouseCollectionItemResponse buy : calculateRequest.getBuyList()) {
                totalBuy += Double.parseDouble(buy.getHouseResource().getPriceYuan());
            }
            calculateResponse.setTotalBuyMoney(totalBuy);
        }
        // Spread is sell minus buy; a negative spread means the purchase needs extra money.
        calculateResponse.setTotalSpread(calculateResponse.getTotalSellMoney() - calculateResponse.getTotalBuyMoney());
        if (calculateResponse.getTotalSpread() < 0) {
            // Example: selling 500,000 and buying 3,000,000 gives a spread of -2,500,000 and temp
            // = 900,000 - 500,000 = 400,000. So 400,000 is required, and down payment and lowest
            // loan are 0.7 × 3,000,000 = 2,100,000. Net down payment is max(900,000, 500,000) =
            // 900,000. Selling 2,000,000 instead gives temp -1,100,000, so required is 0 and both
            // amounts become the 1,000,000 gap.
            double temp = calculateResponse.getTotalBuyMoney() * 0.3 - calculateResponse.getTotalSellMoney();
            calculateResponse.setDownPaymentRequired(temp > 0 ? temp : 0);
            if (temp > 0) {
                calculateResponse.setDownPayment(calculateResponse.getTotalBuyMoney() * 0.7);
                calculateResponse.setLowestLoan(calculateResponse.getTotalBuyMoney() * 0.7);
            } else {
                calculateResponse.setDownPayment(Math.abs(calculateResponse.getTotalSpread()));
                calculateResponse.setLowestLoan(Math.abs(calculateResponse.getTotalSpread()));
            }
            calculateResponse.setNetDownPayment(Math.max(calculateResponse.getTotalBuyMoney() * 0.3, calculateResponse.getTotalSellMoney()));
        } else {
            // When sales cover purchases, no loan amounts are set. Net down payment is not touched
            // in this branch and keeps its earlier value.
            calculateResponse.setDownPaymentRequired(0);
            calculateResponse.setDownPayment(0);
            calculateResponse.setLowestLoan(0);
        }

        // The loan amount fed to each calculator is the down payment computed above.
        if (calculateRequest.getPaymentMethod() == 11) {
            // A loan type outside 0 to 2 leaves the earlier loan response unchanged.
            switch (calculateRequest.getLoanType()) {
                case 0:
                    //组合贷款
                    calculateRequest.setCommercialLoanAmount(calculateResponse.getDownPayment());
                    // The provident part is forced to 0, so the portfolio calculation puts the
                    // whole amount on the commercial side.
                    calculateRequest.setProvidentLoanAmount(0);

                    LoanRequest loanRequest = new LoanRequest();
                    loanRequest.setCommercialRate(calculateRequest.getCommercialLoanRate());
                    loanRequest.setCommercialYears(calculateRequest.getCommercialLoanYears());
                    loanRequest.setCommercialAmount(calculateRequest.getCommercialLoanAmount());

                    loanRequest.setProvidentRate(calculateRequest.getProvidentLoanRate());
                    loanRequest.setProvidentYears(calculateRequest.getProvidentLoanYears());
                    loanRequest.setProvidentAmount(calculateRequest.getProvidentLoanAmount());

                    calculateResponse.setLoanResponse(LoanBuilder.loanCalculatePortfolio(loanRequest));
                    break;
                case 1:
                    //商业贷款
                    calculateRequest.setCommercialLoanAmount(calculateResponse.getDownPayment());
                    calculateRequest.setProvidentLoanAmount(0);
                    LoanRequest commercialRequest = new LoanRequest();
                    commercialRequest.setCommercialRate(calculateRequest.getCommercialLoanRate());
                    commercialRequest.setCommercialYears(calculateRequest.getCommercialLoanYears());
                    commercialRequest.setCommercialAmount(calculateRequest.getCommercialLoanAmount());

                    calculateResponse.setLoanResponse(LoanBuilder.loanCalculateCommercial(commercialRequest));
                    break;
                case 2:
                    //公积金贷款
                    calculateRequest.setCommercialLoanAmount(0);
                    calculateRequest.setProvidentLoanAmount(calculateResponse.getDownPayment());
                    LoanRequest providentRequest = new LoanRequest();
                    providentRequest.setProvidentRate(calculateRequest.getProvidentLoanRate());
                    providentRequest.setProvidentYears(calculateRequest.getProvidentLoanYears());
                    providentRequest.setProvidentAmount(calculateRequest.getProvidentLoanAmount());

                    calculateResponse.setLoanResponse(LoanBuilder.loanCalculateProvident(providentRequest, null));
                    break;
            }
        }
        // Called after every run, whether or not a loan was computed. With no observer, results
        // stay only in the shared response.
        if (calculateObserver != null) {
            calculateObserver.onResponse(calculateResponse, calculateRequest);
        }
    }

    /**
     * Zero gives "0". Otherwise it uses up to two decimals without grouping in the default locale,
     * e.g. 1234.5 gives "1234.5" and 1234.567 gives "1234.57".
     */
    public static String format(double number) {
        if (number == 0) {
            return "0";
        } else {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            return nf.format(number);
        }
    }


}
