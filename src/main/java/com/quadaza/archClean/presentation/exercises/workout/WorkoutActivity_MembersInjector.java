/*
 * Sets WorkoutActivity's injected presenter field from a provider. injectMembers rejects a null
 * activity and then assigns mPresenter with a fresh provider.get(). The static injectMPresenter
 * makes the same assignment without the null check, and create only wraps the provider in a new
 * injector.
 */
package com.quadaza.archClean.presentation.exercises.workout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutActivity_MembersInjector implements MembersInjector<WorkoutActivity> {
  private final Provider<WorkoutPresenter> mPresenterProvider;

  public WorkoutActivity_MembersInjector(Provider<WorkoutPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkoutActivity> create(
      Provider<WorkoutPresenter> mPresenterProvider) {
    return new WorkoutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      WorkoutActivity instance, Provider<WorkoutPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
