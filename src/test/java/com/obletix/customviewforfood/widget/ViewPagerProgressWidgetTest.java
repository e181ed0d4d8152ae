/*
 * Checks under Robolectric that ViewPagerProgressWidget keeps one CircleView child per circle as
 * its count changes, and that a widget made in code measures each circle at twice its radius.
 */
package com.obletix.customviewforfood.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import com.obletix.customviewforfood.CircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPagerProgressWidgetTest {

    /** The row shows one circle per page after the count changes, also when it grows from none. */
    @Test
    public void aNewCountShowsThatManyCircles() {
        ViewPagerProgressWidget widget = new ViewPagerProgressWidget(RuntimeEnvironment.getApplication());
        widget.setCircleCount(1);
        assertEquals(1, widget.getChildCount());

        // Dropping to zero first means the next call grows the row from an empty state, not from
        // one circle.
        widget.setCircleCount(0);
        widget.setCircleCount(4);
        assertEquals(4, widget.getChildCount());
        // The first circle is expected red and the fourth, the last one, gray.
        assertEquals(Color.RED, ((CircleView) widget.getChildAt(0)).getUnderCircleColor());
        assertEquals(Color.GRAY, ((CircleView) widget.getChildAt(3)).getUnderCircleColor());
    }

    /** Built in code, without attributes, each circle is as wide and tall as its diameter. */
    @Test
    public void aCircleBuiltInCodeIsItsDiameterWide() {
        ViewPagerProgressWidget widget = new ViewPagerProgressWidget(RuntimeEnvironment.getApplication());
        // UNSPECIFIED on both axes puts no limit on the children, so their size comes from the
        // circle alone; no setCircleCount call comes before this, so the test relies on a new
        // widget already holding a child at index 0.
        widget.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(widget.getCircleRadius() * 2, widget.getChildAt(0).getMeasuredWidth());
        assertEquals(widget.getCircleRadius() * 2, widget.getChildAt(0).getMeasuredHeight());
    }
}
