/*
 * Adapts NetworkModule.provideIAddParticipantNetwork into a Factory for IParticipantNetwork. get()
 * takes no dependencies, calls the module on each request and throws NullPointerException with the
 * given message if it returns null. create() only wraps the constructor.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.competitions.IParticipantNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideIAddParticipantNetworkFactory implements Factory<IParticipantNetwork> {
  private final NetworkModule module;

  public NetworkModule_ProvideIAddParticipantNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public IParticipantNetwork get() {
    return Preconditions.checkNotNull(
        module.provideIAddParticipantNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IParticipantNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideIAddParticipantNetworkFactory(module);
  }
}
