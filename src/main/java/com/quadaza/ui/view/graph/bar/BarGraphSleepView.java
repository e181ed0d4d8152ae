/*
 * Weekly sleep bar chart built on the steps chart, with all values in minutes. The scale is capped
 * at one day, axis labels print as hours and minutes, and the selected day's three values go to
 * the bottom panel as times.
 */
package com.quadaza.ui.view.graph.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.quadaza.ui.view.graph.utils.DataForGraphBase;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.util.Calendar;

public class BarGraphSleepView extends BarGraphStepsView {
    public BarGraphSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void checkMaxStepValue() {
        // Without a usable step the scale covers eight hours, e.g. 480/4 = 120 minutes per row. A
        // scale beyond 1440 minutes is cut back to one day, e.g. 360 per row for 4 rows. Otherwise
        // Convecter.checkSleep adjusts the step.
        if ((step_value_y < 0))
            step_value_y = 480 / maxCountY;
        else if (maxCountY * step_value_y > 1440) {
            step_value_y = 1440 / maxCountY;
        } else {
            step_value_y = Convecter.checkSleep(step_value_y);
        }
    }

    @Override
    public int[] getViewColor(){
        // Sport-behavior bracelets get three sleep shades; any other behavior uses a single sleep
        // color.
        return GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() ?
                new int[]{R.color.sleep, R.color.sleep2, R.color.sleep1} :
                new int[]{R.color.sleep, R.color.sleep, R.color.sleep};
    }

    @Override
    public int getDefault() {
        return 60 * 8;
    }

    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj offset, int shift_day) {
        this.offset = offset;
        Calendar calendar = Calendar.getInstance();
        if (shift_day > -1) {
            calendar.add(Calendar.DAY_OF_YEAR, -Math.abs(shift_day));
            showPosition = ValsaRexLifeUtils.getDayOfWeekInOrderFromZero(calendar);
        }
        calendar.setTimeInMillis(offset.min);
        initArray(calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        // This view is passed as the receiver for the target sleep data.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_TARGET_SLEEP, this);
    }

    @Override
    protected void drawLeftText(Canvas canvas, int pos, int position) {
        // Labels start at text_offset from the left edge, and the step value is rounded before
        // formatting.
        canvas.drawText(format(Math.round(step_value_y * position)), text_offset, pos - text_offset, PAINT_TEXT_Y);
    }
    @Override
    public void showPosition(){
        super.showPosition();
        // A showPosition of -1 means no day is selected, so the panel values are not touched here.
        if (showPosition > -1){
            DataForGraphBase distanceComp = dataArray.get(showPosition);
            // value1 to value3 of the selected day go into the matching dayStatistic fields,
            // formatted as times.
            setTime(distanceComp.value1.value, bottomView.findViewById(com.talsanor.onetracklife.R.id.dayStatistic).findViewById(com.talsanor.onetracklife.R.id.value1));
            setTime(distanceComp.value2.value, bottomView.findViewById(com.talsanor.onetracklife.R.id.dayStatistic).findViewById(com.talsanor.onetracklife.R.id.value2));
            setTime(distanceComp.value3.value, bottomView.findViewById(com.talsanor.onetracklife.R.id.dayStatistic).findViewById(com.talsanor.onetracklife.R.id.value3));
        }
    }

    @Override
    protected String format(int m) {
        // Splits minutes into hours and the remainder and passes each through
        // formatIntToStringIf10; 485 gives 8 and 5, joined by a colon.
        int h = m / 60;
        return ValsaRexLifeUtils.formatIntToStringIf10(h)+":"+ValsaRexLifeUtils.formatIntToStringIf10(m - h*60);
    }
}
