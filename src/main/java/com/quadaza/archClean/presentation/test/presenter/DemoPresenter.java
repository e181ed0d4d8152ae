/*
 * Presenter that asks the demo interactor for a string stream and pushes each received string to
 * the attached IDemoView. The interactor and the scheduler holder come in through the constructor.
 * The view is bound through the base class attachView before getTestData is called.
 */
package com.quadaza.archClean.presentation.test.presenter;

import com.quadaza.archClean.business.interactor.demo.IDemoInteractor;
import com.quadaza.archClean.presentation.test.views.IDemoView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;

import rx.Subscriber;

public class DemoPresenter extends AbstractPresenter<IDemoView> implements IDemoPresenter {

    private IDemoInteractor mIDemoInteractor;
    private RxSchedulersAbs rxSchedulersAbs;

    public DemoPresenter(IDemoInteractor demoInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIDemoInteractor = demoInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
    }

    @Override
    public void getTestData() {
        // The stream is composed with the transformer from rxSchedulersAbs before subscribing, so
        // both subscription and delivery follow that transformer's scheduling.
        mIDemoInteractor.getTestData().compose(rxSchedulersAbs.getIOToMainTransformer()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // A string that arrives while getView() returns null is dropped, not queued.
                if (getView() != null) {
                    getView().show(s);
                }
            }
        });
    }
}
