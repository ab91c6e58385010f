package com.garrilix.housecloud.model.house.entity;

/**
 * One row of the house detail list. viewModel is one of HouseDetailsAdapter's TYPE_ codes; value
 * is null for the detail sections, the title for a title row and a BaseHouseListBean for a
 * recommended house.
 */
public class HouseShowEntity {

    private int viewModel;
    private Object value;
    /**
     * true for the divider row that heads the recommended houses.
     */
    private boolean divider;
    /**
     * Number of recommended houses the row belongs to.
     */
    private int count;

    public HouseShowEntity(int viewModel, Object value) {
        this.viewModel = viewModel;
        this.value = value;
    }

    public HouseShowEntity(int viewModel, Object value, boolean divider, int count) {
        this.viewModel = viewModel;
        this.value = value;
        this.divider = divider;
        this.count = count;
    }

    public int getViewModel() {
        return viewModel;
    }

    public Object getValue() {
        return value;
    }

    public boolean isDivider() {
        return divider;
    }

    public int getCount() {
        return count;
    }
}
