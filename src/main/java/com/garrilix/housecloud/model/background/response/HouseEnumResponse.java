/*
 * Holds one dictionary group from the response: a code and name identifying it, plus its entries
 * as ValueListBean key/value pairs. The class has only getters, so nothing in it sets the fields.
 */
package com.garrilix.housecloud.model.background.response;

import java.util.List;

/**
 * One dictionary group (app/system/dict/queryDictGroup): its code, name and values.
 */
public class HouseEnumResponse {

    private String code;
    private String name;
    private List<ValueListBean> valueList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ValueListBean> getValueList() {
        return valueList;
    }

    /**
     * One entry of the group: a dictKey with its display dictValue.
     */
    public static class ValueListBean {
        private String dictKey;
        private String dictValue;

        public String getDictKey() {
            return dictKey;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
