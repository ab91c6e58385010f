package com.garrilix.main.mine.response;

/**
 * Answer of app/statistics/queryMyStatistics: the logged-in user's counts.
 */
public class MineCenterResponse {

    private int collectCount;
    private int browseCount;
    private int stareCount;
    private int soldOutCount;
    private int appointmentCount;

    /**
     * Houses I favoured.
     */
    public int getCollectCount() {
        return collectCount;
    }

    /**
     * Houses I looked at.
     */
    public int getBrowseCount() {
        return browseCount;
    }

    /**
     * My saved watch conditions.
     */
    public int getStareCount() {
        return stareCount;
    }

    /**
     * My houses on sale.
     */
    public int getSoldOutCount() {
        return soldOutCount;
    }

    /**
     * My viewing appointments.
     */
    public int getAppointmentCount() {
        return appointmentCount;
    }
}
