/*
 * Draws a month of daily calories as two line series on top of the steps graph base: value2 as a
 * food line in paintSecond and value3 as a burned line in paintCurrent, plus two average lines.
 * show sizes the day array to the month that contains offset.min, records which day to highlight,
 * and submits the day-calories request to ManagerLoader with this view as the receiver.
 * checkMaxStepValue sets the y step, and onDraw then renders the grid, the lines, the highlight
 * and the averages from dataArray.
 */
package com.quadaza.ui.view.graph.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.quadaza.ui.view.graph.utils.DataForGraphBase;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.util.Calendar;

public class LineGraphCaloriesView extends LineGraphStepsView {

    public LineGraphCaloriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createRects(DataForGraphBase base, int position) {
    }

    @Override
    public void checkMaxStepValue() {
        // An unset (negative) step falls back to ceil(1 / getMaxCountY()), which is 1 for any
        // positive row count; otherwise Convecter.checkCalories adjusts the existing step.
        if (this.step_value_y < 0) {
            this.step_value_y = (int) Math.ceil((double) getDefault() / getMaxCountY());
        } else {
            this.step_value_y = Convecter.checkCalories(this.step_value_y);
        }
    }

    @Override
    public int getDefault() {
        return 1;
    }

    /**
     * Food (value2) and burned (value3) are drawn side by side; value1 is their difference and is
     * not drawn.
     */
    @Override
    protected int getColumnTop(Integer[] row) {
        return Math.max(row[2], row[3]);
    }
    @Override
    public int[] getViewColor() {
        // All three slots use the burn color whatever the device behavior.
        return new int[] {R.color.burn, R.color.burn, R.color.burn};
    }

    /**
     * Paint for the food line and its selection dot; its width and color need resources, so they
     * are set in onFinishInflate.
     */
    Paint paintSecond = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        paintSecond.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.line_graph));
        paintSecond.setColor(getContext().getResources().getColor(R.color.food));
    }
    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj offset, int position) {
        this.offset = offset;
        Calendar calendar = Calendar.getInstance();
        // Counts back |position| days from today and keeps that day's zero-based day of the month:
        // on the 15th, position 3 selects index 11. A negative position leaves showPosition as it
        // was.
        if (position > -1) {
            calendar.add(Calendar.DAY_OF_YEAR, - Math.abs(position));
            showPosition = calendar.get(Calendar.DAY_OF_MONTH)-1;
        }

        calendar.setTimeInMillis(offset.min);
        // One slot per day of the month that holds offset.min, for example 29 for a leap-year
        // February.
        int countDays  = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        initArray(countDays);

        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_DATA_FOR_DAY_CALORIES, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stopY = layout_height -bottomOffsetGraph;
        canvas.drawLine(leftOffsetGraph, stopY, layout_width, stopY, PAINT_LINES_X);

        float startX = 0;
        float stopX  = layout_width;
        // Draws getMaxCountY() + 1 gridlines, each labeled with its value step_value_y * i.
        for(int i = 0; i <= getMaxCountY() ; i++) {
            stopY = layout_height - bottomOffsetGraph - horizontal_height * i;
            canvas.drawLine(startX, stopY, stopX, stopY, PAINT_LINES);
            canvas.drawText(format(step_value_y*i),startX, stopY - text_offset, PAINT_TEXT_Y);
        }
        stopY = layout_height -bottomOffsetGraph;

        if (!dataArray.isEmpty()) {
            int count = dataArray.size();
            for (int i = 0; i< count; i++) {
                DataForGraphBase.RectValue value = dataArray.get(i).value2;
                startX = leftOffsetGraph + item_width*i;
                // stopX is reused here as the y of the top gridline, so each vertical day line
                // spans the full height of the grid.
                stopX  = layout_height -bottomOffsetGraph - horizontal_height * getMaxCountY();
                canvas.drawLine(startX, stopX, startX, stopY , PAINT_LINES_X);
                if (value != null && (Boolean) applyAnimationProgress(i)) {
                    // A segment is drawn only when the next day also has a value, so gaps in the
                    // data break the line.
                    if (i < count - 1 && dataArray.get(i+1).value2 != null) {
                        DataForGraphBase.RectValue value2 = dataArray.get(i+1).value2;
                        canvas.drawLine(value.coors[0], value.coors[1],value2.coors[0], value2.coors[1], paintSecond);
                    }
                    if (i == showPosition) {
                        // Created once and then reused: a black copy of PAINT_LINES at the line
                        // width, with its path effect cleared.
                        if (paintSelect == null) {
                            paintSelect = new Paint(PAINT_LINES);
                            paintSelect.setColor(getContext().getResources().getColor(android.R.color.black));
                            paintSelect.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.line_graph));
                            paintSelect.setPathEffect(null);
                        }
                        canvas.drawCircle(value.coors[0], value.coors[1], STATISTIC_SELECT_POINT_RADIUS, paintSecond);
                        canvas.drawLine(value.coors[0], stopY, value.coors[0], 0, paintSelect);

                        String text = String.valueOf(i+1);
                        // Half of the rounded text width, taken with integer division, so the day
                        // number sits centered under the day's x position.
                        float textLength = Math.round(paintText_y_selected.measureText(text))/ 2;
                        canvas.drawText(text, startX-textLength,  stopY + left_h_text_line + text_offset, paintText_y_selected);
                    }
                }

                // The burned series repeats the same pass with paintCurrent and a dot, but with no
                // extra vertical line or label.
                value = dataArray.get(i).value3;
                startX = leftOffsetGraph + item_width*i;
                stopX  = layout_height -bottomOffsetGraph - horizontal_height * getMaxCountY();
                canvas.drawLine(startX, stopX, startX, stopY , PAINT_LINES_X);
                if (value != null && (Boolean) applyAnimationProgress(i)) {
                    if (i < count - 1 && dataArray.get(i+1).value3 != null) {
                        DataForGraphBase.RectValue value2 = dataArray.get(i+1).value3;
                        canvas.drawLine(value.coors[0], value.coors[1],value2.coors[0], value2.coors[1], paintCurrent);
                    }
                    if (i == showPosition) {
                        canvas.drawCircle(value.coors[0], value.coors[1], STATISTIC_SELECT_POINT_RADIUS, paintCurrent);
                    }
                }
            }

            // Averages are scaled like the grid: with a step of 200 and a 50 px row, an average of
            // 500 lies 125 px above the baseline.
            int averageY = (int) (layout_height - bottomOffsetGraph - horizontal_height*averagesDetails[1] / step_value_y);
            int averageY2 = (int) (layout_height - bottomOffsetGraph - horizontal_height*averagesDetails[2] / step_value_y);
            canvas.drawLine(0, averageY,   layout_width, averageY, paint_average2_x);
            canvas.drawLine(0, averageY2,  layout_width, averageY2, paint_average_x);
        }



    }
}
