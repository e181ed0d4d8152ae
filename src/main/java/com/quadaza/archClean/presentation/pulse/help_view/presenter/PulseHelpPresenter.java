/*
 * Loads pulse limits from the pulse interactor for a given time and passes the resulting map to
 * the attached help view. The stream is composed with the transformer from RxSchedulersAbs before
 * subscribing. The map reaches the view only when a view is present and the map is not null.
 * Completion and errors produce no output.
 */
package com.quadaza.archClean.presentation.pulse.help_view.presenter;

import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.presentation.pulse.help_view.view.IPulseFragmentHelp;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.Map;

import rx.Subscriber;

public class PulseHelpPresenter extends AbstractPresenter<IPulseFragmentHelp> implements IPulseHelpPresenter {

    private IPulseInteractor mIPulseInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;


    /**
     * Both collaborators are stored as given and used on every getPulseLimit call.
     */
    public PulseHelpPresenter(IPulseInteractor iPulseInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIPulseInteractor = iPulseInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    @Override
    public void getPulseLimit(long timeID) {
        // timeID goes to the interactor unchanged; PulseFragmentHelp passes
        // System.currentTimeMillis().
        mIPulseInteractor.getPulseLimit(timeID)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Map<PulseLimitEnum, Float>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<PulseLimitEnum, Float> pulseLimit) {
                        // The result arrives asynchronously, so the view may already be gone; in
                        // that case the map is dropped.
                        if (getView() != null) {
                            if(pulseLimit!=null) getView().setTextInTextView(pulseLimit);
                        }
                    }
                });

    }

}
