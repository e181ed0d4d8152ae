/*
 * Subclasses supply only the two schedulers, and both transformers call those getters when
 * applied. So one subclass decides, for every stream composed with them, where subscription work
 * runs and where results arrive.
 */
package com.quadaza.archClean.utils.rx;

import rx.Observable;
import rx.Scheduler;
import rx.Single;

/**
 * Where work runs and where its results are delivered; tests can supply other schedulers.
 */
public abstract class RxSchedulersAbs {

    public abstract Scheduler getMainThreadScheduler();

    public abstract Scheduler getIOScheduler();

    /** Subscribes on the IO scheduler and delivers on the main thread. */
    public <T> Observable.Transformer<T, T> getIOToMainTransformer() {
        return observable -> observable.subscribeOn(getIOScheduler()).observeOn(getMainThreadScheduler());
    }

    /** The same for a Single. */
    public <T> Single.Transformer<T, T> getIOToMainTransformerSingle() {
        return single -> single.subscribeOn(getIOScheduler()).observeOn(getMainThreadScheduler());
    }
}
