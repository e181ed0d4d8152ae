/*
 * Declares the Dagger subcomponent that injects the two blood-pressure fragments using
 * BloodPressureModule. Its scoped bindings are shared for as long as one component instance lives.
 */
package com.quadaza.archClean.di.blood_pressure;

import com.quadaza.archClean.presentation.bloodPressure.auto_measure.BloodPressureAutoMeasureFrg;
import com.quadaza.archClean.presentation.bloodPressure.main.BloodPressureFrg;

import dagger.Subcomponent;

@BloodPressureScope
@Subcomponent(modules = BloodPressureModule.class)
public interface BloodPressureComponent {
    void inject(BloodPressureFrg bloodPressureFrg);
    void inject(BloodPressureAutoMeasureFrg bloodPressureAutoMeasureFrg);
}
