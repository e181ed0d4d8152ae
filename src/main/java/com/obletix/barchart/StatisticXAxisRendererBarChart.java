package com.obletix.barchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extended x-axis renderer that draws alternating stripes in background
 * and draws only one of the x-axis labels if there are two or more labels for the same date period
 */
public class StatisticXAxisRendererBarChart extends XAxisRenderer {

    protected boolean enableOnlyFirstLabelInPeriod = false;
    /**
     * This is the default for selectedPosition and means no label is highlighted.
     */
    public static final int NO_POSITION = -100;
    /**
     * Contains all positions when values change
     */
    protected float[] mesh;
    /**
     * This is a counterpart to <code>mesh</code>, extended with the total number of entries
     * and one extrapolated position after it.
     */
    protected float[] expandedMesh;
    /**
     * Position for which label will have highlighted color
     */
    protected int selectedPosition = NO_POSITION;
    protected int firstStripeColor;
    protected int secondStripeColor;
    protected int labelShift;
    protected IStylingChartProvider mChart;
    protected IBarDataSet barData;
    /**
     * Default value for text size
     */
    private final float defaultTextSize;

    public StatisticXAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis,
                                          Transformer trans, IStylingChartProvider chart,
                                          int firstStripeColor, int secondStripeColor, int labelShift) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
        this.firstStripeColor = firstStripeColor;
        this.secondStripeColor = secondStripeColor;
        this.labelShift = labelShift;
        defaultTextSize = mAxis.getTextSize();
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (mXAxis.isDrawGridLinesEnabled() && mXAxis.isEnabled()) {
            int numMajorColumns = mChart.getBarData().getMaxEntryCountSet().getEntryCount();
            // The fallback stripes start at the first axis entry value.
            float firstMajorColumn = mXAxis.mEntries[0];
            float lastMajorColumnPosition = firstMajorColumn;
            float bottomPosition = c.getHeight();
            boolean isFirstColumnSecond = false;
            Paint rectPaint = new Paint();
            rectPaint.setStyle(Paint.Style.FILL);
            RectF rect;
            if (mesh != null) {
                // expandedMesh is built only once, from the mesh and entry count at the first
                // draw.
                if (expandedMesh == null)
                    expandMesh();
                for (int i = 0; i < expandedMesh.length - 1; i++) {
                    // Zero-width spans are skipped without toggling the color, so the alternation
                    // stays unbroken.
                    if (expandedMesh[i] == expandedMesh[i + 1]) {
                        continue;
                    }
                    rectPaint.setColor(isFirstColumnSecond ? secondStripeColor : firstStripeColor);
                    isFirstColumnSecond = !isFirstColumnSecond;
                    // The rect is given in value units, and rectToPixelPhase also maps y. Top and
                    // bottom are then reset to span the full canvas height.
                    rect = new RectF(expandedMesh[i], 0, expandedMesh[i + 1], bottomPosition);
                    mTrans.rectToPixelPhase(rect, 1f);
                    rect.top = 0;
                    rect.bottom = bottomPosition;
                    c.drawRect(rect, rectPaint);
                }
            } else {
                float leftPosition = lastMajorColumnPosition;

                int leftPadding = 0;
                if (leftPosition < 0) {
                    // A negative start moves up to its first non-negative fractional position. For
                    // example, -2.5 + ceil(2.5) = -2.5 + 3 = 0.5.
                    leftPosition += Math.ceil(-leftPosition / 1) * 1;
                }

                // toggled before the first stripe is painted, so it starts with the first color
                isFirstColumnSecond = true;
                // This draws one more stripe than the largest data set has entries, each one x
                // unit wide.
                for (int i = 0; i < numMajorColumns + 1; i++) {
                    rect = new RectF(leftPosition, 0, leftPosition + 1, bottomPosition);
                    // Any int modulo 1 is 0, so the color toggles on every stripe, starting with
                    // the first color.
                    if ((i + leftPadding) % 1 == 0) {
                        if (isFirstColumnSecond) {
                            isFirstColumnSecond = false;
                        } else {
                            isFirstColumnSecond = true;
                        }
                    }
                    rectPaint.setColor(isFirstColumnSecond ? secondStripeColor : firstStripeColor);
                    leftPosition += 1;
                    mTrans.rectToPixelPhase(rect, 1f);
                    rect.top = 0;
                    rect.bottom = bottomPosition;
                    c.drawRect(rect, rectPaint);
                }
            }
        }
    }

    /**
     * Set to true if you want to draw only one label for the same period, even if this period has two
     * places on an axis.
     *
     * @param enableOnlyFirstLabelInPeriod
     */
    public void setEnableOnlyFirstLabelInPeriod(boolean enableOnlyFirstLabelInPeriod) {
        this.enableOnlyFirstLabelInPeriod = enableOnlyFirstLabelInPeriod;
    }

    /**
     * Set mesh points which shouldn't be "merged" by stripes.
     *
     * @param meshValues indexes in data set, from 0 to total_dates_number-1
     */
    public void setMeshIndistinctParams(float[] meshValues) {
        mesh = meshValues;
    }

    /**
     * Use this if you want some bar to have highlighted color
     *
     * @param selectedPosition position of selected bar (day) in data set
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor,
                             float angleDegrees, int position) {
        boolean isNeedDrawing = !enableOnlyFirstLabelInPeriod;
        // The selected label always uses the highlight color and skips the entry lookup.
        if (position == selectedPosition) {
            mAxisLabelPaint.setColor(mChart.getHighlightedLabelColor());
            isNeedDrawing = true;
        } else {
            if (barData == null)
                barData = findBarData();
            BarEntry entry;
            try {
                entry = barData.getEntryForIndex(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            // The entry x is truncated to int before it is matched exactly against the mesh
            // values.
            int dateInDataSet = (int) entry.getX();
            // With a mesh set and first-label mode on, only labels whose date is a mesh point are
            // drawn.
            if (mesh == null || contains(mesh, dateInDataSet)
                    || position == selectedPosition)
                isNeedDrawing = true;
            // An entry whose value is zero gets its own label color.
            if (entry.getY() == 0)
                mAxisLabelPaint.setColor(mChart.getZeroLabelColor());
            else
                mAxisLabelPaint.setColor(mChart.getNormalLabelColor());
        }
        y = y - defaultTextSize / 3;
        // Two-line labels are drawn regardless of isNeedDrawing. The second line sits one default
        // text size lower, and parts after the second are ignored.
        if (formattedLabel.contains("\n")) {
            String[] labelParts = formattedLabel.split("\\n");
            Utils.drawXAxisValue(c, labelParts[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, labelParts[1], x, y + defaultTextSize, mAxisLabelPaint, anchor, angleDegrees);
        } else if (isNeedDrawing)
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    /**
     * Overridden to pass the entry position, shifted by <code>labelShift</code>, to the label drawing.
     */
    @Override
    protected void drawLabels(Canvas c, float y, MPPointF anchor) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // The array holds interleaved x,y pairs, and only the x slots are filled.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {

                AxisValueFormatter valueFormatter = mXAxis.getValueFormatter();
                // The formatter gets the entry index i / 2, not the axis value.
                String label = valueFormatter.getFormattedValue(i / 2, mXAxis);

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping of the last
                    if (i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth())
                            x -= width / 2;

                        // avoid clipping of the first
                    } else if (i == 0) {

                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }
                // The position is the entry index minus labelShift. For example, index 5 with
                // labelShift 2 gives position 3.
                drawLabel(c, label, x, y, anchor, labelRotationAngleDegrees, i / 2 - labelShift);
            }
        }
    }

    /**
     * Used to treat last element of a bar chart
     */
    protected void expandMesh() {
        // This appends the total date count, then one point a further last-gap beyond it. For
        // example, mesh {0, 3, 5} with 7 dates gives {0, 3, 5, 7, 9}.
        int totalNumberOfDates = mChart.getBarData().getMaxEntryCountSet().getEntryCount();
        float[] resultMesh = new float[mesh.length + 2];
        System.arraycopy(mesh, 0, resultMesh, 0, mesh.length);
        resultMesh[resultMesh.length - 2] = totalNumberOfDates;
        resultMesh[resultMesh.length - 1] = resultMesh[resultMesh.length - 2] + (resultMesh[resultMesh.length - 2] - resultMesh[resultMesh.length - 3]);
        expandedMesh = resultMesh;
    }

    /**
     * @return bar data if it's attached to the chart or throws an exception
     */
    protected IBarDataSet findBarData() {
        // This returns the first bar data set found, in data set order.
        int dataSetsCount = mChart.getData().getDataSets().size();
        for (int i = 0; i < dataSetsCount; i++) {
            IDataSet set = mChart.getData().getDataSetByIndex(i);
            if (set instanceof IBarDataSet)
                return (IBarDataSet) set;
        }
        throw new IllegalArgumentException("You need to set bardata to this graph to properly handle clicks");
    }

    private static boolean contains(final float[] array, final float key) {
        for (float value : array) {
            // The match uses exact float equality.
            if (value == key) {
                return true;
            }
        }
        return false;
    }
}
