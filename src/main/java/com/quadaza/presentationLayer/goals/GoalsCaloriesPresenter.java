/*
 * Moves goal data between GoalsRX storage and the goal screen. loadGoalsSelection reads the stored
 * JSON, maps it to the screen model and hands it to the attached view. saveGoalsCalories writes
 * the model as JSON and, on success, loads again so the view receives what was stored.
 */
package com.quadaza.presentationLayer.goals;

import android.util.Log;

import com.quadaza.archClean.utils.rx.RxDI;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.domainLayer.goals.GoalsRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.goals.viewModels.GoalsCaloriesDataVisual;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoalsCaloriesPresenter extends AbstractPresenter<IGoalsCaloriesView> {
    private final static String TAG = "GoalsCaloriesPresenter";
    /**
     * Used only by saveGoalsCalories; loading sets its schedulers directly.
     */
    RxSchedulersAbs mSchedulers = RxDI.getRxSchedulers();

    /**
     * Fetching runs on io. The map comes after observeOn, so JSON parsing runs on the main thread.
     * Errors are only logged.
     */
    public void loadGoalsSelection() {
        // Parse errors thrown in map reach the subscribe error handler rather than doOnError,
        // which sits before the map.
        GoalsRX.getGoalProgressCalories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Log.e(TAG, "loadGoalsSelection: throwable"))
                .map(s -> {
                    Log.d(TAG, "loadGoalsSelection: S=" + s);
                    return GoalsCaloriesModelJson.mapVisualDataFromJson(s);
                })
                .subscribe(v -> showData(v), throwable -> Log.e(TAG, "loadGoalsSelection: throwable", throwable));
    }

    public void saveGoalsCalories(GoalsCaloriesDataVisual goalsCaloriesDataVisual) {
        // The subscribe error handler is empty, so a failed save is only logged by doOnError, and
        // the screen keeps its unsaved state with save still enabled.
        GoalsRX.setGoalProgressCalories(GoalsCaloriesModelJson.mapJsonFromVisualData(goalsCaloriesDataVisual))
                .compose(mSchedulers.<Boolean>getIOToMainTransformer())
                .doOnError(throwable -> Log.e(TAG, "saveGoalsCalories: throwable"))
                .subscribe(aBoolean -> {
                    Log.d(TAG, "saveGoalsSelection: ok = " + aBoolean);
                    loadGoalsSelection();
                }, throwable -> { });
    }

    private void showData(GoalsCaloriesDataVisual val) {
        // Results can arrive after detachView, so nothing is shown unless a view is still
        // attached.
        if (isViewAttached()) {
            IGoalsCaloriesView v = getView();
            if (v != null) {
                v.showGoalsCalories(val);
            }
        }
    }
}
