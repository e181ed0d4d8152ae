package com.quadaza.valsarex.onetrakshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.quadaza.valsarex.onetrakshare.core.BaseView;
import com.talsanor.onetracklife.StartApp;
import com.quadaza.valsarex.onetrakshare.customViews.steps.StepsCV;
import com.quadaza.valsarex.onetrakshare.customViews.steps.StepsCVModel;
import com.quadaza.valsarex.onetrakshare.photo.file_saver.PublicPictureFileSaverImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The share job: a card built from a model, and the share intent sent for the saved card. */
@RunWith(StartApp.DeviceRunner.class)
public class ShareJobTest {

    private final StepsCVModel steps = new StepsCVModel(0L, "8 412", "310 kcal", "6,1 km", "1 h 12 min", "5 000", null, "3 412");

    @Test
    public void aStepsModelGivesAStepsCardShowingIt() {
        BaseView<?> card = RouterKt.getViewByModelType(RuntimeEnvironment.getApplication(), steps);

        assertTrue(card instanceof StepsCV);
        assertEquals("8 412", ((TextView) card.findViewById(R.id.textViewStepValue)).getText().toString());
        assertEquals(android.view.View.GONE, card.findViewById(R.id.textViewRunVal).getVisibility());

        card.showPhotoStyle();
        assertEquals("8 412 шагов", ((TextView) card.findViewById(R.id.tVCurTextSteps)).getText().toString());
    }

    @Test
    public void theSavedCardIsSentWithTheMessageOfItsModel() throws Exception {
        // FileProvider keeps its roots in a static cache; an earlier test's temporary folders stay there
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // saved where the app saves a card: the public Pictures folder
        String saved = new PublicPictureFileSaverImpl().saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "OneTrack");

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra(RouterKt.getARG_I_MODEL(), steps)).setup().get();
        activity.onFileSaved(saved);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Моя активность с @valsarex @valsarex_official_ru #valsarex", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.talsanor.onetracklife.com.quadaza.archClean.utils", stream.getAuthority());
    }
}
