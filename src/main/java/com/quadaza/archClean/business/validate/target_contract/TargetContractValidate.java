/*
 * Resolves user targets for a time and replaces any non-successful repository lookup with a
 * default built from IDefaultData. Single lookups map the ResponseRep to a model, and the
 * multi-target query zips five such lookups into a map keyed by type. The by-day query puts one
 * default into an empty result list. Defaults are chosen by a switch on the target type, with
 * values truncated to int.
 */
package com.quadaza.archClean.business.validate.target_contract;

import android.support.annotation.NonNull;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.target_contract.ITargetContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.ProgressCaloriesModel;
import com.test.i_larin.onetrakcore.target_contract.ProgressCaloriesType;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class TargetContractValidate implements ITargetContractValidate {
    private ITargetContractRepository mITargetContractRepository;
    private IDefaultData mIDefaultData;

    public TargetContractValidate(ITargetContractRepository targetContractRepository, IDefaultData defaultData) {
        mITargetContractRepository = targetContractRepository;
        mIDefaultData = defaultData;
    }

    /**
     * если нет вернет дефолт
     */
    @Override
    public Observable<TargetContractModel> getActualTargetForTime(long changeTime, TargetType targetType) {
        return mITargetContractRepository.getActualTargetForTime(changeTime, targetType).map(response -> {
            // Any type other than SUCCES, not only not-found, falls back to the default for the
            // requested type.
            if (response.getType() != TypeResponseRep.SUCCES) {
                return getDefaultTargetModel(targetType);
            } else {
                return response.getData();
            }
        });
    }

    @Override
    public Observable<Map<TargetType, TargetContractModel>> getActualTargetsForTime(long changeTime) {
        // zip waits until each of the five lookups has emitted and pairs their items in order. If
        // one source emits nothing, the map is never produced, and an error from any source ends
        // the stream. Pressure and calorie targets are not included.
        return Observable.zip(
                getActualTargetForTime(changeTime, TargetType.SLEEP),
                getActualTargetForTime(changeTime, TargetType.STEPS),
                getActualTargetForTime(changeTime, TargetType.DISTANCE),
                getActualTargetForTime(changeTime, TargetType.WATER),
                getActualTargetForTime(changeTime, TargetType.WEIGHT),
                (sleep, steps, distance, water, weight) -> {
                    // A fresh map is built per zipped tuple, with keys mirroring the argument
                    // order above.
                    Map<TargetType, TargetContractModel> temp = new HashMap<>();
                    temp.put(TargetType.SLEEP, sleep);
                    temp.put(TargetType.STEPS, steps);
                    temp.put(TargetType.DISTANCE, distance);
                    temp.put(TargetType.WATER, water);
                    temp.put(TargetType.WEIGHT, weight);

                    return temp;
                }
        );
    }

    @Override
    public Observable<List<TargetContractModel>> getTargetsByDay(TargetType targetType, long time_i, long time_f) {
        // The list returned by the repository is changed in place rather than copied.
        return mITargetContractRepository.getTargetsByDay(targetType, time_i, time_f).map((targets) -> {
            if (targets.isEmpty()) {
                // Ensures subscribers get at least one target, carrying the default value for the
                // requested type.
                targets.add(getDefaultTargetModel(targetType));
            }
            return targets;
        });
    }

    private TargetContractModel createDefaultTarget(TargetType targetType, float defaultValue) {
        TargetContractModel targetContractModel = new TargetContractModel();
        targetContractModel.setType(targetType);
        // The cast truncates toward zero, so 480f becomes 480 and 2100f becomes 2100; a fractional
        // default would lose its fraction.
        targetContractModel.setValue((int) defaultValue);

        return targetContractModel;
    }

    private TargetContractModel getDefaultTargetModel(TargetType targetType) {
        // Each case passes its own type together with the matching IDefaultData value; for
        // example, SLEEP gives a SLEEP target of 480.
        switch (targetType) {
            case STEPS:
                return createDefaultTarget(TargetType.STEPS, mIDefaultData.getDefaultSteps());
            case WATER:
                return createDefaultTarget(TargetType.WATER, mIDefaultData.getDefaultWater());
            case SLEEP:
                return createDefaultTarget(TargetType.SLEEP, mIDefaultData.getDefaultSleep());
            case DISTANCE:
                return createDefaultTarget(TargetType.DISTANCE, mIDefaultData.getDefaultDistance());
            case WEIGHT:
                return createDefaultTarget(TargetType.WEIGHT, mIDefaultData.getDefaultWeight());
            case PRESSURE_SYSTOLIC:
                return createDefaultTarget(TargetType.PRESSURE_SYSTOLIC, mIDefaultData.getDefaultPressureSyst());
            case PRESSURE_DIASTOLIC:
                return createDefaultTarget(TargetType.PRESSURE_DIASTOLIC, mIDefaultData.getDefaultPressureDiast());
            case PROGRESS_CALORIES:
                return getTargetContractModelWhitTestData();
            // Any other type yields a STEPS target rather than one of the requested type.
            default:
                return createDefaultTarget(TargetType.STEPS, mIDefaultData.getDefaultSteps());
        }
    }

    @NonNull
    private TargetContractModel getTargetContractModelWhitTestData() {
        // The calorie target carries no plain value, only a ProgressCaloriesModel of SUPPORTWEIGHT
        // with zero progress and zero as the third argument.
        TargetContractModel temp = new TargetContractModel();
        temp.setType(TargetType.PROGRESS_CALORIES);
        int progressCal = 0;
        temp.setValueProgressCalories(new ProgressCaloriesModel(ProgressCaloriesType.SUPPORTWEIGHT, progressCal, 0));
        return temp;
    }
}
