/*
 * Each constant carries a number: SEARCH_DEVICE and SYNC hold 20000, CONNECTION 300000, NONE and
 * RESET zero.
 */
package com.quadaza.application.utils;

public enum TimerEnum {
    NONE(0),
    RESET(0),
    SEARCH_DEVICE(1000 * 20),
    CONNECTION(1000 * 60 * 5),
    SYNC(1000 * 20);
    final int id;

    TimerEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
