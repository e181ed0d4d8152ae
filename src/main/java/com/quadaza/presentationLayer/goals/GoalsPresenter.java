/*
 * Presenter for the goals screen. It reads the stored goals, or builds defaults, off the main
 * thread and hands them to the attached IGoalsView as an array. It writes changed goals back
 * through Data.goals(), and a step goal is also sent to the bracelet when a bracelet type is set.
 * Its helpers convert between steps and distance using the user's stride length, and format
 * minutes, steps and water volumes for display.
 */
package com.quadaza.presentationLayer.goals;

import android.support.annotation.NonNull;
import android.util.Log;

import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.domainLayer.goals.GoalsRX;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.domainLayer.water.WaterHelper;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoalsPresenter extends AbstractPresenter<IGoalsView> {

    private static final String TAG = "GoalsPresenter";

    /**
     * Queues a full sync request on the shared TCP manager; nothing here waits for or reads its
     * result.
     */
    void sync() {
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()));
    }

    public GoalsPresenter() {

    }

    double getCaloriesForDay() {
        return User.getInstance().getCaloriesForDay();
    }

    String getFormattedLitersFromMilliliters(float milliliters) {
        return WaterHelper.getFormattedLitersFromMilliliters(milliliters);
    }

    /**
     * The divisor is at least 1, so a zero stride length cannot throw; integer division truncates,
     * e.g. distance 700 with stride 70 gives 70000 / 70 = 1000 steps.
     */
    int getStepsFromDistance(int distance) {
        return (distance * 100) / Math.max(User.getInstance().getStrideLengths(), 1);
    }

    /**
     * Inverse of getStepsFromDistance, also truncating: 1000 steps at stride 70 give 70000 / 100 =
     * 700.
     */
    int getDistanceFromSteps(int steps) {
        return (steps * User.getInstance().getStrideLengths()) / 100;
    }

    /**
     * Splits minutes into two-digit hours and minutes, e.g. 125 becomes "02:05"; hours are not
     * capped, so 1500 becomes "25:00".
     */
    String formatMinutesToString(int minutes) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(minutes / 60) + ":" + decimalFormat.format(minutes % 60);
    }

    @NonNull
    String formatSteps(int steps) {
        return NumberFormat.getInstance().format(steps);
    }

    /**
     * Reads the stored goals on the io scheduler and delivers them on the main thread; onError is
     * empty, so a failed read leaves the view unchanged.
     */
    void loadGoals() {
        Observable.fromCallable(() -> Data.goals().getCurrentGoals())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GoalModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GoalModel> goalModels) {
                        showData(goalModels.toArray(new GoalModel[goalModels.size()]));
                    }
                });
    }

    void resetDefaultGoals() {
        // Builds one default goal for each GoalTypes value, in enum order, from GoalsUtils.
        Observable.fromCallable(() -> {
            List<GoalModel> list = new ArrayList<>();
            for (GoalTypes goalTypes: GoalTypes.values()) {
                list.add(GoalsUtils.getInstance().getDefaultGoalModel(goalTypes));
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GoalModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GoalModel> list) {
                        // The defaults are shown before they are saved, so the view updates even
                        // if a later write fails.
                        showData(list.toArray(new GoalModel[list.size()]));
                        for (GoalModel goal : list) {
                            // This call sits inside the loop, so a separate progress reset is
                            // started for each goal type.
                            setGoalProgressDefault();
                            saveGoal(goal);
                        }

                    }
                });
    }

    void saveGoal(final GoalModel goalDataModel) {
        // The bracelet command goes out only for step goals and only while a bracelet type is set;
        // the database write below happens in every case and does not wait for the command.
        if (goalDataModel.getType() == GoalTypes.STEPS && SendToBraclet.braceletsType != null) {
            SendToBraclet.sendCmd(
                    CMDCreater.getCmdSetTargetSteps(goalDataModel.getTargetData())
            ).subscribe(new Subscriber<List<byte[]>>() {
                @Override
                public void onCompleted() {
                    Log.d(TAG, "onCompleted: Отправленна цель по шагам");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<byte[]> bytes) {

                }
            });

        }

        // Persists the goal on the io scheduler; the returned flag is not checked and errors are
        // only logged.
        Observable.fromCallable(() -> Data.goals().setGoal(goalDataModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: ");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }


    /**
     * Resets stored goal progress in the background; a failure is logged twice, once by doOnError
     * and once by the error callback.
     */
    private void setGoalProgressDefault() {
        GoalsRX.setGoalProgressDefault()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    Log.e(TAG, "setGoalProgressDefault: throwable");
                })
                .subscribe(ok -> Log.d(TAG, "setGoalProgressDefault: ok = " +ok),
                        e -> Log.e(TAG, "setGoalProgressDefault: onError", e));
    }


    /**
     * Drops the data when no view is attached or getView returns null, so results that arrive
     * after detach are ignored.
     */
    private void showData(GoalModel[] goalModels) {
        if (this.isViewAttached()) {
            IGoalsView view = getView();
            if (view != null) {
                view.showGoals(goalModels);
            }
        }
    }
}
