/*
 * Runs the launch, login and first-sync flows under Robolectric. The tests build SplashActivity,
 * StartActivity, Main, RegisterProfileActivity and ProfileActivity, and the helper next reads
 * which activity each one started. StartActivity's routing depends on the session, the last server
 * sync time, Prefs.SHOULD_SYNC and Splash.isSkipSync, so each test sets these first and most tests
 * reset isSkipSync at the end. The helpers routed and await drive the main looper while replies
 * arrive. The server-facing tests point ConfigTCP at a StubServer, or use AppServer.
 */
package com.quadaza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.api.Profile.CheckMacAddressProtocol_v2;
import com.example.onetraktcp.stubserver.AppServer;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.shortcuts.ValsarexShortcuts;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.quadaza.archClean.business.interactor.myTrak.LIST_MY_TRAK_DATA;
import com.quadaza.archClean.business.interactor.myTrak.MyTrakEvent;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.my_trak.MyTrakModule;
import com.quadaza.archClean.presentation.myTrak.MyTrakFragment;
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.StepsWidgetCreater;
import com.quadaza.archClean.presentation.splash.SplashActivity;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CheckMacAdr;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.presentationLayer.startScreeens.start_screen.StartScreen;
import com.quadaza.presentationLayer.usersRegistrationProfile.RegisterProfileActivity;
import com.quadaza.presentationLayer.usersRegistrationProfile.presenterPack.Presenter;
import com.quadaza.ui.fragment.Splash;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 'startup': the launcher's splash, StartActivity's routing to login, first sync or Main, and a new user's first sync against the stand-in server. */
@RunWith(StartApp.DeviceRunner.class)
public class StartActivityTest {

    /**
     * Returns null when nothing was started. Robolectric's getNextStartedActivity removes the
     * intent it returns, so a second call on the same activity yields the following start or null.
     */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appShortcutGoesStraightToMain() {
        // The shortcut extra set to "STEPS" must reach Main unchanged.
        Intent shortcut = new Intent().putExtra(ValsarexShortcuts.Companion.getVALSAREX_SHORTCUTS_ARG(), "STEPS");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, shortcut).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertEquals("STEPS", next.getStringExtra(ValsarexShortcuts.Companion.getVALSAREX_SHORTCUTS_ARG()));
        // The splash finishes itself once it has handed on.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserGoesToFirstSyncOrMain() {
        // A non-empty session makes the user count as logged in for the three cases below.
        ValsaRexLifePreferences.setSession("session-1");
        Splash.isSkipSync = false;
        Prefs.SHOULD_SYNC.set(false);

        // never synced with the server: the sync splash shows
        ValsaRexLifePreferences.setLastSyncCatalog(5);
        ValsaRexLifePreferences.setLastSyncServer(0);
        // Only create runs here, so the test checks the fragment stack and the started intent
        // straight after onCreate.
        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).create();
        assertTrue(first.get().stack.peek() instanceof Splash);
        // While the sync splash is on the stack, no other activity has been started.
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
        return routed(new Intent());
    }

    static Activity routed(Intent intent) throws InterruptedException {
        Activity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Stops once the activity is finishing, or after 400 rounds of 50 ms, about 20 seconds.
        // The activity is returned either way, so the caller's assertion shows where routing
        // ended.
        for (int i = 0; i < 400 && !start.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return start;
    }

    @Test
    public void failedFirstSyncLogsOutOnlyAUserWhoNeverSynced() throws Exception {
        StubServer gone = new StubServer();
        // The server is started and stopped at once, so the configured port has no listener and
        // the first sync fails.
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, gone.start(0), ConfigTCP.iServerToDataBaseUpdate);
        gone.stop();
        Splash.isSkipSync = false;
        Prefs.SHOULD_SYNC.set(false);

        ValsaRexLifePreferences.setSession("session-1");
        // With no earlier sync, the failure sends the user to ProfileActivity and empties the
        // session.
        assertEquals(ProfileActivity.class.getName(), next(routed()));
        assertEquals("", ValsaRexLifePreferences.getSession());

        // synced before: goes on to Main with the sync skipped
        ValsaRexLifePreferences.setSession("session-1");
        // With a last sync of 7, the same failure leads to Main and the session is kept.
        ValsaRexLifePreferences.setLastSyncServer(7);
        assertEquals(Main.class.getName(), next(routed()));
        assertEquals("session-1", ValsaRexLifePreferences.getSession());
        // Restores the static flag, which the routing above may have changed.
        Splash.isSkipSync = false;
    }

    @Test
    public void mainSendsAnIncompleteProfileToRegistration() {
        ValsaRexLifePreferences.setSession("session-1");
        ValsaRexLifePreferences.setLastSyncServer(7);
        // The session is set and the user is synced, but Main sends the user on to
        // RegisterProfileActivity, and the test reuses that intent below.
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        Intent fillIn = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterProfileActivity.class.getName(), fillIn.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // the fill-in: "Женский", a new user's gender, tapped again stays chosen
        Activity profile = Robolectric.buildActivity(RegisterProfileActivity.class, fillIn).setup().get();
        // Runs posted work so the form is filled in before the tap.
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.womanLinL).performClick();
        assertTrue(((CheckBox) profile.findViewById(R.id.womancheck)).isChecked());
        assertFalse(((CheckBox) profile.findViewById(R.id.mancheck)).isChecked());
    }

    /** The fill-in is shown again (after a pause or a turn) before the e-mail is typed: the country, city and gender picked stay. */
    @Test
    public void fillInShownAgainKeepsThePickedPlaceAndGender() {
        User user = User.getInstance();
        // A VK account whose data holds a sex field is attached, and the e-mail is emptied, giving
        // the state before the e-mail is typed.
        UserAccountModel vk = new UserAccountModel(GetProfile.getVkAccountId(), "{\"sex\":2}", "vk-1");
        user.addAccount(vk);
        user.setEmail("");
        Presenter presenter = new Presenter();
        presenter.onCreate(null);
        presenter.setCountry("Казахстан", 5);
        presenter.setCity("Алматы", 6);
        presenter.setUsersGender(false);
        // The second onCreate(null) stands for the screen shown again; the picks made after the
        // first call must survive it.
        presenter.onCreate(null);
        // Removes the account added above before the checks read the User.
        user.deleteAccount(vk);
        assertEquals("Казахстан", user.getCountryDataModel().getTitle());
        assertEquals("Алматы", user.getCityDataModel().getTitle());
        assertFalse(user.isMale());
    }

    /** Runs the main looper until the view or fragment the check looks for is there. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The same polling as routed. It returns without failing when the limit passes, so each
        // caller asserts afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static int rows(Uri table) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table, null, null, null, null)) {
            // A null cursor counts as 0; try-with-resources skips closing a null resource.
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void newUserRegistersLogsInAndTheFirstSyncLeadsOn() throws Exception {
        StubServer server = new StubServer();
        // The server's default data supplies the catalogs counted at the end: 5 meals, 7 foods and
        // at least 5 exercises.
        server.loadDefaults();
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
        Splash.isSkipSync = false;
        Prefs.SHOULD_SYNC.set(false);
        // An empty session with both sync marks at 0 makes this a brand-new user.
        ValsaRexLifePreferences.setSession("");
        ValsaRexLifePreferences.setLastSyncServer(0);
        ValsaRexLifePreferences.setLastSyncCatalog(0);
        // The finally block stops the server and resets the flag even when an assertion fails.
        try {
            // the start screen: new user, the privacy policy accepted, the registration form
            ProfileActivity start = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            start.findViewById(R.id.bt_new_user).performClick();
            // Lets the privacy-policy dialog be added before it is looked up by its tag.
            ShadowLooper.idleMainLooper();
            PrivacyPolicyDialog policy = (PrivacyPolicyDialog) start.getSupportFragmentManager().findFragmentByTag(StartScreen.DIALOG_TAG);
            policy.getDialog().findViewById(R.id.privacy_policy_dialog_text_view_accept).performClick();
            ShadowLooper.idleMainLooper();
            ((EditText) start.findViewById(R.id.email_ET)).setText("new@example.org");
            ((EditText) start.findViewById(R.id.password_ETF)).setText("secret1");
            ((EditText) start.findViewById(R.id.password_ETS)).setText("secret1");
            start.findViewById(R.id.buttonLogIn).performClick();
            android.support.v4.app.Fragment registration = start.getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
            // After a successful registration, the registration fragment shows a child dialog
            // under the tag "complete upgrade"; the test waits for it and then asserts it is
            // there.
            await(() -> registration.getChildFragmentManager().findFragmentByTag("complete upgrade") != null);
            assertTrue(registration.getChildFragmentManager().findFragmentByTag("complete upgrade") != null);

            // log in from the start screen
            ProfileActivity login = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            login.findViewById(R.id.ll_already_have_account).performClick();
            ShadowLooper.idleMainLooper();
            ((EditText) login.findViewById(R.id.email_ET)).setText("new@example.org");
            ((EditText) login.findViewById(R.id.password_ET)).setText("secret1");
            login.findViewById(R.id.buttonLogIn).performClick();
            await(login::isFinishing);
            Intent next = shadowOf(login).getNextStartedActivity();
            // A successful login hands on to StartActivity, and its intent drives the first sync
            // below.
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

            // the first sync: the catalogs arrive and the user goes on to the profile fill-in or Main
            Activity synced = routed(next);
            String after = next(synced);
            // Either target is accepted; the class name actually reached is used as the failure
            // message.
            assertTrue(after, RegisterProfileActivity.class.getName().equals(after) || Main.class.getName().equals(after));
            assertTrue(!ValsaRexLifePreferences.getSession().isEmpty());
            assertEquals(5, rows(CatalogMealContract.getContentURI()));
            assertEquals(7, rows(CatalogFoodContract.getContentURI()));
            assertTrue(rows(ExerciseContract.getContentURI()) >= 5); // the public exercises, beside any of other tests
        } finally {
            server.stop();
            Splash.isSkipSync = false;
        }
    }

    @Test
    public void aRuleThatComesThroughTheSyncEnablesTheDashboardTiles() throws Exception {
        // Uses AppServer in place of a StubServer and signs in through it before the device check.
        AppServer.pointApp();
        Splash.isSkipSync = false;
        Prefs.SHOULD_SYNC.set(false);
        ValsaRexLifePreferences.setLastSyncServer(0);
        AppServer.logIn("tiles@example.org");
        // the second-generation sample bracelet of the server's default devices file
        CheckMacAddressProtocol_v2 checked = (CheckMacAddressProtocol_v2) AppServer.send(new CheckMacAdr("AA:BB:CC:00:00:06")).getData();
        // The MAC must be reported as CONNECTED for the sync to bring its rule.
        assertEquals(CheckMacAddressProtocol_v2.ResultAnswer.CONNECTED, checked.getAnswer());
        try {
            String after = next(routed());
            assertTrue(after, RegisterProfileActivity.class.getName().equals(after) || Main.class.getName().equals(after));
            // Waits until the sync has enabled the STEPS component, then checks the bracelet
            // component too.
            await(() -> ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.STEPS));
            assertTrue(ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.IS_BRASLET_DEVICE)); // the dashboard's sync button

            // the dashboard's tiles, from the interactor the fragment gets from the app's DI graph
            MyTrakFragment frg = new MyTrakFragment();
            // Injects the fragment through the app's DI graph without attaching it, to reach the
            // same interactor the dashboard uses.
            DI.getInstance().componentManager().appComponent().plus(new MyTrakModule()).inject(frg);
            IMyTrakInteractor interactor = frg.presenter.getInteractor();
            rx.observers.TestSubscriber<MyTrakEvent> events = new rx.observers.TestSubscriber<>();
            // Subscribes before load so the first event is captured.
            interactor.observableForRouter().subscribe(events);
            interactor.load(System.currentTimeMillis());
            await(() -> !events.getOnNextEvents().isEmpty());
            // The first event must be a LIST_MY_TRAK_DATA whose first item is the steps widget.
            StepsWidgetCreater steps = (StepsWidgetCreater) ((LIST_MY_TRAK_DATA) events.getOnNextEvents().get(0)).getList().get(0);
            assertTrue(steps.isEnabled());
        } finally {
            // Clears the component states that the sync set, so later tests start without them.
            ControlAccessHelper.setStates(null);
            Splash.isSkipSync = false;
        }
    }
}
