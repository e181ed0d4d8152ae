/*
 * Hosts the app's main screen on top of BaseFragmentActivity's fragment stack, drawer and toolbar.
 * onCreate wires the toolbar and drawer, then either opens the fragment named in the launching
 * intent's extras or runs checkFragmentForChange. That method sends the user to profile
 * registration, device search or the main tracking page, depending on stored user data and whether
 * a BLE device is known. The main page gets a MyTrakEvents callback that tints the toolbar curtain
 * and locks the drawer while its panel slides. Bluetooth is re-checked on each start and a
 * downloaded in-app update is looked for on each resume. isBtRequestAnswerOff is shared by
 * checkBluetooth, onActivityResult and onStop.
 */
package com.quadaza.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ToolbarWidgetWrapper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.onboarding.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.shortcuts.ValsarexShortcuts;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.archClean.presentation.announcements.router.RouterOfAnnouncements;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.archClean.utils.debugDrawer.DebugDrawerUtils;
import com.quadaza.dataLayer.bleDevice.devices.Utils;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.mytrak.MyTrak;
import com.quadaza.presentationLayer.usersRegistrationProfile.RegisterProfileActivity;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.Settings;
import com.quadaza.ui.fragment.Splash;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class Main extends BaseFragmentActivity {

    /**
     * Key under which setIntentExtras stores the FragmentEnum and checkForStartFragment reads it
     * back; it is public so other classes can build intents that open a given fragment here.
     */
    public static final String EXTRA_FRAGMENT_ENUM = "EXTRA_FRAGMENT_ENUM";
    /**
     * Optional Bundle of arguments for the start fragment; it is left out of the intent when null,
     * and checkForStartFragment then passes null to changeFragment.
     */
    private static final String EXTRA_FRAGMENT_DATA = "EXTRA_FRAGMENT_DATA";
    /**
     * Static and overwritten in onCreate with the app_bar color resource, so the parsed value only
     * holds until the first onCreate runs.
     */
    public static int actionBarBackground = Color.parseColor("#a5a9b4");

    public Button acceptButton = null;
    /**
     * Rx subscriptions kept for the activity's lifetime and cleared in onDestroy before the
     * superclass teardown.
     */
    CompositeSubscription cSForAllSynk = new CompositeSubscription();

    /**
     * Устанавливает навигационной кнопке видимость.
     *
     * @param actionBar        {@link ActionBar}
     * @param navButtonVisible с возможными состояниями:
     *                         <br>{@link View#VISIBLE}
     *                         <br>{@link View#INVISIBLE}
     *                         <br>{@link View#GONE}
     */
    public static void setActionBarNavButtonVisibility(final ActionBar actionBar, final int navButtonVisible) {
        // Reaches the toolbar's navigation button by reflection through private fields: the action
        // bar's mDecorToolbar, then the wrapper's mToolbar, then the toolbar's mNavButtonView. A
        // missing field, a cast mismatch or a null anywhere in that chain is caught and only
        // logged, so the visibility then stays unchanged.
        try {
            final Field mDrawerToggleDelegateField = actionBar.getClass().getDeclaredField("mDecorToolbar");
            mDrawerToggleDelegateField.setAccessible(true);
            final ToolbarWidgetWrapper delegate = (ToolbarWidgetWrapper) mDrawerToggleDelegateField.get(actionBar);
            final Field mToolbarField = delegate.getClass().getDeclaredField("mToolbar");
            mToolbarField.setAccessible(true);
            final Toolbar mToolbar = (Toolbar) mToolbarField.get(delegate);
            final Field mNavButtonViewField = mToolbar.getClass().getDeclaredField("mNavButtonView");
            mNavButtonViewField.setAccessible(true);
            ((ImageButton) mNavButtonViewField.get(mToolbar)).setVisibility(navButtonVisible);
        } catch (final Exception e) {
            Timber.tag("BaseFragmentActivity").e(e, "setActionBarNavButtonVisibility: ");
        }
    }

    private View actionBaShadowView = null;
    /**
     * Packs a start fragment and its optional arguments into an intent for this activity;
     * checkForStartFragment unpacks them in onCreate or onNewIntent.
     */
    public static void setIntentExtras(final Intent intent, final FragmentEnum fragment, final Bundle data) {
        intent.putExtra(EXTRA_FRAGMENT_ENUM, fragment);
        if (data != null)
            intent.putExtra(EXTRA_FRAGMENT_DATA, data);
    }

    /**
     * Starts true; set false when Bluetooth is found enabled or the user accepts the enable
     * dialog, true when the dialog is shown or declined, and false again in onStop.
     */
    public boolean isBtRequestAnswerOff = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("BaseFragmentActivity", "onCreate: ");
        super.onCreate(savedInstanceState);
        ControlAccessHelper.updateFromDB();
        MyTrak.deleteFragmentInstance();
        // Both this activity's and FoodActivity's static action bar colors are refreshed from
        // resources on every create.
        Main.actionBarBackground = getResources().getColor(R.color.app_bar);
        getWindow().setWindowAnimations(0); //do not animate window background
        setContentView(com.talsanor.onetracklife.R.layout.activity_main);
        toolbar_curtain = findViewById(com.talsanor.onetracklife.R.id.toolbar_curtain);
        actionBaShadowView = findViewById(R.id.actionBaShadowView);
        FoodActivity.actionBarBackground = getResources().getColor(R.color.app_bar);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitleTextAppearance(this, R.style.MyTrakSubtitleStyle);
        acceptButton = findViewById(com.talsanor.onetracklife.R.id.saveAction);

        // The toolbar becomes the support action bar before the reflection below reads its private
        // title view.
        setSupportActionBar(toolbar);
        // Toolbar keeps its title TextView private, so it is fetched by reflection to attach a
        // long-click listener that always returns false and so never consumes the long click. If
        // the lookup fails the error is logged and creation continues.
        try {
            final Field mTitleTextViewField = toolbar.getClass().getDeclaredField("mTitleTextView");
            mTitleTextViewField.setAccessible(true);
            ((TextView) mTitleTextViewField.get(toolbar)).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    if (stack.empty())
                        return false;
                    final AbstractFragment currentFragment = stack.peek();
                    return false;
                }
            });
        } catch (final Exception e) {
            Timber.tag("BaseFragmentActivity").e(e, "onCreate: ");
        }

        drawerInit();

        // checkForStartFragment returns true whenever the intent has any extras, even with no
        // fragment enum or shortcut in them, and in that case the routing in
        // checkFragmentForChange is skipped.
        if (!checkForStartFragment(getIntent(), Boolean.FALSE))
            checkFragmentForChange();
        DebugDrawerUtils.initDebugDrawer(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the enable dialog is shown again each time the activity comes to
        // the foreground while a bracelet address is stored and Bluetooth is off.
        checkBluetooth();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUpdatesReady(this);
    }


    /**
     * Returns true only when a bracelet address is stored and the adapter exists and is enabled.
     * With the stored address empty it returns false and leaves isBtRequestAnswerOff alone; with
     * no adapter or Bluetooth off it launches the system enable dialog under request code 56570,
     * which onActivityResult handles.
     */
    public boolean checkBluetooth() {
        if (Prefs.MAC_ADDRESS_BRACELET.getStr().equals("")) {
            return false;
        } else {
            final BluetoothAdapter blAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (blAdapter != null && blAdapter.isEnabled()) {
                isBtRequestAnswerOff = false;
                return true;
            } else {
                isBtRequestAnswerOff = true;
                startActivityForResult(new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE),
                        56570);
                return false;
            }
        }
    }

    /**
     * Shows text as the toolbar subtitle and, when secondDelay is above 0, clears it after that
     * many seconds; for example 3 posts the clear with a 3000 ms delay. A later call with a delay
     * of 0 sets the flag false, so a clear already posted does nothing and the new text stays.
     */
    public void setSubtitle(String text, final int secondDelay) {
        if (toolbar != null) {
            shouldShowDelayed.set(false);
            toolbar.setSubtitle(text);
            if (secondDelay > 0) {
                shouldShowDelayed.set(true);
                toolbar.postDelayed(() -> {
                    if (shouldShowDelayed.get()) {
                        toolbar.setSubtitle("");
                    }
                }, secondDelay * 1000L);
            }
        }
    }

    /**
     * Read by the runnable that setSubtitle posts; false means that pending clear is skipped.
     */
    AtomicBoolean shouldShowDelayed = new AtomicBoolean(false);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Routes by request code: 46541 with result 11541 refreshes the drawer list and reruns
        // routing, and with 63541 logs out; 56570 records the answer to the Bluetooth enable
        // dialog; every other code goes to the fragment on top of the stack.
        switch (requestCode) {
            case 46541:
                if (resultCode == 11541) {
                    BaseFragmentActivity.DrawerListAdapter drawerListAdapter = getDrawerListAdapter();
                    if (drawerListAdapter != null)
                        drawerListAdapter.notifyDataSetChanged();
                    checkFragmentForChange();
                } else if (resultCode == 63541) {
                    Settings.logOut(this);
                }
                break;
            case 56570:
                if (resultCode == RESULT_OK)
                    isBtRequestAnswerOff = false;
                else
                    isBtRequestAnswerOff = true;
                break;
            default:
                // Any exception thrown while forwarding, including from the stack lookup, is
                // printed and swallowed.
                try {
                    stack.peek().onActivityResultCallback(requestCode, resultCode, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer toggle once the activity's state has been restored in onCreate.
        super.getToggle().syncState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The return value is ignored here, so an intent without extras leaves the current
        // fragment as it is instead of rerunning routing.
        checkForStartFragment(intent, Boolean.TRUE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground resets the flag to false, whatever the state of a pending enable
        // request.
        isBtRequestAnswerOff = false;
    }

    @Override
    protected void onDestroy() {
        cSForAllSynk.clear();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void checkFragmentForChange() {
        Log.e("BaseFragmentActivity", "checkFragmentForChange: ");
        if (!User.getInstance().hasAllNeededDataInDB()) {
            if (Splash.getIfConnectionFailed() && ValsaRexLifePreferences.getLastSyncServer() == 0) {
                Settings.logOut(this);
            } else {
                startActivity(new Intent(this, RegisterProfileActivity.class));
                finish();
            }
        } else if (needOpenSearchDevicePage()) {
            stack.clear();
            SearchDeviceActivity.Companion.activityStart(this, SearchDeviceActivity.SearchDeviceType.CHOISE, true);
        } else {
            // Posted to the curtain view so openMainAppPage runs later on the UI thread rather
            // than inside the current call.
            toolbar_curtain.post(() -> openMainAppPage(myTrakEvents));
        }
    }

    public View getActionBaShadowView() {
        return actionBaShadowView;
    }

    @Override
    public Toolbar getToolBar() {
        return toolbar;
    }

    @Override
    public void onClick(final View v) {
        // Every click except one on the view with id android.R.id.background shows the
        // not-implemented toast.
        if (v.getId() != android.R.id.background) {
            ValsaRexLifeApplication.showNotImplementedToast();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        super.getToggle().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(com.talsanor.onetracklife.R.menu.main_activity_menu, menu);
        // The drawer menu is switched off while mandatory user data is missing or no BLE device is
        // stored; this is re-evaluated each time the options menu is created.
        setDrawerMenuOff(!User.getInstance().isAllMustHaveDataProvided() || !Utils.hasBleDevice());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The drawer toggle gets the first chance at the item; only items it does not consume
        // reach the default handling.
        return super.getToggle().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Protected so subclasses can change when device search is forced; here it is whenever no BLE
     * device is stored.
     */
    protected boolean needOpenSearchDevicePage() {
        return !Utils.hasBleDevice();
    }

    /**
     * Clearing first leaves the main page as the only stack entry. The events callback is attached
     * only if the top fragment's class is exactly MyTrak, since a subclass fails the equals check.
     */
    protected void openMainAppPage(MyTrak.MyTrakEvents events) {
        stack.clear();
        changeFragment(FragmentEnum.MY_TRAK_NEW_VERSION, FragmentTransactionAnimationEnum.NONE, null);
        if (stack != null && !stack.isEmpty() && stack.peek().getClass().equals(MyTrak.class)) {
            ((MyTrak) stack.peek()).setMyTrakEvents(events);
        }
    }


    /**
     * Opens the fragment named in the extras with its optional data bundle, then handles a
     * launcher shortcut argument. The argument must name a ModuleTag, which is sent to analytics
     * and routed through RouterOfAnnouncements, and then the main page is opened here. An unknown
     * name makes valueOf throw, which is swallowed, so neither the router nor the main page change
     * runs. Returns true for any non-null extras.
     */
    private boolean checkForStartFragment(final Intent intent, final Boolean newIntent) {
        Log.d("BaseFragmentActivity", "checkForStartFragment: ");
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            final FragmentEnum startFragment = (FragmentEnum) extras.getSerializable(EXTRA_FRAGMENT_ENUM);
            if (startFragment != null)
                changeFragment(startFragment, FragmentTransactionAnimationEnum.TO_LEFT, (Bundle) extras.getParcelable(EXTRA_FRAGMENT_DATA));

            String shortcutArg = extras.getString(ValsarexShortcuts.Companion.getVALSAREX_SHORTCUTS_ARG(), "");
            if (!"".equals(shortcutArg)) {
                try {
                    if (!"".equals(shortcutArg)) {
                        ModuleTag moduleTag = ModuleTag.valueOf(shortcutArg);
                        sendAnalytics(moduleTag);
                        new RouterOfAnnouncements().activityStart(this, moduleTag);
                    }
                    changeFragment(FragmentEnum.MY_TRAK_NEW_VERSION, FragmentTransactionAnimationEnum.TO_LEFT, null);
                } catch (Exception e) {
                }
            }
        }
        return extras != null;
    }


    /**
     * Queries the Play Core update manager; only a successful query that reports an already
     * downloaded update shows an indefinite snackbar whose action calls completeUpdate to install
     * it.
     */
    private void checkUpdatesReady(Context context) {
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(context);

        Task<AppUpdateInfo> task = updateManager.getAppUpdateInfo();
        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                if (task1.getResult().installStatus() == InstallStatus.DOWNLOADED) {
                    Snackbar.make(findViewById(com.talsanor.onetracklife.R.id.main_activity_layout), "VALSAREX загрузил обновление", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Установить", v -> updateManager.completeUpdate())
                            .show();
                }
            }
        });
    }

    /**
     * Maps four shortcut tags to their tap events, with CALORIES_DAYLY_BURN reporting the
     * exercises event; any other tag sends nothing.
     */
    private void sendAnalytics(ModuleTag moduleTag) {
        switch (moduleTag) {
            case WEIGHT:
                ValsarexAnalytics.Companion.send(EventAnalytics.WEIGHT_SHORTCUTS_TAP);
                break;
            case ALARMS:
                ValsarexAnalytics.Companion.send(EventAnalytics.ALARMS_SHORTCUTS_TAP);
                break;
            case WATER:
                ValsarexAnalytics.Companion.send(EventAnalytics.WATER_SHORTCUTS_TAP);
                break;
            case CALORIES_DAYLY_BURN:
                ValsarexAnalytics.Companion.send(EventAnalytics.EXERCISES_SHORTCUTS_TAP);
                break;
        }
    }

    private Toolbar toolbar = null;

    private View toolbar_curtain = null;
    /**
     * A single drawable reused by every slide callback and recolored in place rather than
     * allocated each time.
     */
    private ColorDrawable toolbar_curtainColor = new ColorDrawable();
    /**
     * Called as the main page's panel slides: the curtain takes the fade color with its alpha
     * scaled by the offset, so an offset of 0.5 gives (int) 127.5 = 127. While the offset is above
     * 0 the curtain takes clicks and the drawer is locked closed; at 0 or below both are released.
     */
    private MyTrak.MyTrakEvents myTrakEvents = (fadeColor, slideOffset) -> {
        Timber.d("onPanelSlide: fadeColor = " + fadeColor + " slideOffset = " + slideOffset);
        Timber.d("onPanelSlide: toolbar_curtain is null? %s", toolbar_curtain == null);
        if (toolbar_curtain != null) {
            toolbar_curtainColor.setColor(fadeColor);
            toolbar_curtainColor.setAlpha((int) (255 * slideOffset));
            toolbar_curtain.setBackground(toolbar_curtainColor);
            if (slideOffset > 0) {
                toolbar_curtain.setClickable(true);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                toolbar_curtain.setClickable(false);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    };
}
