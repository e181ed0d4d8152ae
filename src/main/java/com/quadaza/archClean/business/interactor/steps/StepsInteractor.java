/*
 * Builds the step screen models for a day and for an hour by zipping several Rx sources and
 * mapping what they return. The day query combines 15-minute and 10-minute activity lists, the
 * bracelet type, the step target, interval sums, split step metrics and behaviors, then picks a
 * mapping path by which activity lists are non-empty. The hour query zips 2-minute activity with
 * the split step metrics. Each private day mapper fills and returns the model instance it is
 * given, so the day path chains them on one object.
 */
package com.quadaza.archClean.business.interactor.steps;

import android.util.Log;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideMetricsBV2ForTypeSteps;
import com.quadaza.archClean.presentation.steps.models.HourStepsModel;
import com.quadaza.archClean.presentation.steps.models.StepsActivityModel;
import com.quadaza.archClean.presentation.steps.models.StepsModel;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class StepsInteractor  implements IStepsInteractor {
    private final static String TAG = "StepsInteractor";

    /**
     * Set once by the constructor. getAnyStepsForDay reads from all six, and getAnyStepsForHour
     * uses only the BV2 repository.
     */
    private IActivityContractRepository mActivityContractRepository;
    private IActivityContractBV2Repository mActivityContractBV2Repository;
    private ITargetContractValidate mITargetContractValidate;
    private IMetricCleanBusiness mMetricsCleanBusiness;
    private IDeviceCleanBusiness mCleanBusiness;
    private IBehaviorCleanBusiness mBehaviorCleanBusiness;

    /**
     * Only stores the collaborators and checks none of them, so a null argument fails only when a
     * query method first calls it.
     */
    public StepsInteractor(IActivityContractRepository activityContractRepository, IActivityContractBV2Repository activityContractBV2Repository, ITargetContractValidate ITargetContractValidate, IMetricCleanBusiness metricCleanBusiness, IDeviceCleanBusiness cleanBusiness, IBehaviorCleanBusiness behaviorCleanBusiness) {
        mActivityContractRepository = activityContractRepository;
        mActivityContractBV2Repository = activityContractBV2Repository;
        mITargetContractValidate = ITargetContractValidate;
        mMetricsCleanBusiness = metricCleanBusiness;
        mCleanBusiness = cleanBusiness;
        mBehaviorCleanBusiness = behaviorCleanBusiness;
    }

    @Override
    public Observable<ResponseRep<StepsActivityModel>> getAnyStepsForDay(long date, long to) {

        // Observable.zip takes one item from each of the seven sources and pairs them by position,
        // so a result appears only after every source has emitted. An error from any source ends
        // the stream with that error instead of reaching the mapping lambda.
        return Observable.zip(
                mActivityContractRepository.getActivFor15min(date, to),
                mActivityContractBV2Repository.getActivFor10min(date, to),
                mCleanBusiness.getBraceletTypeByActualOrLastAddedDevice(),
                mITargetContractValidate.getActualTargetForTime(date, TargetType.STEPS),
                mMetricsCleanBusiness.getSumMetricsForInterval(date, to),
                mActivityContractBV2Repository.getDivideMetricsForTypeSteps(date, to),
                mBehaviorCleanBusiness.getBehaviors(),
                (rep15, rep10, braceletType, target, sum, steps,behaviorDefinition) -> {
                    // Stays SUCCES unless a fetch fails or both lists are empty and the bracelet
                    // lookup fails; those two branches overwrite it.
                    TypeResponseRep type = TypeResponseRep.SUCCES;
                    StepsActivityModel ansver;
                    // Only the activity, sum and split responses are checked. The target and
                    // behavior values are read without a type check, and the bracelet response is
                    // consulted only when both activity lists are empty.
                    if (isAllSucessfull(rep15.getType(), rep10.getType(), sum.getType(), steps.getType())) {
                        List<ActivityContractModel> models15 = rep15.getData();
                        List<ActivityContractBV2Model> models10 = rep10.getData();
                        ModelSumMetrics modelSumMetricsV2 = sum.getData();
                        DivideMetricsBV2ForTypeSteps divideMetricsBV2ForTypeSteps = steps.getData();

                        // The interval totals are set first on a fresh model for this date, and no
                        // branch below touches them again.
                        ansver = mapAllSummData(modelSumMetricsV2, new StepsActivityModel(date));
                        ansver.setGoalsStespValue(target.getValue());
                        ansver.setSportBehaviorState(behaviorDefinition.getStateSportContent());

                        // When both bracelet generations have data, the model is marked TYPE_V1
                        // but still carries both the 15-minute and the 10-minute lists. Its sport
                        // totals come from the interval sums, not from the split metrics.
                        if (models10.size() > 0 && models15.size() > 0) {
                            Log.d(TAG, "getAnyStepsForDay: оба ");
                            // есть оба
                            ansver.setType(BraceletType.TYPE_V1);
                            ansver = mapListForV1(models15, ansver);
                            ansver = mapListForV2(models10, ansver);
                            ansver = mapSumStepsForSportV1(modelSumMetricsV2, ansver);

                        } else if (models10.size() > 0 && models15.size() == 0) {
                            Log.d(TAG, "getAnyStepsForDay: второй ");
                            // есть второй
                            ansver.setType(BraceletType.TYPE_V2);
                            ansver = mapListForV2(models10, ansver);
                            ansver = mapSumTypeStepsV2(divideMetricsBV2ForTypeSteps, ansver);

                        } else if (models10.size() == 0 && models15.size() > 0) {
                            Log.d(TAG, "getAnyStepsForDay: первый ");
                            // есть первый
                            ansver.setType(BraceletType.TYPE_V1);
                            ansver = mapListForV1(models15, ansver);
                            ansver = mapSumStepsForSportV1(modelSumMetricsV2, ansver);


                        } else {
                            // обе хуйни пустые
                            Log.d(TAG, "getAnyStepsForDay: оба пустые ");
                            // With no activity at all, the bracelet response decides the result. A
                            // not-found or network error becomes the response type and setType is
                            // never called on the model. Any other bracelet response type copies
                            // the bracelet type into the model.
                            if (braceletType.getType() == TypeResponseRep.ERROR_NOT_FOUND_IN_DB || braceletType.getType() == TypeResponseRep.ERROR_LOADING_FROM_NETWORK) {
                                Log.d(TAG, "getAnyStepsForDay: ошибка ");
                                // ошибка
                                type = braceletType.getType();
                            } else {
                                //если ошибки нет
                                ansver.setType(braceletType.getData());

                            }
                        }
                    } else {
                        // Reached when any of the four checked responses failed. Whichever one it
                        // was, the result is a bare model for the date marked TYPE_V1 with a
                        // network error type.
                        Log.d(TAG, "getAnyStepsForDay: ошибка ");
                        ansver = new StepsActivityModel(date);
                        ansver.setType(BraceletType.TYPE_V1);
                        type = TypeResponseRep.ERROR_LOADING_FROM_NETWORK;
                    }
                    // The model is assigned on every branch, so callers always get non-null data,
                    // even alongside an error type.
                    return new ResponseRep<>(type, ansver);
                });
    }

    @Override
    public Observable<ResponseRep<HourStepsModel>> getAnyStepsForHour(long date, long to) {
        // Both responses must be SUCCES. Otherwise an empty hour model for the date is returned
        // with a network error type, whichever response failed.
        return Observable.zip(
                mActivityContractBV2Repository.getActivFor2min(date, to),
                mActivityContractBV2Repository.getDivideMetricsForTypeSteps(date, to),
                (rep2, divideMetricsBV2ForTypeSteps) -> {
                    if (rep2.getType() == TypeResponseRep.SUCCES && divideMetricsBV2ForTypeSteps.getType() == TypeResponseRep.SUCCES) {
                        HourStepsModel time = mapStepsForHour2(rep2.getData(), date, divideMetricsBV2ForTypeSteps.getData());
                        return new ResponseRep<>(TypeResponseRep.SUCCES, time);
                    } else {
                        HourStepsModel time = new HourStepsModel(date);
                        return new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, time);
                    }
                }
        );
    }

    /**
     * Stops at the first non-SUCCES value. An empty argument list returns true.
     */
    private boolean isAllSucessfull(TypeResponseRep... types) {
        for (TypeResponseRep rep : types) {
            if (rep != TypeResponseRep.SUCCES) return false;
        }
        return true;
    }
    /**
     * Copies the four interval totals (steps, distance, calories and movement minutes) unchanged.
     * The distance is not divided by 1000 here, unlike the split-metric distances in
     * mapSumTypeStepsV2.
     */
    private StepsActivityModel mapAllSummData( ModelSumMetrics modelSumMetricsV2, StepsActivityModel ansver) {

        ansver.setSumStepsValue(modelSumMetricsV2.getStepsForInterval());
        ansver.setDistance(modelSumMetricsV2.getDistanceForInterval());
        ansver.setStepsAllBurnCalories(modelSumMetricsV2.getCaloriesForInterval());
        ansver.setTimeActivMinutes(modelSumMetricsV2.getMovementForInterval());

        return ansver;
    }

    /**
     * A 15-minute record holds total steps plus run and jump counts, so walking is the remainder:
     * 100 steps, 30 run and 10 jumps give a walk of 60. Records whose timestamp is 0 are dropped
     * before the list is stored as the 15-minute list.
     */
    private StepsActivityModel mapListForV1(List<ActivityContractModel> models15, StepsActivityModel ansver) {

        List<StepsModel> models = new ArrayList<>();
        for (ActivityContractModel a15 : models15) {
            int stepsF = a15.getSteps();
            int run = a15.getRun();
            int jump = a15.getJumps();

            if (a15.getTimestump() != 0) {
                models.add(new StepsModel(a15.getTimestump(), stepsF, stepsF - run - jump, jump, run));
            }
        }
        ansver.setStep15MinModels(models);

        return ansver;
    }

    /**
     * A 10-minute record stores the three kinds separately, so the total is their sum: walk 60,
     * run 30 and jumps 10 give 100. The arguments follow the order used in mapListForV1:
     * timestamp, total, walk, jumps, run. Timestamp 0 records are dropped here too.
     */
    private StepsActivityModel mapListForV2(List<ActivityContractBV2Model> models10, StepsActivityModel ansver) {

        List<StepsModel> models = new ArrayList<>();
        for (ActivityContractBV2Model a10 : models10) {
            int walk = a10.getWalk();
            int run = a10.getRun();
            int jumps = a10.getJumps();

            if (a10.getTimestump() != 0) {
                models.add(new StepsModel(a10.getTimestump(), walk + run + jumps, walk, jumps, run));
            }

        }

        ansver.setStep10MinModels(models);
        return ansver;
    }

    /**
     * Unlike the day mappers, this keeps records with timestamp 0. The hour totals come from the
     * split metrics rather than from the 2-minute list. Calories, distance and steps are each the
     * sum of the jump, run and walk values, so 10 + 30 + 60 steps give 100. Jump counts are stored
     * as the aerobic value, and distances are summed without the division by 1000 used in
     * mapSumTypeStepsV2.
     */
    private HourStepsModel mapStepsForHour2(List<ActivityContractBV2Model> activity, long date, DivideMetricsBV2ForTypeSteps modelSum) {

        HourStepsModel model = new HourStepsModel(date);

        ArrayList<StepsModel> models2mins = new ArrayList<>();
        for (ActivityContractBV2Model a2 : activity) {
            int walk = a2.getWalk();
            int jumps = a2.getJumps();
            int run = a2.getRun();
            long timestamp = a2.getTimestump();
            StepsModel stepsModel;
            stepsModel = new StepsModel(timestamp,  walk+ jumps  + run, walk, jumps, run);
            models2mins.add(stepsModel);

        }
        model.setModels2mins(models2mins);
        model.setAerobic(modelSum.getJumpStepsCount());
        model.setRun(modelSum.getRunStepsCount());
        model.setWalk(modelSum.getWalkStepsCount());
        model.setCalories(modelSum.getJumpBurnCalories() + modelSum.getRunBurnCalories() + modelSum.getWalkBurnCalories());
        model.setDistance(modelSum.getJumpDistance() + modelSum.getRunDistance() + modelSum.getWalkDistance());
        model.setSteps(modelSum.getJumpStepsCount() + modelSum.getRunStepsCount() + modelSum.getWalkStepsCount());

        return model;
    }

    /**
     * The interval sums have no walk figure, so walking is the total minus jumps minus run: 5000
     * steps with 400 jumps and 600 run gives 4000. Jumps are reported as the aerobic value.
     */
    private StepsActivityModel mapSumStepsForSportV1(ModelSumMetrics modelSumMetricsV2, StepsActivityModel ansver) {

        ansver.setSumRunValue(modelSumMetricsV2.getRunForInterval());

        int walk = modelSumMetricsV2.getStepsForInterval() - modelSumMetricsV2.getJumpsForInterval() - modelSumMetricsV2.getRunForInterval();
        ansver.setSumWalkingValue(walk);

        ansver.setSumAerobicWalkingValue(modelSumMetricsV2.getJumpsForInterval());

        return ansver;
    }

    /**
     * Counts, calories and times are copied as they are. Each distance is divided by 1000 in float
     * arithmetic, so a stored 2500 becomes 2.5.
     */
    private StepsActivityModel mapSumTypeStepsV2(DivideMetricsBV2ForTypeSteps modelSum, StepsActivityModel ansver) {

        ansver.setSumWalkingValue(modelSum.getWalkStepsCount());

        ansver.setSumRunValue(modelSum.getRunStepsCount());

        ansver.setSumAerobicWalkingValue(modelSum.getJumpStepsCount());

        ansver.setRunCalories(modelSum.getRunBurnCalories());
        ansver.setRunDistance(modelSum.getRunDistance() / 1000.0F);
        ansver.setRunTime(modelSum.getRunTime());

        ansver.setAerobicCalories(modelSum.getJumpBurnCalories());
        ansver.setAerobicDistance(modelSum.getJumpDistance() / 1000.0F);
        ansver.setAerobicTime(modelSum.getJumpTime());

        ansver.setWalkCalories(modelSum.getWalkBurnCalories());
        ansver.setWalkDistance(modelSum.getWalkDistance() / 1000.0F);
        ansver.setWalkTime(modelSum.getWalkTime());


        return ansver;
    }

    
}
