/*
 * Adapts NetworkModule.provideICompetitionSearchUserNetwork() to Dagger's Factory interface. The
 * module passed to the constructor or to create() is kept, and each get() asks it for an
 * ICompetitionSearchUserNetwork.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.competition.searchUser.ICompetitionSearchUserNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideICompetitionSearchUserNetworkFactory implements Factory<ICompetitionSearchUserNetwork> {
  private final NetworkModule module;

  public NetworkModule_ProvideICompetitionSearchUserNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionSearchUserNetwork get() {
    // Nothing is cached in this factory, so every get() calls the module again. A null return
    // fails with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideICompetitionSearchUserNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICompetitionSearchUserNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideICompetitionSearchUserNetworkFactory(module);
  }
}
