/*
 * Checks where GlucoseLevel.valOf draws its bounds, and that the boolean shifts the upper normal
 * bound.
 */
package com.obletix.glucose;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GlucoseLevelTest {

    @Test
    public void dayAndNightBoundsGiveTheLevels() {
        // The same 7.8 is NORMAL with true and HIGH with false. 3.5 is the lowest normal value
        // with true, and 11 is VERY_HIGH.
        assertEquals(GlucoseLevel.LOW, GlucoseLevel.Companion.valOf(3.4f, true));
        assertEquals(GlucoseLevel.NORMAL, GlucoseLevel.Companion.valOf(3.5f, true));
        assertEquals(GlucoseLevel.NORMAL, GlucoseLevel.Companion.valOf(7.8f, true));
        assertEquals(GlucoseLevel.HIGH, GlucoseLevel.Companion.valOf(7.8f, false));
        assertEquals(GlucoseLevel.HIGH, GlucoseLevel.Companion.valOf(10.9f, true));
        assertEquals(GlucoseLevel.VERY_HIGH, GlucoseLevel.Companion.valOf(11f, false));
    }
}
