/*
 * Configures a combined chart from bar and line data, with line series and limit lines in two
 * colors. A tap listener snaps a tapped value to the bar entry at the same x and enlarges that
 * point through the line renderer. buildChart records isBig from the bar count before styling the
 * lines. The listener reads the same field, so the circle sizes it applies follow the latest
 * build.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.obletix.barchart.GradientCombinedChart;
import com.obletix.barchart.StatisticXAxisRendererBarChart;
import com.obletix.linechart.CircleBySelectLineChartRenderer;

import java.util.List;

public class PressureChartFactory extends BaseChartBuilder {

	private int diastolicColor = Color.parseColor("#7a96de");
	private int systolicColor = Color.parseColor("#df5f5d");

	private boolean isBig = false;

	@Override
	public GradientCombinedChart buildChart(ChartData chartData, GradientCombinedChart chart) {
		super.buildChart(chartData, chart);

		// ChartData must carry both bar and line data, because the next lines call getBarData and
		// getLineData and would throw on a missing part.
		CombinedData data = chartData.getData();
		chart.setData(data);
		chart.setColors(prefs);

		chart.getData().getBarData().setDrawValues(false);

		// Taps farther than 200 dp from every value select nothing.
		chart.setMaxHighlightDistance(200);
		chart.getLineData().setHighlightEnabled(true);

		// Fewer than SIZE_CRITERIA bar entries switch to the larger circle sizes. This must run before
		// configureLineDataSet, which reads it. The listener also reads it at tap time, so it
		// follows the most recent buildChart on this factory.
		isBig = (chart.getBarData().getEntryCount() < SIZE_CRITERIA);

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
				// Takes the first bar entry within 0.1 of the tapped x on either side, searching
				// only the bar dataset with the most entries; e.g. a tapped x of 3.05 matches 3.0
				// (gap 0.05) but not 2.85 (gap 0.2).
				for (int i = 0; i < set.getEntryCount(); i++) {
					if ((e.getX() >= set.getEntryForIndex(i).getX()
							&& (e.getX() - set.getEntryForIndex(i).getX()) < 0.1)
							|| (e.getX() <= set.getEntryForIndex(i).getX()
							&& (set.getEntryForIndex(i).getX() - e.getX()) < 0.1)) {
						index = i;
						break;
					}
				}

				// No bar at that x: restore the unselected circle sizes and clear both the
				// highlight and the renderer's selected point.
				if (index < 0) {
					CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
					renderer.setSelectedCircleRadiusPx(isBig ? outerCircleBig : outerCircleSmall);
					renderer.setSelectedCircleHoleRadiusPx(isBig ? innerCircleBig : innerCircleSmall);

					chart.highlightValue(null);
					renderer.setSelectedEntry(null);
				} else {
					CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
					renderer.setSelectedCircleRadiusPx(isBig ? outerCircleBigSelected : outerCircleSmallSelected);
					renderer.setSelectedCircleHoleRadiusPx(isBig ? innerCircleBigSelected : innerCircleSmallSelected);
					renderer.setSelectedEntry(((IBarLineScatterCandleBubbleDataSet) chart.getData().getMaxEntryCountSet()).getEntryForIndex(index));

					// Data index 1 picks the second data object in the combined data and dataset
					// index 0 its first set; passing false keeps this highlight from calling the
					// listener again.
					Highlight highlight = new Highlight(chart.getData().getBarData().getMaxEntryCountSet().getEntryForIndex(index).getX(), 0);
					highlight.setDataIndex(1);

					chart.highlightValue(highlight, false);
				}
				chart.invalidate();
			}

			@Override
			public void onNothingSelected() {
				// The cast lets a null renderer through, so this check only skips resetting its
				// selection to -1.
				StatisticXAxisRendererBarChart rendererXAxis = (StatisticXAxisRendererBarChart) chart.getRendererXAxis();
				if (rendererXAxis != null) {
					rendererXAxis.setSelectedPosition(-1);
				}
				CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
				renderer.setSelectedCircleRadiusPx(isBig ? outerCircleBig : outerCircleSmall);
				renderer.setSelectedCircleHoleRadiusPx(isBig ? innerCircleBig : innerCircleSmall);

				chart.highlightValue(null);
				renderer.setSelectedEntry(null);
			}
		};
	}

	@Override
	public void setupLimitLines(ChartData chartData, YAxis yAxis, Typeface tf) {
		super.setupLimitLines(chartData, yAxis, tf);

		List<LimitLine> limits = chartData.getLines();
		// Only indexes 0 and 1 are recoloured, first systolicColor and then diastolicColor; later
		// limit lines keep the base styling.
		for (int i = 0; i < limits.size(); i++) {
			LimitLine line = limits.get(i);
			if (i == 0) {
				line.setLineColor(systolicColor);
				line.setTextColor(systolicColor);
			} else if (i == 1) {
				line.setLineColor(diastolicColor);
				line.setTextColor(diastolicColor);
			}
		}
	}

	@Override
	public YAxis setupYAxis(YAxis yAxis, Typeface tf) {
		YAxis axis = super.setupYAxis(yAxis, tf);
		// The library raises label counts below 2 to 2, and forcing places those labels at the
		// axis minimum and maximum.
		axis.setLabelCount(0, true);
		return axis;
	}

	/**
	 * Circle radii are held in pixels but LineDataSet takes dp, hence the conversion back.
	 */
	private void configureLineDataSet(GradientCombinedChart chart) {
		LineData lineData = chart.getData().getLineData();
		for (int i = 0; i < lineData.getDataSetCount(); i++) {
			LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(i);

			dataSet.setDrawValues(false);
			dataSet.setCircleRadius(Utils.convertPixelsToDp(isBig ? outerCircleBig : outerCircleSmall));
			dataSet.setCircleHoleRadius(Utils.convertPixelsToDp(isBig ? innerCircleBig : innerCircleSmall));
			dataSet.setLineWidth(1.f);
			dataSet.setCubicIntensity(1.f);
			dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			// This per-set disable runs after the LineData-wide enable in buildChart, so line
			// points end up not highlightable.
			dataSet.setHighlightEnabled(false);

			// Series 0 is drawn in diastolicColor and every other series in systolicColor.
			if (i == 0) {
				dataSet.setColor(diastolicColor);
				dataSet.setCircleColor(diastolicColor);
			} else {
				dataSet.setColor(systolicColor);
				dataSet.setCircleColor(systolicColor);
			}
		}
	}
}
