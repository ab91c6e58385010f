package com.garrilix.main.user_center.request;

import com.garrilix.dataprovider.db.entity.EnumEntity;

/**
 * One dictionary option of a house card (purpose, room type, floor, decoration, towards), taken
 * from the local enum table.
 */
public class DictBean {

    private String dictKey;
    private String dictValue;
    private String dictType;

    public DictBean(EnumEntity enumEntity) {
        this.dictKey = enumEntity.getEnumKey();
        this.dictValue = enumEntity.getEnumValue();
        this.dictType = enumEntity.getEnumType();
    }

    public String getDictKey() {
        return dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getDictType() {
        return dictType;
    }
}
