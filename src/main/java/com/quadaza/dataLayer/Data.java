/*
 * Static factory through which callers get data-access objects. Every method builds new objects on
 * each call and caches nothing. Most wrap a SQL-backed storage in the matching data class.
 * Bracelet notifications, speed steps and range-time metrics return their storage object directly.
 * Food combines a SQL storage with a server API, and the questionnaire uses a server API alone.
 * The class cannot be instantiated.
 */
package com.quadaza.dataLayer;

import com.quadaza.archClean.data.storage.range_time_metrics.IRangeTimeMetrics;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsSqlDbImpl;
import com.quadaza.dataLayer.server.usage.food.FoodServerValsarexApiImpl;
import com.quadaza.dataLayer.server.usage.questionare.QuestionnaireServerValsarexApiImpl;
import com.quadaza.dataLayer.storage.usage.alarms.AlarmsSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.behavior.BehaviorSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.bloodPressure.BloodPressureSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.bracletNotification.BracletNotSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.bracletNotification.IBracletNotStorage;
import com.quadaza.dataLayer.storage.usage.bracletSpeedSteps.ISpeedStepsStorage;
import com.quadaza.dataLayer.storage.usage.bracletSpeedSteps.SpeedStepsSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.curr_day_activity_brasletv2.IActivityContractBV2;
import com.quadaza.dataLayer.storage.usage.dailyBurn.DailyBurnSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.device.DeviceSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.goals.GoalsSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.sleep.SleepSqlDataBaseImpl;
import com.quadaza.dataLayer.storage.usage.statistics.StatisticsSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.steps.StepSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.user.UserBV2SqlDbImpl;
import com.quadaza.dataLayer.storage.usage.user.UserSqlDbImpl;
import com.quadaza.dataLayer.storage.usage.water.WaterSqlDbImpl;
import com.quadaza.domainLayer.alarms.IAlarmsData;
import com.quadaza.domainLayer.behavior.IBehaviorData;
import com.quadaza.domainLayer.bloodPressure.IBloodPressureData;
import com.quadaza.domainLayer.dailyBurn.IDailyBurnData;
import com.quadaza.domainLayer.device.IDeviceData;
import com.quadaza.domainLayer.food.IFoodData;
import com.quadaza.domainLayer.goals.IGoalsData;
import com.quadaza.domainLayer.questionare.IQuestionnaireData;
import com.quadaza.domainLayer.sleep.ISleepData;
import com.quadaza.domainLayer.statistics.IStatisticsData;
import com.quadaza.domainLayer.step.IStepsData;
import com.quadaza.domainLayer.user.IUserData;
import com.quadaza.domainLayer.water.IWaterData;

public class Data {

    public static IAlarmsData alarms() {
        // Each call creates a new wrapper and a new storage object, so two callers never share an
        // alarms instance.
        return new AlarmsDataImpl(
                new AlarmsSqlDbImpl()
        );
    }

    public static IBehaviorData behavior() {
        return new BehaviorDataImpl(
                new BehaviorSqlDbImpl()
        );
    }

    public static IBloodPressureData bloodPressure() {
        return new BloodPressureDataImpl(
                new BloodPressureSqlDbImpl()
        );
    }

    public static IBracletNotStorage bracletNot() {
        // Returned without a data wrapper, so callers work with the storage interface itself.
        return new BracletNotSqlDbImpl();
    }

    public static ISpeedStepsStorage bracletSpeedSteps() {
        return new SpeedStepsSqlDbImpl();
    }

    public static IDailyBurnData dailyBurn() {
        return new DailyBurnDataImpl(
                new DailyBurnSqlDbImpl()
        );
    }

    public static IActivityContractBV2 dayDetailedActivity() {
        // Pairs the activity contract wrapper with the BV2 user SQL storage, which implements the
        // same contract.
        return new ActivityContractImplBV2(
                new UserBV2SqlDbImpl()
        );
    }

    public static IDeviceData device() {
        return new DeviceDataImpl(
                new DeviceSqlDbImpl()
        );
    }

    public static IFoodData food() {
        // Combines local SQL storage and a server API, in that argument order.
        return new FoodDataImpl(
                new FoodSqlDbImpl(),
                new FoodServerValsarexApiImpl()
        );
    }

    public static IGoalsData goals() {
        return new GoalsDataImpl(
                new GoalsSqlDbImpl()
        );
    }

    public static IQuestionnaireData questionnaire() {
        // Backed only by a server API, with no local storage.
        return new QuestionnaireDataImpl(
                new QuestionnaireServerValsarexApiImpl()
        );
    }

    public static IRangeTimeMetrics rangeTimeMetrics() {
        // Another storage type handed out directly, without a data wrapper.
        return new RangeTimeMetricsSqlDbImpl();
    }

    public static ISleepData sleep() {
        return new SleepDataImpl(
                new SleepSqlDataBaseImpl()
        );
    }

    public static IStatisticsData statistics() {
        return new StatisticsDataImpl(
                new StatisticsSqlDbImpl()
        );
    }

    public static IStepsData steps() {
        // Written on one line but follows the same wrap-a-SQL-storage pattern as the others.
        return new StepsDataImpl(new StepSqlDbImpl());
    }

    public static IUserData user() {
        return new UserDataImpl(
                new UserSqlDbImpl()
        );
    }

    public static IWaterData water() {
        return new WaterDataImpl(
                new WaterSqlDbImpl()
        );
    }


    private static Data getInstance() {
        // Throws if called, since the class has no instance to return.
        throw new UnsupportedOperationException();
    }

    private Data() {
        // Throwing here blocks instantiation even through reflection, which is allowed to call a
        // private constructor.
        throw new UnsupportedOperationException();
    }
}
