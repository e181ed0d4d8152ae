/*
 * Fills the dialog's package-visible presenter field from a Provider, as Dagger's MembersInjector
 * for CaloriesHourDialog.
 */
package com.quadaza.archClean.presentation.calories.views;

import com.quadaza.archClean.presentation.calories.presenter.ICaloriesHourPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesHourDialog_MembersInjector implements MembersInjector<CaloriesHourDialog> {
  private final Provider<ICaloriesHourPresenter> presenterProvider;

  public CaloriesHourDialog_MembersInjector(Provider<ICaloriesHourPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CaloriesHourDialog> create(Provider<ICaloriesHourPresenter> presenterProvider) {  
      return new CaloriesHourDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CaloriesHourDialog instance) {  
    // A null dialog raises NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, calling get() once for each call.
   */
  public static void injectPresenter(CaloriesHourDialog instance, Provider<ICaloriesHourPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
