/*
 * Requests one day's statistics from the interactor and passes the outcome to an attached view.
 * getDailyReport truncates the given date to local midnight and shows progress. It then subscribes
 * through the schedulers transformer, so work runs on an IO thread and results arrive on the main
 * thread. Each emitted response either shows data or shows a connection error, and hides progress
 * afterwards. The view-forwarding helpers skip the call when no view is present, so a response
 * that arrives after detachment is dropped.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics.presenter;

import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.DailyStatisticsModel;
import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.IDailyStatisticsInteractor;
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.IDailyStatisticsFragmentView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class DailyStatisticsPresenter extends AbstractPresenter<IDailyStatisticsFragmentView> implements IDailyStatisticsPresenter {
    private static final String TAG = "DailyStatisticsPresente";


    private RxSchedulersAbs rxSchedulersAbs;
    /**
     * Holds the subscription for the current report request; created once in the constructor and
     * reused for every call to getDailyReport.
     */
    private CompositeSubscription mCompositeSubscription;

    private IDailyStatisticsInteractor iCaloriesBalanceInteractor;


    public DailyStatisticsPresenter(RxSchedulersAbs rxSchedulersAbs, IDailyStatisticsInteractor iCaloriesBalanceInteractor) {
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.iCaloriesBalanceInteractor = iCaloriesBalanceInteractor;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void getDailyReport(Date date) {
        // clear() unsubscribes any earlier request but keeps the composite usable, so a slow older
        // response cannot replace a newer day's data.
        mCompositeSubscription.clear();
        // Builds the day key in the default time zone: for example 14:35:12.250 on some date
        // becomes 00:00:00.000 of that same date, so any time within a day yields the same
        // millisecond value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        showProgress();
        // defer delays the interactor call until subscription, so it runs on the scheduler set by
        // the transformer rather than on the calling thread.
        mCompositeSubscription.add(Observable.defer(() -> iCaloriesBalanceInteractor.getDailyReportForAllBraceletVersion(calendar.getTimeInMillis())).compose(rxSchedulersAbs.getIOToMainTransformer()).subscribe(new Subscriber<ResponseRep<DailyStatisticsModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showInternetConnectionError();
                hideProgress();
            }

            @Override
            public void onNext(ResponseRep<DailyStatisticsModel> model) {
                // Response types other than these two show nothing, but progress is still hidden
                // below.
                switch (model.getType()) {
                    case SUCCES:
                        showData(model.getData());
                        break;
                    case ERROR_LOADING_FROM_NETWORK:
                        showInternetConnectionError();
                        break;


                }
                // Runs for every emitted item whatever its type; onError also calls it, while
                // onCompleted never does.
                hideProgress();
            }
        }));
    }

    private void hideProgress() {
        if (getView() != null) {
            getView().hideProgress();
        }
    }

    private void showData(DailyStatisticsModel model) {
        // Unlike the other helpers, this one also requires isViewAttached().
        if (isViewAttached() && getView()!=null) {
            getView().showData(model);
        }
    }

    private void showInternetConnectionError() {
        if (getView() != null) {
            getView().showInternetConnectionError();
        }
    }

    private void showProgress() {
        if (getView() != null) {
            getView().showProgress();
        }
    }

}
