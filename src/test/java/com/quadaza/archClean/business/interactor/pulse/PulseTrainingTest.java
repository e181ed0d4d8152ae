/*
 * Checks how a running pulse training fills time per zone and builds its summary. The interactor
 * gets its zone limits from a pulse business object whose user source always answers age 30. The
 * limits must be loaded before any sample arrives. After each sample, the time since the previous
 * sample mark is credited to that sample's zone. The summary then holds the per-zone times, the
 * total interval, percentages and the min, max and average pulse of the counted samples.
 */
package com.quadaza.archClean.business.interactor.pulse;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseCleanBusiness;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Proxy;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** Job pulse: during a training each live pulse adds the time since the previous one to its zone (age 30: rest below 95, aerobic 133-151). */
@RunWith(StartApp.DeviceRunner.class)
public class PulseTrainingTest {

    @Test
    public void liveSamplesFillZonesAndSummary() {
        IUserCleanBusiness age30 = (IUserCleanBusiness) Proxy.newProxyInstance(IUserCleanBusiness.class.getClassLoader(),
                new Class[]{IUserCleanBusiness.class}, (proxy, method, args) -> Observable.just(30));
        // Only the pulse business object, date mapper, percent mapper and pulse utilities are
        // given; the nulls are collaborators the sampling path here does not reach.
        PulseInteractor training = new PulseInteractor(new PulseCleanBusiness(age30, null, null, null, null), null, null, null,
                DI.getInstance().componentManager().appComponent().getDateTimeMapper(), new MapperPercent(), new PulseUtils(), null);
        // Loads the age-30 limits into the interactor; samples taken before this have no zones to
        // fall into.
        training.getPulseLimit(0).toBlocking().first();
        training.startTraining(System.currentTimeMillis() - 6000, "walk"); // began 6 s ago
        // The first sample (90, below the rest limit of 95) credits the 6 s since start to rest.
        assertEquals("Зона покоя", training.getCurrentPulseTraining(90, false).first);
        // Moves the previous-sample mark back 2 s, so the next sample is credited 2000 ms.
        training.setStartTime(System.currentTimeMillis() - 2000); // next sample 2 s later
        // 140 lies between 133 and 152, so the 2000 ms go to aerobic.
        assertEquals("Аэробная зона", training.getCurrentPulseTraining(140, false).first);
        training.setStartTime(System.currentTimeMillis() - 5000);
        // A paused sample adds no time, and its 180 does not count toward the max, min or average
        // below.
        training.getCurrentPulseTraining(180, true); // paused: counts nowhere

        PulseTrainingContractModel summary = training.getPulseTrainingContractModel();
        // The 200 ms slack absorbs the real time spent between setting the mark and taking the
        // sample.
        assertEquals(6000, summary.getPulseRestTime(), 200);
        assertEquals(2000, summary.getPulseAerobicTime(), 200);
        // 6000 + 2000; the paused 5000 ms are not included.
        assertEquals(8000, summary.getInterval(), 400);
        // 6000 / 8000 = 75 %.
        assertEquals(75f, summary.getPulseRestPercentValue(), 2f);
        assertEquals(140, summary.getMaxPulse());
        assertEquals(90, summary.getMinPulse());
        // (90 + 140) / 2 = 115; the paused 180 is excluded.
        assertEquals(115, summary.getAvgPulse());
    }
}
