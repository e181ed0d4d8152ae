/*
 * Supplies ICompetitionRaitingNetwork instances to Dagger by passing each get() to
 * NetworkModule.provideICompetitionRaitingNetwork() and rejecting a null result. create() is a
 * static way to wrap a module.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.raiting.ICompetitionRaitingNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideICompetitionRaitingNetworkFactory implements Factory<ICompetitionRaitingNetwork> {
  private final NetworkModule module;

  public NetworkModule_ProvideICompetitionRaitingNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionRaitingNetwork get() {
    // A null from the module throws NullPointerException with this message, so null never reaches
    // the consumer.
    return Preconditions.checkNotNull(
        module.provideICompetitionRaitingNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICompetitionRaitingNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideICompetitionRaitingNetworkFactory(module);
  }
}
