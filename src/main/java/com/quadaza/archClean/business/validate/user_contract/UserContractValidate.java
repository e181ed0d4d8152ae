/*
 * Supplies the user contract with day bounds and meal windows filled in, and passes nickname saves
 * and profile sync straight to the repository. A successful repository response is validated in
 * place. Any other response is replaced by a new model built from the default sex, start and end
 * of day. Both validation steps work on the same model: validateDayRegime fixes the day bounds,
 * and validateEatRegime fills unset meals from the start of day, so the order of the two steps
 * decides which start the meals use.
 */
package com.quadaza.archClean.business.validate.user_contract;

import android.util.Pair;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.userContract.IUserContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

import timber.log.Timber;

public class UserContractValidate  implements IUserContractValidate {

    private IUserContractRepository mIUserContractRepository;
    private IDefaultData mIDefaultData;

    public UserContractValidate(IUserContractRepository mIUserContractRepository, IDefaultData mIDefaultData) {
        this.mIUserContractRepository = mIUserContractRepository;
        this.mIDefaultData = mIDefaultData;
    }

    @Override
    public Observable<UserContractModel> getActualUserContractModelForTime() {
        return mIUserContractRepository.getUser().map((it) -> {
            if (it.getType() == TypeResponseRep.SUCCES) {
                UserContractModel userContractModelSucces = it.getData();
                // Meal defaults use the start day after validateDayRegime, so an unset or
                // out-of-range start day gives meals after the default start.
                validateDayRegime(userContractModelSucces);
                validateEatRegime(userContractModelSucces);
                return userContractModelSucces;
            } else {
                // A new RuntimeException is logged only to record a stack trace; nothing is
                // thrown, and the stream goes on with the default model.
                Timber.tag("UserContractValidate ").e(new RuntimeException(), "Ошибка валидатора USER CONTRACT проверить нужно!!!");

                UserContractModel userContractModelDefault = new UserContractModel();
                userContractModelDefault.setMale(mIDefaultData.getDefaultMale());
                userContractModelDefault.setStartDay(mIDefaultData.getDefaultStartDayInMins());
                userContractModelDefault.setEndDay(mIDefaultData.getDefaultEngDayInMins());

                // Meals are built here from the default start. validateDayRegime can only reset
                // the start to that same default, so running it second does not change the meal
                // times.
                validateEatRegime(userContractModelDefault);
                validateDayRegime(userContractModelDefault);
                return userContractModelDefault;
            }
        });
    }

    @Override
    public void saveNickName(@NotNull String name) {
        mIUserContractRepository.saveNickName(name);
    }

    @Override
    public Observable<ResponseRep<Unit>> syncProfile() {
        return mIUserContractRepository.syncProfile();
    }

    /**
     * Every meal starts 30 min after dayStart, plus 0, 180, 360 or 540 min for breakfast, snack,
     * lunch and dinner, and lasts 20 min. With dayStart 420 that gives breakfast 450–470, snack
     * 630–650, lunch 810–830 and dinner 990–1010. Values are not wrapped at midnight, so a start
     * of 1200 puts dinner at 1770–1790.
     */
    private Pair<Integer, Integer> getMealTimeByType(int dayStart, FatsecretFoodConstants.MealType mealType) {
        int startTime = dayStart + 30;
        int endTime;
        switch (mealType) {
            case BREAKFAST:
                endTime = startTime + 20;
                break;
            case SNACK:
                startTime += 180;
                endTime = startTime + 20;
                break;
            case LUNCH:
                startTime += 360;
                endTime = startTime + 20;
                break;
            case DINNER:
                startTime += 540;
                endTime = startTime + 20;
                break;
            // Any other meal type keeps the start dayStart + 30 and gets an end of 0.
            default:
                endTime = 0;
        }
        return new Pair<>(startTime, endTime);
    }

    /**
     * Bounds are minutes since midnight. Equal bounds get both defaults, as does an end that equals
     * the start once it is replaced.
     */
    private void validateDayRegime(UserContractModel contractModel) {
        // Both bounds must lie in 0..1439, but nothing requires the start to come before the end,
        // so start 1320 with end 360 is kept.
        int startHour = contractModel.getStartDay();
        int endHour = contractModel.getEndDay();

        if ((startHour == endHour) || startHour < 0 || startHour > 1439) {
            startHour = mIDefaultData.getDefaultStartDayInMins();
        }

        // The end is checked against both the original start and the possibly replaced one.
        // Example: with start 1500 and end 1320, the start is reset, and 1320 is kept unless it
        // equals the default start.
        if ((startHour == endHour) || contractModel.getStartDay() == endHour || endHour < 0 || endHour > 1439) {
            endHour = mIDefaultData.getDefaultEngDayInMins();
        }
        contractModel.setStartDay(startHour);
        contractModel.setEndDay(endHour);

    }

    /**
     * A meal start of 0 counts as unset, so a meal at exactly midnight is overwritten too. Only
     * the start is tested, but both start and end are replaced, and each meal is handled on its
     * own.
     */
    private void validateEatRegime(UserContractModel contractModel) {
        if (contractModel.getBreakfastTimeInMinsStart() == 0) {
            Pair<Integer, Integer> pair = getMealTimeByType(contractModel.getStartDay(), FatsecretFoodConstants.MealType.BREAKFAST);
            contractModel.setBreakfastTimeInMinsStart(pair.first);
            contractModel.setBreakfastTimeInMinsEnd(pair.second);
        }
        if (contractModel.getLunchTimeInMinsStart() == 0) {
            Pair<Integer, Integer> pair = getMealTimeByType(contractModel.getStartDay(), FatsecretFoodConstants.MealType.LUNCH);
            contractModel.setLunchTimeInMinsStart(pair.first);
            contractModel.setLunchTimeInMinsEnd(pair.second);
        }
        if (contractModel.getSnackTimeInMinsStart() == 0) {
            Pair<Integer, Integer> pair = getMealTimeByType(contractModel.getStartDay(), FatsecretFoodConstants.MealType.SNACK);
            contractModel.setSnackTimeInMinsStart(pair.first);
            contractModel.setSnackTimeInMinsEnd(pair.second);
        }
        if (contractModel.getDinnerTimeInMinsStart() == 0) {
            Pair<Integer, Integer> pair = getMealTimeByType(contractModel.getStartDay(), FatsecretFoodConstants.MealType.DINNER);
            contractModel.setDinnerTimeInMinsStart(pair.first);
            contractModel.setDinnerTimeInMinsEnd(pair.second);
        }

    }
}
