/*
 * Dagger members injector that fills the fragment's presenter field from a provider. The instance
 * method refuses a null fragment before assigning, while the static helper assigns directly, so
 * its caller must pass a non-null fragment.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentExercisesFragment_MembersInjector implements MembersInjector<RecentExercisesFragment> {
  private final Provider<RecentExPresenter> mRecentExPresenterProvider;

  public RecentExercisesFragment_MembersInjector(
      Provider<RecentExPresenter> mRecentExPresenterProvider) {
    this.mRecentExPresenterProvider = mRecentExPresenterProvider;
  }

  public static MembersInjector<RecentExercisesFragment> create(
      Provider<RecentExPresenter> mRecentExPresenterProvider) {
    return new RecentExercisesFragment_MembersInjector(mRecentExPresenterProvider);
  }

  @Override
  public void injectMembers(RecentExercisesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so the provider's scope decides whether
    // fragments share one presenter.
    instance.mRecentExPresenter = mRecentExPresenterProvider.get();
  }

  public static void injectMRecentExPresenter(
      RecentExercisesFragment instance, Provider<RecentExPresenter> mRecentExPresenterProvider) {
    instance.mRecentExPresenter = mRecentExPresenterProvider.get();
  }
}
