/*
 * Extends the y-axis renderer with two extra drawing calls: horizontal gradient panels along the
 * left and right content edges, and text labels for the y axis's limit lines. renderGradientPanel
 * draws the right panel and then the left one. Both use one shared Paint whose shader is replaced
 * for each panel. The two boolean flags and panelWidthDp are only stored and returned here, and
 * drawing happens only when renderGradientPanel or renderLimitLineLabel is called.
 */
package com.obletix.steps.barChart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class MyYAxisRenderer extends YAxisRenderer {
    /**
     * Index 0 is the colour at the outer content edge, and index 1 is the colour toward the
     * middle. renderEndPanel reads both indexes and LinearGradient needs at least two colours, so
     * any array passed to setColorsYpanel needs two or more entries.
     */
    private int[] colorsYpanel = new int[ ]{ Color.parseColor( "#99fafafa" ), Color.parseColor( "#00fafafa" ) };
    /**
     * Width in dp, converted to pixels on every draw. At the default of 0 the panels have no
     * width.
     */
    private int panelWidthDp = 0;
    private boolean renderGradientPanel = true;
    private Paint gradientPaint;
    private boolean renderLimitLinesLabels = false;
    
    public MyYAxisRenderer( ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans ) {
        super( viewPortHandler, yAxis, trans );
        
        gradientPaint = new Paint();
        gradientPaint.setStyle( Paint.Style.FILL );
    }
    
    public int[] getColorsYpanel() {
        return colorsYpanel;
    }
    
    public void setColorsYpanel( int[] colorsYpanel ) {
        this.colorsYpanel = colorsYpanel;
    }
    
    public boolean isRenderGradientPanel() {
        return renderGradientPanel;
    }
    
    public boolean isRenderLimitLinesLabels() {
        return renderLimitLinesLabels;
    }
    
    public void setRenderLimitLinesLabels( boolean renderLimitLinesLabels ) {
        this.renderLimitLinesLabels = renderLimitLinesLabels;
    }
    
    /**
     * Where the panels overlap on a narrow chart, the left panel is drawn second and covers the
     * right one.
     */
    public void renderGradientPanel( Canvas c ) {
        renderEndPanel( c );
        renderBeginPanel( c );
    }
    
    public void renderLimitLineLabel( Canvas c ) {
        Paint mLimitLinePaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        List<LimitLine> limitLines = mYAxis.getLimitLines();
        
        if( limitLines == null || limitLines.size() <= 0 ) {
            return;
        }
        
        // pts[0] stays 0 because the label x comes from the content edges. Each pass overwrites
        // pts[1] with the limit and converts it in place to a pixel y.
        float[] pts = new float[ 2 ];
        
        for( int i = 0; i < limitLines.size(); i++ ) {
            
            LimitLine l = limitLines.get( i );
            
            if( !l.isEnabled() )
                continue;
            
            pts[ 1 ] = l.getLimit();
            
            mTrans.pointValuesToPixel( pts );
            
            String label = l.getLabel();
            
            // only lines with a non-empty label
            if( label != null && !label.equals( "" ) ) {
                
                mLimitLinePaint.setStyle( l.getTextStyle() );
                mLimitLinePaint.setPathEffect( null );
                mLimitLinePaint.setColor( l.getTextColor() );
                mLimitLinePaint.setTypeface( l.getTypeface() );
                mLimitLinePaint.setStrokeWidth( 0.5f );
                mLimitLinePaint.setTextSize( l.getTextSize() );
                
                float labelLineHeight = Utils.calcTextHeight( mLimitLinePaint, label );
                float xOffset = Utils.convertDpToPixel( 4f ) + l.getXOffset();
                // For example, a line width of 1, a text height of 10 and a y offset of 2 give 13.
                float yOffset = l.getLineWidth() + labelLineHeight + l.getYOffset();
                
                final LimitLine.LimitLabelPosition position = l.getLabelPosition();
                
                // Top positions put the baseline at pts[1] - yOffset + labelLineHeight, so with
                // the numbers above it sits 3 px above the line. Bottom positions put it 13 px
                // below.
                if( position == LimitLine.LimitLabelPosition.RIGHT_TOP ) {
                    mLimitLinePaint.setTextAlign( Paint.Align.RIGHT );
                    c.drawText( label,
                            mViewPortHandler.contentRight() - xOffset,
                            pts[ 1 ] - yOffset + labelLineHeight, mLimitLinePaint );
                } else if( position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM ) {
                    mLimitLinePaint.setTextAlign( Paint.Align.RIGHT );
                    c.drawText( label,
                            mViewPortHandler.contentRight() - xOffset,
                            pts[ 1 ] + yOffset, mLimitLinePaint );
                } else if( position == LimitLine.LimitLabelPosition.LEFT_TOP ) {
                    mLimitLinePaint.setTextAlign( Paint.Align.LEFT );
                    c.drawText( label,
                            mViewPortHandler.contentLeft() + xOffset,
                            pts[ 1 ] - yOffset + labelLineHeight, mLimitLinePaint );
                } else {
                    // Any other position, LEFT_BOTTOM included, lands here and measures x from
                    // offsetLeft rather than contentLeft.
                    mLimitLinePaint.setTextAlign( Paint.Align.LEFT );
                    c.drawText( label,
                            mViewPortHandler.offsetLeft() + xOffset,
                            pts[ 1 ] + yOffset, mLimitLinePaint );
                }
            }
        }
    }
    
    public void setRenderGradientPanel( boolean renderGradientPanel, int panelWidthDp ) {
        this.renderGradientPanel = renderGradientPanel;
        this.panelWidthDp = panelWidthDp;
    }
    
    /**
     * Fades from colorsYpanel[0] at the left content edge to the last colour panelWidthDp dp
     * further right.
     */
    private void renderBeginPanel( Canvas c ) {
        float startX = mViewPortHandler.contentLeft();
        float panelWidth = Utils.convertDpToPixel( panelWidthDp );
        // Starting one pixel above contentTop lets the panel also cover the top content edge.
        float startY = mViewPortHandler.contentTop() - 1f;
        float endY = mViewPortHandler.contentBottom();
        
        RectF gradientRect = new RectF( startX, startY, startX + panelWidth, endY );
        // Both gradient points use gradientRect.top, so the colour changes only horizontally.
        LinearGradient gradient = new LinearGradient( gradientRect.left, gradientRect.top, gradientRect.right, gradientRect.top, colorsYpanel, null, Shader.TileMode.CLAMP );
        gradientPaint.setShader( gradient );
        
        if( mViewPortHandler.isInBoundsX( gradientRect.right ) || mViewPortHandler.isInBoundsX( gradientRect.left ) ) {
            c.drawRect( gradientRect, gradientPaint );
        }
    }
    
    private void renderEndPanel( Canvas c ) {
        float endX = mViewPortHandler.contentRight() - 0.5f;
        float panelWidth = Utils.convertDpToPixel( panelWidthDp );
        float startY = mViewPortHandler.contentTop() - 1f;
        float endY = mViewPortHandler.contentBottom();
        
        // Swapping the colours puts colorsYpanel[0] at the right edge, mirroring the left panel.
        // Only the first two entries are used here, while renderBeginPanel passes the whole array.
        int[] revColors = new int[ ]{ colorsYpanel[ 1 ], colorsYpanel[ 0 ] };
        
        RectF gradientRect = new RectF( endX - panelWidth, startY, endX, endY );
        LinearGradient gradient = new LinearGradient( gradientRect.left, gradientRect.top, gradientRect.right, gradientRect.top, revColors, null, Shader.TileMode.CLAMP );
        gradientPaint.setShader( gradient );
        
        if( mViewPortHandler.isInBoundsX( gradientRect.right ) || mViewPortHandler.isInBoundsX( gradientRect.left ) ) {
            c.drawRect( gradientRect, gradientPaint );
        }
    }
}
