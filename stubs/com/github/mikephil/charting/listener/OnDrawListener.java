// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.listener;

/** Listener for drawing on the chart by touch; the project only ever clears it (passes null). */
public interface OnDrawListener {
}
