package com.quadaza.archClean.business.interactor.sleep;

import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.application.AppComponent;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepModel2;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.SleepBy2MinsMergeModel;
import com.test.i_larin.onetrakcore.state.ResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

/** Job sleep: the night's 2-minute samples (values 0-3 deep, 4-10 light, above 10 active) become diagram runs split at gaps. */
@RunWith(StartApp.DeviceRunner.class)
public class SleepRulesTest {
    @Rule
    public final JobState synced = new JobState();

    private static final long T = 1_700_000_000_000L - 1_700_000_000_000L % 3_600_000L; // a whole hour
    private static final long MIN = 60_000L;

    /** The app's SleepInteractor over the app's own parts, with the bracelet's samples for the night given. */
    private static List<SleepModel2> runs(long... minuteAndValue) {
        List<SleepBy2MinsMergeModel> samples = new ArrayList<>();
        for (int i = 0; i < minuteAndValue.length; i += 2) {
            samples.add(new SleepBy2MinsMergeModel((int) minuteAndValue[i + 1], T + minuteAndValue[i] * MIN));
        }
        AppComponent app = DI.getInstance().componentManager().appComponent();
        IMetricCleanBusiness real = app.getIMetricCleanBusiness();
        IMetricCleanBusiness metrics = (IMetricCleanBusiness) Proxy.newProxyInstance(IMetricCleanBusiness.class.getClassLoader(),
                new Class[]{IMetricCleanBusiness.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSleepFor2min")) {
                        return Observable.just(new ResponseRep<>(TypeResponseRep.SUCCES, samples));
                    }
                    if (method.getName().equals("getSumMetricsForInterval")) {
                        return Observable.just(new ResponseRep<>(TypeResponseRep.SUCCES, new ModelSumMetrics()));
                    }
                    return method.invoke(real, args);
                });
        return new SleepInteractor(app.getITargetContractValidate(), metrics, new MapperPercent(),
                app.getIUserContractValidate(), new ResponceUtils())
                .getSleepforDay(T).toBlocking().first().getData().getListOfSleepGraph();
    }

    @Test
    public void samplesSplitIntoRunsWithMinutesPerPhase() {
        List<SleepModel2> night = runs(0, 2, 2, 5, 4, 12, 10, 3, 12, 0);
        assertEquals(2, night.size());
        assertEquals(T, night.get(0).getStartTime());
        assertEquals(T + 6 * MIN, night.get(0).getEndTime());
        assertEquals(2, night.get(0).getDeepSleepMin());
        assertEquals(2, night.get(0).getLightSleepMin());
        assertEquals(2, night.get(0).getActiveSleepMin());
        assertEquals(4, night.get(1).getDeepSleepMin());

        // a lone sample after a gap is a run of its own, at the end of the night as in the middle
        assertEquals(3, runs(0, 2, 10, 2, 20, 5, 22, 5).size());
        assertEquals(2, runs(0, 2, 2, 2, 10, 5).size());
        assertEquals(1, runs(30, 11).size());
    }
}
