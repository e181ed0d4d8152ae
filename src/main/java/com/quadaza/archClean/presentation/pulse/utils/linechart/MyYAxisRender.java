/*
 * Paints a y-axis as horizontal pulse zones: each band between consecutive pulseLimit values is
 * filled with a translucent color and topped by a dashed line in a solid color. Only the inner
 * limits get labels. Colors are read from application resources in the constructor, and
 * setPulseLimit must be called before the chart draws, because both drawing methods read that
 * array.
 */
package com.quadaza.archClean.presentation.pulse.utils.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.example.onboarding.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quadaza.application.ValsaRexLifeApplication;

public class MyYAxisRender extends YAxisRenderer {


    private XAxis xAxis;
    Path gridLinePath= new Path();
    RectF rectF = new RectF();

    /**
     * Ascending chart y values that mark zone boundaries; n limits give n-1 bands and n-2 labels.
     */
    private float[] pulseLimit;

    public MyYAxisRender(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, XAxis xAxis) {
        super(viewPortHandler, yAxis, trans);
        this.xAxis=xAxis;
        colors = getColor();

    }
    /**
     * This field has no initializer, so the array assigned in the constructor is kept.
     */
    private int[] colors;


    @Override
    public void renderGridLines(Canvas c) {

        // This checks the axis-line flag rather than the grid-line flag.
        if (!mYAxis.isDrawAxisLineEnabled() || !mYAxis.isEnabled()) {
            return;
        }

        // startXPos is the left pixel offset and endXPos is the x-axis maximum; both go through
        // the value-to-pixel transform as x coordinates.
        float startXPos = mViewPortHandler.offsetLeft();
        float endXPos = xAxis.getAxisMaximum();

        Paint gridLinePaint = new Paint();
        Paint grayPaint = new Paint();
        grayPaint.setStyle(Paint.Style.FILL);
        gridLinePaint.setStyle(Paint.Style.STROKE);


        gridLinePaint.setPathEffect(mYAxis.getGridDashPathEffect());


        // line colors cycle through indices 0..6, zone fills use the matching translucent color at +7
        int colorIndex=0;
        // Example: limits {40, 100, 120, 140} give three bands, 40-100, 100-120 and 120-140, with
        // lines at 100, 120 and 140.
        for (int i = 0; i < pulseLimit.length-1; i++) {


            gridLinePaint.setColor(colors[colorIndex]);
            gridLinePath.reset();

            gridLinePath.moveTo(startXPos, pulseLimit[i + 1]);
            gridLinePath.lineTo(endXPos, pulseLimit[i + 1]);
            mTrans.pathValueToPixel(gridLinePath);

            grayPaint.setColor(colors[colorIndex+7]);
            rectF.set(startXPos,pulseLimit[i], endXPos, pulseLimit[i+1]);
            mTrans.rectToPixelPhase(rectF, 1.0f);
            // The band is filled before the line is stroked, so the line stays visible on top of
            // it.
            c.drawRect(rectF,grayPaint);


            c.drawPath(gridLinePath, gridLinePaint);
            if(colorIndex>5){
                colorIndex=0;
            }
            else colorIndex++;

        }
    }

    public void setPulseLimit(float[] pulseLimit) {
        this.pulseLimit = pulseLimit;


    }


    @Override
    protected void drawYLabels(Canvas c, float fixedPosition,
                               float[] positions, float offset) {

        // Each limit becomes an (0, limit) pair, so after pointValuesToPixel its pixel y sits in
        // the odd slot.
        float[] limitPixels = new float[pulseLimit.length * 2];
        int limitIndex = 0;
        for (int i = 0; i < limitPixels.length; i += 2) {
            limitPixels[i] = 0;
            limitPixels[i + 1] = pulseLimit[limitIndex];
            limitIndex++;
        }
        mTrans.pointValuesToPixel(limitPixels);

        // Skips the first and last limits and draws from pulseLimit instead of the positions the
        // library computed. Each inner limit is truncated to an int and drawn offset above its
        // line.
        for (int i = 1; i < pulseLimit.length-1; i++) {
            c.drawText(String.valueOf((int)(pulseLimit[i])), fixedPosition, limitPixels[i*2+1] - offset, mAxisLabelPaint);
        }
    }


    /**
     * Indices 0 to 6 hold the line colors and 7 to 13 the _33 fill colors; renderGridLines reads
     * them in pairs i and i+7.
     */
    private int[] getColor() {
        int color[] = new int[14];
        color[13] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.grey2_33));
        color[12] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.smart_alarm_33));
        color[11] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.pink_33));
        color[10] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.orange_33));
        color[9] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.burn_33));
        color[8] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.km2_33));
        color[7] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.water_33));
        color[6] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.gray2));
        color[5] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.smart_alarm));
        color[4] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.pulse));
        color[3] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.new_balance));
        color[2] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.new_burn));
        color[1] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.km1));
        color[0] = (ValsaRexLifeApplication.getContext().getResources().getColor(R.color.water));
        return color;
    }


}
