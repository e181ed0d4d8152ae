/*
 * A mutable holder for two int values, a divisor and two flags. value1 can be set outright or
 * built up step by step with addToValue1.
 */
package com.quadaza.domainLayer.statistics.models;

public class GlobalStatisticItem {
    private int value1;
    private int value2;
    /**
     * Defaults to 1 rather than 0, so a new item already has a nonzero divisor.
     */
    private int divisor = 1;
    private boolean isLineIfNull;
    private boolean isTwoLine;

    /**
     * Adds in int arithmetic, so a very large running total wraps around on overflow.
     */
    public void addToValue1(int add) {
        value1 += add;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getDivisor() {
        return divisor;
    }

    public void setDivisor(int divisor) {
        this.divisor = divisor;
    }

    public boolean isLineIfNull() {
        return isLineIfNull;
    }

    public void setLineIfNull(boolean lineIfNull) {
        isLineIfNull = lineIfNull;
    }

    public boolean isTwoLine() {
        return isTwoLine;
    }

    public void setTwoLine(boolean twoLine) {
        isTwoLine = twoLine;
    }
}
