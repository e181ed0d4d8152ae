/*
 * Weekly distance bar chart that reuses the steps chart, changing only the default scale, the
 * colors and the loader request.
 */
package com.quadaza.ui.view.graph.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.models.User;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.util.Calendar;

public class BarGraphDistanceView extends BarGraphStepsView {
    public BarGraphDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDefault() {
        // Stride length times 10000, then divided by 100 in integer arithmetic, so a stride of 70
        // gives 7000.
        return ((User.getInstance().getStrideLengths() * 10000) / 100);
    }
    @Override
    public int[] getViewColor(){
        // Sport-behavior bracelets get three distinct segment colors; any other behavior draws
        // every segment in the same color.
        return GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() ?
                new int[]{R.color.km,R.color.aerobic,R.color.running} :
                new int[]{R.color.km,R.color.km,R.color.km};
    }

    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj offset, int shift_day) {
        this.offset = offset;
        Calendar calendar = Calendar.getInstance();
        // shift_day counts back from today to pick the selected column; a negative value keeps the
        // previous selection.
        if (shift_day > -1) {
            calendar.add(Calendar.DAY_OF_YEAR, -Math.abs(shift_day));
            showPosition = ValsaRexLifeUtils.getDayOfWeekInOrderFromZero(calendar);
        }
        calendar.setTimeInMillis(offset.min);
        initArray(calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        // This view is passed as the receiver for the target distance data.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_TARGET_DISTANCE, this);
    }
}
