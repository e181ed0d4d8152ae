package com.quadaza.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.shortcuts.ValsarexShortcuts;
import com.quadaza.archClean.presentation.splash.SplashActivity;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.presentationLayer.usersRegistrationProfile.RegisterProfileActivity;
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
    public void appShortcutGoesStraightToMain() {
        Intent shortcut = new Intent().putExtra(ValsarexShortcuts.Companion.getVALSAREX_SHORTCUTS_ARG(), "STEPS");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertEquals("STEPS", next.getStringExtra(ValsarexShortcuts.Companion.getVALSAREX_SHORTCUTS_ARG()));
        assertTrue(splash.isFinishing());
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

    /** Starts StartActivity and runs the main looper until it has routed on. */
    static Activity routed() throws InterruptedException {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 400 && !start.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return start;
    }

    @Test
    public void failedFirstSyncLogsOutOnlyAUserWhoNeverSynced() throws Exception {
        StubServer gone = new StubServer();
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, gone.start(0), ConfigTCP.iServerToDataBaseUpdate);
        gone.stop();
        Splash.isSkipSync = false;
        Prefs.SHOULD_SYNC.set(false);

        ValsaRexLifePreferences.setSession("session-1");
        assertEquals(ProfileActivity.class.getName(), next(routed()));
        assertEquals("", ValsaRexLifePreferences.getSession());

        // synced before: goes on to Main with the sync skipped
        ValsaRexLifePreferences.setSession("session-1");
        ValsaRexLifePreferences.setLastSyncServer(7);
        assertEquals(Main.class.getName(), next(routed()));
        assertEquals("session-1", ValsaRexLifePreferences.getSession());
        Splash.isSkipSync = false;
    }

    @Test
    public void mainSendsAnIncompleteProfileToRegistration() {
        ValsaRexLifePreferences.setSession("session-1");
        ValsaRexLifePreferences.setLastSyncServer(7);
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(RegisterProfileActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }
}
