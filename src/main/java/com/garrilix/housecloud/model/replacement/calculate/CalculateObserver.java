package com.garrilix.housecloud.model.replacement.calculate;

/**
 * Told the result of each replacement calculation, with the inputs it came from.
 */
public interface CalculateObserver {

    void onResponse(CalculateResponse calculateResponse, CalculateRequest calculateRequest);
}
