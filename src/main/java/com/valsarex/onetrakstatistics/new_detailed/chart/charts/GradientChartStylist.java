/*
 * Chooses chart colours for each module and applies them to chart data. getColorPrefs maps the
 * module in ChartParams to a GradientChartColorPrefs. That result feeds addGradientToLineData,
 * which fills the first line dataset with a vertical gradient, and styleLimitLines, which colours
 * every limit line. Four modules get full bar colour pairs and a background fill. The other four
 * use the transparent builder and set only text colours.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.obletix.barchart.GradientChartColorPrefs;

public class GradientChartStylist {

    /**
     * Parsed once at class load. In an eight-digit value the first two digits are the alpha
     * channel.
     */
    public static final int LIGHT_STRIPE_COLOR = Color.parseColor("#80fafafa");
    public static final int DARK_STRIPE_COLOR = Color.parseColor("#e7e9eb");
    public static final int BACKGROUND_HOR_LINES_COLOR = Color.parseColor("#ced1d6");
    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");


    /**
     * The combined data must hold line data whose first dataset is a LineDataSet, or the cast
     * fails. Only the fill drawable is set, and the library draws it only when filling is enabled
     * on that dataset.
     */
    public static void addGradientToLineData(ChartData chartData, GradientChartColorPrefs colorPrefs){

        CombinedData combinedData = chartData.getData();

        LineData lineData = combinedData.getLineData();

        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(0);

        // Runs top to bottom from the background top colour to the down colour. A zero corner
        // radius keeps the fill rectangular.
        GradientDrawable fillGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {colorPrefs.getBackgroundGradientTopColor(), colorPrefs.getBackgroundGradientDownColor()});
        fillGradient.setCornerRadius(0f);

        lineDataSet.setFillDrawable(fillGradient);
    }

    /**
     * Returns null for any module without a case here. getModule() must not return null, because
     * switching on a null enum throws NullPointerException.
     */
    public static GradientChartColorPrefs getColorPrefs(ChartData chartData){

        GradientChartColorPrefs prefs = null;

        ChartParams chartParams = chartData.getChartParams();

        switch (chartParams.getModule()){

            case STEPS:
                // The background pair shares one hue with different alpha prefixes, so the fill
                // fades toward the bottom. The active, inactive and highlighted pairs colour the
                // bars by state.
                prefs = GradientChartColorPrefs.Builder.aGradientChartColorPrefs()
                        .withActiveTopColor(Color.parseColor("#006569"))
                        .withActiveDownColor(Color.parseColor("#009ba1"))
                        .withInactiveTopColor(Color.parseColor("#799e9f"))
                        .withInactiveDownColor(Color.parseColor("#bcc1ca"))
                        .withHighlightedTopColor(Color.parseColor("#009ba1"))
                        .withHighlightedDownColor(Color.parseColor("#8ad9db"))
                        .withDefaultTopSelectionColor()
                        .withBackgroundGradientTopColor(Color.parseColor("#29009aa1"))
                        .withBackgroundGradientDownColor(Color.parseColor("#00009aa1"))
                        .withLimitLineColor(Color.parseColor("#009ba1"))
                        .withHighlightedTextColor(Color.parseColor("#006569"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;

            case PRESSURE:
                // Only the highlighted and normal text colours are set here. Every other colour
                // comes from the transparent builder.
                prefs = GradientChartColorPrefs.Builder.aTransparentBuilder()
                        .withHighlightedTextColor(Color.parseColor("#df5f5d"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;

            case GLUCOSE:
                prefs = GradientChartColorPrefs.Builder.aTransparentBuilder()
                        .withHighlightedTextColor(Color.parseColor("#9f3a3a"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;

            case SLEEP:
                prefs = GradientChartColorPrefs.Builder.aGradientChartColorPrefs()
                        .withActiveTopColor(Color.parseColor("#3b42a0"))
                        .withActiveDownColor(Color.parseColor("#7a96de"))
                        .withInactiveTopColor(Color.parseColor("#8f91ad"))
                        .withInactiveDownColor(Color.parseColor("#8f91ad"))
                        .withHighlightedTopColor(Color.parseColor("#7a96de"))
                        .withHighlightedDownColor(Color.parseColor("#95dffa"))
                        .withDefaultTopSelectionColor()
                        .withLimitLineColor(Color.parseColor("#3b42a0"))
                        .withBackgroundGradientTopColor(Color.parseColor("#293b42a0"))
                        .withBackgroundGradientDownColor(Color.parseColor("#003b42a0"))
                        .withHighlightedTextColor(Color.parseColor("#3b42a0"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;


            case CALORIES:
                prefs = GradientChartColorPrefs.Builder.aTransparentBuilder()
                        .withHighlightedTextColor(Color.parseColor("#d77922"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;


            case DISTANCE:
                prefs = GradientChartColorPrefs.Builder.aGradientChartColorPrefs()
                        .withActiveTopColor(Color.parseColor("#257f0c"))
                        .withActiveDownColor(Color.parseColor("#4f9d41"))
                        .withInactiveTopColor(Color.parseColor("#92a594"))
                        .withInactiveDownColor(Color.parseColor("#bcc1ca"))
                        .withHighlightedTopColor(Color.parseColor("#4f9d41"))
                        .withHighlightedDownColor(Color.parseColor("#93d680"))
                        .withDefaultTopSelectionColor()
                        .withLimitLineColor(Color.parseColor("#257f0c"))
                        .withBackgroundGradientTopColor(Color.parseColor("#29257f0b"))
                        .withBackgroundGradientDownColor(Color.parseColor("#00257f0b"))
                        .withHighlightedTextColor(Color.parseColor("#257f0c"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;

            case WATER:
                prefs = GradientChartColorPrefs.Builder.aGradientChartColorPrefs()
                        .withActiveTopColor(Color.parseColor("#1a8fba"))
                        .withActiveDownColor(Color.parseColor("#2db4e5"))
                        .withInactiveTopColor(Color.parseColor("#81b7ca"))
                        .withInactiveDownColor(Color.parseColor("#bcc1ca"))
                        .withHighlightedTopColor(Color.parseColor("#2db4e5"))
                        .withHighlightedDownColor(Color.parseColor("#95dffa"))
                        .withDefaultTopSelectionColor()
                        .withLimitLineColor(Color.parseColor("#2db4e5"))
                        .withBackgroundGradientTopColor(Color.parseColor("#292cb4e5"))
                        .withBackgroundGradientDownColor(Color.parseColor("#002cb4e5"))
                        .withHighlightedTextColor(Color.parseColor("#2db4e5"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;

            case WEIGHT:
                prefs = GradientChartColorPrefs.Builder.aTransparentBuilder()
                        .withHighlightedTextColor(Color.parseColor("#a58144"))
                        .withTextColor(Color.parseColor("#262a31"))
                        .build();
                break;

        }

        return prefs;
    }

    public static void styleLimitLines(ChartData data, GradientChartColorPrefs prefs) {

        // Both the line and its label take the module's limit-line colour. prefs must not be null,
        // so a module that getColorPrefs does not handle fails here.
        for (LimitLine line : data.getLines()) {
            line.setLineColor(prefs.getLimitLineColor());
            line.setTextColor(prefs.getLimitLineColor());
        }
    }
}
