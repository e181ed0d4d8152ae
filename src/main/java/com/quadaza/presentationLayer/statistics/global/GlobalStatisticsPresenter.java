/*
 * Loads and shows global statistics for the user's checked categories over a window of recent
 * days, and keeps the table or chart mode in preferences. loadGlobalStatistics reads the checked
 * categories and filters them by device rules and the enabled flag, then shows them. It then asks
 * the injected interactor, on the io scheduler, for statistics from getTimeStart to now, and drops
 * results dated at or before the window start. countDayDownloads is the shared window size:
 * loadMore grows it by 7 and reloads, and loadMoreError shrinks it. Every subscription goes into
 * cs, which detachView clears.
 */
package com.quadaza.presentationLayer.statistics.global;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.util.Pair;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule;
import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.domainLayer.statistics.models.GlobalStatisticsModel;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GlobalStatisticsPresenter extends AbstractPresenter<IGlobalStatisticsView> {

    private static final String TAG = "GlStatPresenter";

    /**
     * Holds the categories subscription and the nested statistics subscription; clear()
     * unsubscribes both and leaves the container usable for the next load.
     */
    CompositeSubscription cs = new CompositeSubscription();
    @Inject
    IGlobalStatisticsInteractor mIGlobalStatisticsInteractor;

    /**
     * Window length in days, starting at 12; getTimeStart turns it into a timestamp.
     */
    private int countDayDownloads = 12;
    IDateTimeMapper dateTimeMapper;

    /**
     * The plus subcomponent injection fills mIGlobalStatisticsInteractor; the date mapper is taken
     * directly from the app component.
     */
    public GlobalStatisticsPresenter() {
        DI.getInstance().componentManager()
                .appComponent()
                .plus(new DailyStatisticsModule())
                .inject(this);
        dateTimeMapper = DI.getInstance().componentManager().appComponent().getDateTimeMapper();
    }

    /**
     * 0 means table and 1 means chart, as showLoadedStatistics uses them; any other stored value
     * falls back to 1.
     */
    public static int getViewType() {
        switch (Prefs.GLOBAL_STATISTICS_VISUALISATION.getInt()) {
            case 0:
                return 0;
            case 1:
                return 1;
        }

        return 1;
    }

    public static int getPeriodType() {
        // Returns 0 no matter what tryChangePeriodType stored.
        return 0;
    }

    @Override
    public void detachView() {
        super.detachView();
        cs.clear();

    }

    private void loadGlobalStatistics() {
        // fromCallable has no subscribeOn, so the categories read runs on the subscribing thread;
        // only delivery moves to the main thread.
        Subscription sub = Observable
                .fromCallable(() -> Data.statistics().getCheckedCategories())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CategoryModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmptyCategories();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<CategoryModel> categoryModels) {
                        // Keeps only models that survive filterForDeviceType and are still
                        // enabled, so categories disabled for scale or tonometer setups are
                        // neither shown nor requested.
                        final List<CategoryModel> afterFilter = new ArrayList<>();
                        for (CategoryModel model : CategoriesPickerPresenter.filterForDeviceType(categoryModels)){
                            if (model.isEnable()) {
                                afterFilter.add(model);
                            }
                        }

                        showLoadedCategories(afterFilter);
                        if (isViewAttached()) {
                            IGlobalStatisticsView view = getView();
                            if (view != null) {
                                view.showProgress();
                            }
                        }
                        // defer creates the interactor call at subscription time on the io
                        // scheduler, so the range start uses countDayDownloads as it is then.
                        Subscription subscriptionGetStatisticsCategories = Observable.defer(()-> mIGlobalStatisticsInteractor
                                .getGlobalStatistics(afterFilter, Pair.create(getTimeStart(), System.currentTimeMillis())))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ResponseRep<List<GlobalStatisticsModel>>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                        showEmptyStatistics();
                                    }

                                    @Override
                                    public void onNext(ResponseRep<List<GlobalStatisticsModel>> globalStatisticsRep) {
                                        // Any type other than SUCCES is handled like a failed
                                        // load-more: the window shrinks and a server error is
                                        // shown.
                                        if (globalStatisticsRep.getType() == TypeResponseRep.SUCCES) {
                                            final List<GlobalStatisticsModel> afterFilter = new ArrayList<GlobalStatisticsModel>();
                                            // Recomputed at delivery, so the cutoff is slightly
                                            // later than the request start; with countDayDownloads
                                            // 12 it is 13 days before now, and items dated exactly
                                            // at it are dropped because the test is strict.
                                            final long timeStart = getTimeStart();
                                            GlobalStatisticsModel tempModel;
                                            Iterator<GlobalStatisticsModel> it = globalStatisticsRep.getData().iterator();
                                            while (it.hasNext()) {
                                                tempModel = it.next();
                                                if (timeStart < tempModel.getDate()) {
                                                    afterFilter.add(tempModel);
                                                }

                                            }
                                            Log.d(TAG, "onNext: afterFilter.size() " + afterFilter.size());
                                            showLoadedStatistics(afterFilter);
                                            if (getView() != null) {
                                                getView().adapterSetLoaded();

                                            }
                                        } else {
                                            loadMoreError();
                                        }
                                    }
                                });
                        cs.add(subscriptionGetStatisticsCategories);

                    }
                });

        cs.add(sub);
    }

    public void loadMore() {
        // When the offset from the account creation date is below the current window, no reload
        // happens and only progress is hidden; otherwise the window grows by 7 days, e.g. 12 to
        // 19, and the whole set is reloaded.
        if (dateTimeMapper.getOffset(Prefs.ACCOUNT_CREATING_DATE.getLong()) < countDayDownloads) {
            if (getView() != null)
                getView().hideProgress();
        } else {
            countDayDownloads += 7;
            tryLoadAndUpdateStatisticsData();
        }

    }

    public void loadMoreError() {
        // Subtracts 7 but never goes below the start size of 12, so a failure right after loadMore
        // returns the window to its previous size.
        countDayDownloads = Math.max(12, countDayDownloads - 7);
        if (getView() != null) {
            getView().hideProgress();
            getView().showErrorServer();
            getView().adapterSetLoaded();
        }
    }

    /**
     * Public methods
     */

    public void switchDisplayRegime() {


        // The preference changes only when a view is attached, so without a view the mode stays; a
        // stored value other than 0 or 1 matches no case here, though getViewType treats it as 1.
        switch (Prefs.GLOBAL_STATISTICS_VISUALISATION.getInt()) {

            case 0:
                if (isViewAttached()) {
                    @Nullable IGlobalStatisticsView view = getView();
                    if (view != null) {
                        Prefs.GLOBAL_STATISTICS_VISUALISATION.set(1);
                        view.showChartView();
                        view.showIconShowAsTable();
                    }
                }
                break;

            case 1:
                if (isViewAttached()) {
                    @Nullable IGlobalStatisticsView view = getView();
                    if (view != null) {
                        Prefs.GLOBAL_STATISTICS_VISUALISATION.set(0);
                        view.showTableView();
                        view.showIconShowAsChart();


                    }
                }
                break;
        }

    }

    public void tryChangePeriodType(int id) {
        // Only stores the value; no reload or view update follows.
        Prefs.GLOBAL_STATISTICS_DETALIZATION.set(id);
    }

    @UiThread
    public void tryChangeViewType(int id) {
        // Unlike switchDisplayRegime, this stores the mode even with no view, so the next
        // showLoadedStatistics applies it.
        Prefs.GLOBAL_STATISTICS_VISUALISATION.set(id);
        switch (id) {

            case 0:
                if (isViewAttached()) {
                    @Nullable IGlobalStatisticsView view = getView();
                    if (view != null) {
                        view.showTableView();
                        view.showIconShowAsChart();


                    }
                }
                break;
            case 1:
                if (isViewAttached()) {
                    @Nullable IGlobalStatisticsView view = getView();
                    if (view != null) {
                        view.showChartView();
                        view.showIconShowAsTable();
                    }
                }
                break;
        }
    }


    void tryLoadAndUpdateStatisticsData() {
        // Each call starts a fresh load; earlier subscriptions stay in cs until detachView clears
        // them.
        loadGlobalStatistics();
    }

    @UiThread
    public void tryRemoveSelectedStatisticModel() {
        if (isViewAttached()) {
            @Nullable IGlobalStatisticsView view = getView();
            if (view != null) {
                view.removeSelectedStatisticModel();
            }
        }

    }

    @UiThread
    public void trySetSelectedStatisticModel(GlobalStatisticsModel model) {
        if (isViewAttached()) {
            @Nullable IGlobalStatisticsView view = getView();
            if (view != null) {
                view.setSelectedStatisticModel(model);
            }
        }
    }


    final long getTimeStart() {
        // The start lies countDayDownloads + 1 days before now, in long arithmetic through 24L;
        // e.g. 19 gives 20 × 86,400,000 = 1,728,000,000 ms back.
        return System.currentTimeMillis() - (countDayDownloads + 1) * 24L * 60L * 60L * 1000L;

    }

    @UiThread
    final void showEmptyCategories() {
        // Also hides progress, so a failed category read does not leave the progress shown.
        if (isViewAttached()) {
            @Nullable IGlobalStatisticsView view = getView();
            if (view != null) {
                view.hideProgress();
                view.showEmptyCategories();
            }
        }
    }

    @UiThread
    final void showEmptyStatistics() {
        if (isViewAttached()) {
            @Nullable IGlobalStatisticsView view = getView();
            if (view != null) {
                view.hideProgress();
                view.showEmptyStatistics();
            }
        }
    }

    @UiThread
    final void showLoadedCategories(List<CategoryModel> items) {
        if (isViewAttached()) {
            @Nullable IGlobalStatisticsView view = getView();
            if (view != null) {
                view.showLoadedCategories(items);
            }
        }
    }

    @UiThread
    final void showLoadedStatistics(List<GlobalStatisticsModel> items) {
        // After the data is replaced, the stored mode from getViewType is applied again, so every
        // reload shows the mode last chosen.
        if (isViewAttached()) {
            @Nullable IGlobalStatisticsView view = getView();
            if (view != null) {
                view.hideProgress();
                view.changeStatisticsData(items);

                switch (getViewType()) {
                    case 0:
                        view.showTableView();
                        break;
                    case 1:
                        view.showChartView();
                        break;
                }
            }
        }
    }

}
