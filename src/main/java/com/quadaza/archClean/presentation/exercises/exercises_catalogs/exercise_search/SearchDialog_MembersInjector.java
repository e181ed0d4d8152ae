/*
 * Sets the presenter field of a SearchDialog from a provider, as a Dagger MembersInjector.
 * injectMembers rejects a null dialog with NullPointerException, while the static helper makes the
 * same assignment without that check. Each call asks the provider again, so whether dialogs share
 * one presenter depends on what the provider returns.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDialog_MembersInjector implements MembersInjector<SearchDialog> {
  private final Provider<SearchDialogPresenter> searchDialogPresenterProvider;

  public SearchDialog_MembersInjector(
      Provider<SearchDialogPresenter> searchDialogPresenterProvider) {
    this.searchDialogPresenterProvider = searchDialogPresenterProvider;
  }

  public static MembersInjector<SearchDialog> create(
      Provider<SearchDialogPresenter> searchDialogPresenterProvider) {
    return new SearchDialog_MembersInjector(searchDialogPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must be reachable from this package, since it is assigned directly.
    instance.searchDialogPresenter = searchDialogPresenterProvider.get();
  }

  public static void injectSearchDialogPresenter(SearchDialog instance,
      Provider<SearchDialogPresenter> searchDialogPresenterProvider) {
    instance.searchDialogPresenter = searchDialogPresenterProvider.get();
  }
}
