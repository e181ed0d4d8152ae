/*
 * Puts a presenter into the mPresenter field of a PowerExerciseEditorActivity, taking it from a
 * Dagger Provider. This happens either through an injector instance built by create, or through
 * the static injectMPresenter call. Each call asks the provider again, so how that provider is
 * bound decides whether the activity gets a shared or a fresh presenter.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerExerciseEditorActivity_MembersInjector
    implements MembersInjector<PowerExerciseEditorActivity> {
  private final Provider<PowerExerciseEditorPresenter> mPresenterProvider;

  public PowerExerciseEditorActivity_MembersInjector(
      Provider<PowerExerciseEditorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PowerExerciseEditorActivity> create(
      Provider<PowerExerciseEditorPresenter> mPresenterProvider) {
    return new PowerExerciseEditorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PowerExerciseEditorActivity instance) {
    // Only the instance method rejects null here; injectMPresenter goes straight to the
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      PowerExerciseEditorActivity instance,
      Provider<PowerExerciseEditorPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
