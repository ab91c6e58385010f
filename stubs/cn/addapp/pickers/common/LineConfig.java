package cn.addapp.pickers.common;

import android.graphics.Color;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * the two lines around a wheel's selected row.
 */
public class LineConfig {

    private boolean visible = true;
    private int color = Color.parseColor("#E5E5E5");
    private float thick = 1f;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getColor() {
        return color;
    }

    /**
     * In dp.
     */
    public float getThick() {
        return thick;
    }
}
