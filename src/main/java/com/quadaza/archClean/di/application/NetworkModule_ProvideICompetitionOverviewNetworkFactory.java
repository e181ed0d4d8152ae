/*
 * Wraps NetworkModule.provideICompetitionOverviewNetwork as a Factory for
 * ICompetitionOverviewNetwork. The module is stored unchecked at construction, and each get()
 * calls it again with no other dependencies. A null return becomes a NullPointerException instead
 * of being handed on. create() only wraps the constructor.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.competitionsOverview.ICompetitionOverviewNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideICompetitionOverviewNetworkFactory implements Factory<ICompetitionOverviewNetwork> {
  private final NetworkModule module;

  public NetworkModule_ProvideICompetitionOverviewNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionOverviewNetwork get() {
    return Preconditions.checkNotNull(
        module.provideICompetitionOverviewNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICompetitionOverviewNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideICompetitionOverviewNetworkFactory(module);
  }
}
