package com.garrilix.replacement.model.main.model.response;

import java.util.List;

/**
 * Answer of app/house/queryCityPricePointByMaxUnitPrice: the city's monthly price points, oldest
 * first, and the highest unit price among them (万 per m²).
 */
public class NewCityPriceResponse {

    private String maxUnitPriceWan;
    private List<CityPriceResponse> list;

    public String getMaxUnitPriceWan() {
        return maxUnitPriceWan;
    }

    public List<CityPriceResponse> getList() {
        return list;
    }
}
