/*
 * Declares the sleep screen's Dagger subcomponent, which fills SleepFrg from SleepModule bindings.
 */
package com.quadaza.archClean.di.sleep;

import com.quadaza.archClean.presentation.sleep.view.SleepFrg;

import dagger.Subcomponent;

@SleepScope
@Subcomponent(modules = {SleepModule.class})
public interface SleepComponent {

    // Members injection: the subcomponent sets the @Inject fields of the given fragment from its
    // graph.
    void inject(SleepFrg stepsFrg);
}
