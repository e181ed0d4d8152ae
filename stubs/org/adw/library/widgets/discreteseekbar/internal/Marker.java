// Stand-in for discrete-seekbar (internal.Marker): the bubble showing the value while the thumb is dragged.
package org.adw.library.widgets.discreteseekbar.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Marker extends FrameLayout {
    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();

    public Marker(Context context, AttributeSet attrs, int defStyleAttr, String formatter, int markerStyle, int textPadding) {
        super(context);
        textView = createTextView(context, textPadding, markerStyle, formatter);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (4 * density);
        setPadding(padding, padding, padding, padding);
        // A fixed dark grey rounded box with no open or close animation, unlike the library's
        // marker, whose drawable grows out of the thumb.
        background.setCornerRadius(12 * density);
        background.setColor(Color.DKGRAY);
        setBackground(background);
    }

    /** Makes the text view of this marker; formatter is its first text. */
    protected TextView createTextView(Context context, int textPadding, int markerStyleId, String formatter) {
        TextView tv = new TextView(context);
        if (markerStyleId != 0) tv.setTextAppearance(context, markerStyleId);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(textPadding, 0, textPadding, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setText(formatter);
        tv.setSingleLine(true);
        return tv;
    }

    public void setValue(CharSequence value) {
        textView.setText(value);
    }

    public void setColor(int color) {
        background.setColor(color);
    }
}
