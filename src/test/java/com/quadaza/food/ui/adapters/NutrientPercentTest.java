/*
 * Checks the fat, protein and carbohydrate split as whole percents that always total 100, feeding
 * three amounts through FoolListFragmentAdapter.getPercentageFromDouble in that order.
 */
package com.quadaza.food.ui.adapters;

import static org.junit.Assert.assertEquals;

import com.talsanor.onetracklife.StartApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Jobs food_legacy/food_diary: fat, protein and carbohydrate shares shown as whole percents that add up to 100. */
@RunWith(StartApp.DeviceRunner.class)
public class NutrientPercentTest {

    @Test
    public void sharesAddUpToAHundred() {
        // 1, 1 and 4 of 6 are 16.7, 16.7 and 66.7 percent; rounding gives 17, 17 and 67, which
        // totals 101, so the expected last share is 66.
        assertEquals(Arrays.asList(17, 17, 66), percents(1, 1, 4));
        assertEquals(Arrays.asList(20, 40, 40), percents(10, 20, 20));
        // Three equal thirds of 33.3 total only 99 when rounded, so the first share is expected to
        // take the missing point.
        assertEquals(Arrays.asList(34, 33, 33), percents(5, 5, 5));
        // An all-zero day is expected to give zeros rather than a failed division.
        assertEquals(Arrays.asList(0, 0, 0), percents(0, 0, 0));
    }

    /**
     * The list is wrapped in an ArrayList because that is the type the adapter method takes.
     */
    private static ArrayList<Integer> percents(double fat, double protein, double carbohydrates) {
        return FoolListFragmentAdapter.getPercentageFromDouble(new ArrayList<>(Arrays.asList(fat, protein, carbohydrates)));
    }
}
