/*
 * Wraps goal reads and writes in deferred Observables, so each subscription calls Data.goals()
 * anew. The calorie progress is stored as a JSON string and is decoded into
 * GoalsCaloriesDataVisual on read.
 */
package com.quadaza.domainLayer.goals;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.presentationLayer.goals.GoalsCaloriesModelJson;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;

import rx.Observable;

public class GoalsRX {

    public static Observable<GoalModel> getGoalDistance(long timeInMillis) {
        return Observable.defer(() -> Observable.just(Data.goals().getGoalByType(GoalTypes.DISTANCE, timeInMillis)));
    }

    public static Observable<Integer> getWeightGoalByDate(long date) {
        // Integer.valueOf parses the weight goal's target data. A missing goal or unparseable data
        // throws inside defer and reaches the subscriber as onError.
        return Observable.defer(() -> Observable.just(Integer.valueOf(Data.goals().getGoalByType(GoalTypes.WEIGHT, date).getTargetData())));
    }

    public static Observable<GoalsCaloriesDataVisual> getGoalProgressCalories(long changedDate) {
        return Observable.defer(() -> Observable.just(Data.goals().getGoalProgressCalories(changedDate)).map(jsonString -> GoalsCaloriesModelJson.mapVisualDataFromJson(jsonString)));
    }


    public static Observable<String> getGoalProgressCalories() {
        return Observable.defer(() -> Observable.just(Data.goals().getGoalProgressCalories()));
    }

    public static Observable<Boolean> setGoalProgressCalories(String jsonGoalProgress) {
        // Only the string is deferred. The write runs in map, once per subscription, and emits
        // setGoalProgressCalories' boolean result.
        return Observable.defer(() -> Observable.just(jsonGoalProgress)).map(jsonGoal -> Data.goals().setGoalProgressCalories(jsonGoal));
    }

    public static Observable<Boolean> setGoalProgressDefault() {
        return Observable.defer(() -> Observable.just(Data.goals().setGoalProgressDefault()));
    }
}
