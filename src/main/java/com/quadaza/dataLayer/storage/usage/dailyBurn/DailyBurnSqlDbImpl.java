/*
 * Assembles one day's burn data from several content-provider queries. getDailyBurn computes the
 * local day bounds and queries 15-minute step slots, eaten food calories, sleep minutes, and that
 * day's weight and height. It maps each cursor through one DailyBurnMapper and uses the derived
 * BMR as the passive burn. The steps cursor must be mapped before getBurn is read, because the
 * mapper keeps that sum from its last call. getCaloriesFromBMR instead uses the weight and height
 * recorded from a given time up to now.
 */
package com.quadaza.dataLayer.storage.usage.dailyBurn;

import android.database.Cursor;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;

import java.util.Calendar;

public class DailyBurnSqlDbImpl implements IDailyBurnStorage {

    /**
     * Holds the burn sum between getDailyStepsFromCursor and getBurn, so those two calls must stay
     * paired and in that order.
     */
    private DailyBurnMapper dailyBurnMapper;

    private final Calendar calendar;


    public DailyBurnSqlDbImpl() {
        dailyBurnMapper = new DailyBurnMapper();
        calendar = Calendar.getInstance();
    }

    /**
     * Queries weight and height from date up to the current time, takes the first row of each (0
     * when there is none), and feeds them to the BMR formula.
     */
    @Override
    public double getCaloriesFromBMR(long date){
        Calendar mCalendar = Calendar.getInstance();
        long startDay = date;
        long endDay = mCalendar.getTimeInMillis();
        //get weight
        Loader requestW = new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.buildUriForGetWeightBetweenSelectedDays(startDay, endDay));
        Cursor cWeight = ManagerLoader.submitProviderRequest(requestW);
        float curWeight = DailyBurnMapper.mapCurWeightFromCursor(cWeight);
        //get height
        Loader requestH = new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.buildUriForGetHeightBetweenSelectedDays(startDay, endDay));
        Cursor cHeight = ManagerLoader.submitProviderRequest(requestH);
        float curHeight = DailyBurnMapper.mapCurHeightFromCursor(cHeight);
        //substitute in equation
        return DailyBurnMapper.getBmrFromWeightAndHeight(curWeight, curHeight);
    }


    @Override
    public DailyBurnDataModel getDailyBurn(long DayTimeInMillis) {

        //get start and end of day
        Calendar mCalendar = Calendar.getInstance();
        // Truncates to local midnight: an input at 14:30 on day D gives startDay D 00:00:00.000
        // and endDay D 23:59:59.999, in the device time zone.
        mCalendar.setTimeInMillis(DayTimeInMillis);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);

        //get startDay
        long startDay = mCalendar.getTimeInMillis();

        //add one day and subtract one millisecond to get end day
        mCalendar.add(Calendar.DAY_OF_MONTH, 1);
        long endDay = mCalendar.getTimeInMillis()-1;

        DailyBurnDataModel dailyBurn = new DailyBurnDataModel();

        //get day steps
        Loader request = new Loader(ValsaRexLifeApplication.getContext(), ActivityContractByDays.getStatisticStepsWithZeroSteps(startDay,endDay));
        Cursor cursor = ManagerLoader.submitProviderRequest(request);
        // Mapping the steps cursor also refreshes the mapper's burn sum, which getBurn reads next.
        dailyBurn.setGraphData(dailyBurnMapper.getDailyStepsFromCursor(cursor));
        dailyBurn.setBurnActive(dailyBurnMapper.getBurn());

        //get food calories
        Loader requestC = new Loader(ValsaRexLifeApplication.getContext(), MyFoodContract.getSumCal(startDay,endDay));
        Cursor cCalories = ManagerLoader.submitProviderRequest(requestC);
        dailyBurn.setEatingCalories(dailyBurnMapper.getCaloriesFromCursor(cCalories));


        //get sleep time
        Loader requestS = new Loader(ValsaRexLifeApplication.getContext(),
                ActivityContract.getSleep(ValsaRexLifeUtils.createKey(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH)+1, mCalendar.get(Calendar.DAY_OF_MONTH)-1, 64),
                                            ValsaRexLifeUtils.createKey(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH)+1, mCalendar.get(Calendar.DAY_OF_MONTH), 64)));
        // By the time of the sleep request above, mCalendar sits on the next day, so the keys use
        // that day minus one and that day, i.e. D and D+1. MONTH gets +1 because Calendar months
        // start at 0. On the last day of a month, the first key gets day 0 of the following month.
        Cursor cSleepTime = ManagerLoader.submitProviderRequest(requestS);
        dailyBurn.setSleepTimeMinutes(dailyBurnMapper.getSleepTimeFromCursor(cSleepTime));

        //get weight
        Loader requestW = new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.buildUriForGetWeightBetweenSelectedDays(startDay, endDay));
        Cursor cWeight = ManagerLoader.submitProviderRequest(requestW);
        // Picks the newest-dated weight within the day; a day without entries gives 0, and that 0
        // goes into the BMR.
        float curWeight = dailyBurnMapper.getCurWeightFromCursor(cWeight);

        //get height
        Loader requestH = new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.buildUriForGetHeightBetweenSelectedDays(startDay, endDay));
        Cursor cHeight = ManagerLoader.submitProviderRequest(requestH);
        float curHeight = dailyBurnMapper.getCurHeightFromCursor(cHeight);

        //calculate bmr
        double bmr = dailyBurnMapper.getBmr(curWeight, curHeight);
        // The same BMR value is stored both as passive burn and as BMR.
        dailyBurn.setBurnPassive(bmr);
        dailyBurn.setBMR(bmr);

        //close cursors
        closeCursors(cursor, cCalories, cSleepTime, cWeight, cHeight);
        return dailyBurn;
    }

    /**
     * Closes the five cursors in turn; each must be non-null, since close is called without a
     * check.
     */
    private void closeCursors(Cursor cursor, Cursor cCalories, Cursor cSleepTime, Cursor cWeight, Cursor cHeight) {
        cursor.close();
        cCalories.close();
        cSleepTime.close();
        cHeight.close();
        cWeight.close();
    }


}
