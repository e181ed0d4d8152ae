/*
 * Runs one combined server sync. getRequest bundles many pending sub-requests into a single packet
 * for a time window. parse splits the server's combined reply into per-operation results, keyed by
 * packet ID ordinal plus a hash list, and processResponse stores those results locally. Static
 * state is shared across calls: curStep drives splash progress during both parse and
 * processResponse, and countMonitor counts outstanding work so that only the last finisher
 * advances the stored last-sync time. The window chosen by getRequest depends on that stored time,
 * so each successful processResponse moves the start of the next sync.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.AllSync;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.application.utils.observers.SplashProgress;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetFatsecretWaterList;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetFavoritesFood;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetMyFood;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetMyFoodV2;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.SetFavoritesFood;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.SetMyFood;
import com.quadaza.dataLayer.storage.api.sqLite.contract.Hashes_v1_Contract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MarketsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.RestaurantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.controllers.FoodCategoryScreenLogic;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.fragments.ContentFragment;
import com.quadaza.ui.fragment.utils.Logs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Instance fields hold only the optional fixed window. Everything processResponse needs arrives
 * through its arguments or the static fields, so it and the task counter methods are static and
 * work without an instance.
 */
public class AllSyncProcess extends RequestObjectBase implements IRequestObject, Serializable {

    public static final String TAG = "AllSyncProcess";
    /**
     * Map key for the server's hash list in the map that parse returns. It sits beside keys that
     * are EnumID ordinals, and processResponse reads the list back from this key before handling
     * anything else.
     */
    public static final int HASH_LIST_KEY = 1000;
    /**
     * Window bounds in epoch milliseconds. getRequest reads them only after configurationRangeTime
     * has set isRange.
     */
    private Long endTime = 0L;
    /**
     * False by default, so getRequest picks its window from the stored last-sync time unless a
     * range was configured on this instance.
     */
    private boolean isRange = false;
    private Long startTime = 0L;
    /**
     * Shared monitor for the blocking profile fetch in processResponse. The listener sets the
     * answered flag and notifies under it, and the sync thread checks the flag and waits under it.
     */
    private static final Object getProfileLocker = new Object();

    /**
     * Count of outstanding sync tasks. processResponse resets it to zero and registers itself, and
     * the restrictions follow-up adds one more. unregisterTaskAndCheckMonitor reports completion
     * only when the count falls to zero or below.
     */
    static AtomicInteger countMonitor = new AtomicInteger(0);
    /**
     * Width of the splash progress span for this step. numberOfOperations splits it into thirds:
     * parse reports within the first third and processResponse within the second.
     */
    private static final int SPLASH_STEP_VELOCITY = 100;
    /**
     * Static step counter shared by both progress loops. Each loop resets it to zero when it
     * finishes, so the next loop starts at the beginning of its own third.
     */
    private static int curStep = 0;
    /**
     * Divisor for the progress span; 100 / 3 is 33 in integer arithmetic, so each phase moves
     * through at most about 33 units.
     */
    private static int numberOfOperations = 3;

    /**
     * Only ALL_SYNC_v14 yields a map. An ERROR packet is logged and falls through to the null-data
     * result, as does any other outer ID. Each nested packet goes to the operation class matching
     * its ID and is stored under that ID's ordinal, so a repeated ID keeps only its last result
     * and an ID without a case is dropped.
     */
    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // The base parse runs first on the whole packet; its return value is not used here.
        super.parse(packet);
        HashMap<Integer, Object> res = new HashMap<>();
        switch (packet.getId()) {
            case ERROR:
                // Logs the server's error text, then breaks out to the null-data result at the
                // end, which processResponse treats as a failed sync.
                Timber.e(packet.getBody().toStringUtf8());
                break;
            case ALL_SYNC_v14: {
                AllSync.AllSyncProtocol_v1 response = AllSync.AllSyncProtocol_v1.parseFrom(packet.getBody());

                Timber.i("Number of packets coming from server: " + response.getPacketsCount());
                // Wrapped in a ResponseObject like every other entry, so processResponse can
                // unwrap the list with getData.
                res.put(HASH_LIST_KEY, new ResponseObject(response.getHashesList()));

                for (Packet.PacketProtocol p : response.getPacketsList()) {

                    // Every nested packet except the two calorie reads and ALL_METRICS_GET_v2
                    // advances the bar. The divisor still counts all packets, skipped ones
                    // included. With 33 and, say, 5 packets, 33 / 5 = 6 in integer division, so
                    // counted packets report 0, 6, 12 and so on, staying inside the first third.
                    if (p.getId() != Packet.PacketProtocol.EnumID.CALORIES_GET_v4 &&
                            p.getId() != Packet.PacketProtocol.EnumID.CALORIES_GET_v3 &&
                            p.getId() != Packet.PacketProtocol.EnumID.ALL_METRICS_GET_v2) {
                        SplashProgress.getInstance().smallStepChange("ALLSYNC",
                                SPLASH_STEP_VELOCITY,
                                SPLASH_STEP_VELOCITY / numberOfOperations /
                                        response.getPacketsCount() * curStep);
                        curStep++;
                    }

                    System.out.println("Progress " + p.getId().name().toLowerCase());

                    // Each case builds a fresh operation, lets it parse its own packet and stores
                    // the result under that ID's ordinal. processResponse acts only on the
                    // ordinals it checks, so a new case here also needs a branch there to be
                    // applied.
                    switch (p.getId()) {
                        case HEART_RATE_SET_v1:
                            SetMetricsHRM setMetricsHRM = new SetMetricsHRM();
                            // Results of write operations such as this one are stored too.
                            // processResponse has no branch for their keys, so they only add to
                            // its progress divisor.
                            res.put(Packet.PacketProtocol.EnumID.HEART_RATE_SET_v1.ordinal(), setMetricsHRM.parse(p));
                            break;
                        case HEART_RATE_GET_v2:
                            GetMetricsHRM getMetricsHRM = new GetMetricsHRM();
                            res.put(Packet.PacketProtocol.EnumID.HEART_RATE_GET_v2.ordinal(), getMetricsHRM.parse(p));
                            break;
                        case USER_TRAINING_SET_v1:
                            SetUserTrainingHRM setUserTrainingHRM = new SetUserTrainingHRM();
                            res.put(Packet.PacketProtocol.EnumID.USER_TRAINING_SET_v1.ordinal(), setUserTrainingHRM.parse(p));
                            break;
                        case USER_TRAINING_GET_v1:
                            GetUserTrainingHRM getUserTrainingHRM = new GetUserTrainingHRM();
                            res.put(Packet.PacketProtocol.EnumID.USER_TRAINING_GET_v1.ordinal(), getUserTrainingHRM.parse(p));
                            break;
                        case ALL_METRICS_GET_v2:
                            GetMetrics getMetrics = new GetMetrics();
                            res.put(Packet.PacketProtocol.EnumID.ALL_METRICS_GET_v2.ordinal(), getMetrics.parse(p));
                            break;
                        case ALL_METRICS_v2_GET_v2:
                            GetMetricsBV2 getMetricsBV2 = new GetMetricsBV2();
                            res.put(Packet.PacketProtocol.EnumID.ALL_METRICS_v2_GET_v2.ordinal(), getMetricsBV2.parse(p));
                            break;
                        case ALL_METRICS_v2_ADD_v1:
                            SetMetricsBV2 setMetricsBV2 = new SetMetricsBV2();
                            res.put(Packet.PacketProtocol.EnumID.ALL_METRICS_v2_ADD_v1.ordinal(), setMetricsBV2.parse(p));
                            break;
                        case PROFILE_GET_v9:
                            GetProfile getProfiles = new GetProfile();
                            // When this entry is present, processResponse skips its separate
                            // blocking profile fetch.
                            res.put(Packet.PacketProtocol.EnumID.PROFILE_GET_v9.ordinal(), getProfiles.parse(p));
                            break;
                        case GOALS_GET_v3:
                            GetGoals getGoals = new GetGoals();
                            res.put(Packet.PacketProtocol.EnumID.GOALS_GET_v3.ordinal(), getGoals.parse(p));
                            break;
                        case CALORIES_GET_v3:
                            GetMyFood getMyFood = new GetMyFood();
                            res.put(Packet.PacketProtocol.EnumID.CALORIES_GET_v3.ordinal(), getMyFood.parse(p));
                            break;
                        // Both calorie versions are kept under their own ordinals. Only the v4
                        // result goes through the food-id merge in processResponse.
                        case CALORIES_GET_v4:
                            GetMyFoodV2 getMyFoodV2 = new GetMyFoodV2();
                            res.put(Packet.PacketProtocol.EnumID.CALORIES_GET_v4.ordinal(), getMyFoodV2.parse(p));
                            break;
                        case ALARMS_GET_v3:
                            GetAlarms getAlarms = new GetAlarms();
                            res.put(Packet.PacketProtocol.EnumID.ALARMS_GET_v3.ordinal(), getAlarms.parse(p));
                            break;
                        case OTA_GET_v2:
                            GetBraceletFirmWare getBraceletFirmWare = new GetBraceletFirmWare();
                            res.put(Packet.PacketProtocol.EnumID.OTA_GET_v2.ordinal(), getBraceletFirmWare.parse(p));
                            break;
                        case OTA_VERSION_SET:
                            SetBleDeviceFirmwareVersion setBleDeviceFirmwareVersion = new SetBleDeviceFirmwareVersion();
                            res.put(Packet.PacketProtocol.EnumID.OTA_VERSION_SET.ordinal(), setBleDeviceFirmwareVersion.parse(p));
                            break;
                        case FAVORITE_FOOD_GET_v1:
                            GetFavoritesFood getFavoritesFood = new GetFavoritesFood();
                            // Favorites are stored here but consumed before processResponse's main
                            // loop, because the calorie v4 branch needs the ids they yield.
                            res.put(Packet.PacketProtocol.EnumID.FAVORITE_FOOD_GET_v1.ordinal(), getFavoritesFood.parse(p));
                            break;
                        case ARTERIALPRESSURE_GET_v2:
                            GetBloodPressure getBloodPressure = new GetBloodPressure();
                            res.put(Packet.PacketProtocol.EnumID.ARTERIALPRESSURE_GET_v2.ordinal(), getBloodPressure.parse(p));
                            break;
                        case FATSECRET_LIST_GET_v1:
                            GetFatsecretWaterList getFatsecretWaterList = new GetFatsecretWaterList();
                            // Like favorites, the water list is handled ahead of the main loop so
                            // its id is ready for the calorie v4 branch.
                            res.put(Packet.PacketProtocol.EnumID.FATSECRET_LIST_GET_v1.ordinal(), getFatsecretWaterList.parse(p));
                            break;
                        case USER_MAIN_GOALS_GET_v2:
                            Log.d(TAG, "parse: GoalsFrg  USER_MAIN_GOALS_GET_v2");
                            GetGoalsUserMain getGoalsUserMain = new GetGoalsUserMain();
                            res.put(Packet.PacketProtocol.EnumID.USER_MAIN_GOALS_GET_v2.ordinal(), getGoalsUserMain.parse(p));
                            break;
                        case BLOOD_PRESSURE_GOALS_GET_v1:
                            Log.d(TAG, "parse: GoalsFrg BLOOD_PRESSURE_GOALS_GET_v1 ");
                            GetGoalsBloodPressure getGoalsBloodPressure = new GetGoalsBloodPressure();
                            res.put(Packet.PacketProtocol.EnumID.BLOOD_PRESSURE_GOALS_GET_v1.ordinal(), getGoalsBloodPressure.parse(p));
                            break;
                        case NOTIFICATION_SETTINGS_GET_v1:
                            Log.d(TAG, "parse: GoalsFrg BLOOD_PRESSURE_GOALS_GET_v1 ");
                            GetBracletNotification bracletNotification = new GetBracletNotification();
                            res.put(Packet.PacketProtocol.EnumID.NOTIFICATION_SETTINGS_GET_v1.ordinal(), bracletNotification.parse(p));
                            break;
                        case CARDIO_WORKOUTS_SET_v1:
                            Log.d(TAG, "parse: Exercises CARDIO_WORKOUTS_SET_v1 ");
                            SetCardioWorkouts setCardioWorkouts = new SetCardioWorkouts();
                            res.put(Packet.PacketProtocol.EnumID.CARDIO_WORKOUTS_SET_v1.ordinal(), setCardioWorkouts.parse(p));
                            break;
                        case CARDIO_WORKOUTS_GET_v1:
                            Log.d(TAG, "parse: Exercises CARDIO_WORKOUTS_GET_v1 ");
                            GetCardioWorkouts getCardioWorkouts = new GetCardioWorkouts();
                            res.put(Packet.PacketProtocol.EnumID.CARDIO_WORKOUTS_GET_v1.ordinal(), getCardioWorkouts.parse(p));
                            break;
                        case STRENGTH_WORKOUTS_SET_v1:
                            Log.d(TAG, "parse: Exercises STRENGTH_WORKOUTS_SET_v1 ");
                            SetStrengthWorkouts setStrengthWorkouts = new SetStrengthWorkouts();
                            res.put(Packet.PacketProtocol.EnumID.STRENGTH_WORKOUTS_SET_v1.ordinal(), setStrengthWorkouts.parse(p));
                            break;
                        case STRENGTH_WORKOUTS_GET_v1:
                            Log.d(TAG, "parse: Exercises CARDIO_WORKOUTS_GET_v1 ");
                            GetStrengthWorkouts getStrengthWorkouts = new GetStrengthWorkouts();
                            res.put(Packet.PacketProtocol.EnumID.STRENGTH_WORKOUTS_GET_v1.ordinal(), getStrengthWorkouts.parse(p));
                            break;
                        case EXERCISES_SET_v1:
                            Log.d(TAG, "parse: Exercises EXERCISES_SET_v1 ");
                            SetExercises setExercises = new SetExercises();
                            res.put(Packet.PacketProtocol.EnumID.EXERCISES_SET_v1.ordinal(), setExercises.parse(p));
                            break;
                        case EXERCISES_GET_v1:
                            Log.d(TAG, "parse: Exercises EXERCISES_GET_v1 ");
                            GetExercises getExercises = new GetExercises();
                            res.put(Packet.PacketProtocol.EnumID.EXERCISES_GET_v1.ordinal(), getExercises.parse(p));
                            break;
                        case ANNOUNCEMENT_GET_v2:
                            res.put(Packet.PacketProtocol.EnumID.ANNOUNCEMENT_GET_v2.ordinal(),
                                    new GetAnnouncements().parse(p));
                            break;
                        case ANNOUNCEMENT_READ_SET_v1:
                            res.put(Packet.PacketProtocol.EnumID.ANNOUNCEMENT_READ_SET_v1.ordinal(),
                                    new SetAnnouncementsRead().parse(p));
                            break;
                        case COMPETITION_RATING_GET_v2:
                            res.put(Packet.PacketProtocol.EnumID.COMPETITION_RATING_GET_v2.ordinal(),
                                    new CompetitionsRatingGet().parse(p));
                            break;
                        case COMPETITION_PARTICIPANT_SEARCH_GET_v1:
                            res.put(Packet.PacketProtocol.EnumID.COMPETITION_PARTICIPANT_SEARCH_GET_v1.ordinal(),
                                    new CompetitionsSearchUserGet().parse(p));
                            break;

                        case GLUCOSE_GET_v1:
                            res.put(Packet.PacketProtocol.EnumID.GLUCOSE_GET_v1.ordinal(),
                                    new GlucoseGet().parse(p));
                            break;
                        case MOBILE_CONFIG_SET_v1:
                            res.put(Packet.PacketProtocol.EnumID.MOBILE_CONFIG_SET_v1.ordinal(),
                                    new MobileConfigSet().parse(p));
                            break;
                        case MOBILE_CONFIG_GET_v1:
                            res.put(Packet.PacketProtocol.EnumID.MOBILE_CONFIG_GET_v1.ordinal(),
                                    new MobileConfigGet().parse(p));
                            break;

                        case BEHAVIOR_RULE_GET_v1:
                            GetRestrictions getRestrictions = new GetRestrictions();
                            // Processed in the main loop. processResponse may also fetch
                            // restrictions again after it handles a profile.
                            res.put(Packet.PacketProtocol.EnumID.BEHAVIOR_RULE_GET_v1.ordinal(), getRestrictions.parse(p));
                            break;

                        case UPGRADE_DEVICES_GET_v1:
                            GetUpgradeDevices getUpgradeDevices = new GetUpgradeDevices();
                            res.put(Packet.PacketProtocol.EnumID.UPGRADE_DEVICES_GET_v1.ordinal(), getUpgradeDevices.parse(p));
                            break;
                    }
                }
                // Reset so processResponse's loop starts its progress at the beginning of the
                // second third.
                curStep = 0;
                return new ResponseObject(res);
            }
        }

        // Reached for ERROR and for any outer ID other than the combined sync.
        return new ResponseObject(null);
    }

    /**
     * The window has three cases. A configured range sends start to end. No stored sync time
     * (zero) sends local midnight 14 days back up to now. Otherwise only the from bound is set, to
     * the last sync time, and the to bound and byChanged stay unset in the message. The chosen
     * range and the sub-requests from fillPackets go into one AllSync message wrapped with the
     * stored session.
     */
    @Override
    public Packet.PacketProtocol getRequest() {
        Datetime.DateTimeRangeStruct_v1 dtr;
        // fillPackets reads this preference again on its own to decide whether to ask for the full
        // calorie list.
        long lastSyncDate = ValsaRexLifePreferences.getLastSyncServer();

        if (isRange) {
            dtr = Datetime.DateTimeRangeStruct_v1.newBuilder()
                    .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(startTime))
                    .setByChanged(false)
                    .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(endTime)).build();
        } else {
            // Zero means no sync has completed yet; unregisterTaskAndCheckMonitor is what writes a
            // non-zero value.
            if (lastSyncDate == 0) {
                // Example: called at 15:30, this is local midnight of the day 14 days earlier, so
                // a first sync covers 14 whole days plus today so far.
                long timeDayAgo = getTimeDayAgo(14);
                Log.d(TAG, "getRequest: instance.getTimeInMillis(  " + timeDayAgo);
                Log.d(TAG, "getRequest: System.currentTimeMilli   " + System.currentTimeMillis());

                dtr=  Datetime.DateTimeRangeStruct_v1.newBuilder()
                        .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(timeDayAgo))
                        .setToDatetime(ValsaRexLifeUtils.buildDateTimeStruct(System.currentTimeMillis()))
                        .setByChanged(false)
                        .build();

            } else {
                // Incremental case: the server gets only the starting point, the instant the
                // previous sync finished.
                dtr = Datetime.DateTimeRangeStruct_v1.newBuilder()
                        .setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(lastSyncDate)).build();
            }
        }
        AllSync.AllSyncProtocol_v1.Builder builder = AllSync.AllSyncProtocol_v1.newBuilder()
                .setRange(
                        dtr
                );


        // The base getRequest is called and its return value discarded; only the packet built on
        // the next line is returned.
        super.getRequest();
        // fillPackets appends sub-requests in a fixed order, and the session token from
        // preferences goes into the wrapper.
        return ProtoPackageUtil.buildPackage(fillPackets(builder).build(), ValsaRexLifePreferences.getSession());
    }

    /**
     * Returns local midnight of the current day, shifted back by the given number of days, in
     * epoch milliseconds, using the default time zone. The time fields are cleared before the date
     * shift, so a call at any time of day gives the same value. With 0 it is today's midnight;
     * with 14 it is midnight fourteen days back.
     */
    public static Long getTimeDayAgo(int timeForTwoDaysAgo) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.add(Calendar.DATE, -timeForTwoDaysAgo);

        return instance.getTimeInMillis();
    }

    /**
     * Switches this instance to a fixed window, so getRequest then ignores the stored last-sync
     * time. Both values are epoch milliseconds, as handed to buildDateTimeStruct.
     */
    public void configurationRangeTime(Long start, Long end) {
        this.isRange = true;
        this.startTime = start;
        this.endTime = end;
    }

    /**
     * A null request from an operation's getRequest is treated as nothing to send and skipped, so
     * the packet list varies between syncs. Most writes are placed before their matching reads:
     * favorites, blood pressure, goals, notifications, exercises, workouts and glucose. GlucoseGet
     * and MobileConfigGet are the only two added without a null check.
     */
    private AllSync.AllSyncProtocol_v1.Builder fillPackets(AllSync.AllSyncProtocol_v1.Builder builder) {
        SetProfile setProfile = new SetProfile();
        Packet.PacketProtocol requestProfile = setProfile.getRequest();
        if (requestProfile != null) {
            builder.addPackets(requestProfile);
        }

        SetMyFood setMyFood = new SetMyFood();
        Packet.PacketProtocol requestSetMyFood = setMyFood.getRequest();
        if (requestSetMyFood != null) {
            builder.addPackets(requestSetMyFood);
        }

        // The full calorie list is requested only while the stored sync time is zero. Once a sync
        // has completed, no GetMyFood request is added.
        long lastSyncDate = ValsaRexLifePreferences.getLastSyncServer();
        if (lastSyncDate == 0) {
            GetMyFood getMyFood = new GetMyFood();
            Packet.PacketProtocol requestGetMyFood = getMyFood.getRequest();
            if (requestGetMyFood != null) {
                builder.addPackets(requestGetMyFood);
            }
        }

        GetFatsecretWaterList getFatsecretWaterList = new GetFatsecretWaterList();
        Packet.PacketProtocol requestFatsecretWater = getFatsecretWaterList.getRequest();
        if (requestFatsecretWater != null) {
            builder.addPackets(requestFatsecretWater);
        }

        SetGoals setGoals = new SetGoals();
        Packet.PacketProtocol request9 = setGoals.getRequest();
        if (request9 != null) {
            builder.addPackets(request9);
        }
        SetMetrics setMetrics = new SetMetrics();
        Packet.PacketProtocol request10 = setMetrics.getRequest();
        if (request10 != null) {
            builder.addPackets(request10);
        }
        SetMetricsHRM setMetricsHRM = new SetMetricsHRM();
        Packet.PacketProtocol requestBLE = setMetricsHRM.getRequest();
        if (requestBLE != null) {
            builder.addPackets(requestBLE);
        }
        SetMetricsBV2 setMetricsBV2 = new SetMetricsBV2();
        Packet.PacketProtocol requestBV2 = setMetricsBV2.getRequest();
        if (requestBV2 != null) {
            builder.addPackets(requestBV2);
        }
        SetAlarms setAlarms = new SetAlarms();
        Packet.PacketProtocol request11 = setAlarms.getRequest();
        if (request11 != null) {
            builder.addPackets(request11);
        }
        GetBraceletFirmWare getBraceletFirmWare = new GetBraceletFirmWare();
        Packet.PacketProtocol requstFirmWare = getBraceletFirmWare.getRequest();
        if (requstFirmWare != null) {
            builder.addPackets(requstFirmWare);
        }
        SetBleDeviceFirmwareVersion setBleDeviceFirmwareVersion = new SetBleDeviceFirmwareVersion();
        Packet.PacketProtocol requestBleDeviceFirmwareVersion = setBleDeviceFirmwareVersion.getRequest();
        if (requestBleDeviceFirmwareVersion != null) {
            builder.addPackets(requestBleDeviceFirmwareVersion);
        }
        SetFavoritesFood setFavoritesFood = new SetFavoritesFood();
        Packet.PacketProtocol requestFood = setFavoritesFood.getRequest();
        if (requestFood != null) {
            builder.addPackets(requestFood);
        }

        GetFavoritesFood getFavoritesFood = new GetFavoritesFood();
        Packet.PacketProtocol requestFavorites = getFavoritesFood.getRequest();
        if (requestFavorites != null) {
            builder.addPackets(requestFavorites);
        }
        SetBloodPressure setBloodPressure = new SetBloodPressure();
        Packet.PacketProtocol requestBP = setBloodPressure.getRequest();
        if (requestBP != null) {
            builder.addPackets(requestBP);
        }

        GetBloodPressure getBloodPressure = new GetBloodPressure();
        Packet.PacketProtocol requestGetBP = getBloodPressure.getRequest();
        if (requestGetBP != null) {
            builder.addPackets(requestGetBP);
        }

        GetRestrictions getRestrictions = new GetRestrictions();
        Packet.PacketProtocol requestGetRestrictions = getRestrictions.getRequest();
        if (requestGetRestrictions != null) {
            builder.addPackets(requestGetRestrictions);
        }

        GetUpgradeDevices getUpgradeDevices = new GetUpgradeDevices();
        Packet.PacketProtocol requestGetUpgradeDevices = getUpgradeDevices.getRequest();
        if (requestGetUpgradeDevices != null) {
            builder.addPackets(requestGetUpgradeDevices);
        }

        SetGoalsUserMain goalsUserMain = new SetGoalsUserMain();
        Packet.PacketProtocol requestGoalsUserMain = goalsUserMain.getRequest();
        if (requestGoalsUserMain != null) {
            builder.addPackets(requestGoalsUserMain);
        }
        SetGoalsBloodPressure setGoalsBloodPressure = new SetGoalsBloodPressure();
        Packet.PacketProtocol requestGoalsBloodPressure = setGoalsBloodPressure.getRequest();
        if (requestGoalsBloodPressure != null) {
            builder.addPackets(requestGoalsBloodPressure);
        }

        GetGoalsBloodPressure getGoalsBloodPressure = new GetGoalsBloodPressure();
        Packet.PacketProtocol requestGetGoalsBloodPressure = getGoalsBloodPressure.getRequest();
        if (requestGetGoalsBloodPressure != null) {
            builder.addPackets(requestGetGoalsBloodPressure);
        }
        GetGoalsUserMain getGoalsUserMain = new GetGoalsUserMain();
        Packet.PacketProtocol requestGetGoalsUserMain = getGoalsUserMain.getRequest();
        if (requestGetGoalsUserMain != null) {
            builder.addPackets(requestGetGoalsUserMain);
        }

        SetBracletNotification bracletNotification = new SetBracletNotification();
        Packet.PacketProtocol requestBracletNotification = bracletNotification.getRequest();
        if (requestBracletNotification != null) {
            builder.addPackets(requestBracletNotification);
        }

        GetBracletNotification getBracletNotification = new GetBracletNotification();
        Packet.PacketProtocol requestGetBracletNotification = getBracletNotification.getRequest();
        if (requestGetBracletNotification != null) {
            builder.addPackets(requestGetBracletNotification);
        }

        SetSyncdate setSyncdate = new SetSyncdate();
        Packet.PacketProtocol requestSetSyncdate = setSyncdate.getRequest();
        if (requestSetSyncdate != null) {
            builder.addPackets(requestSetSyncdate);
        }

        SetUserTrainingHRM setUserTrainingHRM = new SetUserTrainingHRM();
        Packet.PacketProtocol requestSetUserTrainingHRM = setUserTrainingHRM.getRequest();
        if (requestSetUserTrainingHRM != null) {
            builder.addPackets(requestSetUserTrainingHRM);
        }

        GetUserTrainingHRM userTrainingHRM = new GetUserTrainingHRM();
        Packet.PacketProtocol requestUserTrainingHRM = userTrainingHRM.getRequest();
        if (requestUserTrainingHRM != null) {
            builder.addPackets(requestUserTrainingHRM);
        }

        SetExercises setExercises = new SetExercises();
        Packet.PacketProtocol requestSetExercices = setExercises.getRequest();
        if (requestSetExercices != null) {
            builder.addPackets(requestSetExercices);
        }

        GetExercises getExercises = new GetExercises();
        Packet.PacketProtocol requestGetExercices = getExercises.getRequest();
        if (requestGetExercices != null) {
            builder.addPackets(requestGetExercices);
        }

        SetCardioWorkouts setCardioWorkouts = new SetCardioWorkouts();
        Packet.PacketProtocol requestSetCardioWorkouts = setCardioWorkouts.getRequest();
        if (requestSetCardioWorkouts != null) {
            builder.addPackets(requestSetCardioWorkouts);
        }

        GetCardioWorkouts getCardioWorkouts = new GetCardioWorkouts();
        Packet.PacketProtocol requestGetCardioWorkouts = getCardioWorkouts.getRequest();
        if (requestGetCardioWorkouts != null) {
            builder.addPackets(requestGetCardioWorkouts);
        }

        SetStrengthWorkouts setStrengthWorkouts = new SetStrengthWorkouts();
        Packet.PacketProtocol requestSetStrengthWorkouts = setStrengthWorkouts.getRequest();
        if (requestSetStrengthWorkouts != null) {
            builder.addPackets(requestSetStrengthWorkouts);
        }

        GetStrengthWorkouts getStrengthWorkouts = new GetStrengthWorkouts();
        Packet.PacketProtocol requestGetStrengthWorkouts = getStrengthWorkouts.getRequest();
        if (requestGetStrengthWorkouts != null) {
            builder.addPackets(requestGetStrengthWorkouts);
        }

        Packet.PacketProtocol requestAnnouncements =
                new GetAnnouncements().getRequest();
        if (requestAnnouncements != null) {
            builder.addPackets(requestAnnouncements);
        }

        Packet.PacketProtocol requestAnnouncementsRead =
                new SetAnnouncementsRead().getRequest();
        if (requestAnnouncementsRead != null) {
            builder.addPackets(requestAnnouncementsRead);
        }

        GlucoseSet glucoseSet = new GlucoseSet();
        Packet.PacketProtocol requestSetGlucose = glucoseSet.getRequest();
        if (requestSetGlucose != null) {
            builder.addPackets(requestSetGlucose);
        }

        GlucoseGet glucoseGet = new GlucoseGet();
        builder.addPackets(glucoseGet.getRequest());

        // The config upload uses getRequestIfNeed rather than getRequest, and a null result skips
        // it like the others.
        Packet.PacketProtocol requestMobileConfigSet = new MobileConfigSet().getRequestIfNeed();
        if (requestMobileConfigSet != null) {
            builder.addPackets(requestMobileConfigSet);
        }

        // The configuration is always requested from the server.
        MobileConfigGet mobileConfigGet = new MobileConfigGet();
        builder.addPackets(mobileConfigGet.getRequest());

        // Returns the same builder it was given, now holding the appended packets.
        return builder;
    }

    /**
     * Drops disk-cached images for server data whose hash changed, using the keys collected in
     * processResponse. A changed subcategory key evicts one image per stored category row. A
     * changed brands key evicts one per stored restaurant and one per stored market. A changed
     * categories key evicts six fixed category images. Each URI is built from the same prefixes
     * and helpers the food screen classes expose.
     */
    private static void deleteCashImages(ArrayList<String> changedHashKeys) {
        if (changedHashKeys.contains("food/subcategories")) {
            // Reads all categories. Column 0 of each row is turned into an image code and appended
            // to the subcategory prefix to form the cache key.
            Cursor product_cat = ManagerLoader.submitProviderRequest(
                    new Loader(ValsaRexLifeApplication.getContext(),
                            ProductCategoryContract.getAllCategory()));

            // A null cursor skips eviction for this key without error.
            if (product_cat != null) {
                for (int i = 0; i < product_cat.getCount(); i++) {
                    product_cat.moveToPosition(i);
                    String uri_FatSecret = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories +
                            ValsaRexLifeUtils.getImageCodeByName(product_cat.getString(0));

                    ImageLoader.getInstance().getDiskCache().remove(uri_FatSecret);
                }
                product_cat.close();
            }
        }
        // Brand images come from two tables, restaurants and markets. Both map column 0 through
        // getBrandImageRes to get the cached URI.
        if (changedHashKeys.contains("food/brands")) {
            Cursor restaurantsList = ManagerLoader.submitProviderRequest(
                    new Loader(ValsaRexLifeApplication.getContext(),
                            RestaurantsContract.getAllRestaurants()));

            if (restaurantsList != null) {
                for (int i = 0; i < restaurantsList.getCount(); i++) {
                    restaurantsList.moveToPosition(i);
                    String uri = FoodCategoryScreenLogic.getBrandImageRes(restaurantsList.getString(0));

                    ImageLoader.getInstance().getDiskCache().remove(uri);
                }
                restaurantsList.close();
            }

            Cursor marketsList = ManagerLoader.submitProviderRequest(
                    new Loader(ValsaRexLifeApplication.getContext(),
                            MarketsContract.getAllMarkets()));

            if (marketsList != null) {
                for (int i = 0; i < marketsList.getCount(); i++) {
                    marketsList.moveToPosition(i);
                    String uri = FoodCategoryScreenLogic.getBrandImageRes(marketsList.getString(0));

                    ImageLoader.getInstance().getDiskCache().remove(uri);
                }
                marketsList.close();
            }
        }
        // These evictions don't read stored rows: the six titles come from FoodCategories enum
        // constants, each joined to the categories prefix.
        if (changedHashKeys.contains("food/categories")) {
            String imageUrlRestaurants = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories +
                    ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.PRODUCTS.getTitle());
            ImageLoader.getInstance().getDiskCache().remove(imageUrlRestaurants);

            imageUrlRestaurants = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories +
                    ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.RESTORAUNTS.getTitle());
            ImageLoader.getInstance().getDiskCache().remove(imageUrlRestaurants);


            imageUrlRestaurants = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories +
                    ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.SUOERMARKET.getTitle());
            ImageLoader.getInstance().getDiskCache().remove(imageUrlRestaurants);


            imageUrlRestaurants = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories +
                    ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.POPULAR_BRANDS.getTitle());
            ImageLoader.getInstance().getDiskCache().remove(imageUrlRestaurants);

            imageUrlRestaurants = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories +
                    ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.HOTELS.getTitle());
            ImageLoader.getInstance().getDiskCache().remove(imageUrlRestaurants);

            imageUrlRestaurants = FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories +
                    ValsaRexLifeUtils.getImageCodeByName(ContentFragment.FoodCategories.SCHOOL.getTitle());
            ImageLoader.getInstance().getDiskCache().remove(imageUrlRestaurants);
        }
    }

    /**
     * Applies a parsed sync result to local storage and signals the channel once everything,
     * including async follow-ups, has finished. Order matters. Hashes are saved and images evicted
     * first. Favorites and the water list come next, because the calorie v4 branch needs their
     * ids. A missing profile is then fetched synchronously, and only after that are the remaining
     * keys dispatched. The call counts as one task, so its own unregister fires completion only if
     * no follow-up is still pending.
     */
    public static void processResponse(ResponseObject response, ProgressOfProcessingResponse channel) throws RemoteException, OperationApplicationException {
        Log.i(TAG, "countMonitor.set 0");
        // Reset before registering, so any count left from an earlier sync is discarded and this
        // run starts at exactly one task.
        countMonitor.set(0);
        Logs.i(TAG, "AllSyncProcess.processResponse.registerNewTask");
        registerNewTask();

        // Success needs real map data. A null response, null data (as parse returns for ERROR) or
        // an EmptyPackage goes to the error branch.
        if (response != null && response.getData() != null && !response.getData().getClass().equals(EmptyPackage.class)) {
            HashMap<Integer, Object> responseMap = (HashMap<Integer, Object>) response.getData();
            ArrayList<String> changedHashKeys = new ArrayList<>();

            // Both sets stay empty if no favorites entry arrived, and then the calorie merge below
            // adds nothing from them.
            Set<Integer> relatedCalorieIds = new HashSet<>();
            Set<Integer> idsForCalorie = new HashSet<>();
            // Each server hash is compared with the stored value for the same key. Keys whose
            // value differs are collected for image eviction, and every hash is written back with
            // active set to 1 and the current time.
            if (responseMap.get(HASH_LIST_KEY) != null) {
                ArrayList<ContentProviderOperation> insertHashes = new ArrayList<>();
                for (AllSync.Hashes_v1 hash :
                        (List<AllSync.Hashes_v1>) ((ResponseObject) responseMap.get(HASH_LIST_KEY)).getData()) {
                    // A fresh insert builder per hash; all rows are applied together after the
                    // loop.
                    ContentProviderOperation.Builder operationBuilder = ContentProviderOperation.newInsert(Hashes_v1_Contract.getContentURI());
                    String hashKey = hash.getHashKey();
                    String hashValue = hash.getHashValue();
                    // A null cursor or a missing row leaves this default, so the key counts as
                    // changed whenever the server value differs from it.
                    String hashValueFromDb = "";
                    Cursor hashValueCurcor = ManagerLoader.submitProviderRequest(
                            new Loader(ValsaRexLifeApplication.getContext(),
                                    Hashes_v1_Contract.getHashValue(hashKey)));
                    if (hashValueCurcor != null) {
                        if (hashValueCurcor.getCount() > 0) {
                            hashValueCurcor.moveToFirst();
                            hashValueFromDb = hashValueCurcor.getString(0);
                        }
                        hashValueCurcor.close();
                    }
                    if (!hashValueFromDb.equals(hashValue)) {
                        changedHashKeys.add(hashKey);
                    }
                    operationBuilder.withValue(Hashes_v1_Contract.Contract.HASH_KEY.name(), hashKey);
                    operationBuilder.withValue(Hashes_v1_Contract.Contract.HASH_VALUE.name(), hashValue);
                    operationBuilder.withValue(Hashes_v1_Contract.Contract.IS_ACTIVE.name(), 1);
                    operationBuilder.withValue(Hashes_v1_Contract.Contract.CHANGED.name(), System.currentTimeMillis());
                    insertHashes.add(operationBuilder.build());
                }
                // One applyBatch on the given provider authority writes all hash rows. A failure
                // throws RemoteException or OperationApplicationException out of processResponse
                // before any sync data is handled; the counter raised above is reset at the next
                // call.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", insertHashes);
            }
            // Runs even with no hash list. An empty key list evicts nothing.
            deleteCashImages(changedHashKeys);

            // -1 marks no water id; the calorie v4 branch adds it only when it is positive.
            int waterFoodIdForCashing = -1;
            if (responseMap.get(Packet.PacketProtocol.EnumID.FAVORITE_FOOD_GET_v1.ordinal())!=null) {
                // Returns two sets. Index 0 holds food ids to fold into the calorie v4 food ids,
                // and index 1 holds ids to fold into its calorie types.
                Object[] favoriteAndCalorieIds = GetFavoritesFood.processResponse((ResponseObject) responseMap.get(Packet.PacketProtocol.EnumID.FAVORITE_FOOD_GET_v1.ordinal()), channel);
                relatedCalorieIds = (Set<Integer>) favoriteAndCalorieIds[0];
                idsForCalorie = (Set<Integer>) favoriteAndCalorieIds[1];
            }

            if (responseMap.get(Packet.PacketProtocol.EnumID.FATSECRET_LIST_GET_v1.ordinal())!=null) {
                // The returned water item id is later cached with the other food ids in the
                // calorie v4 branch.
                waterFoodIdForCashing = GetFatsecretWaterList.processResponse((ResponseObject) responseMap.get(Packet.PacketProtocol.EnumID.FATSECRET_LIST_GET_v1.ordinal()), channel);
                Log.d(Packet.PacketProtocol.EnumID.FATSECRET_LIST_GET_v1.name(), "waterFoodIdForCashing = " + waterFoodIdForCashing);
            }
            Log.i(TAG, "processResponse: responseMap" + responseMap.keySet().size());

            // Uses INSTANCE_FOR_SOME_WORK rather than INSTANCE. A failed or empty answer still
            // releases the wait but leaves no profile key, so the loop then skips profile handling
            // and its restrictions follow-up.
            if (!responseMap.containsKey(Packet.PacketProtocol.EnumID.PROFILE_GET_v9.ordinal())) {
                // Fetch the profile separately and block until the answer arrives.
                final boolean[] profileAnswered = {false};
                TCPAsyncManager.INSTANCE_FOR_SOME_WORK.sendRequest(new RequestModel(new GetProfile()), new ResponseListener() {
                    @Override
                    public void response(RequestModel request, ResponseObject response) {
                        if (response != null && response.getData() != null && !response.getData().getClass().equals(EmptyPackage.class)) {
                            // responseMap is changed here on the listener's thread, before the
                            // notify, while the sync thread is still blocked.
                            responseMap.put(Packet.PacketProtocol.EnumID.PROFILE_GET_v9.ordinal(), response);
                        }
                        Log.i("AllSyncProcess", "try unlock process");
                        synchronized (getProfileLocker) {
                            profileAnswered[0] = true;
                            getProfileLocker.notifyAll();
                        }
                    }
                });
                Log.i("AllSyncProcess", "try lock process");
                // The sync thread blocks here until the listener above has marked the answer under
                // the same lock, even when the answer came before this wait. The listener puts the
                // profile into responseMap before it notifies, so that entry is visible when the
                // loop below starts. An interrupt only prints the trace, and processing then goes
                // on without a profile entry.
                synchronized (getProfileLocker) {
                    try {
                        while (!profileAnswered[0])
                            getProfileLocker.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.i(TAG, "do work in process");
            // Keys are dispatched in HashMap order, which is unspecified, so no branch may rely on
            // another having run first; that is why the favorite and water ids were resolved
            // beforehand. Keys with no branch still count toward the progress divisor, such as
            // HASH_LIST_KEY, favorites, the water list and the write results.
            for (Integer key : responseMap.keySet()) {
                Log.i(TAG, "for ( Integer key : responseMap.keySet() ) ->" + key);
                // Second third of the bar, in integer arithmetic before Math.round. With 33 and,
                // say, 11 keys, 33 / 11 = 3, so keys report 33, 36, 39 and so on.
                SplashProgress.getInstance().smallStepChange("ALLSYNC", SPLASH_STEP_VELOCITY,
                        Math.round(SPLASH_STEP_VELOCITY / numberOfOperations +
                                SPLASH_STEP_VELOCITY / numberOfOperations / responseMap.size() * curStep));
                curStep++;
                if (key == Packet.PacketProtocol.EnumID.ALL_METRICS_GET_v2.ordinal()) {
                    GetMetrics.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.PROFILE_GET_v9.ordinal()) {
                    GetProfile.processResponse((ResponseObject) responseMap.get(key), channel);
                    // The restrictions fetch is asynchronous, so it is registered as a task first.
                    // Its listener unregisters it, and whichever of it and the final unregister
                    // below comes last saves the sync time and signals the channel.
                    registerNewTask();
                    TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetRestrictions()), new ResponseListener() {
                        @Override
                        public void response(RequestModel request, ResponseObject responce) {
                            // Called with whatever answer arrives, including null or empty
                            // responses, before the task is released.
                            GetRestrictions.processResponse(responce, channel);
                            if (unregisterTaskAndCheckMonitor() && channel != null) {
                                channel.onProgress(null, new HashSet<>(), false);
                            }
                        }
                    });
                } else if (key == Packet.PacketProtocol.EnumID.GOALS_GET_v3.ordinal()) {
                    GetGoals.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.ALL_METRICS_v2_GET_v2.ordinal()) {
                    GetMetricsBV2.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.USER_TRAINING_GET_v1.ordinal()) {
                    GetUserTrainingHRM.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.HEART_RATE_GET_v2.ordinal()) {
                    GetMetricsHRM.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.CALORIES_GET_v3.ordinal()) {
                    GetMyFood.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.CALORIES_GET_v4.ordinal()) {
                    // Returns two sets: index 0 holds food ids and index 1 holds calorie types.
                    // Both are extended in place below with the favorite and water ids.
                    Object[] daysAndFoodIds = GetMyFoodV2.processResponse((ResponseObject) responseMap.get(key), channel);
                    Set<Integer> foodIds = (Set<Integer>) daysAndFoodIds[0];
                    Set<Integer> calorieTypes = (Set<Integer>) daysAndFoodIds[1];
                    for (Integer foodId : relatedCalorieIds) {
                        foodIds.add(foodId);
                    }

                    // The -1 default, or any non-positive id, is not added.
                    if (waterFoodIdForCashing > 0){
                        foodIds.add(waterFoodIdForCashing);
                        Log.d(Packet.PacketProtocol.EnumID.FATSECRET_LIST_GET_v1.name(), "waterFoodIdForCashing added to position = " + (foodIds.size() - 1));
                    }

                    for (Integer arrow : idsForCalorie) {
                        calorieTypes.add(arrow);
                    }
                    daysAndFoodIds[0] = foodIds;
                    daysAndFoodIds[1] = calorieTypes;

                    // Puts the hard-coded school-brands key into the changed list on every calorie
                    // v4 result, so the follow-up job always receives it. The contains check
                    // avoids a duplicate entry.
                    if (!changedHashKeys.contains("valsarex_brands_school")) {
                        changedHashKeys.add("valsarex_brands_school");
                    }

                    // Runs on a fresh instance with the merged sets and the full changed-key list.
                    new GetMyFoodV2().startAfterProcessResponseJob(daysAndFoodIds, channel, changedHashKeys);
                } else if (key == Packet.PacketProtocol.EnumID.ALARMS_GET_v3.ordinal()) {
                    GetAlarms.processResponse((ResponseObject) responseMap.get(key), channel);
                }
                // A second chain starts here. Each key equals at most one ordinal, so a key
                // handled by the chain above matches nothing below.
                if (key == Packet.PacketProtocol.EnumID.ARTERIALPRESSURE_GET_v2.ordinal()) {
                    GetBloodPressure.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.DISCONNECT_DEVICE.ordinal()) {
                    // nothing to process
                } else if (key == Packet.PacketProtocol.EnumID.FATSECRET_REQUEST.ordinal()) {
                    // nothing to process
                } else if (key == Packet.PacketProtocol.EnumID.BD_SLEEP.ordinal()) {
                    // nothing to process
                } else if (key == Packet.PacketProtocol.EnumID.OTA_GET_v2.ordinal()) {
                    GetBraceletFirmWare.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.OTA_VERSION_SET.ordinal()) {
                    SetBleDeviceFirmwareVersion.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.BEHAVIOR_RULE_GET_v1.ordinal()) {
                    // Restrictions can be processed twice in one sync: here from the combined
                    // reply, and again from the follow-up request sent after a profile.
                    GetRestrictions.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.UPGRADE_DEVICES_GET_v1.ordinal()) {
                    GetUpgradeDevices.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.USER_MAIN_GOALS_GET_v2.ordinal()) {
                    GetGoalsUserMain.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.BLOOD_PRESSURE_GOALS_GET_v1.ordinal()) {
                    GetGoalsBloodPressure.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.NOTIFICATION_SETTINGS_GET_v1.ordinal()) {
                    GetBracletNotification.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.EXERCISES_GET_v1.ordinal()) {
                    GetExercises.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.CARDIO_WORKOUTS_GET_v1.ordinal()) {
                    GetCardioWorkouts.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.STRENGTH_WORKOUTS_GET_v1.ordinal()) {
                    GetStrengthWorkouts.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.ANNOUNCEMENT_GET_v2.ordinal()) {
                    GetAnnouncements.Companion.
                            processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.COMPETITION_RATING_GET_v2.ordinal()) {
                    CompetitionsRatingGet.Companion.
                            processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.GLUCOSE_GET_v1.ordinal()) {
                    GlucoseGet.processResponse((ResponseObject) responseMap.get(key), channel);
                } else if (key == Packet.PacketProtocol.EnumID.MOBILE_CONFIG_GET_v1.ordinal()) {
                    MobileConfigGet.Companion.
                            processResponse((ResponseObject) responseMap.get(key), channel);
                }
            }
            // Reset so the next parse starts its progress at zero.
            curStep = 0;

            Logs.i(TAG, "AllSyncProcess.processResponse.unregisterTaskAndCheckMonitor");
            // Releases this call's own task. It returns true only when no follow-up is still
            // pending, and by then the sync time has already been saved; the channel is then told
            // the work finished without error.
            if (unregisterTaskAndCheckMonitor() && channel != null) {
                channel.onProgress(null, new HashSet<>(), false);
            }
        } else {
            // Error branch: the task is released without moving the last-sync time or saving the
            // range, so the next sync asks for the same period again.
            Log.i(TAG, "processResponse:error");
            // A plain decrement brings the counter back from the single registration at the start.
            // The channel then gets the error flag true and null sets.
            countMonitor.decrementAndGet();
            if (channel != null) {
                channel.onProgress(null, null, true);
            }
        }

    }

    /**
     * Adds one outstanding task. Each call needs exactly one matching
     * unregisterTaskAndCheckMonitor, or the count never reaches zero and no sync time is saved.
     * The stack trace is captured only for the log line.
     */
    public static void registerNewTask() {
        StackTraceElement stackTraceElements[] = Thread.currentThread().getStackTrace();
        Log.i(TAG, "registerNewTask:" + countMonitor.get());
        Log.i(TAG, "stackTraceElements:" + Arrays.toString(stackTraceElements));
        countMonitor.incrementAndGet();
    }

    /**
     * Removes one task. When the count reaches zero or below, it completes the sync: it saves the
     * metrics range, then the new last-sync time, and returns true so the caller notifies the
     * channel. The check uses the value returned by the atomic decrement, not the later reads, so
     * it sees exactly the count this call produced.
     */
    public static boolean unregisterTaskAndCheckMonitor() {
        StackTraceElement stackTraceElements[] = Thread.currentThread().getStackTrace();
        int result = countMonitor.decrementAndGet();
        Log.i(TAG, "unregisterTaskAndCheckMonitor:" + countMonitor.get());
        Log.i(TAG, "stackTraceElements:" + Arrays.toString(stackTraceElements));


        Log.i(TAG, "unregisterTaskAndCheckMonitor:" + countMonitor.get());
        // Using at-most-zero rather than equality also completes the sync when the count has gone
        // negative.
        if (result <= 0) {
            long timeMills = System.currentTimeMillis();

            // Same first-sync rule as getRequest: with no stored time, the saved range starts at
            // local midnight 14 days back.
            if (ValsaRexLifePreferences.getLastSyncServer() == 0) {
                long timeDayAgo = getTimeDayAgo(14);
                Data.rangeTimeMetrics().saveRangeTimeAllMetrics(timeDayAgo, timeMills);
            } else {
                // The range must be saved before setLastSyncServer below, because its start is the
                // old value. Swapped, the start would be read after it was set to timeMills,
                // giving a range from now to now.
                Data.rangeTimeMetrics().saveRangeTimeAllMetrics(ValsaRexLifePreferences.getLastSyncServer(), timeMills);
            }
            // The next getRequest starts its incremental window at this instant.
            ValsaRexLifePreferences.setLastSyncServer(timeMills);
            return true;
        }
        return false;
    }

}
