/*
 * Checks the water day total and removal of water. Two drinks are added through the interactor,
 * the day model is read back, and then amounts are taken away. Removal empties the smallest drinks
 * first, and removing more than is stored stops at zero.
 */
package com.quadaza.archClean.business.interactor.water;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.application.AppComponent;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** Job water: the day total sums the drinks; taking water away empties the smallest drinks first. */
@RunWith(StartApp.DeviceRunner.class)
public class WaterRulesTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void totalsAndRemoval() throws InterruptedException {
        AppComponent app = DI.getInstance().componentManager().appComponent();
        // Built from the app component's own food repository, date mapper, target validator and
        // food business, so the drinks are stored and read back through the app's real storage.
        WaterInteractor water = new WaterInteractor(app.getIFoodContractRepository(), app.getDateTimeMapper(),
                app.getITargetContractValidate(), app.getIFoodCleanBusiness());
        long now = System.currentTimeMillis();
        // Each add is blocked on, so the drink is stored before the next step.
        water.addWaterAmount(now - 2000, 250).toBlocking().first();
        Thread.sleep(5); // drinks are keyed by the millisecond they are added at (TIME_ID)
        water.addWaterAmount(now - 1000, 200).toBlocking().first();
        // 250 + 200.
        assertEquals(450, water.getWaterDataModel(now).toBlocking().first().getData().getAmountOfWaterConsumed());

        // Taking 300 first empties the 200 drink, then takes 100 from the 250 drink: 450 − 300 =
        // 150.
        water.deleteWaterAmount(now, 300).toBlocking().first();
        assertEquals(150, water.getWaterDataModel(now).toBlocking().first().getData().getAmountOfWaterConsumed());
        // 500 is more than the 150 left, and the total stops at 0 instead of going below it.
        water.deleteWaterAmount(now, 500).toBlocking().first();
        assertEquals(0, water.getWaterDataModel(now).toBlocking().first().getData().getAmountOfWaterConsumed());
    }
}
