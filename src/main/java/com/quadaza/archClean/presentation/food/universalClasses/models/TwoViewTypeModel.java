/*
 * An immutable row of a two-level list, in which the type says whether it is a CATEGORY or an ITEM
 * row.
 */
package com.quadaza.archClean.presentation.food.universalClasses.models;

/**
 * Row of a two-level nutrient list: a category (e.g. proteins) or one item of it, with its amount
 * and unit.
 */
public class TwoViewTypeModel {

    /**
     * Lets an adapter pick one of two row layouts from the model alone.
     */
    public enum Type {
        CATEGORY, ITEM
    }

    private final String name;
    /**
     * A double, so fractional amounts are kept; it is formatted when shown, not here.
     */
    private final double value;
    private final Type type;
    private final String shortName;

    public TwoViewTypeModel(String name, double value, Type type, String shortName) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }

    public String getShortName() {
        return shortName;
    }
}
