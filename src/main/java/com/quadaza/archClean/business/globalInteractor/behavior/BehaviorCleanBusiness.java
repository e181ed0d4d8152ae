/*
 * Turns restriction-contract records from the repository into a BehaviorModel, once for each list
 * the repository's RxJava Observable emits. Records are first indexed by key. The presence of the
 * IS_NOT_ERROR key then decides between an all-disabled model and one with its three features
 * enabled. Records keyed SPORT_CONTENT, NUTRIENT_BALANCE or GOALS_CALORIES then override their
 * feature's state through mapActionToBehaviorState.
 */
package com.quadaza.archClean.business.globalInteractor.behavior;

import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;
import com.quadaza.archClean.data.storage.restrictions_contract.RestrictionsContractModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BehaviorCleanBusiness implements IBehaviorCleanBusiness {
    private static final String SMART_ALARM = "SMART_ALARM";
    private static final String NUTRIENT_BALANCE = "NUTRIENT_BALANCE";
    private static final String SLEEP_DETAILED_CHART = "SLEEP_DETAILED_CHART";
    private static final String WATER = "WATER";
    private static final String PULSE = "PULSE";
    private static final String SPORT_CONTENT = "SPORT_CONTENT";
    private static final String FOOD = "FOOD";
    private static final String GOALS_CALORIES = "GOALS_CALORIES";
    private static final String WEIGHT = "WEIGHT";
    private static final String STEPS = "STEPS";
    private static final String ALARMS = "ALARMS";
    private static final String BLOOD_PRESSURE = "BLOOD_PRESSURE";
    private static final String CALORIC_BALANCE = "CALORIC_BALANCE";
    private static final String PROFILE_BMI = "PROFILE_BMI";
    private static final String SLEEP = "SLEEP";
    private static final String IS_NOT_ERROR = "IS_NOT_ERROR";
    private static final String GOALS = "GOALS_CALORIES";
    private static final String DAILY_BURN_DETAILED_CHART = "DAILY_BURN_DETAILED_CHART";
    private static final String DAILY_BURN = "DAILY_BURN";
    private static final String STATISTICS = "STATISTICS";
    private static final String UNDEFINED = "UNDEFINED";

    /**
     * Source of the records; set once in the constructor and queried each time getBehaviors is
     * called.
     */
    private IRestrictionsContractRepository mIRestrictionsContractRepository;

    public BehaviorCleanBusiness(IRestrictionsContractRepository contractRepository) {
        mIRestrictionsContractRepository = contractRepository;
    }

    @Override
    public Observable<BehaviorModel> getBehaviors() {
        return mIRestrictionsContractRepository.getAllBehavior()
                .map(restrictionsContractModels -> {
                    // A later record with the same key replaces an earlier one, so for duplicate
                    // keys only the last action in the list counts.
                    Map<String, RestrictionsContractModel> map = new HashMap<String, RestrictionsContractModel>();
                    for (RestrictionsContractModel model :
                            restrictionsContractModels) {
                        map.put(model.getKey(), model);
                    }
                    return map;
                })
                .map(stringRestrictionsContractModelMap -> {
                    BehaviorModel behaviorModel = new BehaviorModel();
                    // Without IS_NOT_ERROR the new model is returned as built, every state
                    // DISABLED, and all other keys are ignored.
                    if (!stringRestrictionsContractModelMap.containsKey(IS_NOT_ERROR)) {
                        return behaviorModel;
                    }
                    // Features with no record of their own stay ENABLED; for example IS_NOT_ERROR
                    // plus SPORT_CONTENT with action 1 gives sport content DISABLED while nutrient
                    // balance and calorie goals stay ENABLED.
                    behaviorModel.enabledAllBehavior();
                    if(stringRestrictionsContractModelMap.containsKey(SPORT_CONTENT)){
                        behaviorModel.setStateSportContent(mapActionToBehaviorState(stringRestrictionsContractModelMap.get(SPORT_CONTENT).getAction()));
                    }
                    if(stringRestrictionsContractModelMap.containsKey(NUTRIENT_BALANCE)){
                        behaviorModel.setStateNutrientBalance(mapActionToBehaviorState(stringRestrictionsContractModelMap.get(NUTRIENT_BALANCE).getAction()));
                    }
                    if(stringRestrictionsContractModelMap.containsKey(GOALS_CALORIES)){
                        behaviorModel.setStateGoalsCalories(mapActionToBehaviorState(stringRestrictionsContractModelMap.get(GOALS_CALORIES).getAction()));
                    }
                    return behaviorModel;
                });
    }

    /**
     * Called once per overriding record inside getBehaviors; it keeps no state, so the result
     * depends only on the action code.
     */
    public BehaviorState mapActionToBehaviorState(int action) {
        switch (action) {
            case 0:
                return BehaviorState.ENABLED;
            case 1:
                return BehaviorState.DISABLED;
            case 2:
                return BehaviorState.UNAVAILABLE_POPUP;
            case 3:
                return BehaviorState.WRONG_BRACELET_POPUP;
            // Any other code, negative or above 3, falls back to DISABLED, the same as code 1.
            default:
                return BehaviorState.DISABLED;
        }
    }
}
