/*
 * Holds one ORDER BY term, rendered as the column followed by the direction keyword set by the
 * subclass.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base;

public abstract class OrderBy {

    public final String type;
    public String value;

    public OrderBy(String type, String value) {
        this.type = type;
        addOrder(value);
    }

    /**
     * This replaces the value rather than adding to it; the field holds one column and stays
     * public and mutable.
     */
    public void addOrder(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value + " " + type;
    }

}
