package com.obletix.circlediagramlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clips all child drawing to a circle.
 */
public class CircleRelativLayout extends RelativeLayout {

    float clipPathRadius = 100;
    float clipPathX = 0;
    float clipPathY = 0;

    public CircleRelativLayout(Context context) {
        super(context);
        initComponent();
    }

    public CircleRelativLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent();
    }

    public CircleRelativLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleRelativLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent();
    }

    private void initComponent() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        float width = this.getHeight();
        float height = this.getHeight();

        // The centre is half the view height on both axes and the radius is half the view height.
        // FoodCircleComponent keeps both size params equal, so the circle fills the square.
        Path clipPath = new Path();
        clipPath.addCircle(width/2, width/2, height/2, Path.Direction.CW);

        // This must come before drawing the children, or they paint unclipped.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }
}
