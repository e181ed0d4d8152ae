/*
 * Walks the app's entry screens in a Robolectric device with native drawing. The launcher's splash
 * leads to StartActivity and then ProfileActivity. The log-in and new-user paths are each started
 * from a fresh ProfileActivity. Then, signed in with a bracelet and the no-error rule stored, the
 * walk goes through Main: its first dialogs, the first tile, the toolbar's buttons and the drawer.
 * touch asserts a view is visible, sized and inside its window. It then sends a down and an up at
 * the view's centre from the root, and draws frames so animations and posted work finish.
 * ControlAccessHelper's static rules are cleared after the test.
 */
package com.quadaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.onetraktcp.api.Profile;
import com.example.onboarding.dialog.OnboardingDialog;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.presentation.myTrak.MyTrakJobTest;
import com.quadaza.archClean.presentation.splash.SplashActivity;
import com.quadaza.archClean.presentation.steps.views.StepsActivity;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.startScreeens.ProfileActivity;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.presentationLayer.startScreeens.start_screen.StartScreen;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.activity.StartActivity;
import com.quadaza.ui.fragment.About;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app on a 360 x 740 dp phone, drawn with native graphics: from the launcher, each control a user takes
 * on the way in is on the screen, not 0 px, and answers a real touch at its centre.
 */
@RunWith(StartApp.DeviceRunner.class)
@Config(qualifiers = "w360dp-h740dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    @Rule
    public final JobState synced = new JobState();

    @After
    public void forgetRules() {
        // The rules stored by signedIn live in static fields and would otherwise reach later
        // tests.
        ControlAccessHelper.setStates(null);
        ControlAccessHelper.setConstants(null);
    }

    @Test
    public void eachWayInFromTheStartIsOnTheScreenAndTakesATouch() throws Exception {
        // a new user: the launcher leads to the start screen
        ValsaRexLifePreferences.setSession("");
        // Each step's next intent becomes the following activity's intent, as the system would
        // start it.
        Intent next = follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        next = follow(StartActivity.class, next);
        ProfileActivity start = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        touch(start, R.id.ll_already_have_account);
        onScreen(start, R.id.email_ET, R.id.password_ET, R.id.buttonLogIn, R.id.restoreAccount);
        worded(start, R.id.buttonLogIn);

        // A fresh ProfileActivity from the same intent, so the second path starts untouched by the
        // first.
        start = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        touch(start, R.id.bt_new_user);
        DialogFragment policy = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag(StartScreen.DIALOG_TAG);
        // The new-user path shows the privacy policy first; the form appears only after it is
        // accepted.
        touch(policy.getDialog().findViewById(R.id.privacy_policy_dialog_text_view_accept));
        // The new-user form has two password fields, where the log-in form has one.
        onScreen(start, R.id.email_ET, R.id.password_ETF, R.id.password_ETS, R.id.buttonLogIn);
        worded(start, R.id.buttonLogIn);

        // signed in, with a bracelet and a complete profile: the dashboard, its tiles and its drawer
        signedIn();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.my_trak_fragment_recycler);
        // The tiles bind after background work. The test waits up to 400 idle steps, each sleeping
        // 20 ms, until the list has children.
        for (int i = 0; i < 400 && tiles.getChildCount() == 0; i++) idle();
        // what shows over the dashboard at first: the privacy policy, then the tour, skipped and closed
        touch(dialog(main, PrivacyPolicyDialog.class).findViewById(R.id.privacy_policy_dialog_text_view_accept));
        // The tour's left button skips ahead, and the right then closes it; afterwards its
        // fragment must be gone.
        touch(dialog(main, OnboardingDialog.class).findViewById(R.id.onboarding_dialog_btnLeft));
        touch(dialog(main, OnboardingDialog.class).findViewById(R.id.onboarding_dialog_btnRight));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(OnboardingDialog.TAG) == null);
        touch(tiles.getChildAt(0));
        // The first tile must start StepsActivity.
        assertEquals(StepsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Every image button on the toolbar is touched, which includes the one that opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) touch(toolbar.getChildAt(i));
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer slides open over several frames; up to ten rounds of frames are drawn until
        // it reports open.
        for (int i = 0; i < 10 && !drawer.isDrawerOpen(Gravity.START); i++) frames(drawer);
        ListView menu = main.findViewById(R.id.left_drawer);
        // The third item after the list's headers must show About in the content frame.
        touch(menu.getChildAt(menu.getHeaderViewsCount() + 2));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof About);
    }

    private static View dialog(AppCompatActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The decor view of the first dialog fragment of that type, so touch can dispatch to
            // the dialog's own window.
            if (type.isInstance(fragment)) return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static Intent follow(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what the activity posted in setup, so its start of the next activity has been
        // recorded before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() throws InterruptedException {
        // The real sleep gives background threads time; the looper then advances 20 ms and runs
        // what is due by then.
        Thread.sleep(20);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Lets a window's moves play out as a screen would: the looper runs and the window draws a frame, ten times. */
    private static void frames(View root) throws InterruptedException {
        // A bitmap the size of the root, redrawn each round so layout and animation steps run as
        // on a screen. A root of zero size would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            idle();
            root.draw(new Canvas(screen));
        }
    }

    private static void signedIn() throws Exception {
        // The user is signed in with a bracelet, marked changed, and given a rule set that enables
        // every component.
        MyTrakJobTest.signedInWithABracelet();
        User.getInstance().changed();
        ControlAccessHelperTest.receive(Profile.DeviceBehaviorRulesProtocol_v1.newBuilder()
                .addRules(ControlAccessHelperTest.rule("is_not_error", "ENABLED")).build());
    }

    /** Each view is shown, has a size and lies whole inside its window. */
    private static void onScreen(Activity activity, int... ids) {
        for (int id : ids) onScreen(activity.findViewById(id));
    }

    private static void onScreen(View view) {
        // The resource name when the view has an id, else the view's own text form, for the
        // failure messages.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        Rect window = new Rect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's bounds in window coordinates must lie wholly inside the root's rectangle, so
        // a view partly off the screen fails.
        assertTrue(name + " is off the screen", window.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())));
    }

    private static void worded(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertTrue(view.getResources().getResourceEntryName(id) + " has no word", view.getText().length() > 0);
    }

    private static void touch(Activity activity, int id) throws InterruptedException {
        touch(activity.findViewById(id));
    }

    /** A real touch at the view's centre, dispatched from its window's root, as a finger would give it. */
    private static void touch(View view) throws InterruptedException {
        assertNotNull(view);
        // Idling first lets pending layout finish, so size and position are current before they
        // are checked.
        idle();
        onScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre point in window coordinates, which is what the root's dispatch expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point, with the up 50 ms after the down, so the pair is a tap and not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drawing frames afterwards lets the tap's results, such as dialogs, started activities or
        // the drawer, play out before the next check.
        frames(root);
    }
}
