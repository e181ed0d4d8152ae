/*
 * Sets up the process and holds static state and helpers that other classes reach without an
 * instance. onCreate initialises CoreApp, DesignApp, RXBLE, DI, the Facebook SDK and analytics,
 * and stores the application Context in a static field. It then configures image loading, fonts,
 * Timber trees, the BleSyncJob schedule and the Firebase token. Static readers such as getContext,
 * getTypefaceByIndex and mFirebaseAnalytics, which NotificationUtil for one relies on, give usable
 * values only after onCreate has passed the matching step.
 */
package com.quadaza.application;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.view.Gravity;
import android.widget.Toast;

import com.arellomobile.mvp.RegisterMoxyReflectorPackages;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.evernote.android.job.JobManager;
import com.example.onetraktcp.ConfigTCP;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.utils.AuthImageDownloader;
import com.quadaza.application.utils.StoredData;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.application.utils.observers.ServerToDataBaseUpdate;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.job.BleSyncJob;
import com.quadaza.archClean.presentation.job.ValsarexJobCreator;
import com.quadaza.dataLayer.storage.api.sqLite.QuadaZaManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.remoteConfig.FirebaseRemoteConfigWrapper;
import com.quadaza.rxble.connection.RXBLEKt;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.quadaza.ui.fragment.utils.Logs;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.obletix.DesignApp;
import com.obletix.text_font.CustomTypeface;
import com.test.i_larin.onetrakcore.CoreApp;
import com.test.i_larin.onetrakcore.data.prefs.ValsarexCoreConfig;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.data.remoteconfig.RemoteConfig;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakutils.valsarex_analytics.AnalyticsConfig;
import com.test.i_larin.onetrakutils.valsarex_analytics.FabricStub;
import com.test.i_larin.onetrakutils.valsarex_analytics.FirebaseStub;

import io.fabric.sdk.android.Fabric;
import io.palaima.debugdrawer.timber.data.LumberYard;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Moxy reads these package names to include the reflectors generated in those modules alongside
 * this module's own.
 */
@RegisterMoxyReflectorPackages({
        "com.quadaza.valsarex.onetrakshare.moxypac",
        "com.valsarex.onetrakstatistics.moxypac",
        "com.valsarex.mainfeatures.moxypac",
        "com.valsarex.competitions"
})
public class ValsaRexLifeApplication extends MultiDexApplication implements Handler.Callback {
    // Assigned in onCreate before AnalyticsConfig.init. The FirebaseStub there reads this field at
    // each event rather than capturing it.
    public static FirebaseAnalytics mFirebaseAnalytics;
    // Null until onCreate reaches setContext. It only ever holds the application Context, never an
    // Activity.
    private static Context context;
    private static final int TIME = 0;
    private static Calendar currentDate;

    @Nullable
    public static Map<String, Integer> foodTypesNameId;
    @Nullable
    public static Map<Integer, String> foodTypesIdName;

    public static HashMap<FatsecretFoodConstants.MealType, Integer> mealTypeIds;
    public static HashMap<Integer, FatsecretFoodConstants.MealType> idsMealType;
    @Nullable
    public static HashMap<String, Long> searchRequestMap;

    /**
     * Points the TCP layer at the server the debug settings stored (Prefs.DEBUG_ADDRESS, DEBUG_PORT), else at
     * ValsaRexLifeConsts' setting.
     */
    public static void pointTcpAtServer() {
        ConfigTCP.init((String) Prefs.DEBUG_ADDRESS.get(ValsaRexLifeConsts.SERVER_ADDRESS),
                (Integer) Prefs.DEBUG_PORT.get(ValsaRexLifeConsts.SERVER_PORT), ServerToDataBaseUpdate.getInstance());
    }

    public static Context getContext() {
        return context;
    }

    private static void setContext(Context Context) {
        context = Context;
    }

    public static Calendar getCurrentDate() {
        return ValsaRexLifeApplication.currentDate;
    }

    public static void setCurrentDate(Calendar currentDate) {
        ValsaRexLifeApplication.currentDate = currentDate;
    }

    public static String getEmailFromDb(Context context) {
        Cursor cursorEmail = QuadaZaManagerLoader.submitProviderRequest(new Loader(context, UserContract.getUser()));
        if (cursorEmail != null && cursorEmail.moveToFirst()) {
            // Takes column index 8 of the first row of the user query as the email. With no cursor
            // or no rows, the fixed fallback text is returned, and onCreate passes that to
            // Crashlytics as the user email.
            return cursorEmail.getString(8);
        } else {
            return "no email from Application onCreate()";
        }
    }

    public static Typeface getTypefaceByIndex(int index) {
        // Index n is the nth CustomTypeface constant, counting from 0, as onCreate loads them.
        // Before that loop runs, these indexes have no entry from this class.
        return DesignApp.INSTANCE.getMapFonts().get(index);
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache. The memory cache below is 6 * 1024 *
        // 1024 = 6,291,456 bytes.
        config.diskCacheSize(50 * 1024 * 1024);
        config.memoryCacheSize(6 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.imageDownloader(new AuthImageDownloader(context, 5000, 30000));
        config.writeDebugLogs();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());

    }

    public static void showNotImplementedToast() {
        // Uses the static application Context, so it needs onCreate to have set it.
        Toast.makeText(getContext(), "Функциональность в разработке.", Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Activity activity, final int resMsg, final boolean leaveInLog) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The toast is built with the application Context; the activity only supplies
                    // the UI thread.
                    Toast toast = Toast.makeText(getContext(),
                            resMsg, Toast.LENGTH_SHORT);
                    // setDuration overrides the LENGTH_SHORT passed to makeText, so the toast
                    // always shows for LENGTH_LONG.
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        // Logging does not depend on the activity. With a null activity no toast appears, but the
        // message is still logged when leaveInLog is true.
        if (leaveInLog) {
            Logs.e(getContext().getString(resMsg));
        }
    }

    public static void showToast(Activity activity, final String msg) {
        showToast(activity, msg, false);
    }

    public static void showToast(Activity activity, final String msg, final boolean leaveInLog) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast toast = Toast.makeText(getContext(),
                            msg, Toast.LENGTH_SHORT);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        if (leaveInLog) {
            Logs.e(msg);
        }
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    private static Handler tickConnectionTimer;
    private static final int WHAT_TIMER = 999;

    @Override
    public void onCreate() {
        super.onCreate();

        // These initialisers run before the static Context is set, so they get the application
        // instance or Context passed in, not getContext().
        CoreApp.INSTANCE.init(this);
        DesignApp.INSTANCE.init(this);
        RXBLEKt.init(getApplicationContext());
        RemoteConfig.iRemoteConfig = new FirebaseRemoteConfigWrapper();

        VKUtils.setupVK(getApplicationContext());
        DI.init(getApplicationContext());
        ValsarexCoreConfig.INSTANCE.init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // This must stay ahead of the package lookup and font loading below, which read the static
        // context and getContext().
        setContext(getApplicationContext());

        initImageLoader(getApplicationContext());

        Fabric.Builder fabricBuilder = new Fabric.Builder(this);
        Fabric.with(fabricBuilder.debuggable(true).kits(new Answers(), new Crashlytics()).build());
        // Crashlytics is called only after Fabric.with has started the Crashlytics kit. The email
        // comes from the local user database.
        Crashlytics.setUserEmail(getEmailFromDb(getApplicationContext()));

        StoredData storedData = StoredData.getInstance();
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo mPackageInfo = null;
        // On NameNotFoundException all four StoredData fields keep their old values, the phone
        // model and Android version included, because all four are set inside the try.
        try {
            mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            storedData.APP_VERSION = mPackageInfo.versionName;
            storedData.APP_PACKAGE = mPackageInfo.packageName;
            storedData.PHONE_MODEL = Build.MODEL;
            storedData.ANDROID_VERSION = Build.VERSION.RELEASE;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        User.getInstance().changed();

        // onCreate runs on the main thread, so this Handler is bound to the main looper, and its
        // messages go to handleMessage.
        tickConnectionTimer = new Handler(this);
        ServerToDataBaseUpdate.getInstance();
        BracerToDataBaseUpdate.getInstance();


        ControlAccessHelper.getInstance();
        pointTcpAtServer();
        int i = 0;
        AssetManager assets = getContext().getAssets();

        // i counts up in enum order: the first CustomTypeface goes to key 0, the second to 1, and
        // so on, which is the numbering getTypefaceByIndex expects.
        for (CustomTypeface customTypeface : CustomTypeface.values()) {
            DesignApp.INSTANCE.getMapFonts().put(i++, Typeface.createFromAsset(assets, customTypeface.getPath()));
        }


        if (Prefs.WRITING_LOGS.getBool()) {
            LogWriter.getInstance().startLoging(this);
        }

        // Both trees stay planted, so every Timber call reaches CrashReportingTree and the
        // LumberYard tree.
        Timber.plant(new CrashReportingTree());

        LumberYard lumberYard = LumberYard.getInstance(this);
        lumberYard.cleanUp();
        Timber.plant(lumberYard.tree());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Routes the analytics module's events to Firebase Analytics with name and bundle, and to
        // Answers as content-view events with the name only.
        AnalyticsConfig.INSTANCE.init(new FirebaseStub() {
            @Override
            public void logEvent(@NotNull String eventName, @NotNull Bundle bundle) {
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }
        }, new FabricStub() {
            @Override
            public void logEvent(@NotNull String eventName) {
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(eventName));
            }
        });
        // The job creator is registered before scheduleJob below so that JobManager can build the
        // sync job when it is due.
        JobManager.create(this).addJobCreator(new ValsarexJobCreator());
        // 3 * 3600 * 1000 = 10,800,000 ms, or three hours; the int product fits and then widens to
        // long in the addition. The job is scheduled only when background sync is on and more than
        // three hours have passed since the last recorded scheduling. For example, a stored 10:00
        // blocks it until just after 13:00.
        if (Prefs.SYNC_IN_BACKGROUND.getBool() &&
                Prefs.JOB_PREF.getLong() + 3 * 3600 * 1000 < System.currentTimeMillis()) {
            // Recording the time first means any onCreate in the next three hours skips this
            // block.
            Prefs.JOB_PREF.set(System.currentTimeMillis());
            BleSyncJob.Companion.scheduleJob();
        }

        // The token is fetched only while none is stored. There is no failure listener, so a
        // failed request leaves the pref empty and the next launch asks again.
        if (Prefs.FIREBASE_TOKEN.getStr().isEmpty()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(instanceIdResult -> {
                        String token = instanceIdResult.getToken();
                        Prefs.FIREBASE_TOKEN.set(token);
                        Prefs.FIREBASE_TOKEN_CHANGED.set(System.currentTimeMillis());
                    });
        }

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so this cleanup does not run on real phones.
        super.onTerminate();

        if (Prefs.WRITING_LOGS.getBool()) {
            LogWriter.getInstance().finishLogging("Finish Logging Everything");
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the notification with id 100500 is removed; alarm notifications, keyed by alarm id,
        // are left in place.
        notificationManager.cancel(100500);

        closeApp();
        Logs.i("close ble connection when AppRouter is terminated");
    }

    private void closeApp() {
        // Drops every observer from both update singletons and any pending WHAT_TIMER message, so
        // neither source notifies listeners afterwards.
        BracerToDataBaseUpdate.getInstance().deleteObservers();
        ServerToDataBaseUpdate.getInstance().deleteObservers();
        tickConnectionTimer.removeMessages(WHAT_TIMER);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks each message to tickConnectionTimer as handled, so no message is
        // acted on further.
        return true;
    }

    // Forwards log lines at INFO and above to Crashlytics. VERBOSE and DEBUG lines are dropped
    // before any Crashlytics call.
    class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
            if (priority == android.util.Log.VERBOSE || priority == android.util.Log.DEBUG) {
                return;
            }

            Crashlytics.log(priority, tag, message);

            // The throwable itself is not sent. For ERROR or WARN only a marker line naming the
            // priority is added, and other priorities with a throwable add nothing.
            if (t != null) {
                if (priority == android.util.Log.ERROR) {
                    Crashlytics.log("priority == Log.ERROR");
                } else if (priority == android.util.Log.WARN) {
                    Crashlytics.log("priority == Log.WARN");
                }
            }
        }
    }


}
