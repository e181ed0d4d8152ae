/*
 * Declares the Dagger subcomponent that injects the water main and water settings fragments from
 * WaterModule bindings under WaterScope.
 */
package com.quadaza.archClean.di.water;

import com.quadaza.archClean.presentation.water.water_main.NewWaterMainFrg;
import com.quadaza.archClean.presentation.water.water_settings.NewWaterSettingsFrg;

import dagger.Subcomponent;

@WaterScope
@Subcomponent(modules = {WaterModule.class})
public interface WaterComponent {

    void inject(NewWaterMainFrg fragment);
    void inject(NewWaterSettingsFrg fragment);
}
