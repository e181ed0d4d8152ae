/*
 * Measures an IndicatorView under Robolectric with a plain Application and checks that it reports
 * the sizes its parent's measure specs offer.
 */
package com.obletix.circlediagramlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndicatorViewTest {

    /** A dot declared match_parent or wrap_content takes the size its parent offers. */
    @Test
    public void matchParentAndWrapContentTakeTheOfferedSize() {
        IndicatorView view = new IndicatorView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is EXACTLY 100 and the height AT_MOST 20, so one call covers both the exact
        // case and the upper-bound case of a spec.
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.AT_MOST));

        assertEquals(100, view.getMeasuredWidth());
        // 20 is the AT_MOST bound itself, so the dot is expected to take all of it rather than
        // something smaller.
        assertEquals(20, view.getMeasuredHeight());
    }
}
