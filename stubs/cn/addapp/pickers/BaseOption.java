package cn.addapp.pickers;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * an option of a single picker, shown by its name.
 */
public abstract class BaseOption {

    private final String name;

    public BaseOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
