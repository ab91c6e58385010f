package com.garrilix.common.property.response;

/**
 * 城市房价点位: one month's average unit price of the city, in 万 and in 元 per m².
 */
public class CityPriceResponse {

    private String year;
    private String month;
    private String priceWan;
    private String priceYuan;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getPriceWan() {
        return priceWan;
    }

    public String getPriceYuan() {
        return priceYuan;
    }
}
