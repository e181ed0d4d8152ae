/*
 * Builds its two layers in the constructor: a centred TextView placeholder, then an invisible
 * frame holding a CENTER_INSIDE ImageView, both filling the tile. Callers get the views through
 * the getters and switch their visibility themselves when the image arrives. setPlaceholderName
 * fills in the text and shows the placeholder again.
 */
package com.quadaza.food.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A restaurant tile: the brand name as a placeholder until the brand image has loaded, then the
 * image inside its shadow frame.
 */
public class RestaurantView extends FrameLayout {
    private final TextView placeholder;
    private final FrameLayout shadowLayout;
    private final ImageView imageView;

    public RestaurantView(Context context) {
        this(context, null);
    }

    public RestaurantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadowLayout = new FrameLayout(context);
        // INVISIBLE rather than GONE keeps the frame and its image measured and laid out at full
        // size while hidden.
        shadowLayout.setVisibility(View.INVISIBLE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shadowLayout.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the placeholder, so in this FrameLayout the image frame draws on top of it.
        addView(shadowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getShadowLayout() {
        return shadowLayout;
    }

    public View getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholderName(String name) {
        placeholder.setText(name);
        placeholder.setVisibility(View.VISIBLE);
    }
}
