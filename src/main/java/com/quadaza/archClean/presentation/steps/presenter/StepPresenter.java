/*
 * Presenter for the steps screen that turns timestamps into time ranges, asks the interactor for
 * step data over them, and passes the results to the attached view. Day loads are kept in a
 * CompositeSubscription that each new day request clears first, so only the latest day request can
 * reach the view. Hour loads are subscribed on their own and are not tracked or cleared. Each
 * callback checks that the view is still present before calling it, so results that arrive after
 * detach are dropped.
 */
package com.quadaza.archClean.presentation.steps.presenter;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.business.interactor.steps.IStepsInteractor;
import com.quadaza.archClean.presentation.steps.models.StepsActivityModel;
import com.quadaza.archClean.presentation.steps.views.IStepsView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class StepPresenter extends AbstractPresenter<IStepsView> implements IStepPresenter
{
    private IStepsInteractor mInteractor;
    private RxSchedulersAbs mSchedulers;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Searched by getDataForStepsActivity; no code shown here assigns it.
     */
    private List<StepsActivityModel> resultModels;


    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");


    public StepPresenter(final IStepsInteractor interactor ,
                         final RxSchedulersAbs schedulers)
    {
        this.mInteractor = interactor;
        this.mSchedulers = schedulers;
        this.mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Shows the first model whose type matches braceletType and stops there. Nothing is shown when
     * the view is gone, the list is null, or no model matches.
     */
    @Override
    public void getDataForStepsActivity(BraceletType braceletType)
    {
        if (getView() != null && resultModels != null)
        {
            for (StepsActivityModel model : resultModels)
            {
                if (model.getType() == braceletType)
                {
                    getView().showData(model);
                    return;
                }
            }
        }
    }

    @Override
    public void getStepsForDay(long date)
    {
        Timber.tag("AllSyncForRange").d("getStepsForDay: mCompositeSubscription.clear()");
        // Drops any earlier day subscription so a slower, older request cannot overwrite the newly
        // requested day.
        mCompositeSubscription.clear();

        // The range runs from local midnight to the next midnight. For example, a date of 14:35 on
        // the 5th gives from = 00:00 on the 5th and to = 00:00 on the 6th. Adding to DAY_OF_MONTH
        // rolls over into the next month at month end.
        Calendar calendar = computeRoundDate(date);
        long from = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long to = calendar.getTimeInMillis();

        if (getView() != null)
        {
            getView().startRefresh();
        }

        // defer delays the interactor call until subscription, so the query is built under the
        // schedulers that the transformer applies rather than on the calling thread.
        mCompositeSubscription.add(Observable.defer(() -> mInteractor.getAnyStepsForDay(from, to))
                 .compose(mSchedulers.getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<StepsActivityModel>>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(final Throwable e)
                    {
                        // Errors are only printed; the view gets no error callback from this path.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final ResponseRep<StepsActivityModel> stepsActivityModelResponseRep)
                    {
                        if (stepsActivityModelResponseRep.getType() == TypeResponseRep.SUCCES)
                        {
                            showData(stepsActivityModelResponseRep.getData());
                        }
                        else
                        {
                            // On a non-success response the view is shown the error and is still
                            // given whatever data came with the response.
                            showError();
                            showData(stepsActivityModelResponseRep.getData());
                        }

                        // The refresh indicator is stopped after every emission, whether it
                        // succeeded or not.
                        if (getView() != null)
                        {
                            getView().stopRefresh();
                        }
                    }
                }));
    }

    @Override
    public void getStepsForHour(long date)
    {
        // Truncates the date to the start of its hour. For example, 14:35:12.500 gives from =
        // 14:00:00.000 and to = 15:00:00.000, and the hour add can roll into the next day.
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(date);
        mCalendar.set(Calendar.MILLISECOND, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MINUTE, 0);

        final long from = mCalendar.getTimeInMillis();
        mCalendar.add(Calendar.HOUR_OF_DAY, 1);
        final long to = mCalendar.getTimeInMillis();

            // This subscription is not added to mCompositeSubscription, so getStepsForDay's
            // clear() does not cancel it.
            mInteractor.getAnyStepsForHour(from, to)
                    .compose(mSchedulers.getIOToMainTransformer())
                    .doOnError(Throwable::printStackTrace)
                    .doOnNext(
                            sleepFragmentModelResponseRep ->
                    {
                        if(sleepFragmentModelResponseRep.getType() == TypeResponseRep.SUCCES)
                        {
                            if(getView() != null)
                            {
                                getView().showData(sleepFragmentModelResponseRep.getData());
                            }
                        }
                        else
                        {
                            // Unlike the day path, a failed hour response shows only the error and
                            // passes no data.
                            if(getView() != null)
                            {
                                getView().showError();
                            }
                        }
                    })
                    .subscribe(response -> { }, error -> { });
    }

    @Override
    public void openHelpStep()
    {
        if (getView() != null)
        {
            getView().openHelpStep();
        }
    }

    /**
     * Returns a Calendar set to local midnight, in the default time zone, of the day that contains
     * date.
     */
    private Calendar computeRoundDate(long date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        return calendar;
    }

    private void showData(StepsActivityModel stepsActivityModel)
    {
        // Requires the view to be both attached and non-null before showing the model.
        if (isViewAttached())
        {
            IStepsView iStepDayFragmentView = getView();
            if (iStepDayFragmentView != null)
            {
                iStepDayFragmentView.showData(stepsActivityModel);
            }
        }
    }

    private void showError()
    {
        if (getView() != null)
        {
            getView().showError();
        }
    }

}
