/*
 * Sets the presenter field of a DetailedStatisticsActivity1 from a Dagger Provider typed to the
 * IStatisticsPresenter interface. Each injectMembers call fetches a presenter and assigns it, so
 * injection must run before the activity reads that field.
 */
package com.valsarex.onetrakstatistics.new_detailed.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedStatisticsActivity1_MembersInjector implements MembersInjector<DetailedStatisticsActivity1> {
  private final Provider<IStatisticsPresenter> presenterProvider;

  public DetailedStatisticsActivity1_MembersInjector(Provider<IStatisticsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailedStatisticsActivity1> create(Provider<IStatisticsPresenter> presenterProvider) {
    return new DetailedStatisticsActivity1_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailedStatisticsActivity1 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the value is a new presenter or a shared one depends on how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
