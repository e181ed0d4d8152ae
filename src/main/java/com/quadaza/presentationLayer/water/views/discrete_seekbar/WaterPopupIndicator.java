/*
 * Reports WaterMarker from getMarkerClass, its only change from the library PopupIndicator;
 * WaterDiscretSeekBar creates this indicator through its createIndicator override.
 */
package com.quadaza.presentationLayer.water.views.discrete_seekbar;

import android.content.Context;
import android.util.AttributeSet;

import org.adw.library.widgets.discreteseekbar.internal.PopupIndicator;

public class WaterPopupIndicator extends PopupIndicator {
    public WaterPopupIndicator(Context context, AttributeSet attrs, int defStyleAttr, String formatter, int markerStyle, int textPadding) {
        super(context, attrs, defStyleAttr, formatter, markerStyle, textPadding);
    }

    @Override
    protected Class getMarkerClass() {
        return WaterMarker.class;
    }
}
