/*
 * Sets the presenter field of a CustomExercisesFragment through the Dagger MembersInjector
 * contract, taking the value from a Provider. The provider's get is called once for each
 * injection.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomExercisesFragment_MembersInjector
    implements MembersInjector<CustomExercisesFragment> {
  private final Provider<CustomExPresenter> mCustomExPresenterProvider;

  public CustomExercisesFragment_MembersInjector(
      Provider<CustomExPresenter> mCustomExPresenterProvider) {
    this.mCustomExPresenterProvider = mCustomExPresenterProvider;
  }

  public static MembersInjector<CustomExercisesFragment> create(
      Provider<CustomExPresenter> mCustomExPresenterProvider) {
    return new CustomExercisesFragment_MembersInjector(mCustomExPresenterProvider);
  }

  @Override
  public void injectMembers(CustomExercisesFragment instance) {
    // A null target is rejected with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCustomExPresenter = mCustomExPresenterProvider.get();
  }

  /**
   * This static variant takes the provider per call and skips the null check, so a null instance
   * fails on the field write instead.
   */
  public static void injectMCustomExPresenter(CustomExercisesFragment instance,
      Provider<CustomExPresenter> mCustomExPresenterProvider) {
    instance.mCustomExPresenter = mCustomExPresenterProvider.get();
  }
}
