/*
 * Checks how BloodPressureUtils sorts readings into levels, separately for the systolic and the
 * diastolic value. One table of readings is taken at noon and one at night, and two level types
 * are also combined.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Calendar;

import static com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils.*;
import static org.junit.Assert.assertEquals;

/** Job bp: readings sorted into levels by systolic/diastolic value, with night bounds from 22:00 to 07:00 (the default day). */
@RunWith(StartApp.DeviceRunner.class)
public class BloodPressureLevelsTest {

    /**
     * A reading at the given hour today; the current minutes and seconds are kept. The pulse of 70
     * and the remaining arguments are fixed, since only the time, systolic and diastolic values
     * decide the level.
     */
    private static BloodPressureModel at(int hour, int sys, int dia) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        return new BloodPressureModel(c.getTimeInMillis(), sys, dia, 70, 0, "");
    }

    @Test
    public void dayAndNightLevels() {
        // Each row is systolic, diastolic and the level both values must produce at 12:00. For
        // example, 120/80 gives NORMAL and 171/111 gives HIGH_HARD.
        int[][] day = {{99, 64, BP_SYS_DIA_LEVEL_LOW}, {120, 80, BP_SYS_DIA_LEVEL_NORMAL}, {138, 88, BP_SYS_DIA_LEVEL_BORDERLINE},
                {150, 95, BP_SYS_DIA_LEVEL_HIGH_LOW}, {160, 105, BP_SYS_DIA_LEVEL_HIGH}, {171, 111, BP_SYS_DIA_LEVEL_HIGH_HARD}};
        for (int[] r : day) {
            assertEquals("sys " + r[0], r[2], getSysLevel(at(12, r[0], r[1])));
            assertEquals("dia " + r[1], r[2], getDiaLevel(at(12, r[0], r[1])));
        }
        // The same six levels at night come from lower values: 115/70 is NORMAL at night. Systolic
        // is checked at 23:00 and diastolic at 03:00, both inside 22:00–07:00.
        int[][] night = {{89, 49, BP_SYS_DIA_LEVEL_LOW}, {115, 70, BP_SYS_DIA_LEVEL_NORMAL}, {123, 73, BP_SYS_DIA_LEVEL_BORDERLINE},
                {130, 80, BP_SYS_DIA_LEVEL_HIGH_LOW}, {140, 90, BP_SYS_DIA_LEVEL_HIGH}, {151, 101, BP_SYS_DIA_LEVEL_HIGH_HARD}};
        for (int[] r : night) {
            assertEquals("night sys " + r[0], r[2], getSysLevel(at(23, r[0], r[1])));
            assertEquals("night dia " + r[1], r[2], getDiaLevel(at(3, r[0], r[1])));
        }
        // Combining NORMAL and HIGH gives HIGH.
        assertEquals(BP_SYS_DIA_LEVEL_HIGH, getMaxLevelType(BP_SYS_DIA_LEVEL_NORMAL, BP_SYS_DIA_LEVEL_HIGH));
        assertEquals(BP_SYS_DIA_LEVEL_HIGH_HARD, getMinLevelType(BP_SYS_DIA_LEVEL_LOW, BP_SYS_DIA_LEVEL_HIGH_HARD));
    }
}
