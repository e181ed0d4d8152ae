/*
 * Checks the share flow in three parts. RouterKt must map a StepsCVModel to its card view,
 * ShareActivity must turn a saved card file into a chooser wrapping an ACTION_SEND image intent
 * with a content URI, and ReadyToShareActivity must keep or delete a camera photo across recreate
 * and destroy. All tests share one steps model, and files are written by
 * PublicPictureFileSaverImpl. sharedPicture clears FileProvider's static root cache before
 * writing, so the URI built for the file uses this test's roots.
 */
package com.quadaza.valsarex.onetrakshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.quadaza.valsarex.onetrakshare.photo.ready_share.ReadyToShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The share job: a card built from a model, and the share intent sent for the saved card. */
@RunWith(StartApp.DeviceRunner.class)
public class ShareJobTest {

    /**
     * The second argument, the step value, is the text the card is expected to show.
     */
    private final StepsCVModel steps = new StepsCVModel(0L, "8 412", "310 kcal", "6,1 km", "1 h 12 min", "5 000", null, "3 412");

    @Test
    public void aStepsModelGivesAStepsCardShowingIt() {
        // getViewByModelType picks the view from the model's type, so a StepsCVModel must yield a
        // StepsCV.
        BaseView<?> card = RouterKt.getViewByModelType(RuntimeEnvironment.getApplication(), steps);

        assertTrue(card instanceof StepsCV);
        assertEquals("8 412", ((TextView) card.findViewById(R.id.textViewStepValue)).getText().toString());
        assertEquals(android.view.View.GONE, card.findViewById(R.id.textViewRunVal).getVisibility());

        // The photo style shows the step value again with a suffix in another TextView.
        card.showPhotoStyle();
        assertEquals("8 412 шагов", ((TextView) card.findViewById(R.id.tVCurTextSteps)).getText().toString());
    }

    @Test
    public void theSavedCardIsSentWithTheMessageOfItsModel() throws Exception {
        String saved = sharedPicture();

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra(RouterKt.getARG_I_MODEL(), steps)).setup().get();
        // onFileSaved is called directly with the path, as the saver's callback would be.
        activity.onFileSaved(saved);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so text, type and stream are read
        // from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Моя активность с @valsarex @valsarex_official_ru #valsarex", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must carry the app's FileProvider authority, so a plain file URI or another
        // provider fails.
        assertEquals("com.talsanor.onetracklife.com.quadaza.archClean.utils", stream.getAuthority());
    }

    /** A picture saved where the app saves a card, the public Pictures folder, ready to be shared. */
    private static String sharedPicture() throws Exception {
        // FileProvider keeps its roots in a static cache; an earlier test's temporary folders stay there
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible reaches the private static cache. Clearing it makes the provider rebuild
        // its roots for this test's folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // An 8×8 ARGB bitmap is enough for a real file, and the returned path is what the screens
        // are handed.
        return new PublicPictureFileSaverImpl().saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "OneTrack");
    }

    /** The ready-to-share screen for a photo just taken: the camera file is handed over by path. */
    private ActivityController<ReadyToShareActivity> readyToShare(String cameraFile) {
        // The camera flag marks the path as a camera photo, which the tests below expect the
        // screen to keep across recreate and delete when left.
        return Robolectric.buildActivity(ReadyToShareActivity.class, new Intent()
                .putExtra(RouterKt.getARG_I_MODEL(), steps)
                .putExtra(ReadyToShareActivity.Companion.getFILE_URI_STRING(), cameraFile)
                .putExtra(ReadyToShareActivity.Companion.getIS_PATH_FROM_CAMERA(), true)).setup();
    }

    @Test
    public void turningTheReadyToShareScreenKeepsTheCameraPhoto() {
        String photo = new PublicPictureFileSaverImpl().saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "OneTrack");
        ActivityController<ReadyToShareActivity> screen = readyToShare(photo);

        // recreate destroys and rebuilds the activity as a rotation would, and the photo must
        // survive it.
        screen.recreate();
        assertTrue(new java.io.File(photo).exists());

        // leaving the screen for good still removes the camera file
        screen.pause().stop().destroy();
        assertFalse(new java.io.File(photo).exists());
    }

    @Test
    public void aPhotoSharedOnceIsNotSharedAgainWhenTheScreenTurns() throws Exception {
        String photo = sharedPicture();
        ActivityController<ReadyToShareActivity> screen = readyToShare(photo);

        // Triggering onSafeFile on the presenter's view state must start the chooser once.
        screen.get().presenter.getViewState().onSafeFile(photo);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen.get()).getNextStartedActivity().getAction());

        screen.recreate();
        // The rebuilt activity must not replay the share, so it starts nothing.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
