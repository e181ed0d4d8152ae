// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.utils;

/** A double point, as returned by the Transformer's value/pixel conversions. */
public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointD getInstance(double x, double y) {
        return new MPPointD(x, y);
    }

    /**
     * Does nothing; the library returns the point to its object pool.
     */
    public static void recycleInstance(MPPointD instance) {
    }
}
