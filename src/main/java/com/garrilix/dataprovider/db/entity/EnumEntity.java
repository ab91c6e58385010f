/*
 * Holds one selectable option: a key, a value, the type it belongs to, an optional type name and
 * code, and a selected flag. Three constructors build the ID by joining key and type, while a
 * fourth takes the ID as given along with the selected state. The setters change single fields and
 * never rebuild the ID.
 */
package com.garrilix.dataprovider.db.entity;

/**
 * key : 属性值
 * value： 属性名称
 * type: 属性类型
 */
public class EnumEntity {
    private static final String TAG = "EnumEntity";
    private String ID;
    private String enumKey;
    private String enumValue;
    private String enumType;
    private String enumTypeName;
    private String enumCode;
    private boolean select;

    public EnumEntity() {
    }

    /**
     * @param enumKey 项内容
     * @param enumType 项目类型
     */
    public EnumEntity(String enumKey, String enumValue, String enumType) {
        // The ID is the key followed by the type with no separator, so key "1" and type "towards"
        // give "1towards". Key "12" with type "x" and key "1" with type "2x" both give "12x", and
        // a null part is written as "null".
        this.ID = enumKey + enumType;
        this.enumKey = enumKey;
        this.enumValue = enumValue;
        this.enumType = enumType;
    }

    public EnumEntity(String enumKey, String enumValue, String enumType, String enumTypeName) {
        this.ID = enumKey + enumType;
        this.enumKey = enumKey;
        this.enumValue = enumValue;
        this.enumType = enumType;
        this.enumTypeName = enumTypeName;
    }

    public EnumEntity(String enumKey, String enumValue, String enumType, String enumTypeName, String ulCode) {
        this.ID = enumKey + enumType;
        this.enumKey = enumKey;
        this.enumValue = enumValue;
        this.enumType = enumType;
        this.enumTypeName = enumTypeName;
        this.enumCode = ulCode;
    }

    /**
     * Takes the ID as passed and leaves enumTypeName and enumCode null; it is the only constructor
     * that sets select.
     */
    public EnumEntity(String ID, String enumKey, String enumValue, String enumType, boolean isSelect) {
        this.ID = ID;
        this.enumKey = enumKey;
        this.enumValue = enumValue;
        this.enumType = enumType;
        this.select = isSelect;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getEnumKey() {
        return enumKey;
    }

    /**
     * Changing the key or the type does not update ID; reset it with setID if it must still equal
     * key plus type.
     */
    public void setEnumKey(String enumKey) {
        this.enumKey = enumKey;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(String enumValue) {
        this.enumValue = enumValue;
    }

    public String getEnumType() {
        return enumType;
    }

    public void setEnumType(String enumType) {
        this.enumType = enumType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEnumTypeName() {
        return enumTypeName;
    }

    public void setEnumTypeName(String enumTypeName) {
        this.enumTypeName = enumTypeName;
    }

    public String getEnumCode() {
        return enumCode;
    }

    public void setEnumCode(String enumCode) {
        this.enumCode = enumCode;
    }
}
