/*
 * Wraps NetworkModule.provideICompetitionsGetNetwork() as a Factory so Dagger can request
 * ICompetitionsGetNetwork instances. create() and the constructor build the same object.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsGetNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideICompetitionsGetNetworkFactory implements Factory<ICompetitionsGetNetwork> {
  private final NetworkModule module;

  public NetworkModule_ProvideICompetitionsGetNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionsGetNetwork get() {
    // checkNotNull returns its argument unchanged when it is non-null and otherwise throws
    // NullPointerException with the given text.
    return Preconditions.checkNotNull(
        module.provideICompetitionsGetNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICompetitionsGetNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideICompetitionsGetNetworkFactory(module);
  }
}
