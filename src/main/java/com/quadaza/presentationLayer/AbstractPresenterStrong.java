/*
 * Same attach and detach contract as the weak-reference presenter, but keeps a strong reference,
 * so the view stays reachable until detachView is called and must be detached to be released.
 */
package com.quadaza.presentationLayer;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

public abstract class AbstractPresenterStrong<ViewType> implements IAbstractPresenter<ViewType> {

    private ViewType view;

    @Override
    @UiThread
    public void attachView(ViewType view) {
        this.view = view;
    }

    @Override
    @UiThread
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    @Nullable
    @UiThread
    protected ViewType getView() {
        return view;
    }

    @UiThread
    protected boolean isViewAttached() {
        return (view != null);
    }
}
