/*
 * Replaces the y-axis renderer's drawing of limit lines and labels. Each limit line is stroked
 * only across its own x span instead of the full content width. The lowest label can be suppressed
 * through a flag on CustomYAxis. Both casts require the axis to be a CustomYAxis and every limit
 * line to be a CustomLimitLine; any other type throws ClassCastException during drawing.
 */
package com.obletix.combinedchart.renders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obletix.combinedchart.axis.CustomYAxis;
import com.obletix.combinedchart.limitlines.CustomLimitLine;

import java.util.List;

public class CustomYAxisRenderer extends YAxisRenderer {

    public CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        // Reuses the renderer's buffer; x stays 0 because only the y pixel from pts is read.
        float[] pts = mRenderLimitLinesBuffer;
        pts[0] = 0;
        pts[1] = 0;

        // The path is reset after each draw so a line's segment is not stroked again with the next
        // line's paint.
        Path limitLinePath = mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {
            CustomLimitLine l = (CustomLimitLine) limitLines.get(i);

            if (!l.isEnabled())
                continue;

            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            pts[1] = l.getLimit();
            // horizontal extent of the line, limited to [beginPos, endPos]
            float[] leftL = new float[2];
            float[] rightL = new float[2];
            // The y of these arrays stays 0, so only their x pixels are used; e.g. beginPos 2 and
            // endPos 8 stroke between the pixels for x 2 and x 8 at the limit's y pixel.
            leftL[0] = l.getBeginPos();
            rightL[0] = l.getEndPos();

            // Three separate conversions map the limit's y and both span ends to pixels in place.
            mTrans.pointValuesToPixel(pts);
            mTrans.pointValuesToPixel(leftL);
            mTrans.pointValuesToPixel(rightL);

            limitLinePath.moveTo(leftL[0], pts[1]);
            limitLinePath.lineTo(rightL[0], pts[1]);


            c.drawPath(limitLinePath, mLimitLinePaint);
            limitLinePath.reset();
        }
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        // Starting at index 1 skips the lowest label when the flag is off.
        final int from = ((CustomYAxis)mYAxis).isDrawBottomLabel() ? 0 : 1;

        for (int i = from; i < mYAxis.mEntryCount; i++) {

            String text = mYAxis.getFormattedLabel(i);

            // With the top label disabled, the loop ends before the last index; e.g. with 5
            // entries, index 4 is not drawn.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                return;

            // positions holds x,y pairs, so the y of label i sits at index i*2+1.
            c.drawText(text, fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);

        }

    }
}
