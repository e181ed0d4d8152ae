/*
 * Immutable pair: both strings are set once in the constructor and never change. Null is accepted
 * and passed through as it is.
 */
package com.quadaza.presentationLayer.life_alert;

/**
 * One name/value row of the Life01 dialog, e.g. "Цель" and "8 км".
 */
public class Life01DialogRecyclerViewModel {

    private final String name;
    private final String value;

    public Life01DialogRecyclerViewModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
