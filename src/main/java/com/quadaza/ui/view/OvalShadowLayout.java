/*
 * FrameLayout that, from API 21, installs an outline provider describing an oval the size of the
 * view. Any elevation set on it then draws an oval shadow, while older devices get an ordinary
 * frame.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Frame whose outline is the oval of its bounds, so its elevation casts an oval shadow (round
 * buttons). Below API 21 it is a plain frame.
 */
public class OvalShadowLayout extends FrameLayout {

    public OvalShadowLayout(Context context) {
        this(context, null);
    }

    public OvalShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Outlines (and elevation shadows) exist from API 21 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is built from the view's current size each time the outline is queried,
                // so it follows the layout when the view is resized.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Children are not clipped to the oval; the outline only shapes the shadow.
        setClipToOutline(false);
    }
}
