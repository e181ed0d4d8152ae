/*
 * Draws an info bubble: a rounded rectangle, filled with a shadowed paint, with a triangular
 * pointer that sticks out from one of its edges. onSizeChanged stores the view size. The
 * locationTriangle methods use that stored size to build the pointer path, and onDraw joins the
 * pointer with the rectangle each frame. A location method must run after the size is known and
 * again after any resize. If it runs before the first layout, the pointer is built from a zero
 * size and lands near the origin.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.Utils;
import com.quadaza.obletix.R;

public class BackgroundInfoView extends View {


    Paint mPaintTriangle, mPaintBackground, mPaintTriangleNoShadow;
    Path pathTriangle, pathTriangleNoShadow;
    RectF rectF;
    /**
     * Corner radius of the rectangle, in pixels.
     */
    int round;
    int canvasHeight, canvasWight;
    /**
     * Inset of the rectangle from every view edge, in pixels. It is also how deep the pointer
     * reaches and half the width of its base.
     */
    int padding;
    /**
     * Gap in pixels between the pointer tip and the view edge.
     */
    int tipOffset;

    public BackgroundInfoView(Context context) {
        super(context);
        init();
    }

    public BackgroundInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void locationTriangleBottom() {
        pathTriangle.reset();
        pathTriangleNoShadow.reset();
        // The base sits on the rectangle's bottom edge and the tip lies just inside the view's
        // bottom. With padding 12 px, tipOffset 2 px and a width of 200, the tip is at (100, h-2)
        // and the base runs from (88, h-12) to (112, h-12).
        pathTriangle.moveTo(canvasWight / 2, canvasHeight - tipOffset);
        pathTriangle.lineTo((canvasWight / 2) - padding, canvasHeight - padding);
        pathTriangle.lineTo((canvasWight / 2) + padding, canvasHeight - padding);
    }

    public void locationTriangleLeft() {
        pathTriangle.reset();
        pathTriangleNoShadow.reset();
        // The tip is tipOffset from the left edge, and the base lies on the rectangle's left side
        // at x = padding.
        pathTriangle.moveTo(tipOffset, canvasHeight / 2);
        pathTriangle.lineTo(padding, (canvasHeight / 2) + padding);
        pathTriangle.lineTo(padding, (canvasHeight / 2) - padding);
    }

    public void locationTriangleRight() {
        pathTriangle.reset();
        pathTriangleNoShadow.reset();
        pathTriangle.moveTo(canvasWight - tipOffset, canvasHeight / 2);
        pathTriangle.lineTo(canvasWight - padding, (canvasHeight / 2) + padding);
        pathTriangle.lineTo(canvasWight - padding, (canvasHeight / 2) - padding);
    }

    public void locationTriangleTop() {
        pathTriangle.reset();
        pathTriangleNoShadow.reset();
        pathTriangle.moveTo(canvasWight / 2, 0 + tipOffset);
        pathTriangle.lineTo((canvasWight / 2) - padding, 0 + padding);
        pathTriangle.lineTo((canvasWight/ 2) + padding, 0 + padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset on every side leaves room for the pointer and the 5 px shadow blur. This uses
        // the live width and height, not the stored fields.
        rectF = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        Path path = new Path();
        path.addRoundRect(rectF, round, round, Path.Direction.CCW);
        // The triangle is merged into the same path, so a single drawPath fills both shapes under
        // one shadow. Filling closes the open triangle implicitly.
        path.addPath(pathTriangle);
        canvas.drawPath(path, mPaintBackground);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasHeight = getHeight();
        canvasWight = getWidth();
    }

    void init() {
        // A software layer lets the paint's shadow layer be drawn around the path shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaintTriangle = new Paint();
        mPaintTriangle.setShadowLayer(5f, 0f, 0f, getResources().getColor(R.color.selectedColumnShadowLayerColorExample));
        mPaintTriangle.setAntiAlias(true);
        mPaintTriangle.setStyle(Paint.Style.FILL);
        mPaintTriangle.setColor(getResources().getColor(R.color.myViewBackgroundInfo));

        mPaintTriangleNoShadow = new Paint();
        mPaintTriangleNoShadow.setAntiAlias(true);
        mPaintTriangleNoShadow.setStyle(Paint.Style.FILL);
        mPaintTriangleNoShadow.setColor(getResources().getColor(R.color.myViewBackgroundInfo));


        mPaintBackground = new Paint();
        mPaintBackground.setColor(getResources().getColor(R.color.myViewBackgroundInfo));
        mPaintBackground.setAntiAlias(true);

        // Sizes are given in dp and converted to pixels, so the bubble keeps its proportions
        // across screen densities.
        padding = (int) Utils.convertDpToPixel(6);
        tipOffset = (int) Utils.convertDpToPixel(1);
        round = (int) Utils.convertDpToPixel(2);

        pathTriangle = new Path();
        pathTriangleNoShadow = new Path();

        mPaintBackground.setShadowLayer(5f, 0f, 0f, getResources().getColor(R.color.selectedColumnShadowLayerColorExample));
    }

}
