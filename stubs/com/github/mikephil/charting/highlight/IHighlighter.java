// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.highlight;

/** Finds the value at a touch point. */
public interface IHighlighter {
    /** The highlight for the touch point (pixels), or null when no value is near enough. */
    Highlight getHighlight(float x, float y);
}
