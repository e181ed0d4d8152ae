/*
 * Supplies IAnnouncementsNetwork by calling NetworkModule.provideIAnnouncementsNetwork on every
 * get(), with no other inputs. A null from the module raises a NullPointerException carrying the
 * message below. create() just constructs the factory around the stored module.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.announcement.IAnnouncementsNetwork;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideIAnnouncementsNetworkFactory implements Factory<IAnnouncementsNetwork> {
  private final NetworkModule module;

  public NetworkModule_ProvideIAnnouncementsNetworkFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public IAnnouncementsNetwork get() {
    return Preconditions.checkNotNull(
        module.provideIAnnouncementsNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAnnouncementsNetwork> create(NetworkModule module) {
    return new NetworkModule_ProvideIAnnouncementsNetworkFactory(module);
  }
}
