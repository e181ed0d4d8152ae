/*
 * Callbacks a presenter uses to drive an automatic measurement screen: live pressure readout,
 * gauge animation, toasts, passing on the result and closing.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_measure;

public interface IBloodPressureAutoMeasureView {
    void updateCurrentPressure(int pressureMmHq);
    void popBackView(int resultCode);
    void openBloodPressureAutoResultFrg(int systolic, int diastolic, int pulse);
    void showToast(String msg);
    void showToast(int layoutId);

    void startAnimation(long duration, float valueFrom, float valueTo);
    void stopAnimation();
}
