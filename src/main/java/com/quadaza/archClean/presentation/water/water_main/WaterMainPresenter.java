/*
 * Shows one day's water consumption and turns the user's add, remove and food-water edits into
 * interactor calls. loadData fetches the day's data model on an IO thread and handles it on the
 * main thread. It stores the model and its water-from-food list, hands both to the attached view,
 * and drives the view's refresh indicator and error message. Adding or removing a container's
 * volume and zeroing a food entry each call the interactor, and on a result they reload the date,
 * so the view is refreshed by a fresh load. currentDate is shared state written by loadData,
 * setData and setDate and read by addSomeWater and updateWaterAmount. setData and
 * deleteWaterFromFood read data kept from an earlier successful load.
 */
package com.quadaza.archClean.presentation.water.water_main;

import android.util.Log;

import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.quadaza.archClean.presentation.water.data_models.NewWaterContainerModel;
import com.quadaza.archClean.presentation.water.data_models.WaterConsumptionDataModel;
import com.quadaza.archClean.presentation.water.data_models.WaterFromFoodModel;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class WaterMainPresenter extends AbstractPresenter<IWaterMainView> implements IWaterMainPresenter {

    private static final String TAG = "WaterMainPresenter";

    private IWaterInteractor mWaterInteractor;

    /**
     * Only loadData's subscription is added here; clearing it unsubscribes an in-flight load. The
     * add, delete and update subscriptions are not tracked by it.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    //Model

    private WaterConsumptionDataModel mModel = new WaterConsumptionDataModel();
    /**
     * Stays null until the first successful load. After that it holds the list last shown by the
     * view, so positions from the view index into it.
     */
    private List<WaterFromFoodModel> waterFromFoodModels;
    /**
     * Date used by addSomeWater and by the reloads after add or update. It must be set by
     * loadData, setData or setDate before those run.
     */
    private long currentDate;

    public WaterMainPresenter(IWaterInteractor interactor) {
        mWaterInteractor = interactor;
    }


    /**
     * Sets the chosen food entry's water to 0f through updateWaterAmount instead of deleting the
     * record. position must be a valid index into the last loaded list. Before any successful load
     * the list is null and get throws.
     */
    @Override
    public void deleteWaterFromFood(int position) {
        HashMap<Integer, Float> idAndVolume = new HashMap<>();
        idAndVolume.put(waterFromFoodModels.get(position).getId(), 0f);
        updateWaterAmount(idAndVolume);
    }

    /**
     * Загружает данные за указанную дату
     */
    @Override
    public void loadData(long date) {
        // Drops the previous load first, so a slower response for an older date cannot overwrite
        // mModel after a newer request.
        mCompositeSubscription.clear();

        Log.d(TAG, "loadData: ");
        startRefresh();
        currentDate = date;
        // defer runs getWaterDataModel only at subscription, and subscribeOn(io) makes that
        // subscription, and so the interactor call, happen off the calling thread.
        mCompositeSubscription.add(
                Observable.defer(() -> mWaterInteractor.getWaterDataModel(date))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseRep<WaterConsumptionDataModel>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the refresh indicator is stopped as well, so the view
                                // does not stay in a loading state. mModel keeps its previous
                                // data.
                                e.printStackTrace();
              /* Отобразить общее сообщение об ошибке */
                                showError();
              /* Уведомить View что обновление прекращено */
                                stopRefresh();
                                Log.d(TAG, "onError: ");
                            }

                            @Override
                            public void onNext(ResponseRep<WaterConsumptionDataModel> model) {
            /* Уведомить View что обновление прекращено */
                                stopRefresh();
                                // Only a SUCCES response replaces mModel and the food list. Any
                                // other type keeps the previously loaded data and only shows an
                                // error.
                                if (model.getType() == TypeResponseRep.SUCCES) {
                                    mModel = model.getData();
                                    waterFromFoodModels = model.getData().getNewWaterFromFoodModels();
                                    Log.d(TAG, "onNext: SUCCES_LOADDED_SERVER");
                                    // The view may have been detached while the request was
                                    // running.
                                    if (getView() != null)
                                        getView().show(mModel, waterFromFoodModels);
                                } else {
                                    showError();
                                    Log.d(TAG, "onNext:ERROR ");
                                }
                            }

                        }));
    }

    /**
     * The container is looked up by id in the last loaded model, and an unknown id does nothing.
     * Adding sends an analytics event and adds the container's volume for the date. Removing
     * deletes that volume for the date. Each path reloads on a result and only logs errors.
     */
    @Override
    public void setData(int containerID, boolean isAdd, long date) {
        // Must be stored before the add path, because addSomeWater reads currentDate rather than
        // taking the date as an argument.
        currentDate = date;
        Timber.i("containerID = " + containerID);
        Timber.i("addConsumedWater = " + isAdd);
        Timber.i("currentDate = " + date);
        NewWaterContainerModel waterContainerModel = mModel.getWaterContainerByID(containerID);
        if (waterContainerModel == null) return;
        // The int volume is widened to float for addSomeWater, so a 250 container adds 250.0f.
        final int containerVolume = waterContainerModel.getContainerVolume();
        if (isAdd) {
            ValsarexAnalytics.Companion.send(EventAnalytics.ADD_WATER);
            addSomeWater(containerVolume);
        } else {
            mWaterInteractor.deleteWaterAmount(date, containerVolume)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "mWaterInteractor.deleteWaterAmount onError: ", e);
                        }

                        @Override
                        public void onNext(Boolean isSuccess) {
                            // Reloads on any Boolean result, true or false, so the view shows
                            // whatever the store now holds.
                            loadData(date);
                        }

                    });
        }
    }

    /**
     * Only records the date and starts no load.
     */
    @Override
    public void setDate(long date) {
        currentDate = date;
    }

    /**
     * Adds waterAmount to currentDate, then reloads that same date when the interactor emits.
     */
    private void addSomeWater(float waterAmount) {
        mWaterInteractor.addWaterAmount(currentDate, waterAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "WaterRx.addWaterAmount() onError: ", e);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        loadData(currentDate);
                    }
                });
    }

    /**
     * Отобразить общее сообщение об ошибке
     */
    private void showError() {
        // getView() is null while no view is attached, so the error is dropped rather than causing
        // a crash.
        if (getView() != null)
            getView().showError();
    }

    private void startRefresh() {
        if (getView() != null)
            getView().startRefresh();
    }

    private void stopRefresh() {
        if (getView() != null)
            getView().stopRefresh();
    }

    /**
     * The map keys are water-from-food entry ids and the values are their new volumes. On a result
     * it reloads currentDate.
     */
    private void updateWaterAmount(HashMap<Integer, Float> updatedFoodWater) {
        mWaterInteractor.updateWaterAmount(updatedFoodWater)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "WaterRx.updateWaterAmount() onError: ", e);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        loadData(currentDate);
                    }
                });
    }
}
