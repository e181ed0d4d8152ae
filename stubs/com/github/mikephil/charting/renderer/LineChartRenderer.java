// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

/**
 * Draws line data sets (straight, stepped or curved), their fill, circles, values and highlight
 * lines. Dashed lines are drawn on an offscreen bitmap that is put on the canvas afterwards.
 */
public class LineChartRenderer extends LineRadarRenderer {

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected WeakReference<Bitmap> mDrawBitmap;
    protected Canvas mBitmapCanvas;
    protected Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;
    protected Path mGenerateFilledPathBuffer = new Path();
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    private float[] mLineBuffer = new float[4];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.get() == null
                || mDrawBitmap.get().getWidth() != width || mDrawBitmap.get().getHeight() != height) {
            mDrawBitmap = new WeakReference<>(Bitmap.createBitmap(width, height, mBitmapConfig));
            mBitmapCanvas = new Canvas(mDrawBitmap.get());
        }
        mDrawBitmap.get().eraseColor(Color.TRANSPARENT);

        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible()) {
                drawDataSet(c, set);
            }
        }
        c.drawBitmap(mDrawBitmap.get(), 0, 0, null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1) {
            return;
        }
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
            case HORIZONTAL_BEZIER:
                drawCurved(c, dataSet);
                break;
            case LINEAR:
            case STEPPED:
            default:
                drawLinear(c, dataSet);
                break;
        }
        mRenderPaint.setPathEffect(null);
    }

    /** Straight (or, in STEPPED mode, stepped) segments between the visible entries. */
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        boolean stepped = dataSet.isDrawSteppedEnabled();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        Canvas canvas = dataSet.isDashedLineEnabled() && mBitmapCanvas != null ? mBitmapCanvas : c;

        mXBounds.set(mChart, dataSet);
        int floatsPerSegment = stepped ? 8 : 4;
        int segments = mXBounds.range;
        if (mLineBuffer.length < Math.max(segments, 1) * floatsPerSegment) {
            mLineBuffer = new float[Math.max(segments, 1) * floatsPerSegment];
        }
        int n = 0;
        for (int j = mXBounds.min; j < mXBounds.min + mXBounds.range; j++) {
            Entry e1 = dataSet.getEntryForIndex(j);
            Entry e2 = dataSet.getEntryForIndex(j + 1);
            if (e1 == null || e2 == null) {
                continue;
            }
            mLineBuffer[n++] = e1.getX();
            mLineBuffer[n++] = e1.getY() * phaseY;
            if (stepped) {
                mLineBuffer[n++] = e2.getX();
                mLineBuffer[n++] = e1.getY() * phaseY;
                mLineBuffer[n++] = e2.getX();
                mLineBuffer[n++] = e1.getY() * phaseY;
            }
            mLineBuffer[n++] = e2.getX();
            mLineBuffer[n++] = e2.getY() * phaseY;
        }
        if (n > 0) {
            trans.pointValuesToPixel(mLineBuffer);
            if (dataSet.getColors().size() > 1) {
                for (int k = 0, seg = 0; k < n; k += floatsPerSegment, seg++) {
                    mRenderPaint.setColor(dataSet.getColor(mXBounds.min + seg));
                    canvas.drawLines(mLineBuffer, k, floatsPerSegment, mRenderPaint);
                }
            } else {
                mRenderPaint.setColor(dataSet.getColor());
                canvas.drawLines(mLineBuffer, 0, n, mRenderPaint);
            }
        }
        mRenderPaint.setPathEffect(null);

        if (dataSet.isDrawFilledEnabled() && dataSet.getEntryCount() > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
    }

    /** Fills between the line and the fill formatter's position over the given bounds. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        float phaseY = mAnimator.getPhaseY();
        boolean stepped = dataSet.isDrawSteppedEnabled();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), fillMin);
        filled.lineTo(first.getX(), first.getY() * phaseY);
        Entry previous = first;
        Entry last = first;
        for (int x = bounds.min + 1; x <= bounds.min + bounds.range; x++) {
            Entry e = dataSet.getEntryForIndex(x);
            if (stepped) {
                filled.lineTo(e.getX(), previous.getY() * phaseY);
            }
            filled.lineTo(e.getX(), e.getY() * phaseY);
            previous = e;
            last = e;
        }
        filled.lineTo(last.getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /** A smooth curve through the visible entries, with its fill. */
    protected void drawCurved(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        boolean horizontal = dataSet.getMode() == com.github.mikephil.charting.data.LineDataSet.Mode.HORIZONTAL_BEZIER;
        float intensity = dataSet.getCubicIntensity();
        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        int from = mXBounds.min;
        int to = mXBounds.min + mXBounds.range;
        Entry prev = dataSet.getEntryForIndex(from);
        cubicPath.moveTo(prev.getX(), prev.getY() * phaseY);
        for (int j = from + 1; j <= to; j++) {
            Entry cur = dataSet.getEntryForIndex(j);
            if (horizontal) {
                float midX = prev.getX() + (cur.getX() - prev.getX()) / 2f;
                cubicPath.cubicTo(midX, prev.getY() * phaseY, midX, cur.getY() * phaseY,
                        cur.getX(), cur.getY() * phaseY);
            } else {
                Entry before = j - 2 >= from ? dataSet.getEntryForIndex(j - 2) : prev;
                Entry next = j + 1 <= to ? dataSet.getEntryForIndex(j + 1) : cur;
                float prevDx = (cur.getX() - before.getX()) * intensity;
                float prevDy = (cur.getY() - before.getY()) * intensity;
                float curDx = (next.getX() - prev.getX()) * intensity;
                float curDy = (next.getY() - prev.getY()) * intensity;
                cubicPath.cubicTo(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY,
                        cur.getX() - curDx, (cur.getY() - curDy) * phaseY, cur.getX(), cur.getY() * phaseY);
            }
            prev = cur;
        }
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
            cubicFillPath.lineTo(dataSet.getEntryForIndex(to).getX(), fillMin);
            cubicFillPath.lineTo(dataSet.getEntryForIndex(from).getX(), fillMin);
            cubicFillPath.close();
            trans.pathValueToPixel(cubicFillPath);
            Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {
                drawFilledPath(c, cubicFillPath, drawable);
            } else {
                drawFilledPath(c, cubicFillPath, dataSet.getFillColor(), dataSet.getFillAlpha());
            }
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        Canvas canvas = dataSet.isDashedLineEnabled() && mBitmapCanvas != null ? mBitmapCanvas : c;
        canvas.drawPath(cubicPath, mRenderPaint);
        mRenderPaint.setPathEffect(null);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            ILineDataSet set = lineData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            // Without circles the lift is twice the line width here; MPAndroidChart instead halves
            // the circle-based offset.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : set.getLineWidth() * 2f;
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointD p = trans.getPixelsForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBounds((float) p.x, (float) p.y)) {
                    continue;
                }
                c.drawText(formatValue(set, e.getY(), e, i), (float) p.x, (float) p.y - lift, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float radius = set.getCircleRadius();
            float holeRadius = set.getCircleHoleRadius();
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointD p = trans.getPixelsForValues(e.getX(), e.getY() * phaseY);
                // Only x is checked here, so circles above or below the content are still drawn;
                // MPAndroidChart skips those as well.
                if (!mViewPortHandler.isInBoundsX((float) p.x)) {
                    continue;
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle((float) p.x, (float) p.y, radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && holeRadius > 0f && holeRadius < radius) {
                    c.drawCircle((float) p.x, (float) p.y, holeRadius, mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled() || !set.isHighlightIndicatorsEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXPos(high.getX());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            MPPointD p = mChart.getTransformer(set.getAxisDependency())
                    .getPixelsForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            // Both lines are always drawn solid across the content; MPAndroidChart lets the set
            // turn the vertical and horizontal lines off separately and applies its dash effect.
            c.drawLine((float) p.x, mViewPortHandler.contentTop(), (float) p.x, mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), (float) p.y, mViewPortHandler.contentRight(), (float) p.y, mHighlightPaint);
        }
    }
}
