/*
 * Runs the app as a launcher would under Robolectric and dumps each screen. It resolves the
 * manifest's launcher activity, builds it with the launcher intent and prints its visible view
 * tree. It then follows the activity each screen starts, for up to four screens. DeviceRunner,
 * which the job tests use too, makes Robolectric install the manifest's content providers before
 * the Application is created. main runs the class through JUnitCore and exits with 0 or 1.
 */
package com.talsanor.onetracklife;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The start command (README): starts the manifest's launcher activity through the real Application under
 * Robolectric, as a device would, and prints what the screen shows. Not a test of its own (Surefire's default
 * includes don't match it): run it with `mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(StartApp.DeviceRunner.class)
public class StartApp {

    /**
     * A device creates the manifest's content providers before Application.onCreate (FirebaseInitProvider
     * makes the default FirebaseApp that onCreate's FirebaseInstanceId call needs); Robolectric creates them
     * only on a first query unless its test environment is told to install them.
     */
    public static class DeviceRunner extends RobolectricTestRunner {
        public DeviceRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // getTestEnvironment is loosely typed, so setInstallContentProviders is looked up by
            // name with a boolean parameter and invoked reflectively.
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            // Set before super.beforeTest, which sets up the application, so the providers exist
            // before its onCreate runs.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The first activity resolved for MAIN with LAUNCHER in this package is taken as the
        // launcher.
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("START application=" + app.getClass().getName() + " launcher=" + launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
        Intent intent = main;
        // The launcher and then each screen it routes on to by its own code, as a user would see them.
        for (int screen = 0; screen < 4 && cls != null; screen++) {
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("SCREEN " + cls.getName());
            print(activity.getWindow().getDecorView(), "");
            intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            cls = null;
            if (intent != null && intent.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                cls = next;
            }
        }
    }

    /**
     * Prints the view's simple class name, its resource entry name when it has an id, and its text
     * when non-empty, then recurses into children with two more spaces. A view that is not VISIBLE
     * is skipped with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids with no resource entry, and the id is then
                // left out of the line.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Prints each failure's stack trace, then exits with 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
