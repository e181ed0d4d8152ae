/*
 * Turns the birthday in the current user contract model into an age in completed years, emitted
 * through RxJava. getAge maps each model that the injected contract validator emits through
 * calculateAge. calculateAge compares today's month and day with the birthday in the device's
 * default calendar and time zone, and uses a fixed default age when the model is null.
 */
package com.quadaza.archClean.business.globalInteractor.mapperUser;

import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import java.util.Calendar;

import rx.Observable;

public class UserCleanBusiness implements IUserCleanBusiness {
    private IUserContractValidate mIUserContractValidate;
    private int DEFAULT_AGE = 30;

    public UserCleanBusiness(IUserContractValidate mIUserContractValidate) {
        this.mIUserContractValidate = mIUserContractValidate;
    }

    @Override
    public Observable<Integer> getAge(long timeLongAge) {
    // The age is worked out again for each model the validator emits, using the clock at that
    // moment.
    return mIUserContractValidate.getActualUserContractModelForTime().map(this::calculateAge);

    }

    private Integer calculateAge(UserContractModel userContractModel) {
        if (userContractModel != null) {
            long birthday = userContractModel.getBirthday();
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            int todayYear = today.get(Calendar.YEAR);
            int todayDate = today.get(Calendar.DAY_OF_MONTH);
            int todayMonth = today.get(Calendar.MONTH);


            Calendar nowDOB = Calendar.getInstance();
            nowDOB.setTimeInMillis(birthday);

            int nowDOBDate = nowDOB.get(Calendar.DAY_OF_MONTH);
            int nowDOBYear = nowDOB.get(Calendar.YEAR);
            int nowDOBMonth = nowDOB.get(Calendar.MONTH);


            // The birthday counts as reached this year if the current month is later, or if it is
            // the same month and today's day is on or after it. Both months come from Calendar, so
            // they are compared on the same zero-based scale. For example, born 15 June 1990 and
            // today 14 June 2024 gives 2024 - 1990 - 1 = 33.
            if (todayMonth > nowDOBMonth || (todayMonth == nowDOBMonth && todayDate >= nowDOBDate)) {
                return todayYear - nowDOBYear;
            } else {
                return todayYear - nowDOBYear - 1;
            }

        } else {
            // A null model gives 30 instead of an error.
            return DEFAULT_AGE;
        }
    }
}
