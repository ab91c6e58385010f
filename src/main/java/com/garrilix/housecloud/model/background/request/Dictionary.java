/*
 * Keeps a list of code keys and fills it with a fixed default list on the first read if none has
 * been set, so getCodes never returns null.
 */
package com.garrilix.housecloud.model.background.request;

import java.util.ArrayList;
import java.util.List;

public class Dictionary {
    private List<String> codes;

    public List<String> getCodes() {
        // The defaults are built only while the field is null, so a list passed to setCodes
        // replaces them, and passing null brings the defaults back on the next read.
        if (codes == null) {
            codes = new ArrayList<>();
            codes.add("age_limit");
            codes.add("only_house");
            codes.add("decoration_level");
            codes.add("rent");
            codes.add("towards");
            codes.add("certificate_type");
            codes.add("property_type");
            codes.add("buy_house_purpose");
            codes.add("decoration_level");
            codes.add("floor_type");
            codes.add("room_type");
            codes.add("house_price");
            codes.add("house_area");
        }
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }
}
