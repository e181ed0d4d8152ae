/*
 * Declares a Dagger subcomponent, bound to WeightScope and built from WeightModule, that fills the
 * injected fields of three weight and scale screens.
 */
package com.quadaza.archClean.di.weight;

import com.quadaza.archClean.presentation.scale.ScalesActivity;
import com.quadaza.archClean.presentation.weight.weightMain.WeightMainFrg;
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputDialog;

import dagger.Subcomponent;

@WeightScope
@Subcomponent(modules = {WeightModule.class})
public interface WeightComponent {

        void inject(ScalesActivity scalesActivity);

        void inject(WeightMainFrg weightMainFrg);

        void inject(WeightManualInputDialog weightManualInputDialog);

}
