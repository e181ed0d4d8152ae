/*
 * Builds the MyTrak dashboard for one day. load zips nine reactive sources for that day, and
 * createWidgets turns them into widget creators and two share models. The list is pushed through a
 * PublishSubject that the screen observes. Widget taps go through click, which checks access at
 * the time of the tap and emits a route or dialog event on the same subject. Share models are kept
 * in volatile fields for the getters, and every load subscription is held until onDestroy clears
 * them.
 */
package com.quadaza.archClean.business.interactor.myTrak

import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.quadaza.ControlAccessHelper
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.BalanceCaloriesWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.BlooadPreasureWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.BurnCaloriesWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.ExiciceWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.FoodWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.SleepWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.StepsWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.WaterWidgetCreater
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.WeightWidgetCreater
import com.quadaza.valsarex.onetrakshare.customViews.my_trak.MyTrakCVModel
import com.quadaza.valsarex.onetrakshare.customViews.weight.WeightCVModel
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel
import com.test.i_larin.onetrakcore.target_contract.TargetType
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater
import rx.Observable
import rx.functions.Func9
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.util.Locale

/**
 * Builds the MyTrak widgets of one day from the metrics, goals, water, weight, calories and
 * workouts of that day. A widget is enabled when its component is enabled for the device; a tap
 * opens its module, or shows the dialog the device's restriction asks for.
 */
class MyTrakInteractor(val exercisesBusiness: IExercisesCleanBusiness,
                       val caloriesAndBalanceBusiness: ICaloriesAndBalanceCleanBusiness,
                       val metricBusiness: IMetricCleanBusiness,
                       val targetContractValidate: ITargetContractValidate,
                       val foodBusiness: IFoodCleanBusiness,
                       val weightContractValidate: IWeightContractValidate,
                       val userContractValidate: IUserContractValidate,
                       val dateTimeMapper: IDateTimeMapper) : IMyTrakInteractor {

    /**
     * A PublishSubject does not replay, so the screen must subscribe to observableForRouter before
     * calling load. Otherwise the widget list is lost.
     */
    private val router = PublishSubject.create<MyTrakEvent>()
    /**
     * Every load adds its subscription here. CompositeSubscription.clear unsubscribes them but
     * leaves the composite usable for later loads.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Written by createWidgets on whatever thread the zipped sources deliver on, and read by the
     * share getters. Volatile makes the latest write visible to the reading thread.
     */
    @Volatile
    private var myTrakModelForShare: MyTrakCVModel? = null
    @Volatile
    private var weightModelForShare: WeightCVModel? = null

    override fun observableForRouter(): Observable<MyTrakEvent> = router.asObservable()

    override fun load(date: Long) {
        // first and second serve as the day's interval bounds for the interval queries below; the
        // other queries take date itself.
        val day = dateTimeMapper.dateToPairDate(date)
        val start = day.first
        val end = day.second
        // zip waits for one value from all nine sources. If any source errors, the whole load is
        // only logged and no list is emitted. The exception is weight, whose error becomes an
        // empty WeightContractModel, so a missing weight entry does not stop the dashboard.
        subscriptions.add(Observable.zip(
                metricBusiness.getSumMetricsForInterval(start, end),
                userContractValidate.getActualUserContractModelForTime()
                        .flatMap { metricBusiness.getSleepForDay(it.endDay, start, end) },
                targetContractValidate.getActualTargetsForTime(date),
                foodBusiness.getSumOfWater(date),
                weightContractValidate.getActualWeightForTime(date).onErrorReturn { WeightContractModel() },
                caloriesAndBalanceBusiness.getCaloriesBalance(start, end),
                exercisesBusiness.getWorkoutsByDate(start, end),
                caloriesAndBalanceBusiness.getBMR(date),
                caloriesAndBalanceBusiness.getBMI(date),
                Func9<ResponseRep<ModelSumMetrics>, ResponseRep<List<ActivityContractModel>>, Map<TargetType, TargetContractModel>,
                        Float, WeightContractModel, ResponseRep<CaloriesBalanceBusinessModel>, ResponseRep<List<WorkoutContractModel>>,
                        Float, Float, List<GrooupyItemCreater>> { sum, sleep, targets, water, weight, balance, workouts, bmr, bmi ->
                    createWidgets(date, sum.data, sleep.data, targets, water, weight, balance.data, workouts.data, bmr, bmi)
                })
                .subscribe({ router.onNext(LIST_MY_TRAK_DATA(it)) },
                        { Timber.tag("MyTrakInteractor").e(it, "load") }))
    }

    /**
     * The nullable arguments come from ResponseRep.data, and a null there counts as zero or as an
     * empty list below.
     */
    private fun createWidgets(date: Long,
                              sum: ModelSumMetrics?,
                              sleep: List<ActivityContractModel>?,
                              targets: Map<TargetType, TargetContractModel>,
                              water: Float,
                              weight: WeightContractModel,
                              balance: CaloriesBalanceBusinessModel?,
                              workouts: List<WorkoutContractModel>?,
                              bmr: Float,
                              bmi: Float): List<GrooupyItemCreater> {
        // A target type with no entry in the map counts as a goal of 0.
        fun goal(type: TargetType) = targets[type]?.value ?: 0

        val steps = sum?.stepsForInterval ?: 0
        // Sums sleepInMins over all sleep records of the day.
        val sleepMinutes = sleep?.sumBy { it.sleepInMins } ?: 0
        val burned = balance?.burningCaloriesCount ?: 0f
        val consumed = balance?.consumedCaloriesCount ?: 0f
        val balanceGoal = balance?.burningCaloriesWithGoal ?: 0f
        val balanceLeft = balance?.burningWithGoalMinusConsumed ?: 0f

        // The exercise ring shows the day's workout calories by intensity: low, middle, high.
        var lowIntensity = 0f
        var middleIntensity = 0f
        var highIntensity = 0f
        workouts?.forEach {
            // Any intensity other than MIDDLE or HIGH counts as low. For example, workouts of 100
            // MIDDLE, 50 HIGH and 30 other calories give low 30, middle 100, high 50 and a total
            // of 180.
            when (it.currentIntensity) {
                WorkoutContractModel.ExerciseIntensity.MIDDLE_INTENSITY -> middleIntensity += it.burnedCalories
                WorkoutContractModel.ExerciseIntensity.HIGH_INTENSITY -> highIntensity += it.burnedCalories
                else -> lowIntensity += it.burnedCalories
            }
        }

        // The share card is built from the same values as the widgets, so it matches what the
        // screen shows. balanceLeft is rounded to the nearest integer, for example 123.6 to 124.
        myTrakModelForShare = MyTrakCVModel().apply {
            time = date
            this.steps = steps
            distance = sum?.distanceForInterval ?: 0
            this.sleep = sleepMinutes
            balanceCalories = Math.round(balanceLeft)
            balanceCaloriesGoal = balanceGoal
            balanceCaloriesPercent = balance?.balanceInValue ?: 0f
            stepsGoal = goal(TargetType.STEPS)
            distanceGoal = goal(TargetType.DISTANCE)
            sleepGoal = goal(TargetType.SLEEP)
        }
        val weightGoal = goal(TargetType.WEIGHT)
        // Example: weight 82.4 with goal 80 gives a difference text of "2.4". With no weight goal,
        // the goal is 0 and the difference equals the weight. The raw bmi is passed as well,
        // alongside its text.
        weightModelForShare = WeightCVModel(
                weight.timestumpStart,
                formatOneDecimal(weight.value),
                weightGoal.toString(),
                Math.round(bmr).toString(),
                formatOneDecimal(bmi),
                formatOneDecimal(Math.abs(weight.value - weightGoal)),
                bmi)

        // All nine widgets are always created. isEnabled, checked here at build time, only sets
        // each widget's enabled state. Each tap calls click, which checks access again at tap
        // time, so a restriction change after loading is still respected.
        return listOf(
                StepsWidgetCreater(isEnabled(ControlAccessHelper.STEPS), goal(TargetType.STEPS), steps, true,
                        { click(ControlAccessHelper.STEPS, ModuleTag.STEPS) }),
                SleepWidgetCreater(isEnabled(ControlAccessHelper.SLEEP), goal(TargetType.SLEEP), sleepMinutes.toFloat(), true,
                        { click(ControlAccessHelper.SLEEP, ModuleTag.SLEEP) }),
                BalanceCaloriesWidgetCreater(isEnabled(ControlAccessHelper.CALORIC_BALANCE), Math.round(balanceGoal), Math.round(balanceLeft), true,
                        { click(ControlAccessHelper.CALORIC_BALANCE, ModuleTag.CALORIES_BALANCE) },
                        balance?.isGoalsCaloriesBalanceCompleted ?: false,
                        balance?.balanceInValue ?: 0f),
                BurnCaloriesWidgetCreater(isEnabled(ControlAccessHelper.DAILY_BURN), burned,
                        { click(ControlAccessHelper.DAILY_BURN, ModuleTag.CALORIES_DAYLY_BURN) }),
                FoodWidgetCreater(isEnabled(ControlAccessHelper.FOOD), consumed,
                        { click(ControlAccessHelper.FOOD, ModuleTag.FOOD_CONSUMED_CALORIES) }),
                WaterWidgetCreater(isEnabled(ControlAccessHelper.WATER), goal(TargetType.WATER), water, true,
                        { click(ControlAccessHelper.WATER, ModuleTag.WATER) }),
                ExiciceWidgetCreater(isEnabled(ControlAccessHelper.SPORT_CONTENT), lowIntensity, middleIntensity, highIntensity,
                        lowIntensity + middleIntensity + highIntensity, true,
                        { click(ControlAccessHelper.SPORT_CONTENT, ModuleTag.EXERCISE_CATALOG_ACTIVITY) },
                        { click(ControlAccessHelper.SPORT_CONTENT, ModuleTag.EXERCISE_CATALOG_ACTIVITY) }),
                WeightWidgetCreater(isEnabled(ControlAccessHelper.WEIGHT), weightGoal, weight.value, true,
                        { click(ControlAccessHelper.WEIGHT, ModuleTag.WEIGHT) }),
                BlooadPreasureWidgetCreater(isEnabled(ControlAccessHelper.BLOOD_PRESSURE),
                        { click(ControlAccessHelper.BLOOD_PRESSURE, ModuleTag.BLOOD_PRESSURE) }))
    }

    /**
     * Uses the device locale, so 82.44f becomes "82.4", or "82,4" in locales with a decimal comma.
     */
    private fun formatOneDecimal(value: Float): String = String.format(Locale.getDefault(), "%.1f", value)

    private fun isEnabled(component: String) = ControlAccessHelper.checkIfComponentEnabled(component)

    /**
     * An enabled module opens; otherwise the device's restriction decides which dialog, if any,
     * is shown.
     */
    private fun click(component: String, tag: ModuleTag) {
        // Any other state emits nothing. STATE_SHOW_FUNCTION_UNAVAILABLE_POPUP produces a dialog
        // only for DAILY_BURN; for every other component the tap does nothing.
        when (ControlAccessHelper.checkAccessState(component)) {
            ControlAccessHelper.STATE_ENABLED -> router.onNext(ROUTE_ACTIVITY(tag))
            ControlAccessHelper.STATE_SHOW_WRONG_BRACELET_POPUP -> router.onNext(SHOW_WRONG_BRACELET_DIALOG)
            ControlAccessHelper.STATE_SHOW_FUNCTION_UNAVAILABLE_POPUP ->
                if (component == ControlAccessHelper.DAILY_BURN) router.onNext(SHOW_BURN_CALORIES_DIALOG)
        }
    }

    /**
     * Returns whatever the most recent createWidgets stored; null until a load has succeeded.
     */
    override fun getMyTrakModelForShare(): MyTrakCVModel? = myTrakModelForShare

    override fun getMyTrakWeightModelForShare(): WeightCVModel? = weightModelForShare

    override fun onDestroy() {
        // Unsubscribes any load still running so it cannot emit afterward. The router subject
        // itself is not completed.
        subscriptions.clear()
    }
}
