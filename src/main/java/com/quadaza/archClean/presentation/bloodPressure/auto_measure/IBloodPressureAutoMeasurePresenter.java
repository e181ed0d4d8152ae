/*
 * Presenter contract for the automatic measurement screen: going back, starting a measurement, and
 * reading or deleting the last stored result.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_measure;

import com.quadaza.presentationLayer.IAbstractPresenter;

public interface IBloodPressureAutoMeasurePresenter extends IAbstractPresenter<IBloodPressureAutoMeasureView> {

    void popBackView();

    void startMeasuring();

    void deleteLastBPResult();

    long[] getLastBPResult();
}
