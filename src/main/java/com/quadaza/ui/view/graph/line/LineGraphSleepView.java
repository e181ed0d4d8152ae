/*
 * Monthly sleep line graph on the steps graph base in which every value is a count of minutes. The
 * y axis is labeled in hours and minutes, and its step is kept within one day. The selected day's
 * three values are written as times into the day statistic panel.
 */
package com.quadaza.ui.view.graph.line;

import android.content.Context;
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

public class LineGraphSleepView extends LineGraphStepsView {

    public LineGraphSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void checkMaxStepValue() {
        // An unset step spreads 480 minutes over all rows. A step whose full axis would pass 1440
        // minutes, one day, is cut so that the axis ends at 1440: with 4 rows, a step of 500
        // becomes 360. Any other step goes through Convecter.checkSleep.
        if (this.step_value_y < 0) {
            this.step_value_y = 480 / getMaxCountY();
        } else if (getMaxCountY()*this.step_value_y > 1440) {
            this.step_value_y = 1440 / getMaxCountY();
        }else {
            this.step_value_y = Convecter.checkSleep(this.step_value_y);
        }
    }

    @Override
    public int[] getViewColor() {
        if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId())
            return new int[]{R.color.sleep, R.color.sleep2, R.color.sleep1};
        else return new int[] {R.color.sleep, R.color.sleep, R.color.sleep};
    }

    @Override
    public int getDefault() {
        return 480;
    }

    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj offset, int position) {
        this.offset = offset;
        Calendar calendar = Calendar.getInstance();
        if (position > -1) {

            calendar.add(Calendar.DAY_OF_YEAR, - Math.abs(position));
            showPosition = calendar.get(Calendar.DAY_OF_MONTH)-1;
        }

        calendar.setTimeInMillis(offset.min);
        int countDays  = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        initArray(countDays);

        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_TARGET_SLEEP, this);
    }

    @Override
    public void showPosition() {
        super.showPosition();
        // Runs only when a day is selected; showPosition indexes dataArray by the zero-based day
        // of the month.
        if (showPosition > -1) {
            DataForGraphBase base = dataArray.get(showPosition);
            setTime(base.value1.value, bottomView.findViewById(com.talsanor.onetracklife.R.id.dayStatistic)
                    .findViewById(com.talsanor.onetracklife.R.id.value1));
            setTime(base.value2.value, bottomView.findViewById(com.talsanor.onetracklife.R.id.dayStatistic)
                    .findViewById(com.talsanor.onetracklife.R.id.value2));
            setTime(base.value3.value, bottomView.findViewById(com.talsanor.onetracklife.R.id.dayStatistic)
                    .findViewById(com.talsanor.onetracklife.R.id.value3));
        }
    }

    @Override
    protected String format(int index) {
        // Treats the value as minutes: 450 gives 7 hours and 30 minutes, and each part passes
        // through formatIntToStringIf10.
        int h = index/60;
        int m = (index-h*60);
        return ValsaRexLifeUtils.formatIntToStringIf10(h) +":"+ ValsaRexLifeUtils.formatIntToStringIf10(m);
    }
}
