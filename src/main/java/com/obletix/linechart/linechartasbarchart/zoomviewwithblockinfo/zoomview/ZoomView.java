/*
 * Draws a circular magnifier. updateBitmapPrtScn copies another view into a bitmap, setData places
 * the centre point, and show or hide switch drawing on and off, with setData, show and hide each
 * calling invalidate. onDraw scales the canvas about the point, clips to a circle and paints the
 * snapshot under a white ring and crosshair. Take the snapshot before calling show; without one,
 * only the ring and crosshair appear.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.zoomview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.Utils;
import com.quadaza.obletix.R;

/**
 * Magnifier view: draws a zoomed snapshot of another view inside a circle
 * with shadows and a crosshair at the given point.
 */
public class ZoomView extends View {

    Paint mPaintCircle, mPaintCircleNoShaddow, mPaintMarker;
    private Bitmap bitmapPrtScn;

    private int defaultZoom = 2;
    /**
     * Ring radius in screen pixels. onDraw builds the path at radius / defaultZoom, for example 96
     * / 2 = 48, and the scale brings it back to 96.
     */
    private int radius = (int) Utils.convertDpToPixel(48);
    private int canvasWight, canvasHeight;
    private boolean show = false;
    /**
     * The dp value is cast to int before halving, so 28 pixels gives 14.
     */
    private int widthHalfPlusCenter = (int) Utils.convertDpToPixel(14) / 2;

    private Path circle;

    private float x = 0, y = 0;

    public ZoomView(Context context) {
        super(context);
        init(null, 0);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public int getDefaultZoom() {
        return defaultZoom;
    }

    /**
     * Must be nonzero, because onDraw divides both the radius and the crosshair length by it.
     */
    public void setDefaultZoom(int defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void hide() {
        show = false;
        invalidate();
    }

    /**
     * x and y are in this view's pixels. The snapshot is drawn at 0,0, so the magnified area lines
     * up when both views share the same origin.
     */
    public void setData(float x, float y) {
        this.x = x;
        this.y = y;
        invalidate();
    }

    public void show() {
        show = true;
        invalidate();
    }

    /**
     * Call this after v is laid out, because Bitmap.createBitmap throws for a zero width or
     * height. This method does not invalidate.
     */
    public void updateBitmapPrtScn(View v) {
        bitmapPrtScn = getBitmapFromView(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (show) {
            circle.reset();
            circle.addCircle(x, y, radius / defaultZoom, Path.Direction.CW);
            // Scaling about (x, y) keeps that point fixed while everything around it grows, which
            // makes the snapshot look magnified.
            canvas.scale(defaultZoom, defaultZoom, x, y);
            canvas.drawPath(circle, mPaintCircle);
            // The shadowed ring is drawn before this clip so its shadow falls outside; everything
            // drawn after it stays inside the circle.
            canvas.clipPath(circle);
            if (bitmapPrtScn != null) {
                canvas.drawBitmap(bitmapPrtScn, 0, 0, mPaintCircle);
            }
            canvas.drawPath(circle, mPaintCircleNoShaddow);
            // Arm lengths are divided by the zoom, like the radius, so they keep their on-screen
            // size.
            canvas.drawLine(x, y - (widthHalfPlusCenter / defaultZoom), x, y + (widthHalfPlusCenter / defaultZoom), mPaintMarker);
            canvas.drawLine(x - (widthHalfPlusCenter / defaultZoom), y, x + (widthHalfPlusCenter / defaultZoom), y, mPaintMarker);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasHeight = getHeight();
        canvasWight = getWidth();
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        circle = new Path();
        // The software layer lets the paint shadow layers set below render on shapes, which
        // hardware acceleration does not support on older Android releases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaintCircle = new Paint();
        mPaintCircle.setStyle(Paint.Style.STROKE);
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setColor(Color.WHITE);
        mPaintCircle.setStrokeWidth(2);
        mPaintCircle.setShadowLayer(2, 0, 2, getResources().getColor(R.color.selectedColumnShadowLayerColorExample));
        mPaintCircleNoShaddow = new Paint();
        mPaintCircleNoShaddow.setStyle(Paint.Style.STROKE);
        mPaintCircleNoShaddow.setAntiAlias(true);
        mPaintCircleNoShaddow.setColor(Color.WHITE);
        mPaintCircleNoShaddow.setStrokeWidth(2);
        mPaintCircleNoShaddow.setShadowLayer(10, 0, 0, getResources().getColor(R.color.selectedColumnShadowLayerColorExampleInCircle));
        mPaintMarker = new Paint();
        mPaintMarker.setColor(Color.WHITE);
        mPaintMarker.setStyle(Paint.Style.STROKE);
        mPaintMarker.setAntiAlias(true);
        mPaintMarker.setStrokeWidth(2);
    }

    /**
     * When the view has no background drawable, the bitmap is filled white first, so transparent
     * areas show white in the magnifier.
     */
    private static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

}
