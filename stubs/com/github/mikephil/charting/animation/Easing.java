// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.animation;

/** Easing options for chart animations. */
public class Easing {
    /**
     * Only four values here; MPAndroidChart's enum also has cubic, sine, elastic, bounce and other
     * options.
     */
    public enum EasingOption {
        Linear,
        EaseInQuad,
        EaseOutQuad,
        EaseInOutQuad
    }
}
