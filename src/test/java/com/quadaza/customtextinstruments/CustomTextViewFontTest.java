/*
 * Checks that every CustomTypeface value yields a typeface from Helper by its ordinal, and that a
 * CustomTextView given one ends up with a typeface set.
 */
package com.quadaza.customtextinstruments;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTextViewFontTest {

    @Test
    public void everyTypefaceLoadsFromAssetsAndIsApplied() {
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication());
        for (CustomTypeface typeface : CustomTypeface.values()) {
            // The enum name is the assertion message, so a failure names the typeface that did not
            // load.
            assertNotNull(typeface.name(), Helper.getTypefaceByIndex(typeface.ordinal()));
        }
        view.setupNewTypefaceIndex(CustomTypeface.robotoMedium);
        assertNotNull(view.getTypeface());
    }
}
