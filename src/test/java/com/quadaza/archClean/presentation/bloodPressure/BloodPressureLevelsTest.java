/*
 * Checks how readings are graded into pressure levels by the statically imported
 * BloodPressureUtils helpers, and how the adapter's day-average block turns a day's readings into
 * shown text. Readings come from at(), which sets only the hour, so the hour alone decides whether
 * a reading is graded by day or by night. The adapter tests create and bind the day-average holder
 * by hand at position 0. They then read its text views and, in one case, the model passed to the
 * adapter's third constructor argument.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadaza.archClean.presentation.bloodPressure.adapters.BloodPressureAdapter;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureCVModel;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

import static com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils.*;
import static org.junit.Assert.assertEquals;

/** Job bp: readings sorted into levels by systolic/diastolic value, with night bounds from 22:00 to 07:00 (the default day). */
@RunWith(StartApp.DeviceRunner.class)
public class BloodPressureLevelsTest {

    /**
     * Keeps today's date and the current minutes and seconds and changes only the hour, so
     * readings from two calls fall on the same day; the fourth constructor value is always 70.
     */
    private static BloodPressureModel at(int hour, int sys, int dia) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        return new BloodPressureModel(c.getTimeInMillis(), sys, dia, 70, 0, "");
    }

    @Test
    public void dayAndNightLevels() {
        // Each row holds a systolic value, a diastolic value and the level both must be graded at;
        // hour 12 lies inside the daytime bounds.
        int[][] day = {{99, 64, BP_SYS_DIA_LEVEL_LOW}, {120, 80, BP_SYS_DIA_LEVEL_NORMAL}, {138, 88, BP_SYS_DIA_LEVEL_BORDERLINE},
                {150, 95, BP_SYS_DIA_LEVEL_HIGH_LOW}, {160, 105, BP_SYS_DIA_LEVEL_HIGH}, {171, 111, BP_SYS_DIA_LEVEL_HIGH_HARD}};
        for (int[] r : day) {
            assertEquals("sys " + r[0], r[2], getSysLevel(at(12, r[0], r[1])));
            assertEquals("dia " + r[1], r[2], getDiaLevel(at(12, r[0], r[1])));
        }
        // The same pressure grades higher at night than by day: 130/80 is HIGH_LOW here, while
        // 138/88 by day is only BORDERLINE.
        int[][] night = {{89, 49, BP_SYS_DIA_LEVEL_LOW}, {115, 70, BP_SYS_DIA_LEVEL_NORMAL}, {123, 73, BP_SYS_DIA_LEVEL_BORDERLINE},
                {130, 80, BP_SYS_DIA_LEVEL_HIGH_LOW}, {140, 90, BP_SYS_DIA_LEVEL_HIGH}, {151, 101, BP_SYS_DIA_LEVEL_HIGH_HARD}};
        for (int[] r : night) {
            // Systolic is graded at 23:00 and diastolic at 03:00, so both sides of midnight are
            // checked as night.
            assertEquals("night sys " + r[0], r[2], getSysLevel(at(23, r[0], r[1])));
            assertEquals("night dia " + r[1], r[2], getDiaLevel(at(3, r[0], r[1])));
        }
        assertEquals(BP_SYS_DIA_LEVEL_HIGH, getMaxLevelType(BP_SYS_DIA_LEVEL_NORMAL, BP_SYS_DIA_LEVEL_HIGH));
        assertEquals(BP_SYS_DIA_LEVEL_HIGH_HARD, getMinLevelType(BP_SYS_DIA_LEVEL_LOW, BP_SYS_DIA_LEVEL_HIGH_HARD));
    }

    /** A day with day and night readings shows and shares its index, (day - night) * 100 / day: 120/80 by day, 108/72 at night. */
    @Test
    public void dayIndexFromTheDayAndNightAverages() {
        // A one-element array lets the lambda store the model, since a captured local must be
        // effectively final.
        BloodPressureCVModel[] shared = new BloodPressureCVModel[1];
        BloodPressureAdapter adapter = new BloodPressureAdapter((view, position) -> {}, RuntimeEnvironment.getApplication(), model -> shared[0] = model);
        adapter.setPressureModelList(Arrays.asList(at(12, 120, 80), at(3, 108, 72)));
        RecyclerView.ViewHolder block = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), BloodPressureAdapter.ITEM_TYPE_DAY_AVERAGE);
        adapter.onBindViewHolder(block, 0);
        // Worked: systolic (120 - 108) * 100 / 120 = 10 and diastolic (80 - 72) * 100 / 80 = 10,
        // shown as "10/10".
        assertEquals("10/10", ((TextView) block.itemView.findViewById(R.id.all_day_index_item).findViewById(R.id.value)).getText().toString());
        // The callback must have run during binding; otherwise shared[0] is still null and this
        // line throws.
        assertEquals(10f, shared[0].getDayIndexSys(), 0.001f);
        assertEquals(10f, shared[0].getDayIndexDia(), 0.001f);
    }

    /** The day's highest reading has no pulse, an earlier lower one has: the highest shows no pulse, not the other reading's. */
    @Test
    public void highestReadingWithoutPulseShowsNoPulse() {
        BloodPressureAdapter adapter = new BloodPressureAdapter((view, position) -> {}, RuntimeEnvironment.getApplication(), model -> {});
        // At 140/90 this 13:00 reading is the day's highest; setPulse(0) then replaces the value
        // at() gave it.
        BloodPressureModel noPulse = at(13, 140, 90);
        noPulse.setPulse(0);
        adapter.setPressureModelList(Arrays.asList(at(12, 120, 80), noPulse));
        RecyclerView.ViewHolder block = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), BloodPressureAdapter.ITEM_TYPE_DAY_AVERAGE);
        adapter.onBindViewHolder(block, 0);
        View max = block.itemView.findViewById(R.id.day_max_sys_item);
        assertEquals("140", ((TextView) max.findViewById(R.id.value)).getText().toString());
        // "-" is the text expected for a missing pulse, and the 12:00 reading's pulse must not
        // appear in its place.
        assertEquals("-", ((TextView) max.findViewById(R.id.hart_rate)).getText().toString());
    }
}
