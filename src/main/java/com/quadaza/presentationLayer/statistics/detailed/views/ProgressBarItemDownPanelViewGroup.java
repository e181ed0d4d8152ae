/*
 * One cell of the panel under the progress bar: it inflates a layout holding an upper and a lower
 * TextView into itself, shows both texts upper-cased, and lets the upper text take a segment's
 * colour. Both constructors run the same inflation, so the views exist before any setter is
 * called.
 */
package com.quadaza.presentationLayer.statistics.detailed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

public class ProgressBarItemDownPanelViewGroup extends FrameLayout {

	private TextView upperText;
	private TextView downText;

	public ProgressBarItemDownPanelViewGroup(Context context) {
		super(context);
		initView(context);
	}

	public ProgressBarItemDownPanelViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public void setDownText(String text) {
		downText.setText(text.toUpperCase());
	}

	public void setTopColor(int color) {
		upperText.setTextColor(color);
	}

	public void setTopText(String text) {
		upperText.setText(text.toUpperCase());
	}
	
	private void initView(Context context) {
		inflate(context, R.layout.view_group_progress_bar_item, this);
		upperText = (TextView) findViewById(R.id.upperText);
		downText = (TextView) findViewById(R.id.downText);
	}
}
