/*
 * Robolectric tests of which tutorial dialog Onboarding.show adds to a FragmentManager. Before
 * each test, setup resets the static preferences cache and wires Config with proxies whose access
 * check reads the enabled set. It also builds a fresh activity. shownTutorial then reads and
 * removes whatever dialog was added.
 */
package com.example.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.evvirel.irepository.base.Config;
import com.evvirel.irepository.base.IProvider;
import com.evvirel.irepository.control_helper.IControlAccessHelper;
import com.evvirel.irepository.control_helper.Restrictions;
import com.example.onboarding.dialog.OnboardingDialog;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.data.prefs.SharedPrefHelper;
import com.test.i_larin.onetrakcore.data.prefs.ValsarexCoreConfig;

import java.lang.reflect.Proxy;
import java.util.EnumSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which tutorial Onboarding shows, by the Prefs *_READED flags and the device's restrictions. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class OnboardingRulesTest {

    /**
     * Every restriction starts enabled; a test removes one to make the device lack that feature,
     * and the access proxy checks this set on each call.
     */
    private final Set<Restrictions> enabled = EnumSet.allOf(Restrictions.class);
    private FragmentManager fm;

    @Before
    public void setUp() throws Exception {
        // SharedPrefHelper caches its preferences in a static field; clearing it lets the next use
        // bind to this test's application instead of one from an earlier test.
        java.lang.reflect.Field cached = SharedPrefHelper.class.getDeclaredField("sharedPref");
        cached.setAccessible(true);
        cached.set(null, null);
        ValsarexCoreConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        // checkIfComponentEnabled answers from enabled; any other method answers null, which
        // throws for a primitive return type.
        IControlAccessHelper access = (IControlAccessHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IControlAccessHelper.class},
                (p, m, a) -> m.getName().equals("checkIfComponentEnabled") ? enabled.contains(a[0]) : null);
        // Every IProvider method returns the access helper above, whatever Config asks it for.
        Config.INSTANCE.init((IProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IProvider.class}, (p, m, a) -> access));
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    /**
     * Runs pending transactions so a committed dialog can be found, then removes it so the next
     * show in the same test starts with none. Returns the dialog's tutorial type, or null when
     * nothing was shown.
     */
    private Object shownTutorial() {
        fm.executePendingTransactions();
        Fragment dialog = fm.findFragmentByTag(OnboardingDialog.TAG);
        if (dialog == null) return null;
        fm.beginTransaction().remove(dialog).commitNow();
        return dialog.getArguments().getSerializable(OnboardingDialog.Companion.getARG_TAG_TYPE());
    }

    @Test
    public void aTutorialShowsOnceUnlessForced() {
        Onboarding.show(OnboardingType.STEPS, fm);
        assertEquals(OnboardingType.STEPS, shownTutorial());
        assertTrue(Prefs.ONBOARDING_STEPS_READED.getBool());

        // The flag is now set, so the same call shows nothing.
        Onboarding.show(OnboardingType.STEPS, fm);
        assertNull(shownTutorial());

        // The four-argument form with false shows STEPS despite the flag.
        Onboarding.show(OnboardingType.STEPS, fm, null, false);
        assertEquals(OnboardingType.STEPS, shownTutorial());
    }

    @Test
    public void aFeatureTheDeviceLacksShowsNoTutorial() {
        enabled.remove(Restrictions.WATER);
        // With WATER disabled, the tutorial is neither shown nor marked read.
        Onboarding.show(OnboardingType.WATER, fm);
        assertNull(shownTutorial());
        assertFalse(Prefs.ONBOARDING_WATER_READED.getBool());
    }

    @Test
    public void firstOnboardingShowsTheOverviewToAccountsFromBeforeTheRelease() {
        // One below ONBOARDING_RELEASE_DATE: FIRST_ONBOARDING is shown as asked and sets the goals
        // flag, after which a repeat call shows nothing.
        Prefs.ACCOUNT_CREATING_DATE.set(Onboarding.ONBOARDING_RELEASE_DATE - 1);
        Onboarding.show(OnboardingSubType.FIRST_ONBOARDING, fm);
        assertEquals(OnboardingSubType.FIRST_ONBOARDING, shownTutorial());
        assertTrue(Prefs.ONBOARDING_FIRST_SETTING_GOALS_READED.getBool());

        Onboarding.show(OnboardingSubType.FIRST_ONBOARDING, fm);
        assertNull(shownTutorial());
    }

    @Test
    public void firstOnboardingShowsTheFirstSettingsToNewAccounts() {
        // One above the release date: the same request shows FIRST_SETTINGS_NOT_FROM_EDUCATION
        // instead and sets the alarms flag.
        Prefs.ACCOUNT_CREATING_DATE.set(Onboarding.ONBOARDING_RELEASE_DATE + 1);
        Onboarding.show(OnboardingSubType.FIRST_ONBOARDING, fm);
        assertEquals(OnboardingSubType.FIRST_SETTINGS_NOT_FROM_EDUCATION, shownTutorial());
        assertTrue(Prefs.ONBOARDING_FIRST_SETTING_ALARMS_FULL_READED.getBool());
    }
}
