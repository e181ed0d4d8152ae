package com.obletix.steps.barChart;

/**
 * Interface represents customisation of renderer which draws different bar charts
 */
public interface IRender {
    /**
     * Colors arrive as int arrays; this interface fixes no length.
     */
    void setColorRender(int[] colors);
    void setRadiusRender(float radius);
    void setGradientColors(int darkColor, int lightColor);
    void setHighlightColors(int[] colors);
    void setHighlightCount(int count);
}
