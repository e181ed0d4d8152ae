/*
 * Loads food lists for a search text and search type on an IO thread and delivers each result to
 * the attached view on the Android main thread. A first load reports its progress through a
 * replayed stream of events: SHOW_PROGRESS is pushed before the request and HIDE_PROGRESS after
 * the data is shown. A paging load drives the view's more-items spinner directly instead. A null
 * model from a first load makes the view show an error and destroy itself, while a null model from
 * a paging load shows an error and hides the spinner. Every view call is guarded by a getView()
 * null check, so a result that arrives after detach is dropped.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems;

import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public class FoodCatalogListOfItemsPresenter extends AbstractPresenter<FoodCatalogListOfItemsContract.IFoodCatalogListOfItemsView>
        implements FoodCatalogListOfItemsContract.IFoodCatalogListOfItemsPresenter {

    /**
     * A ReplaySubject buffers every event pushed to it, so a subscriber that arrives after
     * showProgress still receives SHOW_PROGRESS. The buffer grows until getReplaySubject swaps in
     * a new subject.
     */
    private ReplaySubject<PresenterEvents> mPresenterEventsReplaySubject = ReplaySubject.create();

    @Override
    public Observable<PresenterEvents> getReplaySubject() {
        // A fresh subject replaces the old one once the subscriber leaves, so stale events are not replayed
        return mPresenterEventsReplaySubject.asObservable().doOnUnsubscribe(
                () ->  mPresenterEventsReplaySubject = ReplaySubject.create());
    }

    @Override
    public void loadListOfItemBySearchText(String text, FoodCatalogListOfItemsViewModel.SearchType type){
        // SHOW_PROGRESS is emitted even when no view is attached, because the subject holds it
        // until someone subscribes.
        showProgress();
        FoodRX.getFoodListByTextAndSearchType(text, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDataOrShowErrorAndDestroyView);
    }

    @Override
    public void loadMoreItemBySearchTextAndPage(String text, int[] page, FoodCatalogListOfItemsViewModel.SearchType type) {
        showMoreItemsProgress();
        FoodRX.getFoodListByTextAndPageAndSearchType(text, page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMoreItemsOrShowError);
    }

    private void hideMoreItemsProgress() {
        if(getView() != null) {
            getView().hideMoreItemsProgress();
        }
    }

    private void showData(final FoodCatalogListOfItemsViewModel model) {
        if (getView() != null) {
            getView().showListOfItems(model);
            // HIDE_PROGRESS is sent only after the list reached an attached view. If the view is
            // gone, no HIDE_PROGRESS follows the earlier SHOW_PROGRESS.
            mPresenterEventsReplaySubject.onNext(PresenterEvents.HIDE_PROGRESS);
        }
    }

    /**
     * A null model is how a failed first load shows up here. That failure closes the screen
     * instead of leaving an empty list.
     */
    private void showDataOrShowErrorAndDestroyView(final FoodCatalogListOfItemsViewModel model) {
        if(model != null) {
            showData(model);
        } else {
            showErrorAndDestroyView();
        }
    }

    private void showError() {
        if(getView() != null) {
            getView().showError();
        }
    }

    private void showErrorAndDestroyView() {
        if(getView() != null) {
            getView().showErrorAndDestroyView();
        }
    }

    private void showMoreItems(final ArrayList<FoodListViewItemDataModel> models) {
        if(getView() != null) {
            getView().showMoreItem(models);
            // The spinner is hidden after the new rows are added, so it stays visible until the
            // rows are present.
            getView().hideMoreItemsProgress();
        }
    }

    /**
     * Both branches end with the more-items spinner hidden, so a failed page does not leave it
     * spinning.
     */
    private void showMoreItemsOrShowError(final FoodCatalogListOfItemsViewModel model) {
        if(model != null) {
            showMoreItems(model.getList());
        } else {
            showError();
            hideMoreItemsProgress();
        }
    }

    private void showMoreItemsProgress() {
        if(getView() != null) {
            getView().showMoreItemsProgress();
        }
    }

    private void showProgress() {
        mPresenterEventsReplaySubject.onNext(PresenterEvents.SHOW_PROGRESS);
    }

    /**
     * These are the only two events carried by the replay subject.
     */
    enum PresenterEvents {
        HIDE_PROGRESS,
        SHOW_PROGRESS
    }
}
