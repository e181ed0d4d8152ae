/*
 * Paints the chart's x axis as alternating coloured vertical stripes, each countGraphLine x units
 * wide, with "HH:00" labels centred on the stripes. renderGridLines adds the stripes after the
 * base grid pass. drawGridLine is empty, so that base pass draws no lines. drawLabels gives each
 * stripe an hour, starting from hour and wrapping after 23, and then draws every other label. Both
 * methods read the chart's x maximum and the stripe width, so the width and the colours need to be
 * set before the chart draws.
 */
package com.obletix.steps.barChart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyXAxisRender extends XAxisRenderer {
    
    private static final String TAG = "MyXAxisRender";
    // час, с которого начинаются подписи оси
    private int hour = 0;
    /**
     * Stripe and label width in x units, set through set2minsBarsInHourBar. Both drawing loops
     * step by it, so it needs to be positive.
     */
    private float countGraphLine;
    private Paint paint;
    private int firstStripeColor;
    private int secondStripeColor;
    private MyBarChart chart;
    
    public MyXAxisRender( ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, MyBarChart chart ) {
        super( viewPortHandler, xAxis, trans );
        this.chart = chart;
        paint = new Paint();
        paint.setStyle( Paint.Style.FILL );
    }
    
    public int getHour() {
        return hour;
    }
    
    public void setHour( int hour ) {
        this.hour = hour;
    }
    
    @Override
    public void renderGridLines( Canvas c ) {
        super.renderGridLines( c );
        
        if( mXAxis.isDrawGridLinesEnabled() && mXAxis.isEnabled() ) {
    
    
            // Subtracting 0.5 and truncating gives the last whole x value, so an x maximum of
            // 120.5 gives 120.
            int maxX = (int) ( chart.getXChartMax() - 0.5f );
            float topY = mViewPortHandler.contentTop();
            float bottomY = mViewPortHandler.contentBottom();
    
            Paint paint = new Paint();
            paint.setStyle( Paint.Style.FILL );
            float startX = 0.5f;
            int i = 0;
            // Starting from the second colour makes the first toggle pick firstStripeColor, so
            // stripes run first, second, first and so on from the left.
            int color = secondStripeColor;
    
            // чередующиеся полосы шириной countGraphLine
            while(i < maxX) {
                color = color == secondStripeColor
                        ? firstStripeColor
                        : secondStripeColor;
                paint.setColor( color );
        
                // The right edge is advanced in place, so the next stripe starts where this one
                // ends. With countGraphLine 30 the stripes span 0.5–30.5, 30.5–60.5 and onward.
                RectF gradientRect = new RectF( startX, topY, startX += ( countGraphLine * 1f ), bottomY );
    
                mTrans.rectToPixelPhase( gradientRect, 1 );
                
                // The vertical extent was already in pixels, so it is restored to the content area
                // after the value-to-pixel transform.
                gradientRect.top = topY;
                gradientRect.bottom = bottomY;
                if( mViewPortHandler.isInBoundsX( gradientRect.right )
                        || mViewPortHandler.isInBoundsX( gradientRect.left ) ) {
                    c.drawRect( gradientRect, paint );
                }
    
                // With maxX 120 and width 30 the counter takes 0, 30, 60 and 90, which gives four
                // stripes.
                i += countGraphLine;
            }
    
    
        }
        
    }
    
    public void set2minsBarsInHourBar( int count2minsBarsInHourBar ) {
        this.countGraphLine = count2minsBarsInHourBar;
    }
    
    public void setFirstStripeColor( int firstStripeColor ) {
        this.firstStripeColor = firstStripeColor;
    }
    
    public void setSecondStripeColor( int secondStripeColor ) {
        this.secondStripeColor = secondStripeColor;
    }
    
    @Override
    protected void drawLabels( Canvas c, float pos, MPPointF anchor ) {
        
        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        int maxX = (int) (chart.getXChartMax() - 0.5f);
        // The arrays hold x/y pairs for pointValuesToPixel, so only even slots get a position and
        // a label. Odd slots keep y 0 and a null label.
        float[] positions = new float[ (int) ( maxX / countGraphLine ) * 2 ];
        String[] labels = new String[ (int)( maxX / countGraphLine ) * 2 ];
        
        int indexHour = hour;
        int index =  0;
    
        // The first label sits at the middle of the first stripe, which begins at 0.5.
        float startX = ( countGraphLine / 2f ) + 0.5f;
        while(index < positions.length){
            if(indexHour > 23) {
                indexHour = 0;
            }
            positions[index] = startX;
            labels[index] = (indexHour<10?"0":"") + indexHour + ":00";
            indexHour++;
            startX += countGraphLine;
            index += 2;
        }
    
        mTrans.pointValuesToPixel( positions );
    
        // The step of 4 skips every other hour. For example, with hour 22, countGraphLine 30 and
        // maxX 120, labels sit at 15.5, 45.5, 75.5 and 105.5, and only 22:00 and 00:00 are drawn.
        for( int i = 0; i < positions.length; i+=4 ) {
            if (mViewPortHandler.isInBoundsX(positions[i])) {
                drawLabel(c, labels[i], positions[i], pos, anchor, labelRotationAngleDegrees);
            }
        }
    }
    
    /**
     * Left empty so the base grid pass leaves only the stripes.
     */
    @Override
    protected void drawGridLine( Canvas c, float x, float y, Path clippingRect ) {
    }
}
