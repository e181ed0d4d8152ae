/*
 * Holds one graph entry: a time, a target value (purpose), a selection rectangle and three values,
 * each with pixel coordinates for drawing.
 */
package com.quadaza.ui.view.graph.utils;

import android.graphics.Rect;

public class DataForGraphBase {
    public RectValue purpose = new RectValue();
    public Rect selected = new Rect();
    public long time = 0;
    public RectValue value1 = new RectValue();
    public RectValue value2 = new RectValue();
    public RectValue value3 = new RectValue();

    public Rect getRect() {
        return selected;
    }

    public boolean isCurrentMore() {
        // True when any of the three values reaches the target, an exact match included.
        return value1.value >= purpose.value || value2.value >= purpose.value || value3.value >= purpose.value;
    }

    public static class RectValue {
        public int[] coors = new int[2];
        public Rect rect = null;
        public int value = 0;
    }
}
