package com.quadaza.presentationLayer.startScreeens.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.ui.activity.StartActivity;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 'auth': log in with e-mail and password on the login screen, against the stand-in server. */
@RunWith(StartApp.DeviceRunner.class)
public class LoginFragmentTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void openLoginScreen() throws Exception {
        server = new StubServer();
        // The value returned by start(0) is passed as ConfigTCP's second argument, so every
        // request in this test reaches the server just started. It has to run before the first
        // request below.
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
        CountDownLatch registered = new CountDownLatch(1);
        // The latch turns the asynchronous request into a blocking step. Setup fails if no answer
        // comes within 20 seconds, and the account used by the tests exists before the screen
        // opens.
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new Authorization("ann@example.org", "secret", true)),
                (request, response) -> registered.countDown());
        assertTrue(registered.await(20, TimeUnit.SECONDS));

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The login screen is reached through the profile screen's link. Idling the looper lets
        // the fragment transaction run before its tag is checked.
        profile.findViewById(R.id.ll_already_have_account).performClick();
        ShadowLooper.idleMainLooper();
        activity = profile;
        assertTrue(profile.getSupportFragmentManager().findFragmentByTag("LoginFragment") instanceof LoginFragment);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private void type(String email, String password) {
        ((EditText) activity.findViewById(R.id.email_ET)).setText(email);
        ((EditText) activity.findViewById(R.id.password_ET)).setText(password);
    }

    /** Clicks enter and runs the main looper until the server's answer has been handled. */
    private void logIn() throws Exception {
        // Clearing toasts first keeps a toast from an earlier step from ending the wait below at
        // once.
        ShadowToast.reset();
        activity.findViewById(R.id.buttonLogIn).performClick();
        // Waits at most 400 rounds of 50 ms, about 20 seconds. Sleeping gives the TCP answer time
        // to arrive off the main thread, and idling then runs what it posted. The loop ends early
        // on any toast (an error) or when the activity finishes (a successful login).
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void logInStoresTheSessionAndGoesBackToStart() throws Exception {
        type("ann@example.org", "secret");
        assertTrue(activity.findViewById(R.id.buttonLogIn).isEnabled());
        logIn();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ValsaRexLifePreferences.getSession().isEmpty());
    }

    @Test
    public void fieldsAreCheckedBeforeEnterIsEnabled() {
        // "ann@example" keeps enter off. With a valid e-mail, a 4-character password still keeps
        // it off, while 5 characters are enough to enable it.
        type("ann@example", "secret");
        assertFalse(activity.findViewById(R.id.buttonLogIn).isEnabled());
        type("ann@example.org", "abcd");
        assertFalse(activity.findViewById(R.id.buttonLogIn).isEnabled());
        type("ann@example.org", "abcde");
        assertTrue(activity.findViewById(R.id.buttonLogIn).isEnabled());
        // a space typed into the e-mail is taken back out
        ((EditText) activity.findViewById(R.id.email_ET)).append(" ");
        assertEquals("ann@example.org", ((EditText) activity.findViewById(R.id.email_ET)).getText().toString());
    }

    @Test
    public void rejectedLogInShowsTheErrorAndUnlocksTheButtons() throws Exception {
        type("ann@example.org", "wrong-password");
        logIn();
        assertEquals(activity.getString(R.string.auth_error_1), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.buttonLogIn).isEnabled());
        assertTrue(activity.findViewById(R.id.imgButtonVK).isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals("", ValsaRexLifePreferences.getSession());
    }
}
