/*
 * Static helpers that turn raw counts into DataAndGoalWidgetModel entries. Integer inputs are
 * widened to float, and the calorie method derives both a balance and a target from metabolism
 * figures and a percentage factor. No state is kept between calls.
 */
package com.quadaza.dataLayer.storage.usage.mytrak;

import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;
import com.quadaza.presentationLayer.mytrak.models.MyTrakCardWidgetModel;
import com.quadaza.presentationLayer.mytrak.models.RealtimeMetricsModel;

import java.util.ArrayList;
import java.util.List;

public class MyTrakMapper {

    /**
     * Casting a null Integer to float unboxes it and throws NullPointerException; the Float
     * overloads pass null through instead.
     */
    public static DataAndGoalWidgetModel mapper(Integer data, MyTrakCardWidgetModel.Type type) {
        return new DataAndGoalWidgetModel((float) data, type);
    }

    public static DataAndGoalWidgetModel mapper(Float data, MyTrakCardWidgetModel.Type type) {
        return new DataAndGoalWidgetModel(data, type);
    }

    public static DataAndGoalWidgetModel concatDataAndGoal(Integer data, Integer goal, MyTrakCardWidgetModel.Type type) {
        return new DataAndGoalWidgetModel((float) data, (float) goal, type);
    }

    public static DataAndGoalWidgetModel concatDataAndGoal(Float data, Float goal, MyTrakCardWidgetModel.Type type) {
        return new DataAndGoalWidgetModel(data, goal, type);
    }

    /**
     * The returned list holds one entry, the step count from rt with no goal; the other arguments
     * are not read.
     */
    public static List<DataAndGoalWidgetModel> concatRealTimeMetrics(RealtimeMetricsModel rt, Integer basalMetabolism,
                                                                     double RMRcoef, GoalsCaloriesDataVisual factor) {
        List<DataAndGoalWidgetModel> result = new ArrayList<>();
        result.add(new DataAndGoalWidgetModel((float) rt.getSteps(), MyTrakCardWidgetModel.Type.STEPS));
        return result;
    }

    /**
     * The target is (BMR + correctVal) raised by generalFactor percent, and the balance is that
     * target minus TMR. Example: BMR 1500, correctVal 100 and factor 10 give 1600 + 160 = 1760 as
     * the goal; with TMR 2000 the balance is -240.
     */
    public static DataAndGoalWidgetModel calculateCaloriesBalance(Integer BMR,Integer TMR,Double correctVal,  MyTrakCardWidgetModel.Type type, GoalsCaloriesDataVisual factor) {
        float generalFactor = factor.getGoalsCurrentCount();
        double ceildBMR = BMR;
        Float caloriesBalance = (float)(ceildBMR + correctVal)+((float)(ceildBMR + correctVal)*generalFactor)/100 - TMR;
        Float totalFactor = (float)(ceildBMR + correctVal) + ((float)(ceildBMR + correctVal)*generalFactor)/100;
        return new DataAndGoalWidgetModel(caloriesBalance ,totalFactor , type);
    }
}
