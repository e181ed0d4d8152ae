/*
 * Draws a week of daily step totals as bars over a horizontal grid, with a goal bar behind each
 * day, up to three stacked value segments per day, an average line, and day-of-month and weekday
 * labels under each column. show stores the date range, sizes the data array to one entry per
 * weekday and submits a loader request for target steps, passing this view as the request's
 * target. createRects turns each entry into pixel rects scaled by step_value_y. onDraw paints
 * those rects, growing the value bars through applyAnimationProgress. showPosition writes the
 * selected day's values into text views of bottomView.
 */
package com.quadaza.ui.view.graph.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.quadaza.ui.view.graph.utils.DataForGraphBase;
import com.quadaza.ui.view.graph.utils.GraphBase;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.text.NumberFormat;
import java.util.Calendar;

public class BarGraphStepsView extends GraphBase {

	static final int MAX_COUNT_X = 7;
	/**
	 * Static, so every instance shares it; each constructor overwrites the default of 8 with the
	 * resource count of horizontal lines.
	 */
	static int maxCountY = 8;

	public BarGraphStepsView(Context context) {
		super(context);
		maxCountY = getContext().getResources().getInteger(
				R.integer.count_of_horizontal_lines_in_graph);

	}
	
	@Override
	protected final Object applyAnimationProgress(Object value) {
		// Copies the stored rect so it keeps its full height for later frames; only the copy is
		// scaled by animationProgress.
		Rect target = new Rect((Rect) value);
		Rect receiver = (Rect) value;
		// The bar grows upward from a fixed bottom, e.g. bottom 500, height 200, animationProgress
		// 0.5 gives top 400.
		target.top = (int) (receiver.bottom - receiver.height() * animationProgress);
		return target;
	}

	@Override
	public void checkMaxStepValue() {
		// A negative step means none has been set, so it is taken from the default of 10000 spread
		// over the line count: with 8 lines, 10000 / 8 = 1250. The division is integer, so any
		// fraction is dropped before Math.round sees it.
		if (step_value_y < 0)
			step_value_y = Math.round(getDefault() / maxCountY);
		else
			step_value_y = Convecter.checkSteps(step_value_y);
	}

	@Override
	public int[] getViewColor() {
		// In the SPORT behavior the three stacked segments get three distinct colors; in any other
		// behavior all three use the steps color.
		return GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT
				.getBehaviorId() ? new int[] { R.color.steps, R.color.aerobic,
				R.color.running } : new int[] { R.color.steps, R.color.steps,
				R.color.steps };
	}

	public BarGraphStepsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxCountY = getContext().getResources().getInteger(
				R.integer.count_of_horizontal_lines_in_graph);

	}

	@Override
	public void show(final DataStumpPagerAdapter.GraphOffsetObj data, int mmediatelyShow) {
		offset = data;
		Calendar calendar = Calendar.getInstance();
		// A non-negative value counts days back from today, and that day's weekday index becomes
		// the selected column; for example, 2 selects the column of two days ago.
		if (mmediatelyShow > -1) {
			calendar.add(Calendar.DAY_OF_YEAR, -Math.abs(mmediatelyShow));
				this.showPosition = (ValsaRexLifeUtils
						.getDayOfWeekInOrderFromZero(calendar));
		}
		// The same calendar is then moved to the range start, so the column count comes from
		// data.min's week; a Gregorian calendar gives 7.
		calendar.setTimeInMillis(data.min);
		
		int countX = calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
		initArray(countX);

		ManagerLoader
				.submitProviderRequest(LoaderIdsCursor.GET_TARGET_STEPS, this);

	}

	@Override
	protected void createRects(DataForGraphBase value, int pos) {

		// The goal rect spans the whole column, and its top rises from the baseline by
		// horizontal_height per step_value_y units. For example, with horizontal_height 50, step
		// 1250 and a goal of 10000, the top sits 400 px above the baseline.
		value.purpose.rect = new Rect(leftOffsetGraph + item_width * pos,
				verticalOffset + translateY - horizontal_height * value.purpose.value / step_value_y,
				leftOffsetGraph + item_width * (pos + 1), verticalOffset
						+ translateY);
		// The value rects are inset by 22% of item_width on each side and share the baseline.
		// value1 reaches the sum of all three values, value2 the sum of value2 and value3, and
		// value3 only its own value. Drawn in that order, they show as stacked segments with
		// value3 at the bottom.
		value.value1.rect = new Rect(Math.round(leftOffsetGraph + item_width
				* (pos + 0.22f)),
				verticalOffset - horizontal_height * (value.value1.value + value.value2.value
						+ value.value3.value) / step_value_y + translateY, Math.round(leftOffsetGraph
						+ item_width * (pos + 1 - 0.22f)), verticalOffset + translateY);

		value.value2.rect = new Rect(Math.round(leftOffsetGraph + item_width
				* (pos + 0.22f)),
				verticalOffset - horizontal_height * (value.value2.value + value.value3.value) / step_value_y
						+ translateY,
				Math.round(leftOffsetGraph + item_width * (pos + 1 - 0.22f)),
				verticalOffset + translateY);

		value.value3.rect = new Rect(Math.round(leftOffsetGraph + item_width
				* (pos + 0.22f)), verticalOffset - horizontal_height * value.value3.value / step_value_y
						+ translateY,
				Math.round(leftOffsetGraph + item_width * (pos + 1 - 0.22f)),
				verticalOffset + translateY);

	}

	@Override
	protected int getMaxCountX() {
		return MAX_COUNT_X;
	}

	protected void drawLeftText(Canvas canvas, int y, int i) {

		// Label i shows i steps of the scale; for example, i = 3 with a step of 1250 prints 3750
		// with locale grouping.
		canvas.drawText(format(step_value_y * (i)), text_offset, y - text_offset,
				PAINT_TEXT_Y);

	}

	@Override
	protected String format(int num) {
		NumberFormat format = NumberFormat.getInstance();
		return format.format(num);

	}

	@Override
	protected int getMaxCountY() {
		return maxCountY;
	}

	@Override
	public int getDefault() {
		return 10000;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The background stops above the bottom strip that holds the date labels.
		canvas.drawRect(0, 0, layout_width, layout_height - bottomOffsetGraph,
				PAINT_BACKGROUND);
		if (dataArray.isEmpty())
			return;

		int by = layout_height - bottomOffsetGraph;

		// Goal bars go first, so grid lines and value bars paint over them.
		for (DataForGraphBase item : dataArray) {
			
			canvas.drawRect(item.purpose.rect,paintPuprose);

		}

		canvas.drawLine(leftOffsetGraph, by, layout_width, by, PAINT_LINES_X);

		// The loop is inclusive, so it draws maxCountY + 1 lines, the first on the baseline.
		for (int i = 0; i <= maxCountY; i++) {
			int y = layout_height - bottomOffsetGraph - horizontal_height * i;
			canvas.drawLine(0, y, layout_width, y, PAINT_LINES);
			drawLeftText(canvas, y, i);

		}

		// The average is scaled in double, so small averages against a large step still land on a
		// fractional position before the cast.
		int y = (int) (layout_height - bottomOffsetGraph
				- (double) horizontal_height * average / step_value_y);
		canvas.drawLine(0, y, layout_width, y, paint_average_x);
		
		for (int i = 0; i < dataArray.size(); i++) {
			DataForGraphBase item = dataArray.get(i);
				paintCurrent.setColor(getContext().getResources().getColor(
						item.isCurrentMore() ? colorCurrentFromLayout
								: getViewColor()[0]));
			if (item.value1.rect != null)
				canvas.drawRect((Rect) applyAnimationProgress(item.value1.rect), getPaintArray1());

			
			if (item.value2.rect != null)
				canvas.drawRect((Rect) applyAnimationProgress(item.value2.rect),  getPaintArray2() );

			if (item.value3.rect != null)
				canvas.drawRect((Rect) applyAnimationProgress(item.value3.rect),  getPaintArray3() );

			
			// The selection overlay uses value1's rect, which covers the full stacked height of
			// the day.
			if(i == showPosition)
				canvas.drawRect((Rect) applyAnimationProgress(item.value1.rect), paintCurrentSelection);
			// Tick marks sit on each column's left edge and drop height_item pixels into the label
			// strip.
			if (i != 7)
				canvas.drawLine(leftOffsetGraph + item_width * i, layout_height - bottomOffsetGraph,
						leftOffsetGraph + item_width * i, layout_height - bottomOffsetGraph + height_item,
						PAINT_LINES);
			paintText_x.setTypeface(i == showPosition ? selected : normal);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(item.time);
			// The day of month goes on an upper row and the weekday on a lower row. Both are
			// offset by half of the difference between item_width and bottom_w_text_line.
			canvas.drawText(
					ValsaRexLifeUtils.formatIntToStringIf10(calendar
							.get(Calendar.DAY_OF_MONTH)), leftOffsetGraph
							+ item_width * i+ ( item_width - bottom_w_text_line) / 2, layout_height
							- (bottomOffsetGraph - text_offset) / 2, paintText_x);

			canvas.drawText(createDate(calendar.get(Calendar.DAY_OF_WEEK)),
					leftOffsetGraph + item_width * i+ ( item_width - bottom_w_text_line) / 2, layout_height
							- text_offset / 3, paintText_x);

		}

	}

	@Override
	protected void showPosition() {
		// After the base handling, the selected day's three values are formatted into bottomView's
		// text views; the value2 view is looked up before its text is set.
		super.showPosition();
		try {
			if (showPosition > -1) {
				final DataForGraphBase item = dataArray.get(showPosition);
				((TextView) bottomView.findViewById(com.talsanor.onetracklife.R.id.value1)).setText(format(item.value1.value));
				if ( bottomView.findViewById(com.talsanor.onetracklife.R.id.value2) !=null)
					((TextView) bottomView.findViewById(com.talsanor.onetracklife.R.id.value2)).setText(format(item.value2.value));
					((TextView) bottomView.findViewById(com.talsanor.onetracklife.R.id.value3)).setText(format(item.value3.value));
				
			} 

		} catch (Exception e) {

		}
	}

	/**
	 * Maps a Calendar weekday constant to a two-letter label; any other value yields an empty
	 * string.
	 */
	protected static String createDate(int dayOfWeek) {

		String date = "";

		switch (dayOfWeek) {

		case Calendar.MONDAY:
			date = "пн";
			break;
		case Calendar.TUESDAY:
			date = "вт";
			break;
		case Calendar.WEDNESDAY:
			date = "ср";
			break;
		case Calendar.THURSDAY:
			date = "чт";
			break;
		case Calendar.FRIDAY:
			date = "пт";
			break;
		case Calendar.SATURDAY:
			date = "сб";
			break;
		case Calendar.SUNDAY:
			date = "вс";
			break;

		}

		return date;
	}

}
