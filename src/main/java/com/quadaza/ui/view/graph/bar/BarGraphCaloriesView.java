/*
 * Weekly bar chart of calories that draws two bars side by side in each day slot: burned (value3)
 * on the left half and food (value2) on the right. show picks the selected weekday, sizes the data
 * array from the week length and asks the loader for day calories, passing this view as the
 * receiver. createRects turns each loaded row into rectangles scaled by step_value_y. onDraw then
 * paints the grid, the bars, a selection overlay, two average lines and the date labels.
 */
package com.quadaza.ui.view.graph.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.models.User;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.quadaza.ui.view.graph.utils.DataForGraphBase;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.util.Calendar;

public class BarGraphCaloriesView extends BarGraphStepsView{
    /**
     * Paint for the food bars; its width and color are set only in onFinishInflate, so it keeps
     * its defaults until inflation finishes.
     */
    Paint paintSecond = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final User user = User.getInstance();

    public BarGraphCaloriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void checkMaxStepValue() {
        // A negative step means there is no usable scale yet, so one is derived from getDefault()
        // over the grid count; otherwise Convecter.checkCalories adjusts the existing step.
        if (step_value_y < 0)
            step_value_y = Math.round(getDefault() / maxCountY);
        else
            step_value_y = Convecter.checkCalories(step_value_y);
    }

    @Override
    public int[] getViewColor(){
        // All three slots use the burned color; the food bars are painted with paintSecond
        // instead.
        return new int[]{R.color.burn, R.color.burn, R.color.burn};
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
    public void onFinishInflate() {
        super.onFinishInflate();

        paintSecond.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.line_graph));
        paintSecond.setColor(getContext().getResources().getColor(R.color.food));
    }

    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj offset, int shift_day) {
        this.offset = offset;
        Calendar calendar = Calendar.getInstance();
        // shift_day counts days back from today to pick the selected column; a negative value
        // keeps the previous selection.
        if (shift_day > -1) {
            calendar.add(Calendar.DAY_OF_YEAR, -Math.abs(shift_day));
            showPosition = ValsaRexLifeUtils.getDayOfWeekInOrderFromZero(calendar);
        }
        // The calendar moves to the week start before sizing; the actual maximum of DAY_OF_WEEK in
        // a Gregorian calendar is 7, which gives one slot per weekday.
        calendar.setTimeInMillis(offset.min);
        initArray(calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_DATA_FOR_DAY_CALORIES, this);
    }

    @Override
    protected void createRects(DataForGraphBase data, int x) {
        verticalOffset = layout_height-bottomOffsetGraph;
        // purpose and value1 get empty rectangles, so neither is drawn.
        data.purpose.rect  = new Rect(0,0,0,0);
        data.value1.rect = new Rect(0,0,0,0);
        // Bar tops sit horizontal_height*value/step_value_y above the baseline, so a value of 600
        // with step 300 and horizontal_height 50 rises 100 px. With item_width 100, x 2 and no
        // left offset, food spans 251 to 278 and burned (next statement) spans 222 to 249, leaving
        // a gap at the middle.
        data.value2.rect = new Rect(Math.round(leftOffsetGraph + item_width * (x+0.5f))+1,
                verticalOffset-horizontal_height*data.value2.value/step_value_y,
                Math.round(leftOffsetGraph + (x+1-0.22f)*item_width),
                verticalOffset);
       data.value3.rect = new Rect(Math.round(leftOffsetGraph + (x+0.22f)*item_width),
                verticalOffset-horizontal_height*data.value3.value/step_value_y,
                Math.round(leftOffsetGraph + (x+0.5f)*item_width)-1,
                verticalOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until some data has been loaded.
        if (!dataArray.isEmpty()) {
            int line_pos = layout_height - bottomOffsetGraph;
            canvas.drawLine(leftOffsetGraph, line_pos, layout_width, line_pos, PAINT_LINES_X);
            DataForGraphBase cur;
            // Grid rows run from 0 to maxCountY inclusive, and each is labeled with step_value_y
            // times its index.
            for (int position = 0; position <= maxCountY; position++) {
                int pos = layout_height - bottomOffsetGraph - horizontal_height * position;
                canvas.drawLine(0, pos, layout_width, pos, PAINT_LINES);
                canvas.drawText(format(step_value_y * position), 0, pos - text_offset, PAINT_TEXT_Y);
            }
            for (int i = 0; i < dataArray.size(); i++) {
                cur = dataArray.get(i);
                // Burned is painted before food, and the selection paint is laid over both bars of
                // the chosen day.
                canvas.drawRect((Rect) applyAnimationProgress(cur.value3.rect), paintCurrent);
                canvas.drawRect((Rect) applyAnimationProgress(cur.value2.rect), paintSecond);
                if (i == showPosition) {
                    canvas.drawRect((Rect) applyAnimationProgress(cur.value3.rect), paintCurrentSelection);
                    canvas.drawRect((Rect) applyAnimationProgress(cur.value2.rect), paintCurrentSelection);
                }
                // The average lines for averagesDetails[1] and [2] use the same baseline and scale
                // as the bars.
                float c_avg = (int) (layout_height - bottomOffsetGraph - horizontal_height * averagesDetails[1] / step_value_y);
                canvas.drawLine(0, c_avg, layout_width, c_avg, paint_average2_x);
                c_avg = (int) (layout_height - bottomOffsetGraph - horizontal_height * averagesDetails[2] / step_value_y);
                canvas.drawLine(0, c_avg, layout_width, c_avg, paint_average_x);
                line_pos = layout_height - bottomOffsetGraph;
                // Draws a tick at each slot's left edge, skipped for index 7.
                if (i != 7) {
                    canvas.drawLine(leftOffsetGraph + item_width * i, line_pos,
                            leftOffsetGraph + item_width * i, line_pos + height_item, PAINT_LINES);
                }
                paintText_x.setTypeface(i == showPosition ? selected : normal);

                // The day-of-month and weekday labels of each column come from that column's own
                // timestamp.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(cur.time);
                canvas.drawText(ValsaRexLifeUtils.formatIntToStringIf10(c.get(Calendar.DAY_OF_MONTH)),
                        leftOffsetGraph + item_width * i + (item_width-bottom_w_text_line)/2,
                        layout_height - (bottomOffsetGraph - text_offset)/2,
                        paintText_x);
                canvas.drawText(createDate(c.get(Calendar.DAY_OF_WEEK)),
                        leftOffsetGraph + item_width * i + (item_width-bottom_w_text_line)/2,
                        layout_height - text_offset/3,
                        paintText_x);
            }
        }
    }
}
