/*
 * Contract shared by both presenter bases: a view is bound with attachView and released with
 * detachView.
 */
package com.quadaza.presentationLayer;

public interface IAbstractPresenter<ViewType> {

    void attachView(ViewType view);

    void detachView();
}
