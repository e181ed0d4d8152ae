/*
 * Dagger subcomponent, scoped by CaloriesBalanceScope and built from CaloriesBalanceModule, that
 * fills the injectable members of a CaloriesBalanceFragment.
 */
package com.quadaza.archClean.di.calories_balance;

import com.quadaza.archClean.presentation.caloriesBalance.views.CaloriesBalanceFragment;

import dagger.Subcomponent;

@CaloriesBalanceScope
@Subcomponent(modules = CaloriesBalanceModule.class)
public interface CaloriesBalanceComponent {
    void inject(CaloriesBalanceFragment caloriesBalanceFragment);
}
