/*
 * Holds one circle-diagram sector: colour, share and degrees. The degrees are set from outside and
 * never derived here. setPercent checks the share, every share-taking constructor goes through it,
 * and it hands the failure to throwException so a subclass can relax the check. clone gives a
 * shallow copy, which copies everything because all fields are primitives.
 */
package com.obletix.circlediagramlibrary;

import android.graphics.Color;

/**
 * One sector of a circle diagram: its colour, its share of the circle as a fraction from 0 to 1,
 * and the degrees the diagram computes from that share.
 */
public class Sector implements Cloneable {

    private int color;
    private float percent;
    private int degrees;

    public Sector() {
    }

    public Sector(int color, float percent) {
        this.color = color;
        setPercent(percent);
    }

    public Sector(int color, float percent, int degrees) {
        this(color, percent);
        this.degrees = degrees;
    }

    /**
     * Parses a colour such as "#FF0000" and a share such as "0.6", as written in the sectorsData
     * attribute.
     */
    public Sector(String color, String percent) {
        // An unknown colour string makes Color.parseColor throw IllegalArgumentException, and a
        // bad number makes Float.parseFloat throw NumberFormatException.
        this(Color.parseColor(color.trim()), Float.parseFloat(percent.trim()));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getPercent() {
        return percent;
    }

    /**
     * A share outside 0..1 goes to throwException, which throws here; SectorWithOutPercentLimit
     * accepts it.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        // The field is assigned before the check, so throwException can report the value: for
        // example, 1.2 ends the message with 1.2. NaN passes because both comparisons are false.
        if (percent < 0 || percent > 1) {
            throwException();
        }
    }

    public int getDegrees() {
        return degrees;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    protected void throwException() {
        throw new IllegalArgumentException("Sector percent must be from 0 to 1, got " + percent);
    }

    @Override
    public Sector clone() {
        try {
            return (Sector) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
