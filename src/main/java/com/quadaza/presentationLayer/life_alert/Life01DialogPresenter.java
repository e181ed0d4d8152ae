/*
 * Loads one day's data for the detail dialog and turns it into label/value rows. loadData trims
 * the given time to local midnight. It then either zips the day's step data with the distance
 * goal, or maps the day's burn record into active and passive models. Each path ends in a list of
 * three rows passed to the attached view; errors are only printed.
 */
package com.quadaza.presentationLayer.life_alert;

import com.quadaza.dataLayer.storage.usage.dailyBurn.DailyBurnMapper;
import com.quadaza.domainLayer.dailyBurn.GetDailyBurnRX;
import com.quadaza.domainLayer.goals.GoalsRX;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.steps.OldStepsRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Life01DialogPresenter
        extends AbstractPresenter<Life01DialogContract.ILife01DialogView>
        implements Life01DialogContract.ILife01DialogPresenter {

    @Override
    public void loadData(long longData, Life01Dialog.Life01DialogCategory lifeDialogCategory) {
        // Truncates to 00:00:00.000 in the default time zone, so 14:35 on a day becomes the start
        // of that day; both data sources are queried with this time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(longData);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar .getTimeInMillis();
        switch (lifeDialogCategory) {
            case DISTANCE:
                // zip pairs the step data with the distance goal, so rows are built only after
                // both sources have emitted.
                Observable.zip(OldStepsRX.getDataForStepsFrg(startTime),
                        GoalsRX.getGoalDistance(startTime),
                        (stepsData, goal) -> stepMapper(stepsData, goal))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> showData(data), Throwable::printStackTrace);
                break;
            case BURN_CALORIES:
                GetDailyBurnRX.getDailyBurnByDate(startTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(dailyBurnDataModel -> new BurnCaloriesModel
                                (DailyBurnMapper.createBurnActiveCaloriesModel(dailyBurnDataModel),
                                        DailyBurnMapper.createBurnPassiveCaloriesModel(dailyBurnDataModel)))
                        .map(burnCaloriesModel -> burnCaloriesMapper(burnCaloriesModel))
                        .subscribe(data -> showData(data), Throwable::printStackTrace);
                break;
        }
    }

    /**
     * Builds three rows: total, at rest and in motion. The total adds the active value to the
     * passive value rounded with Math.round.
     */
    private List<Life01DialogRecyclerViewModel> burnCaloriesMapper(BurnCaloriesModel burnCaloriesModel) {
        List<Life01DialogRecyclerViewModel> data = new ArrayList<>();
        data.add(new Life01DialogRecyclerViewModel("Общий расход",
                (burnCaloriesModel.getBurnActive().getAllActiveBurnCalories() + Math.round(
                        burnCaloriesModel.getBurnPassive().getAllPassiveBurnCalories())) + " " + "ккал"));

        // The passive value is rounded to a whole number, e.g. 1500.6 is shown as 1501.
        data.add(new Life01DialogRecyclerViewModel("В покое",
                Math.round(burnCaloriesModel.getBurnPassive()
                        .getAllPassiveBurnCalories()) + " " + "ккал"));

        data.add(new Life01DialogRecyclerViewModel("В движении",
                burnCaloriesModel.getBurnActive()
                        .getAllActiveBurnCalories() + " " + "ккал"));
        return data;
    }

    /**
     * Skips the update when no view is attached.
     */
    private void showData(List<Life01DialogRecyclerViewModel> data) {
        if (getView() != null) {
            getView().showData(data);
        }
    }

    /**
     * Distance and goal are divided by 1000 and printed with at most two decimals, dropping
     * trailing zeros: 7300 becomes "7.3" and 7346 becomes "7.35".
     */
    private List<Life01DialogRecyclerViewModel> stepMapper(StepsFrgModel stepsData, GoalModel goal) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        List<Life01DialogRecyclerViewModel> data = new ArrayList<>();
        data.add(new Life01DialogRecyclerViewModel("Расстояние", decimalFormat.format(stepsData.getDistance() / 1000f) + " " + "км"));
        data.add(new Life01DialogRecyclerViewModel("Цель", decimalFormat.format(goal.getTargetDataRounded() / 1000f) + " " + "км"));
        data.add(new Life01DialogRecyclerViewModel("Время активности", timeFormat(stepsData.getTimeActivMinutes())));
        return data;
    }

    /**
     * Pads hours and minutes below 10 with a leading zero: 65 gives "01:05" and 605 gives "10:05";
     * hours above 99 keep all their digits.
     */
    private String timeFormat(int timeMinute) {
        StringBuilder stringBuilder = new StringBuilder();
        int hours = timeMinute / 60;
        stringBuilder.append(hours > 9 ? "" : "0").append(hours).append(":");
        int minutes = timeMinute % 60;
        stringBuilder.append(minutes > 9 ? "" : "0").append(minutes);
        return stringBuilder.toString();
    }
}
