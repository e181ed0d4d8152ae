package com.obletix.progressBars;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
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
        View[] bars = {new ColouredProgressBar(context, null),
                new com.quadaza.presentationLayer.statistics.detailed.views.ColouredProgressBar(context, null)};
        for (View bar : bars) {
            bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(12, MeasureSpec.EXACTLY));
            assertEquals(300, bar.getMeasuredWidth());
        }
    }
}
