package com.quadaza.archClean.presentation.weight.weightManualnput;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.weight.WeightModule;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** Job weight: a weight entered by hand is stored and read back as the day's weight. */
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
}
