/*
 * Runs the same checks on two classes named ColouredProgressBar, one in this package and one in
 * the statistics package: measuring under a width bound, and resizing the segment arrays one array
 * at a time before measuring, laying out and drawing onto a bitmap.
 */
package com.obletix.progressBars;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColouredProgressBarTest {

    /** A wrap_content bar (an AT_MOST width) fills the width its parent offers; the statistics copy too. */
    @Test
    public void wrapContentWidthFillsTheOfferedWidth() {
        Context context = RuntimeEnvironment.getApplication();
        // Both are built with a null AttributeSet, as from code; the second is fully qualified
        // because the simple name is taken by the class in this package.
        View[] bars = {new ColouredProgressBar(context, null),
                new com.quadaza.presentationLayer.statistics.detailed.views.ColouredProgressBar(context, null)};
        for (View bar : bars) {
            // An AT_MOST width of 300 is what a wrap_content child gets from a parent 300 wide;
            // the whole 300 is expected back.
            bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(12, MeasureSpec.EXACTLY));
            assertEquals(300, bar.getMeasuredWidth());
        }
    }

    /** A bar takes a new number of segments, values or colours first, and draws them; the statistics copy too. */
    @Test
    public void aNewSegmentCountIsSetOneArrayAtATime() {
        Context context = RuntimeEnvironment.getApplication();
        ColouredProgressBar bar = new ColouredProgressBar(context, null);
        com.quadaza.presentationLayer.statistics.detailed.views.ColouredProgressBar statistics =
                new com.quadaza.presentationLayer.statistics.detailed.views.ColouredProgressBar(context, null);
        // The bitmap matches the 300 by 12 bounds each view is laid out to.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 12, Bitmap.Config.ARGB_8888));
        // Between the calls of each pair the arrays differ in length, three against two; this bar
        // gets values first and the statistics bar colours first, so each order is exercised.
        bar.setValues(new float[]{1, 1, 2});
        bar.setColors(new int[]{Color.RED, Color.GREEN, Color.BLUE});
        bar.setValues(new float[]{1, 1});
        bar.setColors(new int[]{Color.RED, Color.GREEN});
        statistics.setColors(new int[]{Color.RED, Color.GREEN, Color.BLUE});
        statistics.setValues(new float[]{1, 1, 2});
        statistics.setColors(new int[]{Color.RED, Color.GREEN});
        statistics.setValues(new float[]{1, 1});
        for (View view : new View[]{bar, statistics}) {
            view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(12, MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 12);
            view.draw(canvas);
        }
        // Both arrays end at two entries, and the kept arrays are expected to be two long, checked
        // through colours on one bar and values on the other.
        assertEquals(2, bar.getColors().length);
        assertEquals(2, statistics.getValues().length);
    }
}
