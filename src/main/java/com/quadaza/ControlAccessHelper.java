/*
 * Gates app features by a cached map of restriction rules and a map of numeric constants, both
 * static and created when the single instance is built at class load. Callers pass a component
 * name, or a Restrictions value first mapped to that name, to checkAccessState or
 * checkIfComponentEnabled. The maps are refilled from the restrictions repository and behavior
 * data, either asynchronously through updateFromDB or blocking through
 * blockingUpdateRestrictionsFromDB. Each refill clears the existing map and copies new entries in,
 * so readers keep the same map object.
 */
package com.quadaza;

import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;
import com.quadaza.archClean.data.storage.restrictions_contract.RestrictionsContractModel;
import com.quadaza.archClean.di.DI;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.evvirel.irepository.control_helper.IControlAccessHelper;
import com.evvirel.irepository.control_helper.Restrictions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements IControlAccessHelper by delegating to the static methods, so code holding the
 * interface reaches the same static state.
 */
public final class ControlAccessHelper implements IControlAccessHelper {
    private static final String TAG = ControlAccessHelper.class.getSimpleName();

    /**
     * Values returned by checkAccessState; a stored restriction's action is returned as is, so any
     * other int it holds passes through unchanged.
     */
    public static final int STATE_ENABLED = 0;
    public static final int STATE_DISABLED = 1;
    public static final int STATE_SHOW_FUNCTION_UNAVAILABLE_POPUP = 2;
    public static final int STATE_SHOW_WRONG_BRACELET_POPUP = 3;

    /**
     * Constants names. Used to access constant by Key.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValsaRexConstants {
    }

    /**
     * States list.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ComponentStates {
    }

    /**
     * Components names. Used to access states.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValsaRexComponents {
    }

    /**
     * Keys for the constants map; getConstant falls back to 1.0f for a key that has no value.
     */
    public static final String MAX_OFFSET_WEEKS = "MAX_OFFSET_WEEKS";
    public static final String MAX_OFFSET_MONTHS = "MAX_OFFSET_MONTHS";
    public static final String MAX_OFFSET_DAYS = "MAX_OFFSET_DAYS";

    /**
     * Component keys looked up in states; a stored restriction applies only when its key equals
     * one of these strings exactly.
     */
    public static final String STEPS = "STEPS";
    public static final String SLEEP = "SLEEP";
    public static final String CALORIC_BALANCE = "CALORIC_BALANCE";
    public static final String WATER = "WATER";
    public static final String FOOD = "FOOD";
    public static final String DAILY_BURN = "DAILY_BURN";
    public static final String SMART_ALARM = "SMART_ALARM";
    public static final String WEIGHT = "WEIGHT";
    public static final String BLOOD_PRESSURE = "BLOOD_PRESSURE";
    public static final String PULSE = "PULSE";
    public static final String GOALS = "GOALS";
    public static final String ALARMS = "ALARMS";
    public static final String SPORT_CONTENT = "SPORT_CONTENT";
    public static final String GOALS_CALORIES = "GOALS_CALORIES";
    public static final String PROFILE_BMI = "PROFILE_BMI";
    public static final String UNDEFINED = "UNDEFINED";
    public static final String DAILY_BURN_DETAILED_CHART = "DAILY_BURN_DETAILED_CHART";
    public static final String DETAILED_STATS = "DETAILED_STATS";
    public static final String STATISTICS = "STATISTICS";
    public static final String GLOBAL_STATS = "GLOBAL_STATS";
    public static final String DAILY_STATS = "DAILY_STATS";
    public static final String SLEEP_DETAILED_CHART = "SLEEP_DETAILED_CHART";
    public static final String NOTIFICATIONS = "NOTIFICATIONS";
    public static final String ALARM_VIBRATION_SETTINGS = "ALARM_VIBRATION_SETTINGS";
    public static final String ALARM_COLOR_SETTINGS = "ALARM_COLOR_SETTINGS";
    public static final String MOVE_REMINDER = "MOVE_REMINDER";
    public static final String FOOD_REMINDER = "FOOD_REMINDER";
    public static final String AUTO_STEPS = "AUTO_STEPS";
    public static final String AUTO_SLEEP = "AUTO_SLEEP";
    public static final String IS_SCALE_DEVICE = "IS_SCALE_DEVICE";
    public static final String IS_TONOMETR_DEVICE = "IS_TONOMETR_DEVICE";
    public static final String IS_BRASLET_DEVICE = "IS_BRASLET_DEVICE";
    public static final String MANUAL_SLEEP_SWITCH = "MANUAL_SLEEP_SWITCH";
    /**
     * Its presence in states marks restrictions as loaded; without it every component reads as
     * STATE_DISABLED.
     */
    public static final String IS_NOT_ERROR = "IS_NOT_ERROR";
    public static final String BUILT_IN_MEMORY = "BUILT_IN_MEMORY";
    public static final String NUTRIENT_BALANCE = "NUTRIENT_BALANCE";

    /**
     * Assigned in the constructor from the DI app component; both restriction refresh paths read
     * it when they subscribe.
     */
    private static IRestrictionsContractRepository restrictionsRepository;

    /**
     * Active component states.
     */
    private static HashMap<String, RestrictionsModel> states;

    /**
     * Active constants.
     */
    private static Map<String, Float> constants;


    /**
     * Built during class initialization, and its constructor creates both maps, so the first
     * static call triggers it.
     */
    private static final ControlAccessHelper ourInstance = new ControlAccessHelper();

    @ComponentStates
    public static int checkAccessState(@ValsaRexComponents final String component) {
        // A missing IS_NOT_ERROR entry means nothing is loaded or the last blocking load failed,
        // so every component is disabled.
        if (states.get(IS_NOT_ERROR) == null) return STATE_DISABLED;

        RestrictionsModel restriction = states.get(component);
        // Example: states holding IS_NOT_ERROR and WATER with action 2 gives 2 for WATER and
        // STATE_ENABLED for STEPS, which has no entry.
        return restriction != null ? restriction.getAction() : STATE_ENABLED;
    }

    public static boolean checkIfComponentEnabled(@ValsaRexComponents String component) {
        return checkAccessState(component) == STATE_ENABLED;
    }

    public static float getConstant(@ValsaRexConstants String name) {
        Float value = constants.get(name);

        // A missing key yields 1.0f; for example, getConstant(MAX_OFFSET_DAYS) on an empty map
        // returns 1.0f.
        if (value != null) return value;
        else return 1.0f;
    }

    /**
     * Returns the field itself, so writes through it change what getConstant sees.
     */
    public static Map<String, Float> getConstants() {
        return constants;
    }

    public static void setConstants(Map<String, Float> constants) {
        // Constructing an instance assigns fresh maps to both constants and states and fetches the
        // repository again.
        if (ControlAccessHelper.constants == null) new ControlAccessHelper();

        // Clearing before copying keeps the same map object while dropping keys absent from the
        // new data; a null argument leaves the map empty, so every constant then reads 1.0f.
        ControlAccessHelper.constants.clear();

        if (constants != null) ControlAccessHelper.constants.putAll(constants);
    }

    public static ControlAccessHelper getInstance() {
        return ourInstance;
    }

    public static HashMap<String, RestrictionsModel> getStates() {
        return states;
    }

    public static void setStates(HashMap<String, RestrictionsModel> states) {
        if (ControlAccessHelper.states == null) new ControlAccessHelper();

        // Same clear-then-copy as setConstants; a null argument empties states, which removes
        // IS_NOT_ERROR and so disables every component.
        ControlAccessHelper.states.clear();

        if (states != null) ControlAccessHelper.states.putAll(states);
    }

    @Deprecated
    public static boolean isStepDivision() {
        return ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.SPORT_CONTENT);
    }


    /**
     * Starts both loads and returns at once; each result is applied on the Android main thread and
     * they finish in no fixed order, so new restrictions may briefly meet old constants or the
     * reverse.
     */
    public static void updateFromDB() {
        getRestrictionsFromDb();
        getConstantsFromDb();
    }

    @Override
    public void updateRestrictionsFromDB() {
        // Blocks the calling thread until the restrictions load finishes.
        blockingUpdateRestrictionsFromDB();
    }

    public static void blockingUpdateRestrictionsFromDB() {
        // defer postpones the repository call until subscription, and toBlocking().value() holds
        // the calling thread for the result; any error becomes null, which setStates turns into an
        // empty map that disables every component, unlike the async path.
        setStates(Single.defer(() -> restrictionsRepository.getAllBehavior().toSingle())
                .map(contractModels -> {
                    HashMap<String, RestrictionsModel> restrictions = new HashMap<>();
                    for (RestrictionsContractModel contractModel : contractModels) {
                        // Each contract model becomes one RestrictionsModel keyed by its key; a
                        // later model with a duplicate key replaces the earlier one.
                        RestrictionsModel restrictionsModel = new RestrictionsModel(contractModel.getAction(), contractModel.getKey(), contractModel.getValues());
                        restrictions.put(contractModel.getKey(), restrictionsModel);
                    }

                    return restrictions;
                })
                .onErrorReturn(throwable -> null)
                .toBlocking()
                .value());
    }

    private ControlAccessHelper() {
        // Assigns the static maps, so each construction discards whatever states and constants
        // held before.
        states = new HashMap<>();
        constants = new HashMap<>();
        // The DI app component must be ready on first use of this class, since this runs during
        // class initialization.
        restrictionsRepository = DI.getInstance().componentManager().appComponent().getIRestrictionsContractRepository();
    }

    @Override
    public int checkAccessState(Restrictions controlAccessRestriction) {
        return ControlAccessHelper.checkAccessState(mapRestrictionsToValsaRexComponents(controlAccessRestriction));
    }

    @Override
    public boolean isV2Bracelet(){
        return SendToBraclet.isBrasletV2();
    }
    @Override
    public boolean checkIfComponentEnabled(Restrictions controlAccessRestriction) {
        return ControlAccessHelper.checkIfComponentEnabled(mapRestrictionsToValsaRexComponents(controlAccessRestriction));

    }

    private static void getConstantsFromDb() {
        // Reads constants on an io thread and applies them on the main thread; on error the stack
        // trace is printed and the current constants stay.
        Single.fromCallable(() -> Data.behavior().getConstants())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ControlAccessHelper::setConstants, Throwable::printStackTrace);
    }

    private static void getRestrictionsFromDb() {
        // Same mapping as the blocking path but run on an io thread; an error only prints its
        // stack trace and leaves the existing states in place.
        Single.defer(() -> restrictionsRepository.getAllBehavior().toSingle())
                .subscribeOn(Schedulers.io())
                .map(contractModels -> {
                    HashMap<String, RestrictionsModel> restrictions = new HashMap<>();
                    for (RestrictionsContractModel contractModel : contractModels) {
                        RestrictionsModel restrictionsModel = new RestrictionsModel(contractModel.getAction(), contractModel.getKey(), contractModel.getValues());
                        restrictions.put(contractModel.getKey(), restrictionsModel);
                    }

                    return restrictions;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ControlAccessHelper::setStates, Throwable::printStackTrace);
    }


    @ValsaRexComponents
    private static String mapRestrictionsToValsaRexComponents(Restrictions controlAccessRestriction) {
        // Switching on a null value throws NullPointerException before any case is reached.
        switch (controlAccessRestriction) {
            case IS_NOT_ERROR:
                return IS_NOT_ERROR;
            case STEPS:
                return STEPS;
            case SLEEP:
                return SLEEP;
            case CALORIC_BALANCE:
                return CALORIC_BALANCE;
            case WATER:
                return WATER;
            case DAILY_BURN:
                return DAILY_BURN;
            case FOOD:
                return FOOD;
            case SMART_ALARM:
                return SMART_ALARM;
            case WEIGHT:
                return WEIGHT;
            case BLOOD_PRESSURE:
                return BLOOD_PRESSURE;
            case PULSE:
                return PULSE;
            case GOALS:
                return GOALS;
            case ALARMS:
                return ALARMS;
            case STATISTICS:
                return STATISTICS;
            case SPORT_CONTENT:
                return SPORT_CONTENT;
            case DAILY_BURN_DETAILED_CHART:
                return DAILY_BURN_DETAILED_CHART;
            case GOALS_CALORIES:
                return GOALS_CALORIES;
            case SLEEP_DETAILED_CHART:
                return SLEEP_DETAILED_CHART;
            case PROFILE_BMI:
                return PROFILE_BMI;
            case UNDEFINED:
                return UNDEFINED;
            case GLOBAL_STATS:
                return GLOBAL_STATS;
            case DAILY_STATS:
                return DAILY_STATS;
            case NOTIFICATIONS:
                return NOTIFICATIONS;
            case ALARM_VIBRATION_SETTINGS:
                return ALARM_VIBRATION_SETTINGS;
            case ALARM_COLOR_SETTINGS:
                return ALARM_COLOR_SETTINGS;
            case MOVE_REMINDER:
                return MOVE_REMINDER;
            case FOOD_REMINDER:
                return FOOD_REMINDER;
            case AUTO_STEPS:
                return AUTO_STEPS;
            case AUTO_SLEEP:
                return AUTO_SLEEP;
            case IS_SCALE_DEVICE:
                return IS_SCALE_DEVICE;
            case IS_TONOMETR_DEVICE:
                return IS_TONOMETR_DEVICE;
            case IS_BRASLET_DEVICE:
                return IS_BRASLET_DEVICE;
            case MANUAL_SLEEP_SWITCH:
                return MANUAL_SLEEP_SWITCH;
            default:
                // A value without a case is read as IS_NOT_ERROR, so its state is that entry's own
                // action, or STATE_DISABLED when the entry is missing.
                return IS_NOT_ERROR;
        }
    }
}
