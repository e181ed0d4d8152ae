// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.utils;

/** A float point; instances are plain objects (getInstance/recycleInstance keep the pooled call shape). */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance() {
        return new MPPointF();
    }

    /**
     * Empty here; the library puts the point back into its pool.
     */
    public static void recycleInstance(MPPointF instance) {
    }
}
