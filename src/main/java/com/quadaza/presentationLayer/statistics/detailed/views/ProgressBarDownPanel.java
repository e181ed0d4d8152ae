/*
 * Lays out one label cell per progress segment in this LinearLayout, each cell showing a coloured
 * upper text and a value text beneath it. Whichever setter runs first fixes the cell count by
 * building that many children. Later setters must pass arrays of the same length or get an
 * IllegalArgumentException. Element i of each array goes to child i.
 */
package com.quadaza.presentationLayer.statistics.detailed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ProgressBarDownPanel extends LinearLayout {

	private String[] downTextlabels;
	private String[] downValuelabels;
	private int[] colors;
	
	int size;

	public ProgressBarDownPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int[] getColors() {
		return colors;
	}

	public void setColors(int[] colors) {
		createChildViewsIfNeeded(colors.length);
		for (int i = 0; i < getChildCount(); i++) {
			((ProgressBarItemDownPanelViewGroup) getChildAt(i)).setTopColor(colors[i]);
		}
	}

	public String[] getDownTextlabels() {
		return downTextlabels;
	}

	public String[] getDownValuelabels() {
		return downValuelabels;
	}

	public void setDownTextLabels(String[] downTextlabels) {
		this.downTextlabels = downTextlabels;
		createChildViewsIfNeeded(downTextlabels.length);
		for (int i = 0; i < getChildCount(); i++) {
			((ProgressBarItemDownPanelViewGroup) getChildAt(i)).setTopText(downTextlabels[i]);
		}
	}

	public void setDownValueLabels(String[] downValuelabels) {
		this.downValuelabels = downValuelabels;
		createChildViewsIfNeeded(downValuelabels.length);
		for (int i = 0; i < getChildCount(); i++) {
			((ProgressBarItemDownPanelViewGroup) getChildAt(i)).setDownText(downValuelabels[i]);
		}
	}

	private void assertIfWrongSize(int size) {
		// A size of 0 means nothing has been built yet, so the first array passes; once three
		// cells exist, a four-element array throws.
		if (this.size != 0 && this.size != size) {
			throw new IllegalArgumentException("The size you've set doesn't match the one, which was previously set");
		}
	}

	private void buildDownPanel(int size) {
		this.size = size;
		// The weight sum equals the cell count and each cell weighs 1, so with three cells each
		// gets a third of the space along the layout's orientation.
		setWeightSum(size);
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			ProgressBarItemDownPanelViewGroup downPanel = new ProgressBarItemDownPanelViewGroup(getContext());
			downPanel.setLayoutParams(layoutParams);
			addView(downPanel);
		}
	}

	private void createChildViewsIfNeeded(int size) {
		if (getChildCount() == 0) {
			buildDownPanel(size);
		}
		assertIfWrongSize(size);
	}
}
