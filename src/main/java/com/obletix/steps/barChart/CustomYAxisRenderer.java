/*
 * Draws each enabled Y-axis limit line as a plain horizontal stroke across the chart's content
 * area, using the line's own color, width and dash effect, and draws no label.
 */
package com.obletix.steps.barChart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * YAxisRenderer that draws limit lines as plain horizontal lines, without labels.
 */
public class CustomYAxisRenderer extends YAxisRenderer {

    /**
     * The path and the single x,y buffer are kept as fields and reused on every call.
     */
    protected Path mRenderLimitLines = new Path();
    protected float[] mRenderLimitLinesBuffer = new float[2];

    public CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = mRenderLimitLinesBuffer;
        pts[0] = 0;
        pts[1] = 0;

        Path limitLinePath = mRenderLimitLines;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);

            if(!l.isEnabled())
                continue;

            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());

            // Only y matters here: the transformer maps the limit value to a pixel y, and the line
            // spans contentLeft to contentRight whatever x becomes.
            pts[1] = l.getLimit();

            mTrans.pointValuesToPixel(pts);

            limitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1]);
            limitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1]);

            // Each line is drawn and then reset, so it uses its own paint settings; one shared
            // path drawn at the end would give every line the last line's style.
            c.drawPath(limitLinePath, mLimitLinePaint);
            limitLinePath.reset();
        }
    }
}
