/*
 * Sets the sliding panel height so that the drag_image child, stretched to the display width,
 * keeps its drawable's aspect ratio. The same lookup runs in every constructor and again in
 * onFinishInflate. onFinishInflate runs after the XML children have been added, so the image can
 * be found at that point and the height applied.
 */
package com.quadaza.ui.view.sliding_up_panel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talsanor.onetracklife.R;

public class SlidingUpPanelWithDragImage extends SlidingUpPanelLayout {
    public SlidingUpPanelWithDragImage(Context context) {
        super(context);
        tryCalcDragImageHeight(context);
    }

    public SlidingUpPanelWithDragImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        tryCalcDragImageHeight(context);
    }

    public SlidingUpPanelWithDragImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tryCalcDragImageHeight(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tryCalcDragImageHeight(getContext());
    }

    /**
     * Does nothing when no drag_image child is present. Otherwise height = screenWidth /
     * drawableWidth * drawableHeight; for example, a 1080-pixel-wide display and a 360x60 drawable
     * give 180.
     */
    private void tryCalcDragImageHeight(Context context) {
        View view = findViewById(R.id.drag_image);
        if (view != null) {
            ImageView dragImage = (ImageView) view;
            Drawable drawable = dragImage.getDrawable();
            int drawableHeight = drawable.getIntrinsicHeight();
            int drawableWidth = drawable.getIntrinsicWidth();

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            setPanelHeight((int) ((double) screenWidth / (double) drawableWidth * (double) drawableHeight));
        }
    }
}
