/*
 * Follows a cold start one hop at a time. SplashActivity with an ACTION_MAIN intent must start
 * StartActivity, which with no session must start ProfileActivity, whose layout must contain the
 * new-user button. Each hop builds the named activity with the intent the previous one started.
 */
package com.talsanor.onetracklife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.splash.SplashActivity;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app starts from its launcher through its Application and, with no session, routes to the start screen. */
@RunWith(StartApp.DeviceRunner.class)
public class AppStartTest {

    @Test
    public void launcherRoutesANewUserToTheStartScreen() {
        // Confirms the runner created the app's own Application class rather than a plain one.
        assertEquals(ValsaRexLifeApplication.class, RuntimeEnvironment.getApplication().getClass());

        Intent next = startAndFollow(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        next = startAndFollow(StartActivity.class, next);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());

        Activity start = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        assertNotNull(start.findViewById(R.id.bt_new_user));
    }

    /**
     * Builds and sets up the activity, runs what it posted to the main looper, then returns the
     * intent it started, or null.
     */
    private static Intent startAndFollow(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }
}
