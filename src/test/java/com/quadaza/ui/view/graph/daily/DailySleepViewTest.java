/*
 * A Robolectric test that checks DailySleepView reports a wider width through its
 * DailySleepViewEvents callback once a graph already laid out at 300 by 200 is given 500 samples
 * instead of 2. The callback's latest width is written into a one-element array. The frames helper
 * alternates main-looper idling with drawing onto an offscreen bitmap, so both layout and drawing
 * have run before the width is read.
 */
package com.quadaza.ui.view.graph.daily;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailySleepViewTest {

    /** A night set on a graph already drawn at its size is drawn: the graph widens to its many samples. */
    @Test
    public void newDataOnADrawnGraphIsDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DailySleepView graph = new DailySleepView(activity, null);
        LinearLayout row = new LinearLayout(activity);
        row.addView(graph, new LinearLayout.LayoutParams(300, 200));
        activity.setContentView(row);
        int[] reported = new int[1];
        // The one-element array lets the lambda store the reported width; it stays 0 if the
        // callback never fires.
        graph.setDailySleepViewEvents((width, height) -> reported[0] = width);
        graph.setNewData(new ArrayList<>(Collections.nCopies(2, 5)));
        frames(graph);
        // The width for two samples is kept as the baseline that the 500-sample width must exceed.
        int twoSamples = reported[0];

        graph.setNewData(new ArrayList<>(Collections.nCopies(500, 5)));
        frames(graph);
        assertTrue("width " + reported[0] + " for 500 samples, " + twoSamples + " for 2", reported[0] > twoSamples);
    }

    /** Layout and a drawn frame, three times, as a screen would give them. */
    private static void frames(DailySleepView graph) {
        // Three rounds give work posted by one layout or draw a chance to run in the next; each
        // round idles the looper for 20 ms before and after drawing.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            graph.draw(new Canvas(Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
