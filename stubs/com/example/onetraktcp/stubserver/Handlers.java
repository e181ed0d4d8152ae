// Stand-in for the app's own server, written for this project: answers each request packet from what the
// stand-in server keeps (Store), with the protocol's error packets (api/Error.java) where a request fails.
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.Alarms;
import com.example.onetraktcp.api.AllSync;
import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.Calories;
import com.example.onetraktcp.api.Competition;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Error;
import com.example.onetraktcp.api.Exercises;
import com.example.onetraktcp.api.Fatsecret;
import com.example.onetraktcp.api.Goals;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Onetrakfood;
import com.example.onetraktcp.api.Ota;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Packet.PacketProtocol.EnumID;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.api.Storage;
import com.example.onetraktcp.api.Surveys;
import com.example.onetraktcp.api.Syncdate;
import com.example.onetraktcp.stubserver.Store.Account;
import com.example.onetraktcp.stubserver.Store.Kind;
import com.example.onetraktcp.stubserver.Store.Range;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID;
import static com.example.onetraktcp.stubserver.Store.millis;

public class Handlers {

    /** A request that fails with one of the protocol's error ids. */
    static class Failure extends Exception {
        final EnumErrorID id;

        Failure(EnumErrorID id, String text) {
            super(text);
            this.id = id;
        }
    }

    // What each user keeps, keyed as the app keys it (a record sent again replaces the older one).
    static final Kind<Metrics.MetricsProtocol_v1> METRICS = new Kind<>("metrics",
            m -> millis(m.getRange().getFromDatetime()) + (m.hasSleepsArray() ? "s" : "a"),
            m -> millis(m.getRange().getFromDatetime()));
    static final Kind<Metrics.Metrics_v2Protocol_v1> METRICS_V2 = new Kind<>("metrics_v2",
            m -> millis(m.getMetricDatetime()) + (m.getIsSleep() ? "s" : "a"), m -> millis(m.getMetricDatetime()));
    static final Kind<Metrics.HeartRateStruct_v1> HEART_RATES = new Kind<>("heart_rates",
            m -> "" + millis(m.getMetricDatetime()), m -> millis(m.getMetricDatetime()));
    static final Kind<Metrics.ArterialPressureStruct_v1> PRESSURES = new Kind<>("pressures",
            m -> "" + m.getDatetimeMsId(), m -> millis(m.getMetricTime()));
    static final Kind<Metrics.UserTrainingStruct_v1> TRAININGS = new Kind<>("trainings",
            m -> millis(m.getStartDatetime()) + "/" + m.getType().getNumber(), m -> millis(m.getStartDatetime()));
    static final Kind<Goals.GoalStruct_v1> GOALS = new Kind<>("goals",
            m -> m.getGoalsTypeId() + "/" + millis(m.getRange().getFromDatetime()), null);
    static final Kind<Goals.UserMainGoalStruct_v1> MAIN_GOALS = new Kind<>("main_goals",
            m -> "" + millis(m.getFromDate()), null);
    static final Kind<Goals.BloodPressureGoalsProtocol_v1> PRESSURE_GOALS = new Kind<>("pressure_goals", m -> "", null);
    static final Kind<Alarms.AlarmStruct_v2> ALARMS = new Kind<>("alarms", m -> "" + m.getNumber(), null);
    static final Kind<Alarms.NotificationSettingsStruct_v1> NOTIFICATIONS = new Kind<>("notifications",
            m -> "" + m.getType().getNumber(), null);
    static final Kind<Calories.CaloriesStruct_v2> CALORIES = new Kind<>("calories",
            m -> "" + m.getDatetimeMsId(), m -> millis(m.getMealTime()));
    static final Kind<Onetrakfood.FavoriteFoodStruct_v1> FAVORITES = new Kind<>("favorites",
            m -> m.getFatsecretFoodId() + "/" + m.getValsarexFoodId(), null);
    static final Kind<Onetrakfood.MealScheduleStruct_v1> MEAL_SCHEDULES = new Kind<>("meal_schedules",
            m -> "" + m.getMealTypeId(), null);
    static final Kind<Exercises.CardioExerciseStruct_v1> CARDIO_EXERCISES = new Kind<>("cardio_exercises",
            m -> "" + m.getDatetimeMsId(), null);
    static final Kind<Exercises.StrengthExerciseStruct_v1> STRENGTH_EXERCISES = new Kind<>("strength_exercises",
            m -> "" + m.getDatetimeMsId(), null);
    static final Kind<Exercises.CardioWorkoutStruct_v1> CARDIO_WORKOUTS = new Kind<>("cardio_workouts",
            m -> "" + m.getDatetimeMsId(), m -> millis(m.getStartDatetime()));
    static final Kind<Exercises.StrengthWorkoutStruct_v1> STRENGTH_WORKOUTS = new Kind<>("strength_workouts",
            m -> "" + m.getDatetimeMsId(), m -> millis(m.getStartDatetime()));
    static final Kind<Syncdate.SyncDateStruct_v1> SYNC_DATES = new Kind<>("sync_dates", m -> m.getMacAddress(), null);
    static final Kind<Ota.SetDeviceVersionProtocol_v1> FIRMWARE_VERSIONS = new Kind<>("firmware_versions",
            m -> mac(m.getMacAddress()), null);
    static final Kind<Surveys.AnswerStruct_v1> ANSWERS = new Kind<>("answers", m -> "" + m.getQuestionId(), null);

    private final Store store;
    private int nextExerciseId = 1;
    private final CompetitionHandlers competitions;
    private final GlucoseConfigHandlers glucoseConfig;
    private final OperatorDataHandlers operatorData;

    Handlers(Store store) {
        this.store = store;
        competitions = new CompetitionHandlers(this, store);
        glucoseConfig = new GlucoseConfigHandlers(store);
        operatorData = new OperatorDataHandlers(store);
    }

    /** The answer to one packet: its reply, or an ERROR packet. Call with the store locked. */
    PacketProtocol handle(PacketProtocol p, Range syncRange) {
        try {
            return dispatch(p, syncRange);
        } catch (Failure f) {
            return error(f.id, f.getMessage());
        } catch (InvalidProtocolBufferException e) {
            return error(EnumErrorID.BODY_BAD, e.getMessage());
        }
    }

    static PacketProtocol error(EnumErrorID id, String text) {
        Error.ErrorProtocol_v1.Builder e = Error.ErrorProtocol_v1.newBuilder().setId(id);
        if (text != null) e.setBody(ByteString.copyFromUtf8(text));
        return PacketProtocol.newBuilder().setId(EnumID.ERROR).setBody(e.build().toByteString()).build();
    }

    private static PacketProtocol reply(EnumID id, ByteString body) {
        PacketProtocol.Builder b = PacketProtocol.newBuilder().setId(id);
        if (body != null) b.setBody(body);
        return b.build();
    }

    private static PacketProtocol reply(EnumID id, Message body) {
        return reply(id, body.toByteString());
    }

    private static final ByteString OK = ByteString.copyFromUtf8("OK");

    /** The window a read asks for: its own range body, else the ALL_SYNC range (null: everything). */
    private static Range range(PacketProtocol p, Range syncRange) throws InvalidProtocolBufferException {
        if (p.hasBody() && !p.getBody().isEmpty()) {
            return new Range(Datetime.DateTimeRangeStruct_v1.parseFrom(p.getBody()));
        }
        return syncRange;
    }

    static String mac(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase();
    }

    private PacketProtocol dispatch(PacketProtocol p, Range syncRange) throws Failure, InvalidProtocolBufferException {
        EnumID id = p.getId();
        switch (id) {
            case REG_v2:
                return register(p);
            case AUTH:
                return login(p);
            case OAUTH2: {
                Auth.OAuth2Protocol_v1 o = Auth.OAuth2Protocol_v1.parseFrom(p.getBody());
                return socialLogin(id, o.getProvider().name(), o.getUid(), o.getExtraData(), null, p.getSession());
            }
            case OAUTH2_v3: {
                Auth.OAuth2Protocol_v2 o = Auth.OAuth2Protocol_v2.parseFrom(p.getBody());
                return socialLogin(id, o.getProvider().name(), o.getToken(), o.getExtraData(),
                        o.hasEmail() ? o.getEmail() : null, p.getSession());
            }
            case SERVER_TIME:
                return reply(id, Store.struct(System.currentTimeMillis()));
            default:
                break;
        }

        Account a = store.bySession(p.getSession());
        if (a == null) throw new Failure(EnumErrorID.SESSION_NOT_FOUND_OR_EXPIRED, "Session not found or expired");

        switch (id) {
            case ALL_SYNC_v14:
                return allSync(a, p);

            // profile, accounts and devices
            case PROFILE_GET_v10:
                return reply(id, profileOf(a));
            case PROFILE_SET_v10:
                setProfile(a, Profile.ProfileProtocol_v10.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);
            case CHANGE_PASSWORD_v1:
                return changePassword(a, Profile.ChangePasswordProtocol_v1.parseFrom(p.getBody()));
            case APPEND_ACCOUNT_v2:
                appendAccount(a, Profile.ManageAccounts_v2.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);
            case DELETE_ACCOUNT_v2:
                deleteAccount(a, Profile.ManageAccounts_v2.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);
            case CHECK_MAC_ADDRESS_v2:
                return reply(id, checkMac(a, Profile.CheckMacAddressProtocol_v2.parseFrom(p.getBody()).getMacAddress()));
            case DISCONNECT_DEVICE:
                disconnect(a, Profile.DisconnectDeviceProtocol_v1.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);
            case UPGRADE_DEVICES_SET_v1:
                for (Profile.UserDeviceStruct_v2 d : Profile.UpgradeDeviceProtocol_v1.parseFrom(p.getBody()).getDevicesList()) {
                    putDevice(a, d);
                }
                return reply(id, ByteString.EMPTY);
            case UPGRADE_DEVICES_GET_v1:
                return reply(id, Profile.UpgradeDeviceProtocol_v1.newBuilder().addAllDevices(a.devices.values()).build());
            case BEHAVIOR_RULE_GET_v1:
                return reply(id, store.behaviors.rulesFor(Profile.BehaviorTypesProtocol_v1.parseFrom(p.getBody())));
            case SYNC_DATE_SET_v1:
                for (Syncdate.SyncDateStruct_v1 s : Syncdate.SyncDateProtocol_v1.parseFrom(p.getBody()).getAllSyncDevicesList()) {
                    store.put(a, SYNC_DATES, s);
                }
                return reply(id, ByteString.EMPTY);
            case SYNC_DATE_GET_v1:
                return reply(id, Syncdate.SyncDateProtocol_v1.newBuilder().addAllAllSyncDevices(store.list(a, SYNC_DATES, null)).build());
            case OTA_VERSION_SET:
                store.put(a, FIRMWARE_VERSIONS, Ota.SetDeviceVersionProtocol_v1.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);
            case OTA_GET_v2:
                return reply(id, store.behaviors.offers(store.http));
            case KEY_VALUE_STORAGE_v1:
                return reply(id, keyValue(a, Storage.KeyValueStorageProtocol_v1.parseFrom(p.getBody())));
            case TCP_ERROR_STATISTIC_SET_v1:
                store.errorReports.add(Error.TCPErrorStatisticProtocol_v1.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);

            // metrics
            case ALL_METRICS_ADD:
                for (Metrics.MetricsProtocol_v1 m : Metrics.AllMetricsProtocol_v1.parseFrom(p.getBody()).getAllMetricsList()) {
                    store.put(a, METRICS, withSleepTime(m));
                }
                return reply(id, ByteString.EMPTY);
            case ALL_METRICS_GET_v2:
                return reply(id, Metrics.AllMetricsProtocol_v1.newBuilder().addAllAllMetrics(store.list(a, METRICS, range(p, syncRange))).build());
            case ALL_METRICS_v2_ADD_v1:
                for (Metrics.Metrics_v2Protocol_v1 m : Metrics.AllMetrics_v2Protocol_v1.parseFrom(p.getBody()).getMetricsList()) {
                    store.put(a, METRICS_V2, m);
                }
                return reply(id, ByteString.EMPTY);
            case ALL_METRICS_v2_GET_v2:
                return reply(id, Metrics.AllMetrics_v2Protocol_v1.newBuilder().addAllMetrics(store.list(a, METRICS_V2, range(p, syncRange))).build());
            case HEART_RATE_SET_v1:
                for (Metrics.HeartRateStruct_v1 m : Metrics.HeartRateProtocol_v1.parseFrom(p.getBody()).getHeartRatesList()) {
                    store.put(a, HEART_RATES, m);
                }
                return reply(id, ByteString.EMPTY);
            case HEART_RATE_GET_v2:
                return reply(id, Metrics.HeartRateProtocol_v1.newBuilder().addAllHeartRates(store.list(a, HEART_RATES, range(p, syncRange))).build());
            case ARTERIALPRESSURE_SET_v1:
                for (Metrics.ArterialPressureStruct_v1 m : Metrics.ArterialPressureProtocol_v1.parseFrom(p.getBody()).getArterialPressuresList()) {
                    store.put(a, PRESSURES, m);
                }
                return reply(id, ByteString.EMPTY);
            case ARTERIALPRESSURE_GET_v2:
                return reply(id, Metrics.ArterialPressureProtocol_v1.newBuilder().addAllArterialPressures(store.list(a, PRESSURES, range(p, syncRange))).build());
            case USER_TRAINING_SET_v1:
                for (Metrics.UserTrainingStruct_v1 m : Metrics.UserTrainingProtocol_v1.parseFrom(p.getBody()).getUserTrainingsList()) {
                    store.put(a, TRAININGS, m);
                }
                return reply(id, ByteString.EMPTY);
            case USER_TRAINING_GET_v1:
                return reply(id, Metrics.UserTrainingProtocol_v1.newBuilder().addAllUserTrainings(store.list(a, TRAININGS, range(p, syncRange))).build());

            // goals
            case GOALS_SET:
                for (Goals.GoalStruct_v1 g : Goals.GoalsProtocol_v1.parseFrom(p.getBody()).getGoalsList()) {
                    store.put(a, GOALS, g);
                }
                return reply(id, ByteString.EMPTY);
            case GOALS_GET_v3:
                return reply(id, Goals.GoalsProtocol_v1.newBuilder().addAllGoals(store.list(a, GOALS, range(p, syncRange))).build());
            case USER_MAIN_GOALS_SET_v1:
                for (Goals.UserMainGoalStruct_v1 g : Goals.UserMainGoalProtocol_v1.parseFrom(p.getBody()).getGoalsList()) {
                    store.put(a, MAIN_GOALS, g);
                }
                return reply(id, ByteString.EMPTY);
            case USER_MAIN_GOALS_GET_v2:
                return reply(id, Goals.UserMainGoalProtocol_v1.newBuilder().addAllGoals(store.list(a, MAIN_GOALS, range(p, syncRange))).build());
            case BLOOD_PRESSURE_GOALS_SET_v1:
                store.put(a, PRESSURE_GOALS, Goals.BloodPressureGoalsProtocol_v1.parseFrom(p.getBody()));
                return reply(id, ByteString.EMPTY);
            case BLOOD_PRESSURE_GOALS_GET_v1: {
                Goals.BloodPressureGoalsProtocol_v1 g = store.get(a, PRESSURE_GOALS, "");
                return reply(id, g != null ? g : Goals.BloodPressureGoalsProtocol_v1.getDefaultInstance());
            }

            // alarms and bracelet notifications
            case ALARMS_SET_v2:
                for (Alarms.AlarmStruct_v2 al : Alarms.AlarmsProtocol_v2.parseFrom(p.getBody()).getAllAlarmsList()) {
                    // a slot another phone changed later stays: the app sends all its slots, stale ones too
                    Alarms.AlarmStruct_v2 kept = store.get(a, ALARMS, "" + al.getNumber());
                    if (kept == null || millis(kept.getChanged()) <= millis(al.getChanged())) store.put(a, ALARMS, al);
                }
                return reply(id, ByteString.EMPTY);
            case ALARMS_GET_v3:
                return reply(id, Alarms.AlarmsProtocol_v2.newBuilder().addAllAllAlarms(store.list(a, ALARMS, range(p, syncRange))).build());
            case NOTIFICATION_SETTINGS_SET_v1:
                for (Alarms.NotificationSettingsStruct_v1 n : Alarms.NotificationSettingsProtocol_v1.parseFrom(p.getBody()).getAllNotificationsList()) {
                    store.put(a, NOTIFICATIONS, n);
                }
                return reply(id, ByteString.EMPTY);
            case NOTIFICATION_SETTINGS_GET_v1:
                return reply(id, Alarms.NotificationSettingsProtocol_v1.newBuilder().addAllAllNotifications(store.list(a, NOTIFICATIONS, range(p, syncRange))).build());

            // food diary
            case CALORIES_SET_v2:
                for (Calories.CaloriesStruct_v2 c : Calories.CaloriesProtocol_v2.parseFrom(p.getBody()).getCaloriesList()) {
                    store.put(a, CALORIES, c);
                }
                return reply(id, ByteString.EMPTY);
            case CALORIES_GET_v4:
                return reply(id, Calories.CaloriesProtocol_v2.newBuilder().addAllCalories(store.list(a, CALORIES, range(p, syncRange))).build());
            case CALORIES_GET_v3:
                // entries of the old diary format (CaloriesStruct_v1) are never sent by this app, so none are kept
                range(p, syncRange);
                return reply(id, Calories.CaloriesProtocol_v1.getDefaultInstance());
            case FATSECRET_LIST_GET_v1:
                return reply(id, store.catalog.lists());
            case FAVORITE_FOOD_SET_v1:
                for (Onetrakfood.FavoriteFoodStruct_v1 f : Onetrakfood.FavoriteFoodProtocol_v1.parseFrom(p.getBody()).getFavoriteFoodsList()) {
                    store.put(a, FAVORITES, f);
                }
                return reply(id, ByteString.EMPTY);
            case FAVORITE_FOOD_GET_v1:
                return reply(id, Onetrakfood.FavoriteFoodProtocol_v1.newBuilder().addAllFavoriteFoods(store.list(a, FAVORITES, range(p, syncRange))).build());
            case MEAL_SCHEDULES_SET_v1:
                for (Onetrakfood.MealScheduleStruct_v1 m : Onetrakfood.MealScheduleProtocol_v1.parseFrom(p.getBody()).getAllMealSchedulesList()) {
                    store.put(a, MEAL_SCHEDULES, m);
                }
                return reply(id, ByteString.EMPTY);
            case MEAL_SCHEDULES_GET_v1:
                return reply(id, Onetrakfood.MealScheduleProtocol_v1.newBuilder().addAllAllMealSchedules(store.list(a, MEAL_SCHEDULES, range(p, syncRange))).build());

            // catalogs and food lookups, from the catalog data (Catalog)
            case CATALOGS_GET_URL:
                return reply(id, ByteString.copyFromUtf8(store.http.url(Catalog.FILE)));
            case CATALOGS_GET_DB:
                return reply(id, store.catalog.catalogs(range(p, syncRange)));
            case FATSECRET_REQUEST:
                return reply(id, ByteString.copyFromUtf8(store.catalog.fatsecret(Fatsecret.FatsecretProtocol_v1.parseFrom(p.getBody()).getRequestJson())));
            case ONETRAKFOOD_REQUEST:
                return reply(id, ByteString.copyFromUtf8(store.catalog.onetrakfood(Onetrakfood.ValsaRexFoodProtocol_v1.parseFrom(p.getBody()).getRequestJson())));

            // exercises and workouts
            case EXERCISES_SET_v1:
                return reply(id, setExercises(a, Exercises.ExercisesProtocol_v1.parseFrom(p.getBody())));
            case EXERCISES_GET_v1: {
                Range r = range(p, syncRange);
                return reply(id, store.catalog.exercises(r).toBuilder()
                        .addAllCardioExercises(store.list(a, CARDIO_EXERCISES, r))
                        .addAllStrengthExercises(store.list(a, STRENGTH_EXERCISES, r)).build());
            }
            case CARDIO_WORKOUTS_SET_v1:
                for (Exercises.CardioWorkoutStruct_v1 w : Exercises.CardioWorkoutsProtocol_v1.parseFrom(p.getBody()).getWorkoutsList()) {
                    store.put(a, CARDIO_WORKOUTS, w);
                }
                return reply(id, OK);
            case CARDIO_WORKOUTS_GET_v1:
                return reply(id, Exercises.CardioWorkoutsProtocol_v1.newBuilder().addAllWorkouts(store.list(a, CARDIO_WORKOUTS, range(p, syncRange))).build());
            case STRENGTH_WORKOUTS_SET_v1:
                for (Exercises.StrengthWorkoutStruct_v1 w : Exercises.StrengthWorkoutsProtocol_v1.parseFrom(p.getBody()).getWorkoutsList()) {
                    store.put(a, STRENGTH_WORKOUTS, w);
                }
                return reply(id, OK);
            case STRENGTH_WORKOUTS_GET_v1:
                return reply(id, Exercises.StrengthWorkoutsProtocol_v1.newBuilder().addAllWorkouts(store.list(a, STRENGTH_WORKOUTS, range(p, syncRange))).build());

            // competitions: the weekly step rating over the users' kept metrics
            case COMPETITION_RATING_GET_v2:
                return reply(id, rating(a));
            case COMPETITION_ADD_v1:
            case COMPETITION_GET_v1:
            case COMPETITION_GET_FOR_INVITATION_v1:
            case COMPETITION_ADD_PARTICIPANTS_v1:
            case COMPETITION_SET_PARTICIPANT_STATUS_v1:
            case COMPETITION_OVERVIEW_GET_v1:
            case COMPETITION_PARTICIPANT_SEARCH_GET_v1:
                return competitions.handle(a, p);

            case GLUCOSE_SET_v1:
            case GLUCOSE_GET_v1:
            case MOBILE_CONFIG_SET_v1:
            case MOBILE_CONFIG_GET_v1:
                return glucoseConfig.handle(a, p);

            // announcements and surveys from the operator's data files
            case ANNOUNCEMENT_GET_v2:
            case ANNOUNCEMENT_READ_SET_v1:
            case QUESTION_GET_v1:
            case ANSWER_SET_v1:
                return operatorData.handle(a, p);

            default:
                throw new Failure(EnumErrorID.HANDLER_NOT_REALIZED, "No handler for " + id);
        }
    }

    // ---- auth

    private PacketProtocol register(PacketProtocol p) throws Failure, InvalidProtocolBufferException {
        Auth.AuthProtocol_v1 r = Auth.AuthProtocol_v1.parseFrom(p.getBody());
        String email = r.getEmail().trim();
        if (!validEmail(email)) throw new Failure(EnumErrorID.AUTH_ERROR, "Enter a valid email");
        if (r.getPassword().isEmpty()) throw new Failure(EnumErrorID.AUTH_ERROR, "Enter a password");
        if (store.byEmail(email) != null) throw new Failure(EnumErrorID.AUTH_DUPLICATE_EMAIL, "This email is already registered");
        // a registration under a session adds an email login to that (social) account
        Account a = store.bySession(p.getSession());
        if (a == null || a.email != null) a = newAccount();
        a.email = email;
        a.password = r.getPassword();
        return reply(EnumID.REG_v2, ByteString.EMPTY);
    }

    private PacketProtocol login(PacketProtocol p) throws Failure, InvalidProtocolBufferException {
        Auth.AuthProtocol_v1 r = Auth.AuthProtocol_v1.parseFrom(p.getBody());
        Account a = store.byEmail(r.getEmail().trim());
        if (a == null) throw new Failure(EnumErrorID.AUTH_ERROR, "User not found");
        if (a.password == null || !a.password.equals(r.getPassword())) throw new Failure(EnumErrorID.AUTH_WRONG_PASSWORD, "Wrong password");
        return PacketProtocol.newBuilder().setId(EnumID.AUTH).setSession(store.openSession(a)).build();
    }

    /**
     * The provider's uid (OAUTH2) or token (OAUTH2_v3) names the social account. A known one logs in.
     * An unknown one is linked to the account of the session sent along, or else makes a new account;
     * OAUTH2_v3 first asks for an email (answers the request back without a session) and refuses an
     * email another account has.
     */
    private PacketProtocol socialLogin(EnumID id, String provider, String uid, String extra, String email, String session) throws Failure {
        if (uid == null || uid.isEmpty()) throw new Failure(EnumErrorID.AUTH_ERROR, "Wrong token");
        Account a = store.bySocial(provider, uid);
        if (a == null) {
            Account current = store.bySession(session);
            if (id == EnumID.OAUTH2_v3 && current == null) {
                if (email == null || email.isEmpty()) {
                    Auth.OAuth2Protocol_v2 ask = Auth.OAuth2Protocol_v2.newBuilder()
                            .setProvider(Auth.OAuth2Protocol_v2.EnumProvider.valueOf(provider)).setToken(uid)
                            .setExtraData(extra).setEmail("").build();
                    return reply(id, ask);
                }
                if (!validEmail(email)) throw new Failure(EnumErrorID.AUTH_ERROR, "Enter a valid email");
                if (store.byEmail(email) != null) throw new Failure(EnumErrorID.AUTH_DUPLICATE_EMAIL, "This email is already registered");
            }
            a = current != null ? current : newAccount();
            a.socials.add(new Store.Social(provider, uid, extra));
            if (a.email == null && email != null && !email.isEmpty()) {
                a.profile = a.profile.toBuilder().setEmail(email).build();
            }
        }
        return PacketProtocol.newBuilder().setId(id).setSession(store.openSession(a)).build();
    }

    /** A new account holds its five ordinary alarm slots (numbers 0..4), cleared, for the app to fill. */
    private Account newAccount() {
        Account a = store.newAccount();
        for (int number = 0; number < 5; number++) {
            store.put(a, ALARMS, Alarms.AlarmStruct_v2.newBuilder().setNumber(number).setCleared(true)
                    .setChanged(Store.struct(a.created)).build());
        }
        return a;
    }

    private static boolean validEmail(String email) {
        int at = email.indexOf('@');
        return at > 0 && at == email.lastIndexOf('@') && email.indexOf('.', at) > at + 1 && !email.endsWith(".");
    }

    private PacketProtocol changePassword(Account a, Profile.ChangePasswordProtocol_v1 c) throws Failure {
        if (a.email == null) throw new Failure(EnumErrorID.AUTH_ERROR, "No email login");
        if (a.password == null || !a.password.equals(c.getOldPassword())) throw new Failure(EnumErrorID.AUTH_WRONG_PASSWORD, "Wrong password");
        if (c.getNewPassword().isEmpty() || !c.getNewPassword().equals(c.getNewPasswordConfirm())) {
            throw new Failure(EnumErrorID.BODY_BAD, "Passwords do not match");
        }
        a.password = c.getNewPassword();
        return reply(EnumID.CHANGE_PASSWORD_v1, ByteString.EMPTY);
    }

    /** Links an email or social login to this account; one linked elsewhere moves only with force. */
    private void appendAccount(Account a, Profile.ManageAccounts_v2 m) throws Failure {
        if (m.hasUserEmail()) {
            String email = m.getUserEmail().getEmail().trim();
            if (!validEmail(email)) throw new Failure(EnumErrorID.AUTH_ERROR, "Enter a valid email");
            Account other = store.byEmail(email);
            if (other != null && other != a) {
                if (!m.getForce()) throw new Failure(EnumErrorID.ACCOUNT_EXISTS, "The email belongs to another account");
                other.email = null;
            }
            a.email = email;
            a.password = m.getUserEmail().getPassword();
        } else if (m.hasSocialAccount()) {
            Auth.OAuth2Protocol_v2 s = m.getSocialAccount();
            String provider = s.getProvider().name();
            Account other = store.bySocial(provider, s.getToken());
            if (other == a) return;
            if (other != null) {
                if (!m.getForce()) throw new Failure(EnumErrorID.ACCOUNT_EXISTS, "The account belongs to another user");
                removeSocial(other, provider, s.getToken());
            }
            a.socials.add(new Store.Social(provider, s.getToken(), s.getExtraData()));
        } else {
            throw new Failure(EnumErrorID.BODY_BAD, "No account given");
        }
    }

    private void deleteAccount(Account a, Profile.ManageAccounts_v2 m) throws Failure {
        if (a.logins() < 2) throw new Failure(EnumErrorID.SINGLE_ACCOUNT, "The only login cannot be removed");
        if (m.hasUserEmail()) {
            if (a.email == null || !a.email.equalsIgnoreCase(m.getUserEmail().getEmail().trim())) {
                throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No such login");
            }
            a.email = null;
            a.password = null;
        } else if (m.hasSocialAccount()) {
            if (!removeSocial(a, m.getSocialAccount().getProvider().name(), m.getSocialAccount().getToken())) {
                throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No such login");
            }
        } else {
            throw new Failure(EnumErrorID.BODY_BAD, "No account given");
        }
    }

    private static boolean removeSocial(Account a, String provider, String uid) {
        for (int i = 0; i < a.socials.size(); i++) {
            if (a.socials.get(i).provider.equals(provider) && a.socials.get(i).uid.equals(uid)) {
                a.socials.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---- profile and devices

    private Profile.ProfileProtocol_v10 profileOf(Account a) {
        Profile.UserAccountsStruct_v1.Builder acc = Profile.UserAccountsStruct_v1.newBuilder();
        if (a.email != null) acc.setEmailAccount(a.email);
        for (Store.Social s : a.socials) {
            acc.addSocialAccounts(Auth.OAuth2Protocol_v1.newBuilder().setUid(s.uid)
                    .setProvider(Auth.OAuth2Protocol_v1.EnumProvider.valueOf(s.provider)).setExtraData(s.extraData));
        }
        Profile.ProfileProtocol_v10.Builder b = a.profile.toBuilder()
                .setAccounts(acc)
                .addAllDevices(a.devices.values())
                .setCreateDate(Store.struct(a.created))
                .setChanged(Store.struct(a.profileChanged));
        if (a.email != null) b.setEmail(a.email);
        return b.build();
    }

    /**
     * Fields sent replace the kept ones; weights and heights are kept per date they start from, devices
     * per mac. The email is the email login, so another account's email is refused.
     */
    private void setProfile(Account a, Profile.ProfileProtocol_v10 in) throws Failure {
        if (in.hasEmail() && !in.getEmail().isEmpty() && (a.email == null || !a.email.equalsIgnoreCase(in.getEmail()))) {
            Account other = store.byEmail(in.getEmail());
            if (other != null && other != a) throw new Failure(EnumErrorID.AUTH_DUPLICATE_EMAIL, "This email is already registered");
            if (a.email != null) a.email = in.getEmail();
        }
        Map<Long, Profile.WeightStruct_v2> weights = new TreeMap<>();
        for (Profile.WeightStruct_v2 w : a.profile.getWeightsList()) weights.put(millis(w.getDateFrom()), w);
        for (Profile.WeightStruct_v2 w : in.getWeightsList()) weights.put(millis(w.getDateFrom()), w);
        Map<Long, Profile.HeightStruct_v2> heights = new TreeMap<>();
        for (Profile.HeightStruct_v2 h : a.profile.getHeightsList()) heights.put(millis(h.getDateFrom()), h);
        for (Profile.HeightStruct_v2 h : in.getHeightsList()) heights.put(millis(h.getDateFrom()), h);
        for (Profile.UserDeviceStruct_v2 d : in.getDevicesList()) putDevice(a, d);

        Profile.ProfileProtocol_v10 plain = in.toBuilder().clearWeights().clearHeights().clearDevices()
                .clearAccounts().clearCreateDate().clearChanged().build();
        a.profile = a.profile.toBuilder().mergeFrom(plain)
                .clearWeights().addAllWeights(weights.values())
                .clearHeights().addAllHeights(heights.values())
                .build();
        if (a.email != null) {
            a.profile = a.profile.toBuilder().clearEmail().build(); // the login's email is the profile's
        }
        a.profileChanged = System.currentTimeMillis();
    }

    /**
     * A device the server knows (seen before with its type, or listed in the device catalog) is
     * connected to the asking user unless another user has it.
     */
    private Profile.CheckMacAddressProtocol_v2 checkMac(Account a, String rawMac) {
        String mac = mac(rawMac);
        Profile.CheckMacAddressProtocol_v2.Builder b = Profile.CheckMacAddressProtocol_v2.newBuilder().setMacAddress(rawMac);
        Profile.DeviceTypeStruct_v1 type = store.deviceTypes.get(mac);
        if (type == null) return b.setAnswer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.NOT_FOUND).build();
        b.setDeviceType(type);
        Account owner = store.deviceOwners.get(mac);
        if (owner != null && owner != a) return b.setAnswer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.ANOTHER_USER).build();
        putDevice(a, Profile.UserDeviceStruct_v2.newBuilder().setMacAddress(rawMac).setDeviceType(type).build());
        return b.setAnswer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.CONNECTED).build();
    }

    private void putDevice(Account a, Profile.UserDeviceStruct_v2 d) {
        String mac = mac(d.getMacAddress());
        if (mac.isEmpty()) return;
        Account owner = store.deviceOwners.get(mac);
        if (owner != null && owner != a) owner.devices.remove(mac);
        Profile.UserDeviceStruct_v2.Builder b = d.toBuilder().setChanged(Store.struct(System.currentTimeMillis()));
        Profile.DeviceTypeStruct_v1 known = store.deviceTypes.get(mac);
        if (d.hasDeviceType() && d.getDeviceType().hasType()) {
            if (known != null) {
                // a device's titles stay as the server knows them when the client leaves them empty
                Profile.DeviceTypeStruct_v1.Builder t = known.toBuilder().mergeFrom(d.getDeviceType());
                if (d.getDeviceType().getMarketingTitle().isEmpty()) t.setMarketingTitle(known.getMarketingTitle());
                known = t.build();
            } else {
                known = d.getDeviceType();
            }
            store.deviceTypes.put(mac, known);
        }
        if (known != null) b.setDeviceType(known);
        store.deviceOwners.put(mac, a);
        a.devices.put(mac, b.build());
    }

    private void disconnect(Account a, Profile.DisconnectDeviceProtocol_v1 d) throws Failure {
        String mac = mac(d.getMacAddress());
        if (a.devices.remove(mac) == null) throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "Device not connected");
        store.deviceOwners.remove(mac);
    }

    private Storage.KeyValueStorageProtocol_v1 keyValue(Account a, Storage.KeyValueStorageProtocol_v1 kv) throws Failure {
        switch (kv.getActionId()) {
            case SET:
                a.keyValues.put(kv.getKey(), kv.getValue());
                return kv;
            case DELETE:
                a.keyValues.remove(kv.getKey());
                return kv.toBuilder().clearValue().build();
            default: {
                ByteString v = a.keyValues.get(kv.getKey());
                if (v == null) throw new Failure(EnumErrorID.DATABASE_ERROR_DOES_NOT_EXISTS, "No value for " + kv.getKey());
                return kv.toBuilder().setValue(v).build();
            }
        }
    }

    // ---- metrics, exercises

    /** The app sends sleep chunks as samples only; a sample that is not 0 stands for two minutes asleep. */
    private static Metrics.MetricsProtocol_v1 withSleepTime(Metrics.MetricsProtocol_v1 m) {
        if (!m.hasSleepsArray() || m.getSleepTime() > 0) return m;
        int minutes = 0;
        for (int s : m.getSleepsArray().getSleepsList()) {
            if (s != 0) minutes += 2;
        }
        return m.toBuilder().setSleepTime(minutes).build();
    }

    /** Own exercises get a server id; a name another of the user's exercises of that kind has is refused. */
    private ByteString setExercises(Account a, Exercises.ExercisesProtocol_v1 in) {
        Exercises.ExerciseErrorProtocol_v1.Builder errors = Exercises.ExerciseErrorProtocol_v1.newBuilder();
        for (Exercises.CardioExerciseStruct_v1 e : in.getCardioExercisesList()) {
            if (nameTaken(store.list(a, CARDIO_EXERCISES, null), e.getName(), e.getDatetimeMsId(), e.getIsActive())) {
                errors.addErrors(nameExists(e.getDatetimeMsId()));
                continue;
            }
            Exercises.CardioExerciseStruct_v1 kept = store.get(a, CARDIO_EXERCISES, "" + e.getDatetimeMsId());
            int id = kept != null ? kept.getId() : nextExerciseId++;
            store.put(a, CARDIO_EXERCISES, e.toBuilder().setId(id).build());
        }
        for (Exercises.StrengthExerciseStruct_v1 e : in.getStrengthExercisesList()) {
            if (nameTaken(store.list(a, STRENGTH_EXERCISES, null), e.getName(), e.getDatetimeMsId(), e.getIsActive())) {
                errors.addErrors(nameExists(e.getDatetimeMsId()));
                continue;
            }
            Exercises.StrengthExerciseStruct_v1 kept = store.get(a, STRENGTH_EXERCISES, "" + e.getDatetimeMsId());
            int id = kept != null ? kept.getId() : nextExerciseId++;
            store.put(a, STRENGTH_EXERCISES, e.toBuilder().setId(id).build());
        }
        return errors.getErrorsCount() == 0 ? OK : errors.build().toByteString();
    }

    private static Exercises.ExerciseErrorStruct_v1 nameExists(long datetimeMsId) {
        return Exercises.ExerciseErrorStruct_v1.newBuilder().setDatetimeMsId(datetimeMsId)
                .setError(Exercises.ExerciseErrorStruct_v1.enumErroCode.NAME_EXISTS).build();
    }

    private static boolean nameTaken(List<? extends Message> kept, String name, long datetimeMsId, boolean active) {
        if (!active) return false;
        for (Message m : kept) {
            String otherName;
            long otherId;
            boolean otherActive;
            if (m instanceof Exercises.CardioExerciseStruct_v1) {
                Exercises.CardioExerciseStruct_v1 c = (Exercises.CardioExerciseStruct_v1) m;
                otherName = c.getName(); otherId = c.getDatetimeMsId(); otherActive = c.getIsActive();
            } else {
                Exercises.StrengthExerciseStruct_v1 s = (Exercises.StrengthExerciseStruct_v1) m;
                otherName = s.getName(); otherId = s.getDatetimeMsId(); otherActive = s.getIsActive();
            }
            if (otherActive && otherId != datetimeMsId && otherName.trim().equalsIgnoreCase(name.trim())) return true;
        }
        return false;
    }

    // ---- competitions

    private static final long DAY = 24L * 3600 * 1000;
    private static final int TOP = 10;
    private static final int MAX_WEEKS = 12;

    /**
     * Weeks (Monday 00:00 GMT on) from this one (offset 0) back to the user's oldest kept steps: each
     * ranks, by steps then distance, the users who do not keep their rating private.
     */
    Competition.CompetitionsRatingProtocol_v2 rating(Account a) {
        long now = System.currentTimeMillis();
        long days = Math.floorDiv(now, DAY);
        long weekStart = (days - Math.floorMod(days + 3, 7)) * DAY; // 1970-01-01 was a Thursday
        long oldest = now;
        for (Metrics.Metrics_v2Protocol_v1 m : store.list(a, METRICS_V2, null)) oldest = Math.min(oldest, millis(m.getMetricDatetime()));
        for (Metrics.MetricsProtocol_v1 m : store.list(a, METRICS, null)) oldest = Math.min(oldest, millis(m.getRange().getFromDatetime()));
        int weeks = (int) Math.min(MAX_WEEKS, Math.max(1, Math.floorDiv(weekStart - oldest, 7 * DAY) + 2));

        Competition.CompetitionsRatingProtocol_v2.Builder out = Competition.CompetitionsRatingProtocol_v2.newBuilder();
        for (int offset = 0; offset < weeks; offset++) {
            long from = weekStart - offset * 7 * DAY;
            long to = from + 7 * DAY;
            List<Competition.RatingParticipantStruct_v2.Builder> rows = new ArrayList<>();
            for (Account u : store.accounts) {
                Profile.CompetitionPrivacySettingsStruct_v1 privacy = u.profile.getPrivacy();
                if (u != a && privacy.hasShareRating() && !privacy.getShareRating()) continue;
                long[] sum = steps(u, from, to);
                if (u != a && sum[0] == 0) continue;
                rows.add(participant(u).setSteps((int) sum[0]).setDistance((int) sum[1]));
            }
            rows.sort((x, y) -> x.getSteps() != y.getSteps() ? Integer.compare(y.getSteps(), x.getSteps())
                    : x.getDistance() != y.getDistance() ? Integer.compare(y.getDistance(), x.getDistance())
                    : Integer.compare(x.getId(), y.getId()));
            Competition.WeeklyRatingStruct_v2.Builder week = Competition.WeeklyRatingStruct_v2.newBuilder()
                    .setOffset(offset).setWeekStart(Store.struct(from)).setWeekEnd(Store.struct(to - 1000))
                    .setRatingDidCalculated(true);
            for (int i = 0; i < rows.size(); i++) {
                Competition.RatingParticipantStruct_v2 row = rows.get(i).setPosition(i + 1).build();
                if (row.getId() == a.id) week.setOwner(row);
                if (i < TOP && row.getSteps() > 0) week.addTopFoes(row);
            }
            out.addRatingHistory(week);
        }
        return out.build();
    }

    /** Steps and distance a user's kept activity adds up to in [from, to). */
    long[] steps(Account u, long from, long to) {
        long[] sum = new long[2];
        for (Metrics.Metrics_v2Protocol_v1 m : store.list(u, METRICS_V2, null)) {
            long t = millis(m.getMetricDatetime());
            if (m.getIsSleep() || t < from || t >= to) continue;
            sum[0] += m.getWalkingSteps() + m.getRunSteps() + m.getAerobicSteps();
            sum[1] += m.getDistance();
        }
        for (Metrics.MetricsProtocol_v1 m : store.list(u, METRICS, null)) {
            long t = millis(m.getRange().getFromDatetime());
            if (!m.hasActivity() || t < from || t >= to) continue;
            sum[0] += m.getActivity().getWalkingSteps() + m.getActivity().getRunSteps() + m.getActivity().getAerobicSteps();
            sum[1] += m.getActivity().getDistance();
        }
        return sum;
    }

    static Competition.RatingParticipantStruct_v2.Builder participant(Account u) {
        Profile.ProfileProtocol_v10 p = u.profile;
        String name = p.getPrivacy().getUseNickname() && !p.getNickname().isEmpty() ? p.getNickname()
                : (p.getFirstName() + " " + p.getLastName()).trim();
        if (name.isEmpty()) name = "User " + u.id;
        return Competition.RatingParticipantStruct_v2.newBuilder().setId(u.id).setName(name).setImageUrl("")
                .setGenderId(p.getGenderId()).setCity(p.getCity().getName())
                .setEnableInvitations(!p.getPrivacy().hasEnableInvitations() || p.getPrivacy().getEnableInvitations());
    }

    // ---- all sync

    /**
     * Each packet inside is answered as if sent alone; reads without their own range use the sync's range. The alarms,
     * metrics, goals and food diary are always sent, and the hashes of the food catalogs.
     */
    private PacketProtocol allSync(Account a, PacketProtocol p) throws InvalidProtocolBufferException {
        AllSync.AllSyncProtocol_v1 in = AllSync.AllSyncProtocol_v1.parseFrom(p.getBody());
        Range range = in.hasRange() ? new Range(in.getRange()) : null;
        List<PacketProtocol> replies = new ArrayList<>();
        for (PacketProtocol inner : in.getPacketsList()) {
            if (!inner.hasSession()) inner = inner.toBuilder().setSession(p.getSession()).build();
            replies.add(handle(inner, range));
        }
        // the user's alarms, metrics, goals and diary in the sync's range (after the first sync: written since the last,
        // another phone's too) come with every sync, asked for or not: the app reads them from the answer
        for (EnumID get : new EnumID[]{EnumID.ALARMS_GET_v3, EnumID.ALL_METRICS_v2_GET_v2, EnumID.ALL_METRICS_GET_v2,
                EnumID.GOALS_GET_v3, EnumID.CALORIES_GET_v4}) {
            boolean asked = false;
            for (PacketProtocol r : replies) asked |= r.getId() == get;
            if (!asked) replies.add(handle(PacketProtocol.newBuilder().setId(get).setSession(p.getSession()).build(), range));
        }
        return reply(EnumID.ALL_SYNC_v14, AllSync.AllSyncProtocol_v1.newBuilder().addAllPackets(replies)
                .addAllHashes(store.catalog.hashes()).build());
    }
}
