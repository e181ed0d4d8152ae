/*
 * Checks how FoodCircleView turns one percent above 1 into sectors, using the Robolectric
 * application as the view's context. A value over 1 gives a full circle plus a sector for the
 * remainder in the given colour. A value up to 1 gives a single sector. A plain Sector refuses
 * anything over 1.
 */
package com.obletix.circlediagramlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoodCircleViewTest {

    @Test
    public void percentOverOneIsAFullCirclePlusTheRest() {
        FoodCircleView view = new FoodCircleView(RuntimeEnvironment.getApplication());
        // 1.4 is split into a full sector of 1 and a remainder of 0.4.
        view.setSectorWithOutPercentLimit(new SectorWithOutPercentLimit(Color.RED, 1.4f));

        ArrayList<Sector> sectors = view.getSectors();
        assertEquals(2, sectors.size());
        assertEquals(1f, sectors.get(0).getPercent(), 1e-6f);
        // The looser tolerance allows for 1.4f - 1f not being exactly 0.4f in float.
        assertEquals(0.4f, sectors.get(1).getPercent(), 1e-5f);
        assertEquals(Color.RED, sectors.get(1).getColor());
    }

    @Test
    public void percentUpToOneIsOneSector() {
        FoodCircleView view = new FoodCircleView(RuntimeEnvironment.getApplication());
        view.setSectorWithOutPercentLimit(new SectorWithOutPercentLimit(Color.RED, 0.25f));

        assertEquals(1, view.getSectors().size());
        assertEquals(0.25f, view.getSectors().get(0).getPercent(), 1e-6f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aPlainSectorRejectsMoreThanTheWholeCircle() {
        // The constructor rejects a percent over 1 with IllegalArgumentException.
        new Sector(Color.RED, 1.4f);
    }
}
