/*
 * Turns provider cursors into daily burn figures and builds the active and passive calorie view
 * models. getDailyStepsFromCursor fills the per-15-minute step list and also sums the burn field,
 * which getBurn returns, so getBurn only means something after that call on the same instance.
 * Weight and height come either from the newest-dated row (instance methods) or from the first row
 * (static map methods), and both feed the BMR calculation on the User singleton. The two static
 * create methods work only from an already filled DailyBurnDataModel.
 */
package com.quadaza.dataLayer.storage.usage.dailyBurn;

import android.database.Cursor;

import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;
import com.quadaza.domainLayer.dailyBurn.models.StepsFor_15_MinutesModel;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.dailyBurn.view_models.old_models.BurnActiveCaloriesModel;
import com.quadaza.presentationLayer.dailyBurn.view_models.old_models.BurnPassiveCaloriesModel;

import java.util.ArrayList;

public class DailyBurnMapper {
    /**
     * Sum of column 5 over the last cursor passed to getDailyStepsFromCursor; read back by
     * getBurn.
     */
    private double burn = 0;

    /**
     * Reads columns by fixed position: 0 all steps, 2 start time, 3 running steps, 4 aerobic
     * steps, 5 burn; column 1 is not read. An empty cursor gives an empty list and a burn of 0.
     */
    ArrayList<StepsFor_15_MinutesModel> getDailyStepsFromCursor(Cursor activityCursor) {
        ArrayList<StepsFor_15_MinutesModel> dailySteps = new ArrayList<>();
        // burn is the sum for this cursor only
        burn = 0;
        if(activityCursor.moveToFirst()) {
            for (int i = 0; i < activityCursor.getCount(); i++) {
                activityCursor.moveToPosition(i);
                StepsFor_15_MinutesModel temp = new StepsFor_15_MinutesModel();
                temp.setAerobicSteps(activityCursor.getInt(4));
                temp.setAllSteps(activityCursor.getInt(0));
                temp.setRunSteps(activityCursor.getInt(3));
                temp.setBurn(activityCursor.getDouble(5));
                burn += activityCursor.getDouble(5);
                temp.setStartTime(activityCursor.getLong(2));
                dailySteps.add(temp);
            }
        }
        return dailySteps;
    }

    /**
     * Only the first row's column 0 counts; an empty cursor gives 0 minutes.
     */
    int getSleepTimeFromCursor(Cursor sleepTimeCursor) {
        int minutes = 0;
        if(sleepTimeCursor.moveToFirst()) {
            minutes += sleepTimeCursor.getInt(0);
        }
        return minutes;
    }

    /**
     * As with sleep time, only the first row is used, and no rows gives 0.
     */
    double getCaloriesFromCursor(Cursor calorieCursor) {
        double calories = 0;
        if(calorieCursor.moveToFirst()) {
            calories += calorieCursor.getDouble(0);
        }
        return calories;
    }

    //get weight from cursor
    float getCurWeightFromCursor(Cursor cWeight) {
        // Keeps column 0 from the row with the largest date in column 1. The strict comparison
        // keeps the first of equal dates: rows (70, t1), (72, t2), (71, t2) with t2 later than t1
        // give 72. No rows gives 0.
        float cur_weight = 0;
        long date = Long.MIN_VALUE;
        if(cWeight.moveToFirst()) {
            for (int i=0; i < cWeight.getCount(); i++) {
                cWeight.moveToPosition(i);
                if (date < cWeight.getLong(1)){
                    date = cWeight.getLong(1);
                    cur_weight = cWeight.getFloat(0);
                }
            }
        }
        return cur_weight;
    }

    //get height from cursor
    float getCurHeightFromCursor(Cursor cHeight) {
        // Same newest-date selection as the weight reader, applied to height rows.
        float cur_height = 0;
        long date = Long.MIN_VALUE;
        if(cHeight.moveToFirst()) {
            for (int i=0; i < cHeight.getCount(); i++) {
                cHeight.moveToPosition(i);
                if (date < cHeight.getLong(1)){
                    date = cHeight.getLong(1);
                    cur_height = cHeight.getFloat(0);
                }
            }
        }
        return cur_height;
    }

    double getBmr(float curWeight, float curHeight) {
        return getBmrFromWeightAndHeight(curWeight, curHeight);
    }

    /**
     * Static, so DailyBurnSqlDbImpl.getCaloriesFromBMR can use it without a mapper instance.
     */
    static double getBmrFromWeightAndHeight(float weight, float height) {
        return User.getInstance().getBMR(weight, height);
    }

    double getBurn() {
        return burn;
    }

    /**
     * Totals every slot of the graph data. Standard steps are what remains after taking out
     * aerobic and running steps. Active time counts slots with any steps at 15 minutes each: slots
     * with 0, 120 and 300 steps give 30 minutes. Burn is summed as a float and rounded to the
     * nearest whole number.
     */
    public static BurnActiveCaloriesModel createBurnActiveCaloriesModel(DailyBurnDataModel dailyBurnDataModel) {

        BurnActiveCaloriesModel model = new BurnActiveCaloriesModel();

        ArrayList<StepsFor_15_MinutesModel> graphData = dailyBurnDataModel.getGraphData();

        float burn = 0;
        int aerobicSteps = 0;
        int runningSteps = 0;
        int allSteps = 0;
        int activeTime15M = 0;


        for (int a = 0; a < graphData.size(); a++) {
            burn += graphData.get(a).getBurn();
            aerobicSteps += graphData.get(a).getAerobicSteps();
            runningSteps += graphData.get(a).getRunSteps();
            allSteps += graphData.get(a).getAllSteps();

            if (graphData.get(a).getAllSteps() != 0) {
                activeTime15M++;
            }
        }

        model.setGraphData(dailyBurnDataModel.getGraphData());
        model.setStandardSteps(allSteps - aerobicSteps - runningSteps);
        model.setAerobicSteps(aerobicSteps);
        model.setRunSteps(runningSteps);
        model.setAllActiveBurnCalories(Math.round(burn));
        model.setActiveTimeInMinutes(activeTime15M * 15);
        model.setAllSteps(allSteps);
        return model;
    }

    /**
     * Awake time is the 1440 minutes of a day minus sleep. Sleep calories are the passive burn
     * times sleep minutes / 1500: 480 minutes of sleep gives 0.32, so 1600 passive calories split
     * into 512 sleep and 1088 active.
     */
    public static BurnPassiveCaloriesModel createBurnPassiveCaloriesModel(DailyBurnDataModel dailyBurnDataModel) {

        BurnPassiveCaloriesModel model = new BurnPassiveCaloriesModel();

        model.setSleepTimeInMinutes(dailyBurnDataModel.getSleepTimeMinutes());

        model.setActiveTimeInMinutes(1440 - dailyBurnDataModel.getSleepTimeMinutes());

        model.setAllPassiveBurnCalories(dailyBurnDataModel.getBurnPassive());

        double coffete = (double) model.getSleepTimeInMinutes() / 1500.00d ;

        // With zero sleep the sleep-calorie setter is skipped, and the subtraction below uses
        // whatever sleep-calorie value the model already holds.
        if ( coffete == 0) {
            model.setActiveCalories(0.0d);
        } else {
            model.setSleepCalories(dailyBurnDataModel.getBurnPassive() * coffete);
        }

        model.setActiveCalories(model.getAllPassiveBurnCalories() - model.getSleepCalories());

        return model;
    }

    /**
     * Checks for null and takes the first row's column 0 without comparing dates, so it returns
     * the newest value only if the query returns that row first.
     */
    static float mapCurWeightFromCursor(Cursor cWeight) {
        float v = 0;
        if(null != cWeight && cWeight.moveToFirst()){
            v = cWeight.getFloat(0);
        }
        return v;
    }

    /**
     * Same first-row read as mapCurWeightFromCursor, for height; a null or empty cursor gives 0.
     */
    static float mapCurHeightFromCursor(Cursor cHeight) {
        float v = 0;
        if(null != cHeight && cHeight.moveToFirst()){
            v = cHeight.getFloat(0);
        }
        return v;
    }
}
