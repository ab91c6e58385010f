package cn.addapp.pickers.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * the texts a WheelView shows.
 */
public class ArrayWheelAdapter {

    private final List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        return items.get(index);
    }
}
