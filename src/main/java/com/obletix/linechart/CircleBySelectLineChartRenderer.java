/*
 * Draws each line data set in one of three ways: a band fill for sets whose fill formatter is
 * GlobalStatisticFillFormatter, an added gradient fill under unfilled sets, or the library's
 * default drawing. appendLinePath builds paths in value space, with y scaled by the animation
 * phase, and the set's transformer then maps them to pixels. drawExtras runs after the data sets
 * and lays the selection circles over the regular ones. mRenderPaint is shared with the base
 * renderer, so each drawing step sets its own style and colour first.
 */
package com.obletix.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer that marks the selected entry's x with a bigger circle on every visible line,
 * fills a line down to a second line when its fill formatter is a GlobalStatisticFillFormatter,
 * and with drawWithGradient fills under lines that have a fill drawable even when their fill is
 * off.
 */
public class CircleBySelectLineChartRenderer extends LineChartRenderer {

    /**
     * Matched to line entries by x only.
     */
    private Entry selectedEntry;
    /**
     * Both radii start at 0, so no selection circle shows until the radius is set.
     */
    private int selectedCircleRadiusPx;
    private int selectedCircleHoleRadiusPx;
    private boolean drawWithGradient;

    public CircleBySelectLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public Entry getSelectedEntry() {
        return selectedEntry;
    }

    /**
     * The entry may come from another data set (such as the bars); circles go on the line entries
     * with the same x. Null removes the mark.
     */
    public void setSelectedEntry(Entry selectedEntry) {
        this.selectedEntry = selectedEntry;
    }

    public int getSelectedCircleRadiusPx() {
        return selectedCircleRadiusPx;
    }

    public void setSelectedCircleRadiusPx(int selectedCircleRadiusPx) {
        this.selectedCircleRadiusPx = selectedCircleRadiusPx;
    }

    public int getSelectedCircleHoleRadiusPx() {
        return selectedCircleHoleRadiusPx;
    }

    public void setSelectedCircleHoleRadiusPx(int selectedCircleHoleRadiusPx) {
        this.selectedCircleHoleRadiusPx = selectedCircleHoleRadiusPx;
    }

    public void setDrawWithGradient(boolean drawWithGradient) {
        this.drawWithGradient = drawWithGradient;
    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        // Also guards the lookups of the first and last entry below.
        if (dataSet.getEntryCount() < 1) {
            return;
        }
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        if (dataSet.isDrawFilledEnabled() && dataSet.getFillFormatter() instanceof GlobalStatisticFillFormatter) {
            ILineDataSet bound = ((GlobalStatisticFillFormatter) dataSet.getFillFormatter()).getBoundDataSet();
            // Trace: the line through x 1, 2, 3 goes forward, and the bound set is appended
            // backwards from x 3 to 1 with a joining lineTo. close then returns to x 1, enclosing
            // the band between the two curves.
            Path band = linePath(dataSet, false);
            if (bound.getEntryCount() > 0) {
                appendLinePath(band, bound, true);
            }
            band.close();
            trans.pathValueToPixel(band);
            drawFill(c, band, dataSet);

            // Stroked from its own path because the band also holds the bound line and the closing
            // edge, which must not be drawn as this line.
            Path line = linePath(dataSet, false);
            trans.pathValueToPixel(line);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(line, mRenderPaint);
            // Skips the base drawing so the line isn't drawn twice and no second fill is added.
            return;
        }
        if (drawWithGradient && !dataSet.isDrawFilledEnabled() && dataSet.getFillDrawable() != null) {
            // fillY comes from the set's own formatter, in value space like the path.
            float fillY = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
            Path fill = linePath(dataSet, false);
            // Trace: entries (1, 5) and (2, 7) give the path (1, 5), (2, 7), (2, fillY), (1,
            // fillY), closed back to the start.
            fill.lineTo(dataSet.getEntryForIndex(dataSet.getEntryCount() - 1).getX(), fillY);
            fill.lineTo(dataSet.getEntryForIndex(0).getX(), fillY);
            fill.close();
            trans.pathValueToPixel(fill);
            drawFilledPath(c, fill, dataSet.getFillDrawable());
        }
        // The base renderer then draws the line itself, plus its own fill when fill is enabled.
        super.drawDataSet(c, dataSet);
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        LineData lineData = mChart.getLineData();
        if (selectedEntry == null || lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            // The exact x check below skips sets with no entry at that x, whatever entry this
            // lookup returns.
            Entry e = set.getEntryForXPos(selectedEntry.getX());
            if (e == null || e.getX() != selectedEntry.getX()) {
                continue;
            }
            MPPointD p = mChart.getTransformer(set.getAxisDependency())
                    .getPixelsForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Uses the set's first circle colour for the mark.
            mRenderPaint.setColor(set.getCircleColor(0));
            c.drawCircle((float) p.x, (float) p.y, selectedCircleRadiusPx, mRenderPaint);
            // The hole is drawn only when it is smaller than the circle, so it never covers the
            // circle completely.
            if (selectedCircleHoleRadiusPx > 0 && selectedCircleHoleRadiusPx < selectedCircleRadiusPx) {
                mCirclePaintInner.setColor(set.getCircleHoleColor());
                c.drawCircle((float) p.x, (float) p.y, selectedCircleHoleRadiusPx, mCirclePaintInner);
            }
        }
    }

    /**
     * A fill drawable takes precedence over the fill colour and alpha.
     */
    private void drawFill(Canvas c, Path filled, ILineDataSet dataSet) {
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            drawFilledPath(c, filled, drawable);
        } else {
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
    }

    /**
     * The line through all entries of the set, in values, started with moveTo.
     */
    private Path linePath(ILineDataSet set, boolean reverse) {
        Path path = new Path();
        appendLinePath(path, set, reverse);
        return path;
    }

    /**
     * Adds the line through the set's entries (backwards when reverse) to the path: with moveTo
     * when the path is empty, else joined with lineTo. Bezier modes use horizontal curves, the
     * others straight segments.
     */
    private void appendLinePath(Path path, ILineDataSet set, boolean reverse) {
        float phaseY = mAnimator.getPhaseY();
        boolean curved = set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        int count = set.getEntryCount();
        Entry prev = null;
        for (int k = 0; k < count; k++) {
            Entry cur = set.getEntryForIndex(reverse ? count - 1 - k : k);
            // The first point opens the path with moveTo. When appending, it instead joins the
            // existing path with lineTo, which links the bound line to the band.
            if (prev == null) {
                if (path.isEmpty()) {
                    path.moveTo(cur.getX(), cur.getY() * phaseY);
                } else {
                    path.lineTo(cur.getX(), cur.getY() * phaseY);
                }
            } else if (curved) {
                // Both control points sit at the middle x: prev (0, 2) and cur (4, 6) give
                // controls (2, 2) and (2, 6), ending at (4, 6).
                float midX = prev.getX() + (cur.getX() - prev.getX()) / 2f;
                path.cubicTo(midX, prev.getY() * phaseY, midX, cur.getY() * phaseY, cur.getX(), cur.getY() * phaseY);
            } else {
                path.lineTo(cur.getX(), cur.getY() * phaseY);
            }
            prev = cur;
        }
    }
}
