/*
 * Builds reactive streams that feed the dashboard widgets, each emitting a DataAndGoalWidgetModel
 * for one day. getDataFromChangedDateAndWidgetsTypes turns parallel lists of widget types and
 * sizes into one merged stream by calling getDataFromDateAndWidgetTypeAndSize for each widget.
 * That method picks its source by type and size: steps, sleep and water come from their own stream
 * helpers, and calories come from the calorie-balance business object. When the date is today,
 * both methods also act at call time: they ask the bracelet for fresh activity and push the stored
 * step count into the shared realtime subject that today's step widgets read. Big widgets pair
 * each value with the stored goal for that date.
 */
package com.quadaza.domainLayer.mytrak;

import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.dateTime.DateTimeMapper;
import com.quadaza.archClean.di.DI;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.storage.usage.mytrak.DataAndGoalWidgetModel;
import com.quadaza.dataLayer.storage.usage.mytrak.MyTrakMapper;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.domainLayer.sleep.SleepRX;
import com.quadaza.domainLayer.step.StepsRX;
import com.quadaza.domainLayer.water.WaterRx;
import com.quadaza.presentationLayer.mytrak.MyTrakBleManager;
import com.quadaza.presentationLayer.mytrak.models.MyTrakCardWidgetModel;
import com.quadaza.presentationLayer.mytrak.models.RealtimeMetricsModel;
import com.quadaza.presentationLayer.mytrak.utils.MyTrakDateUtils;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyTrakRX {

    /**
     * Deferred so that the stored flag is read at each subscription, not when the observable is
     * created.
     */
    public static Observable<Boolean> getUsersAgreementConfirmed() {
        return Observable.defer(() -> Observable.just(Data.user().getUsersAgreementConfirmation()));
    }

    /**
     * The stored value changes only on subscription, inside map, and the stream emits whatever
     * changeUsersAgreementConfirmation returns.
     */
    public static Observable<Boolean> changeUsersAgreementConfirmed(boolean isConfirmed) {
        return Observable.just(isConfirmed).map(confirm -> Data.user().changeUsersAgreementConfirmation(confirm));
    }

    public static Observable<DataAndGoalWidgetModel> getDataFromChangedDateAndWidgetsTypes(long date, List<MyTrakCardWidgetModel.Type> types,
                                                                                           List<MyTrakCardWidgetModel.Size> sizes) {
        // Runs at call time, before anyone subscribes, and only when the date is today.
        if (MyTrakDateUtils.isCurrentDate(date)) {
            MyTrakBleManager.getCurrentActivityInfoBracelet();
        }
        List<Observable<DataAndGoalWidgetModel>> observables = new ArrayList<>();

        // Types and sizes are paired by index. If the two list lengths differ, nothing is added
        // and the merged stream completes without emitting.
        if (types.size() == sizes.size())
            for (int i = 0; i < types.size(); i++) {
                observables.add(getDataFromDateAndWidgetTypeAndSize(date, types.get(i), sizes.get(i)));
            }
        // Results arrive in the order their sources emit, not in list order, and each model is
        // built with its widget's type.
        return Observable.defer(() -> Observable.merge(observables));
    }

    public static Observable<DataAndGoalWidgetModel> getDataFromDateAndWidgetTypeAndSize(long time, MyTrakCardWidgetModel.Type type,
                                                                                         MyTrakCardWidgetModel.Size size) {
        // Returned for any type and size pairing that no branch below handles.
        Observable<DataAndGoalWidgetModel> doNothing = Observable.defer(() -> null);
        // Looked up on every call, even when the widget type does not use calories.
        ICaloriesAndBalanceCleanBusiness caloriesAndBalanceCleanBusiness = DI.getInstance().componentManager().appComponent()
                .getCaloriesAndBalanceCleanBusiness();
        DateTimeMapper dateTimeMapper = new DateTimeMapper();
        // The pair's two values are passed as the period bounds to every calorie-balance query
        // below.
        Pair<Long, Long> pair = dateTimeMapper.dateToPairDate(time);

        switch (type) {
            case STEPS:
                switch (size) {
                    case SMALL:
                        // For today, the stored step count is written into the shared realtime
                        // model, reusing the current model or creating a new one. It is then
                        // pushed with onNext so every subscriber of the subject sees it, and all
                        // of this happens at call time.
                        if (MyTrakDateUtils.isCurrentDate(time)) {
                            RealtimeMetricsModel model;
                            if (MyTrakBleManager.getRealTimeBehaviorSubject().getValue() != null) {
                                model = MyTrakBleManager.getRealTimeBehaviorSubject().getValue();
                            } else {
                                model = new RealtimeMetricsModel();
                            }
                            model.setSteps(Data.steps().getStepsByDate(time).intValue());
                            MyTrakBleManager.getRealTimeBehaviorSubject().onNext(model);
                            // Reads the subject again at subscription, so a realtime update that
                            // arrives after the push above is what gets emitted.
                            return Observable.defer(() -> Observable.just((int) MyTrakBleManager.getRealTimeBehaviorSubject().getValue().getSteps()).map(steps -> {
                                return MyTrakMapper.mapper(steps, type);
                            }));
                        } else
                            return StepsRX.getStepsInDay(time).map(steps -> {
                                return MyTrakMapper.mapper(steps, type);
                            });
                    case BIG:
                        if (MyTrakDateUtils.isCurrentDate(time)) {
                            RealtimeMetricsModel model;
                            if (MyTrakBleManager.getRealTimeBehaviorSubject().getValue() != null) {
                                model = MyTrakBleManager.getRealTimeBehaviorSubject().getValue();
                            } else {
                                model = new RealtimeMetricsModel();
                            }
                            model.setSteps(Data.steps().getStepsByDate(time).intValue());
                            MyTrakBleManager.getRealTimeBehaviorSubject().onNext(model);

                            // zip emits only once both sources have a value, and each source here
                            // emits a single value, so at most one combined model comes out.
                            return Observable.defer(() -> {
                                Observable<Integer> stepsObservable = Observable.just((int) MyTrakBleManager.getRealTimeBehaviorSubject().getValue().getSteps());
                                // The goal is looked up with the widget's own date, at
                                // subscription time.
                                Observable<Integer> goalsObservable = Observable.defer(() -> Observable.just(Data.goals().getGoalByType(GoalTypes.STEPS, time).getTargetData()));

                                return Observable.zip(stepsObservable, goalsObservable, (steps, goal) -> {
                                    return MyTrakMapper.concatDataAndGoal(steps, goal, type);
                                });
                            });
                        } else {
                            return Observable.defer(() -> {
                                Observable<Integer> stepsObservable = StepsRX.getStepsInDay(time);
                                Observable<Integer> goalsObservable = Observable.defer(() -> Observable.just(Data.goals().getGoalByType(GoalTypes.STEPS, time).getTargetData()));
                                return Observable.zip(stepsObservable, goalsObservable, (steps, goal) -> {
                                    return MyTrakMapper.concatDataAndGoal(steps, goal, type);
                                });
                            });
                        }
                    // Any other size falls through to the fallback at the end.
                    default:
                        break;
                }
                break;
            case SLEEP:
                switch (size) {
                    case SMALL:
                        return SleepRX.getSleepInMinutes(time).map(sleepMinutes -> MyTrakMapper.mapper(sleepMinutes, type));
                    case BIG:
                        return Observable.defer(() -> {
                            Observable<Integer> sleepObservable = SleepRX.getSleepInMinutes(time);
                            Observable<Integer> goalsObservable = Observable.defer(() -> Observable.just(Data.goals().getGoalByType(GoalTypes.SLEEP, time).getTargetData()));
                            return Observable.zip(sleepObservable, goalsObservable, (sleepMinutes, goal) ->
                                    MyTrakMapper.concatDataAndGoal(sleepMinutes, goal, type));
                        });
                    default:
                        break;
                }
                break;
            // Emits only the burned calories, and a response without data shows 0.
            case DAILY_BURN:
                return caloriesAndBalanceCleanBusiness.getCaloriesBalance(pair.first, pair.second).map(caloriesBalanceBusinessModelIResponseRep -> {
                    CaloriesBalanceBusinessModel businessModel = caloriesBalanceBusinessModelIResponseRep.getData();
                    float burningCaloriesCount;
                    if (businessModel != null)
                        burningCaloriesCount = businessModel.getBurningCaloriesCount();
                    else
                        burningCaloriesCount = 0;
                    return new DataAndGoalWidgetModel(burningCaloriesCount, type);
                });
            // Emits the balance, the burned calories with goal, and whether the balance goal is
            // met. These default to 0, 0 and false when the response has no data.
            case CALORIC_BALANCE:
                return caloriesAndBalanceCleanBusiness.getCaloriesBalance(pair.first, pair.second).map(caloriesBalanceBusinessModelIResponseRep -> {
                    CaloriesBalanceBusinessModel businessModel = caloriesBalanceBusinessModelIResponseRep.getData();
                    float burningWithGoalMinusConsumed, burningCalories;
                    boolean isGoalsCaloriesBalanceCompleted;
                    if (businessModel != null) {
                        burningWithGoalMinusConsumed = businessModel.getBurningWithGoalMinusConsumed();
                        burningCalories = businessModel.getBurningCaloriesWithGoal();
                        isGoalsCaloriesBalanceCompleted = businessModel.isGoalsCaloriesBalanceCompleted();
                    } else {
                        burningWithGoalMinusConsumed = 0;
                        burningCalories = 0;
                        isGoalsCaloriesBalanceCompleted = false;
                    }
                    return new DataAndGoalWidgetModel(burningWithGoalMinusConsumed, burningCalories, type, isGoalsCaloriesBalanceCompleted);
                });

            case WATER:
                switch (size) {
                    case SMALL:
                        return WaterRx.getSumOfWater(time).map(waterMilliliters -> MyTrakMapper.mapper(waterMilliliters, type));
                    case BIG:
                        return Observable.defer(() -> {
                            Observable<Float> waterObservable = WaterRx.getSumOfWater(time);
                            // The goal is cast to float so that both zipped sources share the
                            // Float type, and the outer defer still delays this read until
                            // subscription.
                            Observable<Float> goalsObservable = Observable.just(
                                    (float) Data.goals().getGoalByType(GoalTypes.WATER, time).getTargetData());
                            return Observable.zip(waterObservable, goalsObservable, (waterMilliliters, goal) -> MyTrakMapper.concatDataAndGoal(waterMilliliters, goal, type));
                        });
                    default:
                        break;
                }
                break;
            // Uses the same balance query as the other calorie widgets but keeps only the consumed
            // calories, which are 0 when data is missing.
            case FOOD:
                return caloriesAndBalanceCleanBusiness.getCaloriesBalance(pair.first, pair.second).map(caloriesBalanceBusinessModelIResponseRep -> {
                    CaloriesBalanceBusinessModel businessModel = caloriesBalanceBusinessModelIResponseRep.getData();
                    float consumedCaloriesCount;
                    if (businessModel != null)
                        consumedCaloriesCount = businessModel.getConsumedCaloriesCount();
                    else
                        consumedCaloriesCount = 0;
                    return new DataAndGoalWidgetModel(consumedCaloriesCount, type);
                });
        }
        // Reached for STEPS, SLEEP or WATER with a size other than SMALL or BIG, and for any type
        // the switch does not list.
        return doNothing;
    }


}
