/*
 * Contract for the demo presenter, bound to IDemoView through the base presenter interface.
 */
package com.quadaza.archClean.presentation.test.presenter;

import com.quadaza.archClean.presentation.test.views.IDemoView;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface IDemoPresenter extends IAbstractPresenter<IDemoView> {

    void getTestData();
}
