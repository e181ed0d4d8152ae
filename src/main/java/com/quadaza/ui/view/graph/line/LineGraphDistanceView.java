/*
 * Monthly distance line graph that reuses the steps graph drawing and changes only the default
 * scale, the colors and the data request.
 */
package com.quadaza.ui.view.graph.line;

import android.content.Context;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.models.User;
import com.obletix.dateChanger.DataStumpPagerAdapter;

import java.util.Calendar;

public class LineGraphDistanceView extends LineGraphStepsView {

    public LineGraphDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDefault() {
        // Stride length times 100: a stride of 70 gives a default of 7000.
        return User.getInstance().getStrideLengths()*10000 / 100;
    }

    @Override
    public int[] getViewColor() {
        // Sport behavior gets three distinct colors; any other behavior uses km for all three.
        if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId())
            return new int[]{R.color.km, R.color.aerobic, R.color.running};
        else return new int[] {R.color.km, R.color.km, R.color.km};
    }

    @Override
    public void show(DataStumpPagerAdapter.GraphOffsetObj offset, int position) {
        this.offset = offset;
        Calendar calendar = Calendar.getInstance();
        // The same day selection and month sizing as the other line graphs; after them the
        // target-distance request is submitted with this view as the receiver.
        if (position > -1) {
            calendar.add(Calendar.DAY_OF_YEAR, - Math.abs(position));
            showPosition = calendar.get(Calendar.DAY_OF_MONTH)-1;
        }

        calendar.setTimeInMillis(offset.min);
        int countDays  = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        initArray(countDays);

        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_TARGET_DISTANCE, this);
    }
}
