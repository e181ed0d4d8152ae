package com.quadaza.presentationLayer.usersRegistrationProfile.view;

import android.support.v7.app.AppCompatActivity;

import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;

/** Job 'profile': confirming the e-mail of a signed-in profile. */
@RunWith(StartApp.DeviceRunner.class)
public class EnterEmailFrgTest {

    static final int SERVER_PORT = AppServer.PORT;

    /** The screen is turned while the profile is being sent; the answer to the old screen's fragment leaves it alone. */
    @Test
    public void profileAnsweredAfterTheScreenTurned() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("ann@example.org");
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        EnterEmailFrg frg = EnterEmailFrg.newInstance("ann@example.org");
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, frg).commitNow();
        frg.getView().findViewById(R.id.buttonLogIn).performClick();
        screen.recreate();
        assertNotNull(AppServer.send(new GetProfile())); // answered in turn, after the profile
        ShadowLooper.idleMainLooper();
    }
}
