package com.quadaza.archClean.presentation.weight.weightManualnput;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.weight.WeightModule;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel;

import org.junit.Test;

import java.util.Calendar;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** Job weight: a weight entered by hand is stored and read back as the day's weight; the entry's day and time can't lie ahead. */
@RunWith(StartApp.DeviceRunner.class)
public class WeightJobTest {

    @Test
    public void manualWeightIsStoredAndReadBack() {
        WeightManualInputDialog dialog = new WeightManualInputDialog();
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(dialog);
        long now = System.currentTimeMillis() - 60_000;
        dialog.presenter.loadData(now, 0f);
        dialog.presenter.setWeight(72.56f);
        dialog.presenter.saveResult();

        WeightInteractorModel day = dialog.presenter.getIWeightInteractor()
                .getWeightMainFrgViewModel(System.currentTimeMillis()).toBlocking().first();
        assertEquals(72.5f, day.getWeight(), 0.001f);
    }

    @Test
    public void futureTimeIsRefusedPastDateAndTimeKept() {
        WeightManualInputDialog dialog = new WeightManualInputDialog();
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(dialog);
        Calendar c = Calendar.getInstance();
        dialog.presenter.loadData(c.getTimeInMillis(), 70f);
        dialog.presenter.setTime(c.get(Calendar.HOUR_OF_DAY) + 1, 0);
        assertEquals(c.getTimeInMillis(), dialog.presenter.getWeightManualInputViewModel().getTimestumpStart());

        dialog.presenter.setDate(2024, Calendar.JANUARY, 15);
        dialog.presenter.setTime(7, 30);
        c.setTimeInMillis(dialog.presenter.getWeightManualInputViewModel().getTimestumpStart());
        assertEquals("2024-0-15 7:30:0", c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
    }
}
