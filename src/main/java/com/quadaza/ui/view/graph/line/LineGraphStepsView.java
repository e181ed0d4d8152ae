/*
 * Draws one month of daily step counts as a line chart, with horizontal grid lines, value labels,
 * an average line and a highlighted selected day. show picks the selected day, sizes the per-day
 * array for the month of the given offset, and submits a loader request with this view as its
 * callback. checkMaxStepValue sets the value per grid row, which onDraw uses for both the labels
 * and the average line. showPosition copies the selected day's three values into text views in
 * bottomView.
 */
package com.quadaza.ui.view.graph.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.quadaza.ui.view.graph.utils.DataForGraphBase;
import com.quadaza.ui.view.graph.utils.GraphBase;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.text.NumberFormat;
import java.util.Calendar;

public class LineGraphStepsView extends GraphBase implements ICursorLoaderCallback {
    protected Paint paintSelect = null;

    /**
     * Number of horizontal grid rows. It starts at 8, but init replaces it with an integer
     * resource, and because the field is static the new value applies to every instance.
     */
    protected static int MAX_COUNT_Y = 8;

    /**
     * Field initializers run after the GraphBase constructor returns, so getContext is already
     * usable here.
     */
    protected final int STATISTIC_SELECT_POINT_RADIUS = (int) getContext().getResources().getDimension(R.dimen.statistic_select_point_radius);

    public LineGraphStepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineGraphStepsView(Context context) {
        super(context);
        init();
    }

    @Override
    public void checkMaxStepValue() {
        if (step_value_y < 0) {
            step_value_y = Math.round(getDefault() / MAX_COUNT_Y);
        } else {
            step_value_y = Convecter.checkSteps(step_value_y);
        }
    }

    @Override
    protected void createRects(DataForGraphBase dataForGraphBase, int position) {

    }

    @Override
    public int[] getViewColor() {
        if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId()) {
            return new int[]{R.color.steps, R.color.aerobic, R.color.running};
        } else return new int[]{R.color.steps, R.color.steps, R.color.steps};
    }

    @Override
    public int getDefault() {
        return 10000;
    }

    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj graphOffsetObj, int positionForScroll) {
        offset=graphOffsetObj;
        Calendar c = Calendar.getInstance();
        if (positionForScroll > -1) {
            c.add(Calendar.DAY_OF_YEAR, -Math.abs(positionForScroll));
            showPosition = c.get(Calendar.DAY_OF_MONTH) - 1;
        }
        c.setTimeInMillis(graphOffsetObj.min);
        initArray(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_TARGET_STEPS, this);
    }




    @Override
    protected final Object applyAnimationProgress(Object value) {
        // Point i is drawn only while i <= animationProgress * column count. With 30 columns and
        // animationProgress 0.5, indices 0 to 15 qualify. This returns a boxed Boolean, which
        // onDraw casts.
        return ((Integer) value).intValue() <= animationProgress * getMaxCountX();
    }

    @Override
    protected String format(int value) {
        return NumberFormat.getInstance().format(value);
    }


    @Override
    protected int getMaxCountX() {
        return values.length;
    }

    @Override
    protected int getMaxCountY() {
        return MAX_COUNT_Y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
////statistic background
        canvas.drawRect(0, 0, layout_width, layout_height - bottomOffsetGraph, PAINT_BACKGROUND);
        // The grid, labels and plot are drawn only once dataArray has entries; until then only the
        // background shows.
        if (!dataArray.isEmpty()) {
            canvas.drawLine(leftOffsetGraph, layout_height - bottomOffsetGraph, layout_width, layout_height - bottomOffsetGraph, PAINT_LINES_X);

            for (int i = 0; i <= MAX_COUNT_Y; i++) {
                ////горизонтальные линии
                int hHeight = layout_height - bottomOffsetGraph - horizontal_height * i;
                canvas.drawLine(0, hHeight, layout_width, hHeight, PAINT_LINES);
                ////подписи линий
                int textStep = (int) (step_value_y * (MAX_COUNT_Y - 0.5)) / MAX_COUNT_Y;
                String value = format((textStep) * i);
                // The top label shows the larger of two values: the highest day total (all three
                // values summed) and the scaled top row, here 1218 * 8 = 9744.
                if (i == MAX_COUNT_Y) {
                    int maxValue = 0;
                    for (int j = 0; j < dataArray.size(); j++) {
                        DataForGraphBase d = dataArray.get(j);
                        if (maxValue < d.value1.value + d.value2.value + d.value3.value)
                            maxValue = d.value1.value + d.value2.value + d.value3.value;
                        if (maxValue < textStep * (i))
                            maxValue = textStep * (i);
                    }
                    value = format(maxValue);
                }
                canvas.drawText(value, text_offset, hHeight - text_offset, PAINT_TEXT_Y);
            }
            // The average line sits average / step_value_y rows above the baseline, so an average
            // of 6500 with a step of 1300 puts it five rows up.
            float height = (int) (layout_height - bottomOffsetGraph - (horizontal_height) * average / step_value_y);
            canvas.drawLine(0, height, layout_width, height, paint_average_x);
            ////вертикальные линии и график
            if (!dataArray.isEmpty()) {
                int SIZE = dataArray.size();
                for (int i = 0; i < SIZE; i++) {
                    DataForGraphBase.RectValue d2 = dataArray.get(i).value1;
                    int width = i * (item_width) + leftOffsetGraph;
                    canvas.drawLine(width, layout_height - bottomOffsetGraph - horizontal_height * MAX_COUNT_Y,
                            width, layout_height - bottomOffsetGraph,
                            PAINT_LINES_X);
                    // Segments appear left to right as the animation advances, and the last point
                    // has no following segment.
                    if ((Boolean) applyAnimationProgress(i)) {
                        if (i < SIZE - 1) {
                            DataForGraphBase.RectValue d_next = dataArray
                                    .get(i + 1).value1;
                            canvas.drawLine(d2.coors[0], d2.coors[1] + translateY,
                                    d_next.coors[0],
                                    d_next.coors[1] + translateY, getPaintArray1());
                        }
                        // The selected day gets a full-height marker line, a circle on its point,
                        // and its day number i + 1 centered under the column.
                        if (i == showPosition) {
                            canvas.drawLine(d2.coors[0], layout_height - bottomOffsetGraph,
                                    d2.coors[0], layout_height - bottomOffsetGraph - horizontal_height * MAX_COUNT_Y,
                                    paintSelect);
                            canvas.drawCircle(d2.coors[0], d2.coors[1] + translateY,
                                    STATISTIC_SELECT_POINT_RADIUS,
                                    paintCurrent);

                            String text = String.valueOf(i + 1);
                            canvas.drawText(text, width - Math.round(paintText_y_selected.measureText(text)) / 2,
                                    (layout_height - bottomOffsetGraph) + left_h_text_line + text_offset,
                                    paintText_y_selected
                            );

                        }
                    }
                }
            }
        }
    }

    @Override
    protected void showPosition() {
        super.showPosition();
        // Any exception from the lookups or casts is caught and dropped, so the method never
        // throws. value2 is null-checked, so layouts without that view still fill value3.
        try {
            if (showPosition > -1) {
                DataForGraphBase dataForGraphBase = dataArray.get(showPosition);

                ((TextView) bottomView.findViewById(com.talsanor.onetracklife.R.id.value1)).setText(format(dataForGraphBase.value1.value));

                if (bottomView.findViewById(com.talsanor.onetracklife.R.id.value2) != null)
                    ((TextView) bottomView.findViewById(com.talsanor.onetracklife.R.id.value2)).setText(format(dataForGraphBase.value2.value));
                ((TextView) bottomView.findViewById(com.talsanor.onetracklife.R.id.value3)).setText(format(dataForGraphBase.value3.value));
            }
        } catch (Exception e) {
        }
    }

    private void init() {
        // The null check makes this setup run once per instance. The copy keeps the settings of
        // PAINT_LINES, then sets black, the line_graph stroke width and no path effect, so the
        // marker line is solid.
        if (paintSelect == null) {
            paintSelect = new Paint(PAINT_LINES);
            paintSelect.setColor(getContext().getResources().getColor(android.R.color.black));
            paintSelect.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.line_graph));
            paintSelect.setPathEffect(null);
            MAX_COUNT_Y = getContext().getResources().getInteger(R.integer.count_of_horizontal_lines_in_graph);
        }
    }


}
