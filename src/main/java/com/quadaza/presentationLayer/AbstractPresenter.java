/*
 * Base presenter that holds its view through a weak reference, so the presenter alone does not
 * keep the view alive; callers attach, check isViewAttached or null-test getView before each use,
 * and detach when done.
 */
package com.quadaza.presentationLayer;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

public abstract class AbstractPresenter<ViewType> implements IAbstractPresenter<ViewType> {

    private WeakReference<ViewType> view;

    @Override
    @UiThread
    public void attachView(ViewType view) {
        this.view = new WeakReference<ViewType>(view);
    }

    @Override
    @UiThread
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    @Nullable
    @UiThread
    protected ViewType getView() {
        // Returns null both before any attach or after detach, and when the view has already been
        // garbage-collected.
        return view == null ? null : view.get();
    }

    @UiThread
    protected boolean isViewAttached() {
        return (view != null && view.get() != null);
    }
}
