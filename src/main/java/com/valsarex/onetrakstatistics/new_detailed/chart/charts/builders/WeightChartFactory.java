/*
 * Configures a combined chart from bar and line data, drawing every line series and limit line in
 * one color with a gradient fill under the lines. The Y axis is raised by a fixed margin and
 * labelled in whole kilograms. The tap listener snaps a tapped value to the bar entry within 0.1
 * on x and swaps the line renderer's selected circle between fixed unselected and selected sizes.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.obletix.barchart.GradientCombinedChart;
import com.obletix.barchart.StatisticXAxisRendererBarChart;
import com.obletix.linechart.CircleBySelectLineChartRenderer;

import java.util.List;

public class WeightChartFactory extends BaseChartBuilder {

	/**
	 * Sizes are converted from dp to pixels once, at construction, and truncated to int; e.g. at
	 * density 2.625 the 2 dp radius gives 5.25, then 5 px. The unselected hole is 0 px; the
	 * selected circle is 4 dp with a 2 dp hole.
	 */
	private final int innerCircle = (int) Utils.convertDpToPixel(0.f);
	private final int innerCircleSelected = (int) Utils.convertDpToPixel(2.f);
	private final int outerCircle = (int) Utils.convertDpToPixel(2.f);
	private final int outerCircleSelected = (int) Utils.convertDpToPixel(4.f);

	/**
	 * Added to the Y-axis maximum on each buildChart call, in axis units.
	 */
	public final static int MAGIC_KG_PADDING = 30;

	private int weightColor = Color.parseColor("#a58144");

	@Override
	public GradientCombinedChart buildChart(ChartData chartData, GradientCombinedChart chart) {
		super.buildChart(chartData, chart);

		CombinedData data = chartData.getData();

		chart.setData(data);
		chart.setColors(prefs);

		chart.getData().getBarData().setDrawValues(false);

		chart.setMaxHighlightDistance(200);
		chart.getLineData().setHighlightEnabled(true);

		// Read after setData so the maximum reflects the data; e.g. a computed maximum of 82
		// becomes a fixed 112, leaving headroom above the highest point.
		yAxis.setAxisMaxValue(yAxis.getAxisMaximum() + MAGIC_KG_PADDING);
		setYValueFormatter(yAxis);

		configureLineDataSet(chart);

		return chart;
	}

	@Override
	public OnChartValueSelectedListener getListener(final CombinedChart chart) {
		return new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {
				IBarDataSet set = chart.getCombinedData().getBarData().getMaxEntryCountSet();
				int index = -1;
				// Matches a tapped x within 0.1 on either side of a bar x; the first matching
				// index wins.
				for (int i = 0; i < set.getEntryCount(); i++) {
					if ((e.getX() >= set.getEntryForIndex(i).getX()
							&& (e.getX() - set.getEntryForIndex(i).getX()) < 0.1)
							|| (e.getX() <= set.getEntryForIndex(i).getX()
							&& (set.getEntryForIndex(i).getX() - e.getX()) < 0.1)) {
						index = i;
						break;
					}
				}

				// No bar at that x: reset to the unselected circle sizes and clear the selection.
				if (index < 0) {
					CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
					renderer.setSelectedCircleRadiusPx(outerCircle);
					renderer.setSelectedCircleHoleRadiusPx(innerCircle);

					chart.highlightValue(null);
					renderer.setSelectedEntry(null);
				} else {
					CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
					renderer.setSelectedCircleRadiusPx(outerCircleSelected);
					renderer.setSelectedCircleHoleRadiusPx(innerCircleSelected);
					renderer.setSelectedEntry(((IBarLineScatterCandleBubbleDataSet) chart.getData().getMaxEntryCountSet()).getEntryForIndex(index));

					// Data index 1 is the second data object in the combined data; false stops
					// this highlight from re-entering the listener.
					Highlight highlight = new Highlight(chart.getData().getBarData().getMaxEntryCountSet().getEntryForIndex(index).getX(), 0);
					highlight.setDataIndex(1);

					chart.highlightValue(highlight, false);
				}
				chart.invalidate();
			}

			@Override
			public void onNothingSelected() {
				// Clears the x-axis marker and the selection but leaves the renderer's circle
				// radii as the last tap set them.
				StatisticXAxisRendererBarChart rendererXAxis = (StatisticXAxisRendererBarChart) chart.getRendererXAxis();
				if (rendererXAxis != null) {
					rendererXAxis.setSelectedPosition(-1);
				}
				CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);

				chart.highlightValue(null);
				renderer.setSelectedEntry(null);
			}
		};
	}

	@Override
	public void setupLimitLines(ChartData chartData, YAxis yAxis, Typeface tf) {
		super.setupLimitLines(chartData, yAxis, tf);

		List<LimitLine> limits = chartData.getLines();
		for (int i = 0; i < limits.size(); i++) {
			LimitLine line = limits.get(i);
			line.setLineColor(weightColor);
			line.setTextColor(weightColor);
		}
	}

	private void configureLineDataSet(GradientCombinedChart chart) {

		LineData lineData = chart.getData().getLineData();
		// One top-to-bottom gradient drawable is built per call and shared by all line datasets as
		// their fill.
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
				Color.parseColor("#12bba279"),
				Color.parseColor("#80ffffff")});

		for (int i = 0; i < lineData.getDataSetCount(); i++) {
			LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(i);

			dataSet.setDrawValues(false);
			// Radii are stored in pixels and LineDataSet takes dp, so they are converted back.
			dataSet.setCircleRadius(Utils.convertPixelsToDp(outerCircle));
			dataSet.setCircleHoleRadius(Utils.convertPixelsToDp(innerCircle));
			dataSet.setLineWidth(1.f);
			dataSet.setCubicIntensity(1.f);
			dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			dataSet.setHighlightEnabled(false);

			dataSet.setColor(weightColor);
			dataSet.setCircleColor(weightColor);

			dataSet.setDrawFilled(true);
			dataSet.setFillDrawable(gradient);
			// Fills down to y = 0 rather than to the axis minimum, so the shaded area spans from
			// each line to zero.
			dataSet.setFillFormatter(new FillFormatter() {
				@Override
				public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
					return 0;
				}
			});
		}
	}

	@NonNull
	private void setYValueFormatter(YAxis yAxis) {
		yAxis.setValueFormatter(new AxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Math.round on a float gives an int, so 72.6 shows as "73 кг" and 72.4 as "72
				// кг".
				return String.valueOf(Math.round(value)) + " кг";
			}

			@Override
			public int getDecimalDigits() {
				return 0;
			}
		});
	}
}
