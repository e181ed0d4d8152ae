package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.archClean.di.DI;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job bp: a reading saved from the manual input screen shows up in the blood pressure history. */
@RunWith(StartApp.DeviceRunner.class)
public class BloodPressureJobTest {

    @Test
    public void manualReadingIsInHistory() {
        JobState.synced();
        long now = System.currentTimeMillis();
        BloodPressureModel model = new BloodPressureModel(now - 60_000, 120, 80, 64, 0, "");
        model.setTimeId(now);
        model.setChanged(now);
        model.setIsActive(true);
        model.setIsManually(true);
        new BloodPressureDetailPresenter().save(model);

        ResponseRep<List<BloodPressureValuesContractModel>> history = DI.getInstance().componentManager().appComponent()
                .getIBloodPressureValuesContractRepository().getBloodPressureFromInterval(now - 3_600_000, now).toBlocking().first();
        assertEquals(1, history.getData().size());
        assertEquals(120, history.getData().get(0).getUpperLevel());
        assertEquals(80, history.getData().get(0).getLowerLevel());
        assertEquals(64, history.getData().get(0).getPulse());
    }
}
