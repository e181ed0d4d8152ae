/*
 * Lets Dagger obtain an ICompetitionsAddNetwork through
 * NetworkModule.provideICompetitionsAddNetwork(), calling the module once per get() and requiring
 * a non-null value.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsAddNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideICompetitionsAddNetworkFactory implements Factory<ICompetitionsAddNetwork> {
  /**
   * Set once at construction without a null check, so a null module only fails when get() runs.
   */
  private final NetworkModule module;

  public NetworkModule_ProvideICompetitionsAddNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionsAddNetwork get() {
    return Preconditions.checkNotNull(
        module.provideICompetitionsAddNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICompetitionsAddNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideICompetitionsAddNetworkFactory(module);
  }
}
