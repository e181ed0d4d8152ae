/*
 * Abstract Android view that draws a day-by-day column graph from four numbers per day: a target
 * and three component values. Data arrives through the loader callbacks: `create` builds the query
 * for a `LoaderIdsCursor` id, and `done` fills `values`. A target result fills column 0 and then
 * submits the matching per-day request, whose result fills columns 1 to 3 and calls `setNewData`.
 * `setNewData` measures the layout in `prepareToGraphicsDraw` and builds one `DataForGraphBase`
 * per column in `dataArray`. It then starts the animation and posts the averages to `topView`.
 * Touches pick a column, and `showPosition` writes its date, target and total into `bottomView`.
 * `offset`, `values` (through `initArray(int)`) and the two views must be set before results
 * arrive.
 */
package com.quadaza.ui.view.graph.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.models.User;
import com.quadaza.ui.animation.AnimationHelper;
import com.quadaza.ui.fragment.StatisticsDetailed;
import com.quadaza.ui.fragment.utils.Logs;
import com.obletix.dateChanger.DataStumpPagerAdapter;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class GraphBase extends View implements AnimationHelper.IAnimationCallback, ICursorLoaderCallback {
    /**
     * Marker for "no column selected"; every check on `showPosition` treats any value above -1 as
     * a selection.
     */
    protected static final int DEF_SELECTION = -1;
    public final ArrayList<DataForGraphBase> dataArray = new ArrayList<>();
    protected static final float OFFSET = 0.22f;
    protected static final String STRING_X_CHECK = "ср";
    /**
     * Index into `dataArray` of the highlighted column, or `DEF_SELECTION`.
     */
    public int showPosition = DEF_SELECTION;
    /**
     * Milliseconds handed to `AnimationHelper` each time new data is laid out.
     */
    protected final int DURATION_ANIMATION = 1250;
    protected final Paint PAINT_BACKGROUND = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint PAINT_LINES = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint PAINT_LINES_X = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint PAINT_TEXT_Y = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected View topView;
    protected View bottomView;
    /**
     * One row per day: index 0 is the target, and 1 to 3 are the three components that the graph
     * stacks or draws. It is allocated by `initArray(int)` and filled by `done`.
     */
    protected Integer[][] values = null;
    protected Paint paintCurrent = null;
    protected Paint paintText_y_selected = null;
    protected Paint paintPuprose = null;
    protected Paint paint_average_x = null;
    protected Paint paintText_x = null;
    protected Paint paint2 = null;
    protected Paint paint3 = null;
    protected Paint paint_average2_x = null;
    /**
     * First raised to the largest cell seen, then turned in `setNewData` into the number of units
     * per horizontal grid step. It is only ever raised by `Math.max` before that rescaling.
     */
    protected int step_value_y = 0;
    protected int text_offset = 0;
    protected int translateY;
    protected double average = 0;
    /**
     * Pixel metrics: `layout_width` and `layout_height` come from `onLayout`, and the offsets, row
     * height and column width come from `prepareToGraphicsDraw`.
     */
    protected int bottomOffsetGraph = 0, bottom_w_text_line = 0, colorCurrentFromLayout = 0, height_item = 0, horizontal_height = 0,
            item_width = 0, layout_height = 0, layout_width = 0, leftOffsetGraph = 0, left_h_text_line = 0, verticalOffset;
    /**
     * Time span of the shown page; `min` and `max` drive every query, the day indexes in `done`
     * and the choice of divisor for the averages.
     */
    protected DataStumpPagerAdapter.GraphOffsetObj offset;
    protected Paint paintCurrentSelection = null;
    protected final Typeface normal =
            ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal());
    protected final Typeface selected =
            ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoRegular.ordinal());
    /**
     * Per-component averages, rebuilt on each `setNewData` call and passed to
     * `updateViewsByEndCreateArrayData`.
     */
    protected double[] averagesDetails;
    /**
     * Latest progress value pushed through `changedValue`; subclasses read it through
     * `applyAnimationProgress` while drawing.
     */
    protected float animationProgress = 0;
    private final User user = User.getInstance();
    public GraphBase(Context context) {
        super(context);
        init(context);
    }

    public GraphBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GraphBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Animation callback: it stores the progress and requests a redraw, so each animation tick
     * repaints the graph.
     */
    @Override
    public void changedValue(float value) {
        animationProgress = value;
        invalidate();
    }

    /**
     * `getViewColor` returns color resource ids, not colors. Index 0 feeds `paintCurrent` and the
     * dashed average line, index 1 feeds `paint2`, and index 2 feeds `paint3`.
     */
    private void init(Context context) {
        int[] colors = getViewColor();
        colorCurrentFromLayout = colors[0];
        height_item = context.getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.graph_height_item);
        text_offset = context.getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.graph_offset_text);
        final int w = context.getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.line_graph);

        PAINT_BACKGROUND.setStyle(Paint.Style.FILL_AND_STROKE);
        PAINT_BACKGROUND.setColor(
                context.getResources().getColor(com.example.onboarding.R.color.statistic_graph_background));

        PAINT_LINES.setStyle(Paint.Style.FILL_AND_STROKE);
        PAINT_LINES.setStrokeWidth(1f);
        PAINT_LINES.setColor(context.getResources().getColor(com.example.onboarding.R.color.gray2));

        PAINT_LINES_X.setStyle(Paint.Style.FILL_AND_STROKE);
        PAINT_LINES_X.setStrokeWidth(1f);
        PAINT_LINES_X.setColor(context.getResources().getColor(com.example.onboarding.R.color.gray2));

        PAINT_TEXT_Y.setTextSize(
                context.getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.graph_text_size));
        PAINT_TEXT_Y.setStrokeWidth(1f);
        PAINT_TEXT_Y.setColor(context.getResources().getColor(com.example.onboarding.R.color.gray3));
        PAINT_TEXT_Y.setTypeface(normal);

        // These paints copy `PAINT_TEXT_Y`, so they share its text size and stroke and change only
        // the typeface or color.
        paintText_y_selected = new Paint(PAINT_TEXT_Y);
        paintText_y_selected.setTypeface(selected);
        paintText_y_selected.setColor(context.getResources().getColor(com.example.onboarding.R.color.gray4));

        paintText_x = new Paint(PAINT_TEXT_Y);

        paintCurrent = new Paint(PAINT_LINES);
        paintCurrent.setColor(getContext().getResources().getColor(colorCurrentFromLayout));
        paintCurrent.setStrokeWidth(w);

        paint2 = new Paint(PAINT_LINES);
        paint2.setColor(getContext().getResources().getColor(colors[1]));

        paint3 = new Paint(PAINT_LINES);
        paint3.setColor(getContext().getResources().getColor(colors[2]));

        // The selection outline copies the current paint but draws only a thin gray stroke.
        paintCurrentSelection = new Paint(paintCurrent);
        paintCurrentSelection.setStyle(Paint.Style.STROKE);
        paintCurrentSelection.setStrokeWidth(2f);
        paintCurrentSelection.setColor(context.getResources().getColor(com.example.onboarding.R.color.gray4));

        paintPuprose = new Paint(PAINT_LINES);
        paintPuprose.setColor(Color.WHITE);
        paintPuprose.setPathEffect(null);

        final int dash = getContext().getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.dash);

        // The average line keeps the first component's color and width and adds a dash of equal on
        // and off length.
        paint_average_x = new Paint(paintCurrent);
        paint_average_x.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));

        // Built from a fresh `Paint`, so unlike the others it has no anti-alias flag.
        paint_average2_x = new Paint();
        paint_average2_x.setStrokeWidth(getContext().getResources().getDimensionPixelSize(com.example.onboarding.R.dimen.line_graph));
        paint_average2_x.setColor(getContext().getResources().getColor(com.example.onboarding.R.color.food));
        paint_average2_x.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    protected abstract int[] getViewColor();

    /**
     * Boxed `Double` arrays start out full of nulls, and `+=` on a null element throws on
     * unboxing, so every cell is set to zero first.
     */
    private void initArray(Double[][] array) {
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array[i].length; j++) array[i][j] = 0D;
        }
    }

    /**
     * Stores the view size for `prepareToGraphicsDraw`; metrics computed before the first layout
     * would be based on zero width and height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layout_width = right - left;
        layout_height = Math.abs(top - bottom);
    }

    public abstract void checkMaxStepValue();

    /**
     * Fills missing targets and raises `step_value_y` to the largest cell, then runs the subclass
     * hook. It then measures label text to get the left and bottom margins, the row height and the
     * column width.
     */
    protected void prepareToGraphicsDraw(Object[][] values_object) {
        Integer[][] rows = (Integer[][]) values_object;
        int countY = getMaxCountY();
        dataArray.clear();

        for (int i = 0; i < rows.length; i++) {
            // A zero target takes the previous row's target, which was already filled on an
            // earlier pass, or `getDefault()` for the first row. Example: targets 0, 0, 8000 with
            // a default of 6000 become 6000, 6000, 8000.
            if (rows[i][0] == 0) {
                int beforeValue = 0;
                if (i != 0) {
                    beforeValue = i;
                    do {
                        beforeValue--;
                    } while (beforeValue == 0 && rows[beforeValue][0] == 0);

                    beforeValue = rows[beforeValue][0];
                }
                rows[i][0] = (beforeValue != 0) ? beforeValue : getDefault();
            }

            // Every cell, the target included, can raise the scale maximum.
            for (int j = 0; j < rows[i].length; j++) {
                step_value_y = Math.max(step_value_y, rows[i][j]);
            }
        }

        checkMaxStepValue();

        final Rect bounds = new Rect();
        // The left margin is the width of `format(10000)` plus `text_offset` on each side; its
        // height is kept for placing the y labels.
        String maxText = format(10000);

        PAINT_TEXT_Y.getTextBounds(maxText, 0, maxText.length(), bounds);
        left_h_text_line = bounds.height();
        leftOffsetGraph = (bounds.width() + text_offset * 2);

        paintText_x.getTextBounds(STRING_X_CHECK, 0, STRING_X_CHECK.length(), bounds);
        // The bottom margin is twice the x-label height plus `text_offset`.
        bottomOffsetGraph = (bounds.height() + text_offset) * 2;
        bottom_w_text_line = bounds.width();

        // The usable height is split into `countY + 0.5` rows. Example: height 600, `translateY`
        // 0, bottom margin 100 and `countY` 4 give 500 / 4.5 = 111 px per row.
        float value = (layout_height - translateY - bottomOffsetGraph) / ((float) countY + 0.5f);
        horizontal_height = (int) value;

        // Every operand is an `int`, so the division truncates before the float conversion.
        // Example: (1000 - 80) / 7 gives 131, and `Math.round` leaves it unchanged.
        value = (layout_width - leftOffsetGraph) / getMaxCountX();
        item_width = Math.round(value);
    }

    /**
     * Turns filled `values` rows into drawable columns. It runs `prepareToGraphicsDraw`, then
     * rescales the step, places each component, averages the components and publishes the
     * averages.
     */
    protected void setNewData(Object[][] values_object, long time) {
        prepareToGraphicsDraw(values_object);

        Integer[][] values = (Integer[][]) values_object;
        int countY = getMaxCountY();

        //дальше для сна определяем сколько блоков ячеек у нас будет
        //на этот массив и ссылаемся в дальнейшем
        for (int i = 0; i < values.length; i++)
            step_value_y = Math.max(step_value_y, getColumnTop(values[i]));

        {
            // Converts the maximum into units per grid step with half a row of headroom. Example:
            // a max of 9000 and `countY` 4 give 9000 / 3.5 = 2571; then 2571 × 4 = 10284 covers
            // the tallest column.
            float y = step_value_y / ((float) countY - 0.5f);
            step_value_y = Math.round(y);
        }

        averagesDetails = new double[3];
        DataForGraphBase column;
        // Y of the graph's baseline, measured without `translateY`.
        verticalOffset = layout_height - translateY - bottomOffsetGraph;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Value represented by the full grid height; each component's position is a share of it.
        final int countStep_Y = step_value_y * countY;
        double pixelsPerUnit = 0;
        // Y of the top grid line, `countY` rows above the baseline.
        int top = layout_height - translateY - bottomOffsetGraph - (horizontal_height * countY);

        // Always builds `getMaxCountX()` columns; columns beyond `values.length` get zero values.
        for (int i = 0; i < getMaxCountX(); i++) {
            column = new DataForGraphBase();
            // Hit and highlight area spanning the whole column width and the graph's height.
            column.selected = new Rect(leftOffsetGraph + (item_width * i), 0 + translateY, leftOffsetGraph + (item_width * (i + 1)), verticalOffset + translateY);
            column.purpose.value = values.length > i ? values[i][0] : 0;
            column.value1.value = values.length > i ? values[i][1] : 0;
            column.value2.value = values.length > i ? values[i][2] : 0;
            column.value3.value = values.length > i ? values[i][3] : 0;

            // The subclass builds its shapes before the shared coordinates are filled in.
            createRects(column, i);
            final int v_value = column.value1.value + column.value2.value + column.value3.value;

            column.value1.coors[0] = Math.round(leftOffsetGraph + (item_width * i));
            // Top of the stacked total measured from y = 0. Example: plot height 500, scale 10000
            // and total 6000 give 500 × 4000 / 10000 = 200.
            column.value1.coors[1] = (int) (verticalOffset * (double) (countStep_Y - v_value) / (double) countStep_Y);

            column.value2.coors[0] = Math.round(leftOffsetGraph + (item_width * i));
            // Uses only the second component's own value, not the stack.
            column.value2.coors[1] = (int) (verticalOffset * (double) (countStep_Y - column.value2.value) / (double) countStep_Y);

            column.value3.coors[0] = Math.round(leftOffsetGraph + (item_width * i));
            // Measured up from the baseline at (row height × `countY`) / scale pixels per unit.
            // Example: 444 px / 10284 ≈ 0.0432, so a value of 2000 sits 86 px above the baseline.
            int topV3 = layout_height - translateY - bottomOffsetGraph;
            double deltaVertical = Math.abs(topV3 - top);
            pixelsPerUnit = deltaVertical / countStep_Y;
            topV3 -= (column.value3.value != 0) ? (int) (column.value3.value * pixelsPerUnit) : 0;
            column.value3.coors[1] = topV3;

            averagesDetails[0] += column.value1.value;
            averagesDetails[1] += column.value2.value;
            averagesDetails[2] += column.value3.value;

            // Each column's time is the page start plus its index in days.
            column.time = calendar.getTimeInMillis();
            dataArray.add(column);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Starts a new progress animation toward 1 and passes this view as the callback.
        new AnimationHelper(1f, DURATION_ANIMATION, this);

        {
            // Chooses the divisor for the averages so that a current, unfinished period is
            // averaged only over the days that have passed.
            long max =  offset.max;
            long min =  offset.min;
            long currentTime =  System.currentTimeMillis();

            final Calendar cd1 = Calendar.getInstance();
            cd1.setTimeInMillis(max);

            final Calendar cd2 = Calendar.getInstance();
            cd2.setTimeInMillis(min);

            final Calendar cd3 = Calendar.getInstance();
            cd3.setTimeInMillis(currentTime);

            int minDayOfTheWeek = cd2.get(Calendar.DAY_OF_WEEK);

            int maxDayOfTheWeek = cd1.get(Calendar.DAY_OF_WEEK);
            int currentDayWeek = cd3.get(Calendar.DAY_OF_WEEK);

            // This branch covers a week page that ends in the future, when today is not Sunday. It
            // divides by the days from the page's first weekday through today; for example, Monday
            // (2) to Thursday (5) gives 4. Sunday's value of 1 would make this divisor too small,
            // so Sunday falls to the full length of 7.
            if (max > currentTime && values.length == 7 && currentDayWeek != Calendar.SUNDAY) {
                averagesDetails[0] /= (currentDayWeek - minDayOfTheWeek + 1);
                averagesDetails[1] /= (currentDayWeek - minDayOfTheWeek + 1);
                averagesDetails[2] /= (currentDayWeek - minDayOfTheWeek + 1);
            } else if (max > currentTime && values.length == cd3.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                averagesDetails[0] /= cd3.get(Calendar.DAY_OF_MONTH);
                averagesDetails[1] /= cd3.get(Calendar.DAY_OF_MONTH);
                averagesDetails[2] /= cd3.get(Calendar.DAY_OF_MONTH);
            } else {
                // Past pages are averaged over every row.
                averagesDetails[0] /= values.length;
                averagesDetails[1] /= values.length;
                averagesDetails[2] /= values.length;
            }
        }

        // The overall figure is the sum of the three component averages.
        updateViewsByEndCreateArrayData(averagesDetails[0], averagesDetails[1], averagesDetails[2]);
    }

    /**
     * Largest value a column reaches. Bars stack all three values; views that draw them side by
     * side override this.
     */
    protected int getColumnTop(Integer[] row) {
        return row[1] + row[2] + row[3];
    }

    public abstract int getDefault();

    protected abstract int getMaxCountY();

    protected abstract int getMaxCountX();

    protected abstract void createRects(DataForGraphBase data, int position);

    /**
     * On DOWN or MOVE, finds the column under the finger and moves
     * `StatisticsDetailed.startPosition` by the old index minus the new one. Example: moving from
     * 2 to 5 subtracts 3. Only a hit returns true; if a DOWN returns false, Android sends no
     * further events of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = super.onTouchEvent(e);

        final int action = e.getAction();
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < dataArray.size(); i++) {
                if (dataArray.get(i).getRect().contains(Math.round(e.getX()), Math.round(e.getY()))) {
                    int positionShift = showPosition - i;
                    StatisticsDetailed.startPosition += positionShift;
                    showPosition = i;
                    showPosition();
                    return true;
                }
            }
            return result;
        }
        return result;
    }

    @Override
    public View getRootViewForRunnable() {
        return this;
    }

    /**
     * Maps each id to a content query over `offset`. Any other id returns null.
     */
    @Override
    public Loader create(Enum select) {
        Loader loader = null;

        switch ((LoaderIdsCursor)select) {
            // sleep days are requested shifted eight hours back
            case GET_TARGET_SLEEP:
                loader = new Loader(getContext(), TargetContract.buildUriForGetTargetsBetweenSelectedDays(offset.min - 28800000L, offset.max - 28800000L, TargetType.SLEEP));
                break;
            case GET_DATA_FOR_DAY_SLEEP:
                loader = new Loader(getContext(), ActivityContract.getDetailedSleep(offset.min - 28800000L, offset.max - 28800000L));
                break;

            case GET_TARGET_STEPS:
                loader = new Loader(getContext(), TargetContract.buildUriForGetTargetsBetweenSelectedDays(offset.min, offset.max, TargetType.STEPS));
                break;
            case GET_TARGET_DISTANCE:
                loader = new Loader(getContext(), TargetContract.buildUriForGetTargetsBetweenSelectedDays(offset.min, offset.max, TargetType.DISTANCE));
                break;
            case GET_DATA_FOR_DAY_STEPS:
            case GET_DATA_FOR_DAY_DISTANCE:
                // Steps and distance read the same per-day statistics query; `done` splits the
                // data differently for each.
                loader = new Loader(getContext(), ActivityContract.getStatisticSteps(offset.min, offset.max), null);
                break;
            case GET_DATA_FOR_DAY_CALORIES:
                loader = new Loader(getContext(), ActivityContract.getDetailedCalories(offset.min, offset.max), null);
                break;
            default:
                break;
        }
        return loader;
    }

    /**
     * `min` is the page start's day of the year and `max` is the number of days in that year.
     * `getDaysDiff` uses both to turn record dates into row indexes across a year boundary.
     */
    @Override
    public void done(Enum select, Cursor cursor) {
        long backupDt = offset.min;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(backupDt);

        final int min = calendar.get(Calendar.DAY_OF_YEAR),
                max = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

        switch ((LoaderIdsCursor)select) {
            case GET_TARGET_SLEEP:
                if(cursor.getCount() != 0 && cursor.getInt(0) != 0) {
                    fillArrayByTargetValues(cursor, calendar, min);
                } else {
                    Logs.e("BarGraphStepsView", "GET_TARGET_SLEEP no data");
                }

                // The sleep data request is submitted even when no target was found, so the graph
                // is still drawn.
                ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_DATA_FOR_DAY_SLEEP, this);
                break;
            case GET_DATA_FOR_DAY_SLEEP:
                // For this bracelet behavior id, the result is dropped and `setNewData` is not
                // called, so the previous columns stay.
                if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) return;
                if (cursor.getCount() == 0) {
                    Logs.e("GraphFragment", "GET_DATA_FOR_DAY_SLEEP no data");
                } else {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        // Adds back the eight hours removed in the query, so the record lands on
                        // its page day.
                        calendar.setTimeInMillis(cursor.getLong(1) + 28800000L);
                        int position = getDaysDiff(calendar, min, max);
                        // Column 0 holds space-separated hex tokens; each one is classified into
                        // deep, light or active, and added to component 1, 2 or 3.
                        String[] array = cursor.getString(0).split(" ");

                        for (int j = 0; j < array.length; j++) {
                            // Each token counts 2 units except the last, which counts 1; three
                            // tokens add 2 + 2 + 1 = 5.
                            int value = 1;
                            if (j < array.length - 1) value++;

                            switch (Convecter.checkSleepTypeFromValue(Integer.decode("0x" + array[j]))) {
                                case DEEP:
                                    values[position][1] += value;
                                    break;
                                case LIGHT:
                                    values[position][2] += value;
                                    break;
                                case ACTIVE:
                                    values[position][3] += value;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                setNewData(values, backupDt);
                break;

            case GET_TARGET_STEPS:
                if (cursor.getCount() == 0 || cursor.getInt(0) == 0) {
                    Logs.e("GET_TARGET_STEPS no data");
                } else {
                    fillArrayByTargetValues(cursor, calendar, min);
                }
                ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_DATA_FOR_DAY_STEPS, this);
                break;
            case GET_TARGET_DISTANCE:
                if (cursor.getCount() == 0 || cursor.getInt(0) == 0) {
                    Logs.e("GET_TARGET_DISTANCE no data");
                } else {
                    fillArrayByTargetValues(cursor, calendar, min);
                }
                ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_DATA_FOR_DAY_DISTANCE, this);
                break;
            case GET_DATA_FOR_DAY_STEPS:
                if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) break;
                if (cursor.getCount() == 0) {
                    Logs.e("GET_DATA_FOR_DAY_STEPS no data");
                } else {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        calendar.setTimeInMillis(cursor.getLong(2));
                        int position = getDaysDiff(calendar, min, max);
                        // Component 1 gets total steps minus the RUN column, and component 3 gets
                        // RUN. Example: 8000 steps with 1500 run give 6500 and 1500.
                        int totalSteps = cursor.getInt(0);
                        int totalDistance = cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.RUN.name()));
                        totalSteps -= 0;
                        values[position][1] += totalSteps - totalDistance;
                        values[position][2] += 0;
                        values[position][3] += totalDistance;
                    }
                }
                setNewData(values, backupDt);
                break;
            case GET_DATA_FOR_DAY_DISTANCE:
                if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) break;
                if (cursor.getCount() == 0) {
                    Logs.e("GET_DATA_FOR_DAY_DISTANCE no data");
                } else {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        calendar.setTimeInMillis(cursor.getLong(2));
                        int position = getDaysDiff(calendar, min, max);
                        // Both parts are scaled by total / target steps, and the truncation
                        // remainder goes to component 1, so the additions to components 1 and 3
                        // always sum to the total steps. Example: 6000 of 8000 with 2000 run gives
                        // a ratio of 0.75, so 4500 and 1500.
                        int totalSteps = cursor.getInt(1);
                        int targetSteps = cursor.getInt(0);
                        int totalDistance = cursor.getInt(cursor.getColumnIndex(ActivityContract.Contract.RUN.name()));
                        double percentOfTargetSteps = totalSteps;
                        percentOfTargetSteps /= (double) targetSteps;
                        totalDistance -= 0;
                        int stepsAcc = (int) ((targetSteps - totalDistance) * percentOfTargetSteps);
                        values[position][1] += stepsAcc;
                        values[position][2] += 0;
                        int run = (int) (totalDistance * percentOfTargetSteps);
                        values[position][3] += run;
                        values[position][1] += totalSteps - (stepsAcc + run);
                    }
                }
                setNewData(values, backupDt);
                break;
            case GET_DATA_FOR_DAY_CALORIES:
                if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) break;
                // Per-day weight history (two floats per row) and zeroed `Double` accumulators for
                // this page.
                final float[][] historyWeight = new float[values.length][2];
                {
                    Double[][] valuesHelper = new Double[values.length][values[0].length];
                    initArray(valuesHelper);
                    user.takeWeightHeightHistoryForPeriod(historyWeight, offset.min, offset.max);

                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        calendar.setTimeInMillis(cursor.getLong(3));
                        int position = getDaysDiff(calendar, min, max);

                        // Column 4 adds into component 2 and column 1 adds into component 3, both
                        // as doubles, so nothing is lost before rounding.
                        valuesHelper[position][2] += (double) cursor.getInt(4);
                        valuesHelper[position][3] += cursor.getDouble(1);
                    }

                    // `id` is today's row index, so `id - i` is the number of days from row `i` to
                    // today, passed to the BMR calculation.
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int id = getDaysDiff(calendar, min, max);

                    for (int i = 0; i < values.length; i++) {
                        // Unlike the other branches, this one overwrites components instead of
                        // adding. Component 3 is the summed column 1 plus BMR calories, rounded;
                        // component 2 is the truncated column 4; component 1 is their difference.
                        values[i][3] = (int) Math.round(valuesHelper[i][3] + user.getCaloriesFromBMR(id - i, historyWeight[i][0], historyWeight[i][1]));
                        values[i][2] = valuesHelper[i][2].intValue();
                        values[i][1] = values[i][2] - values[i][3];
                    }
                }

                setNewData(values, backupDt);
                break;
            default:
                break;
        }
    }

    /**
     * Writes each target row's value (column 0) into the day given by its date (column 1). Rows
     * outside the range are recomputed, and negative indexes are clamped to 0. When several rows
     * share a day, the one with the latest date wins, and equal dates go to the later row.
     */
    public void fillArrayByTargetValues(Cursor cursor, Calendar calendar, int min) {
        if (values == null || values.length <= 0) return;

        long[][] dates = new long[values.length][values[0].length];
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            long date = cursor.getLong(1);
            calendar.setTimeInMillis(date);

            int pos = calendar.get(Calendar.DAY_OF_YEAR) - min;

            if (pos >= values.length) {
                pos = calendar.get(Calendar.DAY_OF_YEAR) - (calendar.getActualMaximum(Calendar.DAY_OF_YEAR) + min);
            }
            pos = pos < 0 ? 0 : pos;

            if (date >= dates[pos][0]) {
                dates[pos][0] = date;
                values[pos][0] = cursor.getInt(0);
            }
        }
    }

    public abstract void show(DataStumpPagerAdapter.GraphOffsetObj offsetLocale, int sleepDayHalfHour);

    /**
     * Rows before the start day are treated as next year by adding the year's length. Example: a
     * page starting Dec 29 (day 363 of 365) puts Jan 2 (day 2) at 2 + 365 − 363 = 4.
     */
    private int getDaysDiff(Calendar calendar, int min, int max) {
        int pos = calendar.get(Calendar.DAY_OF_YEAR);
        pos = pos < min ? pos + max : pos;
        pos -= min;

        return pos;
    }

    /**
     * Both views must be set before data arrives. Otherwise the text updates throw inside their
     * try blocks, print a stack trace and are skipped.
     */
    public final void installViews(View top, View bottom){
        topView = top;
        bottomView = bottom;
    }

    /**
     * Splits minutes into hours and minutes; 135 gives 2 in `text1` and 15 in `text2`.
     */
    protected final void setTime(int time, View parent) {
        int min = time;
        int hsMin = min / 60;
        min -= hsMin * 60;

        ((TextView) parent.findViewById(android.R.id.text2)).setText(ValsaRexLifeUtils.formatIntToStringIf10(min));
        ((TextView) parent.findViewById(android.R.id.text1)).setText(ValsaRexLifeUtils.formatIntToStringIf10(hsMin));
    }
    protected abstract String format(int value);

    /**
     * Two separate try blocks let the target and total labels update even if the date label fails.
     * Each block hides its labels when nothing is selected.
     */
    protected void showPosition() {
        //time
        try {
            bottomView.findViewById(R.id.timeStump).setVisibility(showPosition > -1 ? View.VISIBLE : View.GONE);
            if (showPosition > -1) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dataArray.get(showPosition).time);
                // `Calendar.MONTH` is zero-based, so 1 is added for the day.month.year label.
                String txt = ValsaRexLifeUtils.formatIntToStringIf10(calendar.get(Calendar.DAY_OF_MONTH))
                        + "." + ValsaRexLifeUtils.formatIntToStringIf10(calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR);
                ((TextView) bottomView.findViewById(R.id.timeStump)).setText(txt);
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //target
        try {
            bottomView.findViewById(R.id.target).setVisibility(showPosition > -1 ? View.VISIBLE : View.GONE);
            bottomView.findViewById(R.id.summary).setVisibility(showPosition > -1 ? View.VISIBLE : View.GONE);
            if (showPosition > -1) {
                // The total is the sum of all three components, matching the stacked height.
                DataForGraphBase data = dataArray.get(showPosition);
                ((TextView) bottomView.findViewById(R.id.target)).setText("Цель: " + format(data.purpose.value));
                ((TextView) bottomView.findViewById(R.id.summary)).setText("Итого: " + format(data.value1.value + data.value2.value + data.value3.value));
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected final Paint getPaintArray1(){
        return paintCurrent;
    }
    protected final Paint getPaintArray2(){
        return paint2;
    }
    protected final Paint getPaintArray3(){
        return paint3;
    }

    /**
     * `View.post` defers the text updates to the UI thread's queue. `value2` is optional in the
     * top layout, so it is looked up before it is set.
     */
    protected final void updateViewsByEndCreateArrayData(final double zero, final double first, final double second) {
        average = zero + first + second;
        post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (showPosition > -1) showPosition();

                    ((TextView) topView.findViewById(android.R.id.text2)).setText(format((int) average));
                    ((TextView) topView.findViewById(R.id.value1)).setText(format((int) zero));
                    if (topView.findViewById(R.id.value2) != null)
                        ((TextView) topView.findViewById(R.id.value2)).setText(format((int) first));
                    ((TextView) topView.findViewById(R.id.value3)).setText(format((int) second));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces any earlier data with rows of four boxed zeros, so the `+=` in `done` never unboxes
     * a null.
     */
    protected final void initArray(int length){
        values = new Integer[length][4];
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < values[i].length; j++) values[i][j] = 0;
        }
    }

    protected abstract Object applyAnimationProgress(Object value);
}
