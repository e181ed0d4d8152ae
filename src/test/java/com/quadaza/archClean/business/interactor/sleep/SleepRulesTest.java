/*
 * Checks how the sleep screen's data is built. Two-minute bracelet samples become diagram runs
 * with deep, light and active minutes, and the runs are split wherever samples stop being
 * consecutive. A user profile without day bounds gets default bounds. A night that crosses
 * midnight is shown whole in the sleep screen's total. The first test feeds samples through a
 * proxy over the app's metric business and calls the app's sleep interactor directly. The other
 * two write rows through the content resolver and read them back through the app.
 */
package com.quadaza.archClean.business.interactor.sleep;

import android.content.ContentValues;

import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.application.AppComponent;
import com.quadaza.archClean.presentation.sleep.view.SleepActivity;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepModel2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.SleepBy2MinsMergeModel;
import com.test.i_larin.onetrakcore.state.ResponceUtils;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;

/** Job sleep: the night's 2-minute samples (values 0-3 deep, 4-10 light, above 10 active) become diagram runs split at gaps. */
@RunWith(StartApp.DeviceRunner.class)
public class SleepRulesTest {
    @Rule
    public final JobState synced = new JobState();

    /**
     * T is floored to a multiple of 3,600,000 ms, so all sample times sit on whole minutes from an
     * hour's start.
     */
    private static final long T = 1_700_000_000_000L - 1_700_000_000_000L % 3_600_000L; // a whole hour
    /**
     * One minute in milliseconds; sample offsets are given in minutes and multiplied by this.
     */
    private static final long MIN = 60_000L;

    /** The app's SleepInteractor over the app's own parts, with the bracelet's samples for the night given. */
    private static List<SleepModel2> runs(long... minuteAndValue) {
        // The arguments come in pairs, (minute offset from T, sleep value), so an odd count would
        // read past the end.
        List<SleepBy2MinsMergeModel> samples = new ArrayList<>();
        for (int i = 0; i < minuteAndValue.length; i += 2) {
            // The constructor takes the value first and the time second.
            samples.add(new SleepBy2MinsMergeModel((int) minuteAndValue[i + 1], T + minuteAndValue[i] * MIN));
        }
        AppComponent app = DI.getInstance().componentManager().appComponent();
        IMetricCleanBusiness real = app.getIMetricCleanBusiness();
        // The proxy replaces only the two calls the interactor needs for this night: the
        // two-minute samples and an empty interval sum. Every other call goes to the app's real
        // metric business.
        IMetricCleanBusiness metrics = (IMetricCleanBusiness) Proxy.newProxyInstance(IMetricCleanBusiness.class.getClassLoader(),
                new Class[]{IMetricCleanBusiness.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSleepFor2min")) {
                        return Observable.just(new ResponseRep<>(TypeResponseRep.SUCCES, samples));
                    }
                    if (method.getName().equals("getSumMetricsForInterval")) {
                        return Observable.just(new ResponseRep<>(TypeResponseRep.SUCCES, new ModelSumMetrics()));
                    }
                    // Forwarding keeps the remaining interactor behaviour on real data, so only
                    // the sample input is controlled.
                    return method.invoke(real, args);
                });
        // The interactor gets the real target and user validators. Only the metric source is
        // replaced.
        return new SleepInteractor(app.getITargetContractValidate(), metrics, new MapperPercent(),
                app.getIUserContractValidate(), new ResponceUtils())
                .getSleepforDay(T).toBlocking().first().getData().getListOfSleepGraph();
    }

    @Test
    public void samplesSplitIntoRunsWithMinutesPerPhase() {
        // Samples: minute 0 (2, deep), 2 (5, light), 4 (12, active), 10 (3, deep), 12 (0, deep).
        // The jump from 4 to 10 splits them into two runs.
        List<SleepModel2> night = runs(0, 2, 2, 5, 4, 12, 10, 3, 12, 0);
        assertEquals(2, night.size());
        assertEquals(T, night.get(0).getStartTime());
        // The last sample of the first run is at minute 4 and covers two minutes, so the run ends
        // at minute 6.
        assertEquals(T + 6 * MIN, night.get(0).getEndTime());
        assertEquals(2, night.get(0).getDeepSleepMin());
        assertEquals(2, night.get(0).getLightSleepMin());
        assertEquals(2, night.get(0).getActiveSleepMin());
        // Two deep samples, at minutes 10 and 12, give 2 · 2 = 4 deep minutes.
        assertEquals(4, night.get(1).getDeepSleepMin());

        // a lone sample after a gap is a run of its own, at the end of the night as in the middle
        assertEquals(3, runs(0, 2, 10, 2, 20, 5, 22, 5).size());
        // The pair 0/2 and a lone sample at minute 10 at the end make two runs.
        assertEquals(2, runs(0, 2, 2, 2, 10, 5).size());
        // A single sample on its own still forms one run; value 11 is above 10, so it is active.
        assertEquals(1, runs(30, 11).size());
    }

    @Test
    public void aProfileWithoutBedtimeGetsTheDefaultDayBounds() {
        ContentValues user = new ContentValues(); // no START_DAY / END_DAY: both bounds read 0
        user.put(UserContract.Contract.NAME.name(), "Ann");
        RuntimeEnvironment.getApplication().getContentResolver().insert(UserContract.getContentURI(), user);
        UserContractModel day = DI.getInstance().componentManager().appComponent().getIUserContractValidate()
                .getActualUserContractModelForTime().toBlocking().first();
        // Day bounds are minutes from midnight: 7 · 60 = 420 (07:00) and 22 · 60 = 1320 (22:00)
        // are used when the stored bounds read 0.
        assertEquals(7 * 60, day.getStartDay());
        assertEquals(22 * 60, day.getEndDay());
    }

    @Test
    public void nightAcrossMidnightShowsWholeOnTheSleepScreen() throws Exception {
        ContentValues user = new ContentValues(); // a profile without bedtime
        user.put(UserContract.Contract.NAME.name(), "Ann");
        RuntimeEnvironment.getApplication().getContentResolver().insert(UserContract.getContentURI(), user);
        // Local midnight of today; sample times are offsets from it, so negative minutes fall on
        // the evening before.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // 2-minute bracelet samples: 22:20-23:20 deep, 23:20-00:20 light, 00:20-00:40 active
        for (int minute = -100; minute < 40; minute += 2) {
            ContentValues row = new ContentValues();
            row.put(ActivityContractBV2.Contract.TIMESTUMP.name(), midnight.getTimeInMillis() + minute * MIN);
            row.put(ActivityContractBV2.Contract.IS_SLEEP.name(), 1);
            // The values follow the bands: 2 is deep, 5 is light and 12 is active.
            row.put(ActivityContractBV2.Contract.SLEEP.name(), minute < -40 ? 2 : minute < 20 ? 5 : 12);
            row.put(ActivityContractBV2.Contract.SLEEP_IN_MINS.name(), 2);
            // Each row also stores its two minutes in the column of its own phase, matching the
            // sleep value.
            row.put((minute < -40 ? ActivityContractBV2.Contract.SLEEP_DEEP_IN_MINS : minute < 20
                    ? ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS : ActivityContractBV2.Contract.SLEEP_ACTIVE_IN_MINS).name(), 2);
            RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), row);
        }

        // Builds and runs the sleep screen through its lifecycle; its data loads asynchronously
        // and reaches the view through the main looper.
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        TextView total = null;
        // Polls up to 100 times, 20 ms apart, and idles the main looper each time so that posted
        // results reach the view. It stops as soon as the total reads 02:20.
        for (int i = 0; i < 100 && (total == null || !"02:20".equals(total.getText().toString())); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            total = activity.findViewById(R.id.sleep_fragment_text_view_sleep_count);
        }
        // 02:20 is the whole 140 minutes, so the part before midnight is not cut off at the day
        // boundary.
        assertEquals("02:20", total.getText().toString());
    }
}
