/*
 * Puts a presenter into the mPresenter field of a CardioExerciseEditorActivity, taking it from a
 * Dagger Provider. This happens either through an injector instance built by create, or through
 * the static injectMPresenter call. Each call asks the provider again, so how that provider is
 * bound decides whether the activity gets a shared or a fresh presenter.
 */
package com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardioExerciseEditorActivity_MembersInjector
    implements MembersInjector<CardioExerciseEditorActivity> {
  private final Provider<CardioExerciseEditorPresenter> mPresenterProvider;

  public CardioExerciseEditorActivity_MembersInjector(
      Provider<CardioExerciseEditorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardioExerciseEditorActivity> create(
      Provider<CardioExerciseEditorPresenter> mPresenterProvider) {
    return new CardioExerciseEditorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardioExerciseEditorActivity instance) {
    // Only the instance method rejects null here; injectMPresenter goes straight to the
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      CardioExerciseEditorActivity instance,
      Provider<CardioExerciseEditorPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
