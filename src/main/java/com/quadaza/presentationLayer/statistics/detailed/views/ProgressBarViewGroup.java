/*
 * Combines a header, a headline value, a ColouredProgressBar and a ProgressBarDownPanel into one
 * widget fed by parallel arrays. The first array passed to any sized setter fixes size, and every
 * later array must match it or an IllegalArgumentException is thrown. Colours go to both the bar
 * and the panel, while values are truncated to whole numbers before reaching the bar. The value
 * labels under the bar are built from the stored values, so setValues has to run before the two
 * label-building methods.
 */
package com.quadaza.presentationLayer.statistics.detailed.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadaza.archClean.presentation.sleep.utils.SleepFormatter;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class ProgressBarViewGroup extends FrameLayout {

	private String topHeader;
	private String topValue;
	private float[] values;

	private ColouredProgressBar cpb;
	private ProgressBarDownPanel downPanel;
	private TextView topHeaderTextView;
	private TextView topValueTextView;

	/**
	 * Segment count; it stays 0 until the first sized setter stores its array length.
	 */
	private int size;

	public ProgressBarViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public float[] getColors() {
		return cpb.getValues();
	}

	public void setColors(int[] colors) {
		initializeSizeIfNeeded(colors.length);
		assertIfWrongSize(colors.length);

		cpb.setColors(colors);
		downPanel.setColors(colors);
	}

	public String[] getDownTextlabels() {
		return downPanel.getDownTextlabels();
	}

	public String[] getDownValueTextlabels() {
		return downPanel.getDownValuelabels();
	}

	public String getTopHeader() {
		return topHeader;
	}

	public void setTopHeader(String topHeader) {
		this.topHeader = topHeader;
		topHeaderTextView.setText(topHeader);
	}

	public String getTopValue() {
		return topValue;
	}

	public void setTopValue(String topValue) {
		this.topValue = topValue;
		topValueTextView.setText(topValue);
	}

	public float[] getValues() {
		return cpb.getValues();
	}

	public void setValues(float[] values) {
		initializeSizeIfNeeded(values.length);
		assertIfWrongSize(values.length);
		// normalize drops the fraction of each value, so 2.9 becomes 2.0, and the bar widths and
		// the labels both use whole numbers.
		this.values = normalize(values);
		cpb.setValues(this.values);
	}
	
	public void setCustomDownValueLabels(String[] labels) {
		initializeSizeIfNeeded(labels.length);
		assertIfWrongSize(labels.length);
		
		downPanel.setDownValueLabels(labels);
	}
	
	public void setDownTextLabels(String[] labels) {
		initializeSizeIfNeeded(labels.length);
		assertIfWrongSize(labels.length);
		
		downPanel.setDownTextLabels(labels);
	}
	
	public void setDownValueLabelsAsPercetages() {
		if (size == 0) {
			throw new IllegalStateException("In order to use percentages, " +
					"first you need to" +
					"set values to this viewgroup");
		} else {
			float summary = 0;
			for(float value : values) {
				summary += value;
			}

			// Percents are floored first: 5000, 3000, 3000 gives 45.45, 27.27, 27.27, floored to
			// 45, 27, 27. These sum to 99 and leave fractions summing to 1.
			int[] percentageArray = new int[values.length];
			float[] wholeDiffs = new float[values.length];
			float summarizedWholeDiffs = 0;
			for(int i = 0; i < values.length; i++) {
				percentageArray[i] = (int) ((values[i] / summary) * 100);
				wholeDiffs[i] = ((values[i] / summary) * 100) - percentageArray[i];
				summarizedWholeDiffs += wholeDiffs[i];
			}

			// hand the lost whole percents to the entries with the largest fractional parts
			for(int i = Math.round(summarizedWholeDiffs); i > 0; i--) {
				// Each pass gives one point to the largest remaining fraction and then zeroes it,
				// so no entry gains twice; ties go to the lowest index because the comparison is
				// strict. In the example, round(1.0) is 1, so the first entry becomes 46 and the
				// total is 100.
				float maxDiff = 0;
				int index = -1;
				for(int j = 0; j < wholeDiffs.length; j++) {
					if(wholeDiffs[j] > maxDiff) {
						maxDiff = wholeDiffs[j];
						index = j;
					}
				}
				percentageArray[index]++;
				wholeDiffs[index] = 0;
			}

            String[] labels = new String[values.length];
			for(int i = 0; i < values.length; i++) {
			    labels[i] = percentageArray[i] + "%";
            }

            // The preference picks percent labels; otherwise each value is treated as a minute
            // count and formatted as a time by SleepFormatter.
            if ( Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.getBool() ){
                downPanel.setDownValueLabels(labels);
            }  else {
                String[] labelsParsed = new String[values.length];
                for(int i = 0; i < values.length; i++) {
                    labelsParsed[i] = SleepFormatter.getFormattedTimeFromMinuteCount((int)values[i]);
                }
                downPanel.setDownValueLabels(labelsParsed);
            }
		}
	}
	
	public void setDownValueLabelsAsValues() {
		if (size == 0) {
			throw new IllegalStateException("In order to use percentages, " +
					"first you need to" +
					"set values to this viewgroup");
		} else {
			String[] stringValues = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				// Truncated to an int, so 5000.0 shows as 5000.
				stringValues[i] = "" + (int) values[i];
			}
			
			downPanel.setDownValueLabels(stringValues);
		}
	}
	
	public void setVisibilityForColouredProgressBar(int visibility) {
		if (cpb != null) {
			cpb.setVisibility(visibility);
		}
	}
	
	public void setVisibilityForProgressBarDownPanel(int visibility) {
		if (downPanel != null) {
			downPanel.setVisibility(visibility);
		}
	}

	private void assertIfWrongSize(int size) {
		// There is no zero exemption here because every caller runs initializeSizeIfNeeded first,
		// which makes the first length always match.
		if (this.size != size) {
			throw new IllegalArgumentException("The size you've set doesn't match the one, which was previously set");
		}
	}

	private void initView(Context context) {
		inflate(context, R.layout.view_group_progress_bar, this);
		cpb = (ColouredProgressBar) findViewById(R.id.colouredPb);
		topHeaderTextView = (TextView) findViewById(R.id.topHeader);
		topValueTextView = (TextView) findViewById(R.id.topValue);
		downPanel = (ProgressBarDownPanel) findViewById(R.id.downPanel);

		//initializing default values for preview purposes
		if (isInEditMode()) {
			// Sample data drawn only in the layout editor preview; it goes through the same
			// setters, so it also fixes size at 3.
			setColors(new int[]	{Color.parseColor("#009ba1"), Color.parseColor("#8ad9db"), Color.parseColor("#006569")});
			setValues(new float[]{5000f, 3000f, 3000f});
			setDownTextLabels(new String[]{"ПРИВЕТ", "ПРИВЕТ", "ПРИВЕТ"});
			setDownValueLabelsAsValues();
			setTopHeader("Среднее значение");
			setTopValue("12 000 ш");
		}
	}

	private void initializeSizeIfNeeded(int size) {
		if (this.size == 0) {
			this.size = size;
		}
	}

	private float[] normalize(float[] values) {
		float[] normalized = new float[values.length];
		for (int i = 0; i < normalized.length; i++) {
			normalized[i] = (int) values[i];
		}
		return normalized;
	}
}
