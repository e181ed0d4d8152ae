/*
 * Adjusts the chart's transform matrix so plotted content keeps a left and a right margin inside
 * the content rectangle. After the library limits translation and scale, limitTransAndScale shifts
 * the x translation by the left offset and shrinks the x scale so the content fits between both
 * offsets. The shrink factor is stored and divided out at the start of the next call, so repeated
 * calls do not compound it.
 */
package com.obletix.barchart;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartViewPortHandler extends ViewPortHandler {
    private float leftDrawChartOffset;
    private float rightDrawChartOffset;
    /**
     * Shrink factor applied to scale x by the last limitTransAndScale call; it starts at 1 so the
     * first undo changes nothing.
     */
    private float appliedScaleMultiplier = 1f;

    public BarChartViewPortHandler(float leftDrawChartOffset, float rightDrawChartOffset) {
        super();
        this.leftDrawChartOffset = leftDrawChartOffset;
        this.rightDrawChartOffset = rightDrawChartOffset;
    }

    public float getLeftDrawChartOffset() {
        return leftDrawChartOffset;
    }

    public void setLeftDrawChartOffset(float leftDrawChartOffset) {
        this.leftDrawChartOffset = leftDrawChartOffset;
    }

    public float getRightDrawChartOffset() {
        return rightDrawChartOffset;
    }

    public void setRightDrawChartOffset(float rightDrawChartOffset) {
        this.rightDrawChartOffset = rightDrawChartOffset;
    }

    @Override
    public void limitTransAndScale(Matrix matrix, RectF content){
        // Restore the scale from before the previous shrink so it is not applied twice.
        matrix.getValues(matrixBuffer);
        matrixBuffer[0] /= appliedScaleMultiplier;
        matrix.setValues(matrixBuffer);
        super.limitTransAndScale(matrix, content);

        float width = 0;
        if (content != null){
            width = content.width();
            float height = content.height();
        }

        matrixBuffer[2] += leftDrawChartOffset;
        float shrunkScaleX = calcScaleXForOffsets(width, matrixBuffer[0]);
        // Example: width 1000 with offsets 50 and 30 gives 920 / 1000 = 0.92, so a scale x of 2
        // becomes 1.84 and 0.92 is stored for the next undo.
        appliedScaleMultiplier = shrunkScaleX / matrixBuffer[0];
        matrixBuffer[0] = shrunkScaleX;
        matrix.setValues(matrixBuffer);
    }

    private float calcScaleXForOffsets(float w, float scaleX) {
        float widthWithoutOffsets = w - leftDrawChartOffset - rightDrawChartOffset;
        // When the offsets use up the whole width, the scale is kept and the stored multiplier
        // becomes 1.
        if(widthWithoutOffsets <= 0) {
            return scaleX;
        } else {
            float multiplier = widthWithoutOffsets / w;
            return scaleX * multiplier;
        }
    }
}
