/*
 * Picker option carrying either an integer code or a rate alongside its label; whichever
 * constructor is used, the other field stays 0.
 */
package com.garrilix.housecloud.model.replacement.calculate;

import cn.addapp.pickers.BaseOption;

public class RateBean extends BaseOption {

    private int value;
    private double rateNumber;

    /**
     * Chosen only for double arguments; an int argument selects the other constructor.
     */
    public RateBean(String label, double rateNumber) {
        super(label);
        this.rateNumber = rateNumber;

    }

    public RateBean(String label, int value) {
        super(label);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public double getRateNumber() {
        return rateNumber;
    }

    public void setRateNumber(double rateNumber) {
        this.rateNumber = rateNumber;
    }

}
