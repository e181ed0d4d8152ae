/*
 * Renders bars with vertical gradients and rounded corners, and draws a highlight made of a
 * full-height column, an enlarged gradient bar and a small decoration strip at the top edge.
 * drawDataSet picks the shared static corner radius from the entry count, converts the bar buffer
 * to pixels, and draws each visible bar either as one half of a two-segment stacked pair or as a
 * single bar. A single bar switches to the inactive colors when the first line data set is higher
 * at the same index. prepareBarHighlight and drawHighlighted reuse that radius, so a data set must
 * be drawn before it is highlighted.
 */
package com.obletix.barchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class GradientBarChartRenderer extends BarChartRenderer {

    /**
     * Corner radius chosen in drawDataSet: the small one for data sets with more than
     * RADIUS_BARS_THRESHOLD entries, the big one otherwise.
     */
    public static final float CORNER_RADIUS_BIG = Utils.convertDpToPixel(4f);
    public static final float CORNER_RADIUS_SMALL = Utils.convertDpToPixel(2f);
    /**
     * Half-widths, in x-axis units, of the enlarged highlighted bar; the thick one applies while
     * the small radius is active, and prepareBarHighlight subtracts half the bar width from them.
     */
    public static final float BAR_WIDTH_THICK = 0.6f;
    public static final float BAR_WIDTH_THIN = 0.575f;
    public static final int RADIUS_BARS_THRESHOLD = 10;
    public static final float ZERO_VALUE_BAR_HEIGHT = Utils.convertDpToPixel(2f);
    private static final String TAG = "GradientBar";

    private IStylingChartProvider chart;
    private RectF selectedBar;
    private RectF decorationRect;


    private Paint highlightedBarPaint;
    private Paint goldPaint;
    /**
     * Static, so every renderer instance shares the value last set by drawDataSet;
     * prepareBarHighlight compares it with CORNER_RADIUS_SMALL to choose the highlight width.
     */
    public static float cornerRadius;

    private StackedColors stackedColors = StackedColors.getActiveColors();
    private StackedColors stackedColorsHighlighted = StackedColors.getActiveHighlightedColors();
    private GradientChartColorPrefs colorPrefs;


    public GradientBarChartRenderer(IStylingChartProvider chart, ChartAnimator animator,
                                    ViewPortHandler viewPortHandler, GradientChartColorPrefs prefs) {
        super(chart, animator, viewPortHandler);
        this.chart = chart;
        colorPrefs = prefs;
        // Reuses the chart's highlight paint for the full-height column and forces it to full
        // opacity.
        this.mHighlightPaint = this.chart.getHighlightPaint();
        mHighlightPaint.setAlpha(255);
        highlightedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBar = new RectF();
        decorationRect = new RectF();
        goldPaint.setColor(prefs.getTopSelectionColor());
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = chart.getBarData();
        for (Highlight high : indices) {

            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }

            BarEntry e = set.getEntryForXPos(high.getX());

            if (!isInBoundsX(e, set)) {
                continue;
            }

            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            float top, bottom;
            boolean isStack;
            // Full-bar highlighting spans from the positive sum down to the negated negative sum;
            // otherwise only the touched stack segment's range is used.
            if (high.getStackIndex() >= 0 && e.isStacked()) {
                isStack = true;
                if (mChart.isHighlightFullBarEnabled()) {
                    top = e.getPositiveSum();
                    bottom = -e.getNegativeSum();
                } else {
                    Range range = e.getRanges()[high.getStackIndex()];
                    top = range.from;
                    bottom = range.to;
                }
            } else {
                isStack = false;
                top = e.getY();
                bottom = 0.f;
            }
            // Half the data bar width is passed in, and prepareBarHighlight subtracts it from the
            // fixed highlight half-widths.
            prepareBarHighlight(e.getX(), top, bottom, barData.getBarWidth() / 2f, trans);
            // After the transform, the column is stretched to the full canvas height whatever the
            // bar's values are.
            mBarRect.top = 0f;
            mBarRect.bottom = c.getHeight();

            // selectedBar is already in pixels here, so this moves its bottom edge down by one
            // corner radius and pushes the lower rounded corners below the bar's base.
            selectedBar.bottom += cornerRadius;
            float marginDecoration = Utils.convertDpToPixel(2f);
            float pinningIndicatorHeight = Utils.convertDpToPixel(4f);
            float leftAndRight = Utils.convertDpToPixel(set.getEntryCount() > RADIUS_BARS_THRESHOLD ? 1f : 2f);
            // The strip starts above the canvas top, so its upper rounded corners are cut off and
            // only the lower ones show; it is inset by 1 dp per side for data sets over the
            // threshold and by 2 dp otherwise.
            decorationRect.top = -marginDecoration;
            decorationRect.left = mBarRect.left + leftAndRight;
            decorationRect.right = mBarRect.right - leftAndRight;
            decorationRect.bottom = pinningIndicatorHeight;

            // Drawing order is column, then bar, then decoration strip, each one painting over the
            // previous.
            c.drawRect(mBarRect, mHighlightPaint);
            if (isStack) {
                // This reads ranges 0 and 1, so a highlighted stacked entry needs at least two
                // stack values; index 0 is drawn as the bottom segment with rounded bottom
                // corners, and index 1 as the top segment with rounded top corners.
                float[] ptsStackedBarBottom = {e.getX() - barData.getBarWidth() / 2f, e.getRanges()[0].to, e.getX() + barData.getBarWidth() / 2f, e.getRanges()[0].from};
                trans.pointValuesToPixel(ptsStackedBarBottom);
                // The gradient runs diagonally in pixels, from the segment's corner at left and
                // range.to to its corner at right and range.from.
                highlightedBarPaint.setShader(new LinearGradient(ptsStackedBarBottom[0], ptsStackedBarBottom[1],
                        ptsStackedBarBottom[2], ptsStackedBarBottom[3],
                        stackedColorsHighlighted.getBottomBarFrom(), stackedColorsHighlighted.getBottomBarTo(),
                        Shader.TileMode.MIRROR));
                c.drawPath(getPathtopRoundRectBottom(ptsStackedBarBottom[0], ptsStackedBarBottom[1],
                        ptsStackedBarBottom[2], ptsStackedBarBottom[3], cornerRadius), highlightedBarPaint);

                float[] ptsStackedBarTop = {e.getX() - barData.getBarWidth() / 2f, e.getRanges()[1].to, e.getX() + barData.getBarWidth() / 2f, e.getRanges()[1].from};
                trans.pointValuesToPixel(ptsStackedBarTop);
                highlightedBarPaint.setShader(new LinearGradient(ptsStackedBarTop[0], ptsStackedBarTop[1],
                        ptsStackedBarTop[2], ptsStackedBarTop[3],
                        stackedColorsHighlighted.getTopBarFrom(), stackedColorsHighlighted.getTopBarTo(),
                        Shader.TileMode.MIRROR));
                c.drawPath(getPathtopRoundRectTop(ptsStackedBarTop[0], ptsStackedBarTop[1],
                        ptsStackedBarTop[2], ptsStackedBarTop[3], cornerRadius), highlightedBarPaint);
            } else {
                highlightedBarPaint.setShader(new LinearGradient(selectedBar.left, selectedBar.top, selectedBar.right, selectedBar.bottom,
                        colorPrefs.getHighlightedTopColor(), colorPrefs.getHighlightedDownColor(), Shader.TileMode.MIRROR));
                c.drawRoundRect(selectedBar, cornerRadius, cornerRadius, highlightedBarPaint);
            }
            c.drawRoundRect(decorationRect, marginDecoration, marginDecoration, goldPaint);
        }
    }

    public StackedColors getStackedColors() {
        return stackedColors;
    }

    public void setStackedColors(StackedColors stackedColors) {
        this.stackedColors = stackedColors;
    }

    public StackedColors getStackedColorsHighlighted() {
        return stackedColorsHighlighted;
    }

    public void setStackedColorsHighlighted(StackedColors stackedColorsHighlighted) {
        this.stackedColorsHighlighted = stackedColorsHighlighted;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Example: 12 entries give CORNER_RADIUS_SMALL and 10 entries give CORNER_RADIUS_BIG; the
        // value stays in the static field for the highlight pass.
        if (dataSet.getEntryCount() > RADIUS_BARS_THRESHOLD) {
            cornerRadius = CORNER_RADIUS_SMALL;
        } else {
            cornerRadius = CORNER_RADIUS_BIG;
        }

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        mShadowPaint.setColor(dataSet.getBarShadowColor());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(chart.getBarData().getBarWidth());

        // The buffer holds four floats per bar (left, top, right, bottom), first in value units
        // and then in pixels after the transform below.
        buffer.feed(dataSet);

        trans.pointValuesToPixel(buffer.buffer);

        if (chart.isDrawBarShadowEnabled()) {
            for (int j = 0; j < buffer.size(); j += 4) {

                // Bars run left to right, so bars whose right edge lies left of the viewport are
                // skipped, and the loop stops at the first bar that starts past the right edge.
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                c.drawRect(buffer.buffer[j], mViewPortHandler.contentTop(),
                        buffer.buffer[j + 2],
                        mViewPortHandler.contentBottom(), mShadowPaint);
            }
        }

        // More than one color is taken to mean a stacked data set with two segments per entry.
        if (dataSet.getColors().size() > 1) {

            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                mRenderPaint.setColor(dataSet.getColor(j / 4));

                // each stacked entry takes two segments: the first is the bottom part, the second the top part
                if (j % (4 * 2) == 0) {
                    // Worked case: j = 0 is the first entry's bottom segment, j = 4 is its top
                    // segment, and j = 8 is the next entry's bottom segment; the vertical gradient
                    // puts the To color at the segment's top pixel and the From color at its
                    // bottom pixel.
                    mRenderPaint.setShader(new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3],
                            stackedColors.getBottomBarTo(), stackedColors.getBottomBarFrom(), Shader.TileMode.MIRROR));
                    c.drawPath(getPathtopRoundRectBottom(buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadius), mRenderPaint);
                } else {
                    mRenderPaint.setShader(new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3],
                            stackedColors.getTopBarTo(), stackedColors.getTopBarFrom(), Shader.TileMode.MIRROR));
                    c.drawPath(getPathtopRoundRectTop(buffer.buffer[j], buffer.buffer[j + 1],
                            buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadius), mRenderPaint);
                }

                // Borders are plain rectangles, so they keep square corners over the rounded
                // segments.
                if (drawBorder) {
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
                }
            }
        } else {

            // If this is null, every bar keeps the active gradient; no border is drawn in this
            // branch.
            LineData lineData = chart.provideLineData();

            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                mRenderPaint.setShader(new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3],
                        colorPrefs.getActiveTopColor(), colorPrefs.getActiveDownColor(), Shader.TileMode.MIRROR));

                /**
                 * A bar gets the inactive gradient when the line value at the same index
                 * is higher than the bar value
                 */
                if (lineData != null) {
                    ILineDataSet lineDataSet = lineData.getDataSetByIndex(0);
                    // The bar index equals the entry index here because each entry yields one bar,
                    // and indices past the line set's entry count keep the active gradient.
                    // Example: a line value of 80 over a bar value of 60 at index 3 selects the
                    // inactive colors.
                    int currentIndex = j / 4;
                    if (currentIndex < lineDataSet.getEntryCount() && lineDataSet.getEntryForIndex(currentIndex).getY()
                            > dataSet.getEntryForIndex(currentIndex).getY()) {
                        mRenderPaint.setShader(new LinearGradient(0.0f, buffer.buffer[j + 1], 0.0f, buffer.buffer[j + 3],
                                colorPrefs.getInactiveTopColor(), colorPrefs.getInactiveDownColor(), Shader.TileMode.MIRROR));
                    }
                }

                // A single bar always gets rounded top corners and a square base.
                c.drawPath(getPathtopRoundRectTop(buffer.buffer[j], buffer.buffer[j + 1],
                        buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadius), mRenderPaint);
            }

        }
    }

    @Override
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidth, Transformer trans) {
        // Example with bar width 0.5 (0.25 passed in): the small radius gives x - 0.35 to x + 0.35
        // and the big radius gives x - 0.325 to x + 0.325, both wider than the 0.5 bar, while the
        // column behind spans one full x unit.
        float left = x - (cornerRadius == CORNER_RADIUS_SMALL ? BAR_WIDTH_THICK : BAR_WIDTH_THIN) + barWidth;
        float right = x + (cornerRadius == CORNER_RADIUS_SMALL ? BAR_WIDTH_THICK : BAR_WIDTH_THIN) - barWidth;
        float highlightLeft = x - 0.5f;
        float highlightRight = x + 0.5f;
        mBarRect.set(highlightLeft, y1, highlightRight, y2);
        selectedBar.set(left, y1, right, y2);

        // Both rects get the animator's Y phase, so the highlight grows with the bars during
        // animation.
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
        trans.rectToPixelPhase(selectedBar, mAnimator.getPhaseY());
    }

    private Path getPathtopRoundRectBottom(float left, float top, float right, float bottom, float cornerRadius) {
        // The radius is capped so that two arcs fit within the bar height: for radius 8 and a bar
        // 10 px tall, 8 × 10/16 gives 5, so the corners meet without overlapping.
        cornerRadius = (top + cornerRadius * 2 > bottom) ? cornerRadius * ((bottom - top) / (cornerRadius * 2)) : cornerRadius;
        Path path = new Path();
        // Traces the square top edge from right to left; arcTo then joins lines down to the
        // lower-left quarter arc and across to the lower-right one, and close returns up the right
        // side.
        path.moveTo(right, top);
        path.lineTo(left, top);
        path.arcTo(new RectF(left, bottom - 2 * cornerRadius, left + 2 * cornerRadius, bottom), 180.0f, -90.0f);
        path.arcTo(new RectF(right - 2 * cornerRadius, bottom - 2 * cornerRadius, right, bottom), 90.0f, -90.0f);
        path.close();
        return path;
    }

    private Path getPathtopRoundRectTop(float left, float top, float right, float bottom, float cornerRadius) {
        cornerRadius = (top + cornerRadius * 2 > bottom) ? cornerRadius * ((bottom - top) / (cornerRadius * 2)) : cornerRadius;
        Path path = new Path();
        // Mirror of the bottom variant: a square base drawn from right to left, then quarter arcs
        // at the upper-left corner (180 to 270 degrees) and the upper-right corner (270 to 360
        // degrees).
        path.moveTo(right, bottom);
        path.lineTo(left, bottom);
        path.arcTo(new RectF(left, top, left + 2 * cornerRadius, top + 2 * cornerRadius), 180.0f, 90.0f);
        path.arcTo(new RectF(right - 2 * cornerRadius, top, right, top + 2 * cornerRadius), 270.0f, 90.0f);
        path.close();
        return path;
    }

    /**
     * Four gradient end colors, a From and a To for each of the bottom and top stacked segments;
     * each setter returns this, so calls can be chained.
     */
    public static class StackedColors {
        private int topBarFrom;
        private int topBarTo;
        private int bottomBarFrom;
        private int bottomBarTo;

        /**
         * Each factory builds a new instance, so changing one renderer's colors leaves other
         * renderers unchanged.
         */
        public static StackedColors getActiveColors() {
            StackedColors stackedColors = new StackedColors();
            stackedColors.setTopBarFrom(Color.parseColor("#df5f5d"))
                    .setTopBarTo(Color.parseColor("#9f3a3a"))
                    .setBottomBarFrom(Color.parseColor("#f6b321"))
                    .setBottomBarTo(Color.parseColor("#ce840d"));
            return stackedColors;
        }

        public static StackedColors getActiveHighlightedColors() {
            StackedColors stackedColors = new StackedColors();
            stackedColors.setTopBarFrom(Color.parseColor("#ed998e"))
                    .setTopBarTo(Color.parseColor("#df5f5d"))
                    .setBottomBarFrom(Color.parseColor("#ffce42"))
                    .setBottomBarTo(Color.parseColor("#f4b220"));
            return stackedColors;
        }

        public static StackedColors getPassiveColors() {
            StackedColors stackedColors = new StackedColors();
            stackedColors.setTopBarFrom(Color.parseColor("#1adf5f5d"))
                    .setTopBarTo(Color.parseColor("#1a9f3a3a"))
                    .setBottomBarFrom(Color.parseColor("#1af6b321"))
                    .setBottomBarTo(Color.parseColor("#1ace840d"));
            return stackedColors;
        }

        public static StackedColors getPassiveHighlightedColors() {
            StackedColors stackedColors = new StackedColors();
            stackedColors.setTopBarFrom(Color.parseColor("#1adf5f5d"))
                    .setTopBarTo(Color.parseColor("#1a9f3a3a"))
                    .setBottomBarFrom(Color.parseColor("#1af6b321"))
                    .setBottomBarTo(Color.parseColor("#1ace840d"));
            return stackedColors;
        }

        public int getBottomBarFrom() {
            return bottomBarFrom;
        }

        public StackedColors setBottomBarFrom(int bottomBarFrom) {
            this.bottomBarFrom = bottomBarFrom;
            return this;
        }

        public int getBottomBarTo() {
            return bottomBarTo;
        }

        public StackedColors setBottomBarTo(int bottomBarTo) {
            this.bottomBarTo = bottomBarTo;
            return this;
        }

        public int getTopBarFrom() {
            return topBarFrom;
        }

        public StackedColors setTopBarFrom(int topBarFrom) {
            this.topBarFrom = topBarFrom;
            return this;
        }

        public int getTopBarTo() {
            return topBarTo;
        }

        public StackedColors setTopBarTo(int topBarTo) {
            this.topBarTo = topBarTo;
            return this;
        }
    }

}
