/*
 * Drives registration from the start screen of ProfileActivity against a local StubServer. Setup
 * starts the server, points the TCP client at it, presses the new-user button and accepts the
 * privacy policy dialog, which leaves RegistrationFragment shown. The register helper fills the
 * e-mail and both password fields and presses the button only if validation enabled it. It then
 * waits for either a toast or the child dialog tagged "complete upgrade", and returns that dialog,
 * or null if it never appeared.
 */
package com.quadaza.presentationLayer.startScreeens.registration;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.presentationLayer.startScreeens.start_screen.StartScreen;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 'auth': register a new user from the start screen, against the stand-in server. */
@RunWith(StartApp.DeviceRunner.class)
public class RegistrationFragmentTest {

    private StubServer server;
    private ProfileActivity activity;

    @Before
    public void openRegistration() throws Exception {
        server = new StubServer();
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.bt_new_user).performClick();
        ShadowLooper.idleMainLooper();
        // the privacy policy is accepted first
        PrivacyPolicyDialog policy = (PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag(StartScreen.DIALOG_TAG);
        // The dialog is found under StartScreen.DIALOG_TAG and accepted through its own view. The
        // idle afterwards lets the registration fragment appear before the tests look it up by
        // tag.
        policy.getDialog().findViewById(R.id.privacy_policy_dialog_text_view_accept).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private Fragment register(String email, String password, String again) throws Exception {
        RegistrationFragment registration = (RegistrationFragment) activity.getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
        ((EditText) activity.findViewById(R.id.email_ET)).setText(email);
        ((EditText) activity.findViewById(R.id.password_ETF)).setText(password);
        ((EditText) activity.findViewById(R.id.password_ETS)).setText(again);
        // A disabled button means validation refused the input, so null is returned without
        // contacting the server.
        if (!activity.findViewById(R.id.buttonLogIn).isEnabled()) return null;
        ShadowToast.reset();
        activity.findViewById(R.id.buttonLogIn).performClick();
        // Waits up to 400 rounds of 50 ms, about 20 seconds, and stops as soon as a toast is shown
        // or the confirmation dialog has been added.
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null
                && registration.getChildFragmentManager().findFragmentByTag("complete upgrade") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return registration.getChildFragmentManager().findFragmentByTag("complete upgrade");
    }

    @Test
    public void registrationAsksToConfirmTheEmail() throws Exception {
        assertNotNull(register("ann@example.org", "secret1", "secret1"));
        assertTrue(activity.findViewById(R.id.buttonLogIn).isEnabled());
    }

    @Test
    public void mismatchedOrTakenRegistrationIsRefused() throws Exception {
        // passwords that differ, or are shorter than 6 characters, keep the button off
        assertEquals(null, register("ann@example.org", "secret1", "secret2"));
        // "abcde" matches but has only 5 characters, so registration needs at least 6 while the
        // login screen accepts 5.
        assertEquals(null, register("ann@example.org", "abcde", "abcde"));
        assertFalse(activity.findViewById(R.id.buttonLogIn).isEnabled());

        // The first valid registration succeeds and leaves its confirmation dialog in place.
        register("ann@example.org", "secret1", "secret1");
        ShadowToast.reset();
        RegistrationFragment registration = (RegistrationFragment) activity.getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
        // The dialog has to be removed; otherwise the wait in register would stop at once on
        // finding it, and the error toast of the repeated registration would never be awaited.
        registration.getChildFragmentManager().beginTransaction()
                .remove(registration.getChildFragmentManager().findFragmentByTag("complete upgrade")).commitNow();
        register("ann@example.org", "secret1", "secret1");
        // Registering the same e-mail a second time is answered with the auth_error_4 text.
        assertEquals(activity.getString(R.string.auth_error_4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mismatchedPasswordsKeepTheButtonOffWhenTheEmailComesLast() {
        ((EditText) activity.findViewById(R.id.password_ETF)).setText("secret1");
        ((EditText) activity.findViewById(R.id.password_ETS)).setText("secret2");
        ((EditText) activity.findViewById(R.id.email_ET)).setText("ann@example.org");
        // The passwords are filled first and the e-mail last. This checks that the mismatch still
        // keeps the button off when the last change is to the e-mail field rather than to a
        // password field.
        assertFalse(activity.findViewById(R.id.buttonLogIn).isEnabled());
    }
}
