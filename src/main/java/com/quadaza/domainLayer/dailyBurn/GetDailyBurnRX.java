/*
 * Turns daily burn and BMR calorie figures from Data.dailyBurn() into RxJava Observables.
 * getBurnCalories reads at call time, while getCaloriesFromBMR and getDailyBurnByDate wait until
 * subscription. getCaloriesFromBMRCache keeps one BehaviorSubject and its date in static fields
 * that every caller shares.
 */
package com.quadaza.domainLayer.dailyBurn;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;
import com.quadaza.presentationLayer.dailyBurn.view_models.BurningCaloriesModel;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

public class GetDailyBurnRX {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, which lets later callers
     * for the same date get the BMR value without reading it again.
     */
    static private BehaviorSubject<Double> behaviorSubject;
    static private long behaviorSubjectDate;

    static public Observable<DailyBurnDataModel> getBurnCalories(long date) {
        // Observable.just evaluates its argument at once, so the read runs even if nobody
        // subscribes, and any exception reaches the caller directly instead of onError.
        return Observable.just(Data.dailyBurn().getDailyBurn(date));
    }

    static public Observable<Double> getCaloriesFromBMR(long date) {
        // defer repeats the read on each subscription, so every subscriber gets a fresh value and
        // failures arrive through onError.
        return Observable.defer(() -> Observable.just(Data.dailyBurn().getCaloriesFromBMR(date)));
    }

    /**
     * Created again whenever date differs from the previous call's; calls for the same date share
     * the value read first. Errors are dropped, so subscribers then get no value and no completion.
     */
    static public Observable<Double> getCaloriesFromBMRCache(long date) {
        // Example: calls for dates A, A, B. The first call creates a subject, the second returns
        // that same subject, and the third replaces it, though earlier subscribers keep A's.
        if (behaviorSubject == null || behaviorSubjectDate != date) {
            behaviorSubject = BehaviorSubject.create();
            behaviorSubjectDate = date;

            // onNext writes through the static field, not a captured reference; because the source
            // is synchronous, the value lands in the subject just created.
            getCaloriesFromBMR(date).subscribe(new Subscriber<Double>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Double aDouble) {
                    // onCompleted is not forwarded, so subscribers to the subject never see
                    // completion, even on success.
                    behaviorSubject.onNext(aDouble);
                }
            });
        }

        return behaviorSubject;
    }


    static public Observable<DailyBurnDataModel> getDailyBurnByDate(long date) {
        return Observable.defer(() -> Observable.just(Data.dailyBurn().getDailyBurn(date)));
    }

    /**
     * Mutates the given model's balance goal with the goal count and returns that same instance.
     */
    static private BurningCaloriesModel concatDataAndGoal(GoalsCaloriesDataVisual data, BurningCaloriesModel model) {

        float goalCalories = data.getGoalsCurrentCount();
        model.getBalanceCaloriesModel().setGoalBalance(goalCalories);

        return model;
    }

}
