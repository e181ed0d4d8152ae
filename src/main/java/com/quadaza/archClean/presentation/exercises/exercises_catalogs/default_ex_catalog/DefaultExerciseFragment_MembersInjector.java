/*
 * Sets the presenter field of a DefaultExerciseFragment from a Provider under Dagger's
 * MembersInjector contract. create wraps a provider in an injector, and injectMembers checks the
 * target for null before assigning. The static injectMDefaultExPresenter performs the same
 * assignment without needing an injector instance.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultExerciseFragment_MembersInjector
    implements MembersInjector<DefaultExerciseFragment> {
  private final Provider<DefaultExPresenter> mDefaultExPresenterProvider;

  public DefaultExerciseFragment_MembersInjector(
      Provider<DefaultExPresenter> mDefaultExPresenterProvider) {
    this.mDefaultExPresenterProvider = mDefaultExPresenterProvider;
  }

  public static MembersInjector<DefaultExerciseFragment> create(
      Provider<DefaultExPresenter> mDefaultExPresenterProvider) {
    return new DefaultExerciseFragment_MembersInjector(mDefaultExPresenterProvider);
  }

  @Override
  public void injectMembers(DefaultExerciseFragment instance) {
    // A null target fails right away with an explicit message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get runs on each injection, so whether fragments share one presenter is up to the
    // provider.
    instance.mDefaultExPresenter = mDefaultExPresenterProvider.get();
  }

  public static void injectMDefaultExPresenter(
      DefaultExerciseFragment instance,
      Provider<DefaultExPresenter> mDefaultExPresenterProvider) {
    instance.mDefaultExPresenter = mDefaultExPresenterProvider.get();
  }
}
