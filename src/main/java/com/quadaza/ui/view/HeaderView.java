/*
 * Vertical pair of text views, created once in the constructor, that bindTo fills and restyles for
 * either toolbar or expanded mode. Every call sets every text property, so the same view can be
 * rebound when the header switches mode.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title with a subtitle under it, for a product's name and its restaurant: either in the collapsed
 * toolbar (one line each, white) or over the expanded header (larger title, several lines).
 */
public class HeaderView extends LinearLayout {

    private final TextView title;
    private final TextView subtitle;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        title = new TextView(context);
        subtitle = new TextView(context);
        addView(title);
        addView(subtitle);
    }

    /**
     * A null or empty subtitle is hidden.
     */
    public void bindTo(String titleText, String subtitleText, boolean inToolbar) {
        title.setText(titleText);
        subtitle.setText(subtitleText);
        // GONE rather than INVISIBLE, so an empty subtitle takes no space and the title stands
        // alone.
        subtitle.setVisibility(TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);

        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, inToolbar ? 18 : 22);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, inToolbar ? 13 : 15);
        title.setSingleLine(inToolbar);
        subtitle.setSingleLine(inToolbar);
        // A null ellipsize removes truncation, so the expanded text wraps in full.
        title.setEllipsize(inToolbar ? TextUtils.TruncateAt.END : null);
        subtitle.setEllipsize(inToolbar ? TextUtils.TruncateAt.END : null);
        title.setTextColor(Color.WHITE);
        // Alpha 0xCC is about 80 % opacity, so the subtitle is a slightly dimmed white.
        subtitle.setTextColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
    }
}
