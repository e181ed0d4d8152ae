package com.quadaza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.presentation.splash.SplashActivity;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.ui.fragment.Splash;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 'startup': the launcher's splash and StartActivity's routing to login, first sync or Main. */
@RunWith(StartApp.DeviceRunner.class)
public class StartActivityTest {

    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchWithoutSessionOpensTheLoginScreens() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(StartActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(ProfileActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void loggedInUserGoesToFirstSyncOrMain() {
        ValsaRexLifePreferences.setSession("session-1");
        Splash.isSkipSync = false;
        Prefs.SHOULD_SYNC.set(false);

        // never synced with the server: the sync splash shows
        ValsaRexLifePreferences.setLastSyncCatalog(5);
        ValsaRexLifePreferences.setLastSyncServer(0);
        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).create();
        assertTrue(first.get().stack.peek() instanceof Splash);
        assertNull(next(first.get()));

        // synced: straight to Main
        ValsaRexLifePreferences.setLastSyncServer(7);
        Activity synced = Robolectric.buildActivity(StartActivity.class).create().get();
        assertEquals(Main.class.getName(), next(synced));
        assertTrue(synced.isFinishing());

        // a sync asked for by the server shows the splash even when synced
        Prefs.SHOULD_SYNC.set(true);
        assertTrue(Robolectric.buildActivity(StartActivity.class).create().get().stack.peek() instanceof Splash);
    }
}
