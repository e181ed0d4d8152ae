/*
 * Backs a water-container settings screen by keeping a local list of container records, changing
 * it for each user action, and pushing it to the attached view. The actions are load, add, edit,
 * delete, select and reset to defaults, and each one is also sent to the water interactor.
 * Interactor calls run on the io scheduler, and most results are observed on the Android main
 * thread before the list or the view is touched. The list field is the shared state. loadData
 * replaces it with the list it receives, while delete, save and select change it in place, so any
 * position passed in must index this same list.
 */
package com.quadaza.archClean.presentation.water.water_settings;

import android.util.Log;

import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewWaterSettingsPresenter extends AbstractPresenter<INewWaterSettingsView>
        implements INewWaterSettingsPresenter {

    /**
     * Upper bound for records: canAddNewContainer checks count < 6, so with 5 records the add
     * screen opens and with 6 the toast is shown instead.
     */
    private static final int MAX_CONTAINER_COUNT = 6;

    private static final String TAG = "NewWaterSetPresenter";
    private IWaterInteractor mWaterInteractor;
    /**
     * Empty until loadData first emits, after which it is the interactor's emitted list itself,
     * not a copy made here.
     */
    private List<WaterContainerDataModel> containerRecords = new ArrayList<>();

    //==============================================================================================
    // Constructor
    //==============================================================================================
    public NewWaterSettingsPresenter(IWaterInteractor waterInteractor) {
        mWaterInteractor = waterInteractor;
    }

    //==============================================================================================
    // Public OVERRIDE methods from INewWaterSettingsPresenter
    //==============================================================================================
        @Override
    public void loadData() {
        // Fetches on the io thread and delivers on the main thread, so updateUi can touch the
        // view; each onNext swaps in the emitted list as the new local state.
        mWaterInteractor.getWaterContainers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<WaterContainerDataModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the local list and the view keep their previous
                        // contents.
                        Log.e(TAG, "WaterRx.getWaterContainers() onError: ", e);
                    }

                    @Override
                    public void onNext(List<WaterContainerDataModel> waterContainers) {
                        containerRecords = waterContainers;
                        updateUi(waterContainers);
                    }
                });
    }

    @Override
    public void tryAddNewWaterContainer() {
        if (isViewAttached()) {
            INewWaterSettingsView view = getView();
            if (view != null) {
                // The limit is judged on the local list size, so it reflects unsaved in-place
                // changes as well as loaded records.
                if (canAddNewContainer(containerRecords.size())){
                    view.openAddWaterContainerView();
                } else {
                    // Shows a fixed toast message when the container limit is reached.
                    view.showToast("\u0423 \u0432\u0430\u0441 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0432\u0430\u0440\u0438\u0430\u043d\u0442\u043e\u0432");
                }
            }
        }
    }

    @Override
    public void tryEditWaterContainer(int position) {
        if (isViewAttached()){
            INewWaterSettingsView view = getView();
            if (view != null){
                // The position travels with the record so the edit screen can pass it back to
                // trySaveWaterContainer, which replaces the element at that index.
                view.openEditWaterContainerView(containerRecords.get(position), position);
            }
        }
    }

    @Override
    public void tryDeleteContainer(int position) {
        // Deletability is decided before anything is changed; a record that cannot be deleted
        // leaves the list untouched and only produces a toast below.
        WaterContainerDataModel containerToDelete = containerRecords.get(position);
        boolean isContainerCanBeDeleted = canDeleteContainer(containerToDelete);
        //if so, than request to DB
        if (isContainerCanBeDeleted){
            // The record leaves the local list first, and deactivation is fired on io with no
            // observer, so the list does not wait for the stored result.
            containerRecords.remove(position);
            mWaterInteractor.deactivateWaterContainer(containerToDelete)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
            //if it was a selected container,then we have to select new in the list
            if (containerToDelete.isSelected()){
                // When the removed record was selected, the first remaining one is selected and
                // persisted so a selection still exists; for example deleting selected C from
                // [A,B,C,D] leaves [A,B,D] with A selected.
                containerRecords.get(0).setSelected(true);
                mWaterInteractor.updateWaterContainers(containerRecords.get(0))
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        }
        // The view is informed in both cases: the updated list after a deletion, otherwise a fixed
        // toast message.
        if (isViewAttached()) {
            INewWaterSettingsView view = getView();
            if (view != null) {
                if (isContainerCanBeDeleted) {
                    view.updateContainerListWithData(containerRecords);
                } else view.showToast("\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u0435\u043c\u043a\u043e\u0441\u0442\u044c \u0431\u043e\u0433\u0430");
            }
        }
    }

    @Override
    public void trySaveWaterContainer(WaterContainerDataModel containerData, int position) {
       // A negative position means a new container: it is marked CUSTOM, appended, stored, and on
       // success loadData replaces the local list with the interactor's list.
       if (position < 0) {
           containerData.setContainerType(WaterContainerDataModel.WaterContainerTypes.CUSTOM);
            containerRecords.add(containerData);
           mWaterInteractor.setWaterContainers(containerData)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Subscriber<Boolean>() {
                       @Override
                       public void onCompleted() {

                       }

                       @Override
                       public void onError(Throwable e) {
                           Log.e(TAG, "WaterRx.setWaterContainers() onError: ", e);
                       }

                       @Override
                       public void onNext(Boolean aBoolean) {
                           loadData();
                       }
                   });



        } else {
           // Editing swaps the record at the same index and copies over the old record's database
           // id, so the update targets the same stored row, and its selected flag if it was set.
           WaterContainerDataModel oldContainer = containerRecords.remove(position);
           if (oldContainer.isSelected()){
               containerData.setSelected(true);
           }
           containerData.setContainerBD_id(oldContainer.getContainerBD_id());
            containerRecords.add(position, containerData);
            mWaterInteractor.updateWaterContainers(containerData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "WaterRx.setWaterContainers() onError: ", e);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // After an edit the view is shown the local list rather than reloading
                            // it from the interactor.
                            updateUi(containerRecords);
                        }
                    });
       }


    }

    @Override
    public void tryReturnToDefault() {
        // Once user containers are deleted, the local list is cleared and reloaded so only what
        // the interactor returns remains.
        mWaterInteractor.deleteAllUserContainers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "WaterRx.deleteAllUserContainers() onError: ", e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        containerRecords.clear();
                        loadData();
                    }
                });
    }

    @Override
    public void changeSelectedContainer(int position) {
        // Every flag is cleared before one is set, so exactly one record is selected; the whole
        // list is then persisted in a single call.
        for (int i = 0; i < containerRecords.size(); i++){
            containerRecords.get(i).setSelected(false);
        }
        containerRecords.get(position).setSelected(true);
        mWaterInteractor.updateWaterContainers(containerRecords)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "WaterRx.setWaterContainers() onError: ", e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                updateUi(containerRecords);
            }
        });
    }

    //==============================================================================================
    // Private HELPER methods
    //==============================================================================================
    private boolean canDeleteContainer(WaterContainerDataModel container){
        // Only STANDARD containers are protected; any other type, including the CUSTOM type set on
        // save, may be deleted.
        if (container.getContainerType() == WaterContainerDataModel.WaterContainerTypes.STANDARD){
            return false;
        }
        return true;
    }

    /**
     * Single path for pushing a list to the view, skipped when no view is attached.
     */
    private void updateUi(List<WaterContainerDataModel> waterContainers) {
        if (isViewAttached()) {
            INewWaterSettingsView view = getView();
            if (view != null) {
                view.updateContainerListWithData(waterContainers);
            }
        }
    }

    private boolean canAddNewContainer(int currentContainerCount){
        return currentContainerCount < MAX_CONTAINER_COUNT;
    }

}
