/*
 * Declares the Dagger subcomponent that injects the calories fragment and the hourly dialog using
 * CaloriesModule's scoped bindings.
 */
package com.quadaza.archClean.di.calories;

import com.quadaza.archClean.presentation.calories.views.CaloriesFragment;
import com.quadaza.archClean.presentation.calories.views.CaloriesHourDialog;

import dagger.Subcomponent;

@CaloriesScope
@Subcomponent(modules = CaloriesModule.class)
public interface CaloriesComponent {
    void inject(CaloriesFragment caloriesFragment);
    void inject(CaloriesHourDialog caloriesHourDialog);
}
