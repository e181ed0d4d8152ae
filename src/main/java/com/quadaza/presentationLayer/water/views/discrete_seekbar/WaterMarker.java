package com.quadaza.presentationLayer.water.views.discrete_seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.text_font.CustomTypeface;

import org.adw.library.widgets.discreteseekbar.internal.Marker;

/**
 * Marker whose text view is a CustomTextView with a fixed text size and typeface.
 */
public class WaterMarker extends Marker {
    public WaterMarker(Context context, AttributeSet attrs, int defStyleAttr, String formatter, int markerStyle, int textPadding) {
        super(context, attrs, defStyleAttr, formatter, markerStyle, textPadding);
    }

    /**
     * Create the {@link TextView} shown by this Marker.
     *
     * @param context      The Context
     * @param textPadding  The default text padding
     * @param markerStyleId The default text appearance
     * @param formatter    The default text
     * @return The newly created TextView to be used by this Marker
     */
    @Override
    protected TextView createTextView(Context context, int textPadding, int markerStyleId, String formatter) {
        CustomTextView tv = new CustomTextView(context);
        // Text padding is split between left and right, with no vertical padding.
        tv.setPadding(textPadding / 2, 0, textPadding / 2, 0);

        tv.setTextAppearance(context, markerStyleId);
        tv.setGravity(Gravity.CENTER);
        tv.setText(formatter);
        tv.setMaxLines(1);
        tv.setSingleLine(true);

        // Set after setTextAppearance so this size and the typeface below override those from the
        // style.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        tv.setupNewTypefaceIndex(CustomTypeface.robotoRegular);

        return tv;
    }
}
